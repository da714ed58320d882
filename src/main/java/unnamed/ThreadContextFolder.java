/*
 * Fold step over coroutine context elements that installs thread-context elements and records them
 * in the shared FoldState. Any other element leaves the state unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextFolder implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        FoldState thread = (FoldState) obj;
        CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
        if (element2 instanceof ThreadContextElement) {
            ThreadContextElement<Object> threadContextElement = (ThreadContextElement) element2;
            // The value returned by updateThreadContext and its element are stored at the same
            // index. Index then advances, so both arrays need room for every such element.
            Object updateThreadContext = threadContextElement.updateThreadContext(thread.context);
            Object[] objArr = thread.values;
            int i = thread.index;
            objArr[i] = updateThreadContext;
            ThreadContextElement<Object>[] threadContextElementArr = thread.elements;
            thread.index = i + 1;
            threadContextElementArr[i] = threadContextElement;
        }
        return thread;
    }
}
