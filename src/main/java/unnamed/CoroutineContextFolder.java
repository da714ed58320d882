/*
 * Returns the next accumulated context for each folded element. It reads and shrinks a shared
 * ObjectRef whose context holds the elements still waiting to be merged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CopyableThreadContextElement;
/**
 * Fold step over context elements. Non-copyable elements are added as they are; copyable ones
 * merge with the same key in state.element.
 */
public final class CoroutineContextFolder implements Function2 {
    public final Ref.ObjectRef state;
    public final boolean copyable;

    public CoroutineContextFolder(Ref.ObjectRef state, boolean copyable) {
        this.state = state;
        this.copyable = copyable;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CoroutineContext coroutineContext = (CoroutineContext) first;
        CoroutineContext.Element element = (CoroutineContext.Element) second;
        if (!(element instanceof CopyableThreadContextElement)) {
            return coroutineContext.plus((CoroutineContext) element);
        }
        Ref.ObjectRef requestState = this.state;
        // Looking up the element's key in the shared context decides whether it has a counterpart
        // to merge with.
        CoroutineContext.Element existing = ((CoroutineContext) requestState.element).get(element.getKey());
        if (existing == null) {
            // With no counterpart, a true copyable flag adds the element's copyForChild result,
            // and a false flag adds the same instance.
            return coroutineContext.plus(this.copyable ? ((CopyableThreadContextElement) element).copyForChild() : (CopyableThreadContextElement) element);
        }
        // Removing the key from the shared context marks the counterpart as consumed, so whatever
        // remains there afterwards was never merged here.
        requestState.element = ((CoroutineContext) requestState.element).minusKey(element.getKey());
        return coroutineContext.plus(((CopyableThreadContextElement) element).mergeForChild(existing));
    }
}
