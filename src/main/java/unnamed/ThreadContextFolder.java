/*
 * Fold step over coroutine context elements that installs thread-context elements and records them
 * in the shared FoldState. Any other element leaves the state unchanged.
 */
package unnamed;

public final class ThreadContextFolder implements rl3 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        FoldState thread = (FoldState) obj;
        bi1.b element2 = (bi1.b) obj2;
        if (element2 instanceof ti8) {
            ti8<Object> threadContextElement = (ti8) element2;
            // The value returned by updateThreadContext and its element are stored at the same
            // index. Index then advances, so both arrays need room for every such element.
            Object updateThreadContext = threadContextElement.updateThreadContext(thread.context);
            Object[] objArr = thread.values;
            int i = thread.index;
            objArr[i] = updateThreadContext;
            ti8<Object>[] threadContextElementArr = thread.elements;
            thread.index = i + 1;
            threadContextElementArr[i] = threadContextElement;
        }
        return thread;
    }
}
