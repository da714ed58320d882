/*
 * Folds over coroutine context elements to find a thread context element: once one is found it is
 * carried through unchanged, and other element kinds yield null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class ContextElementMerger implements Function2 {
    @Override
    public final Object invoke(Object currentContext, Object elem) {
        ThreadContextElement current = (ThreadContextElement) currentContext;
        CoroutineContext.Element element = (CoroutineContext.Element) elem;
        // A non-null accumulator wins, so the first match is kept even if later elements also
        // qualify.
        if (current != null) return current;
        if (!(element instanceof ThreadContextElement)) return null;
        return (ThreadContextElement) element;
    }
}
