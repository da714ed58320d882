package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
/**
 * Fold step over context elements. Non-copyable elements are added as they are; copyable ones
 * merge with the same key in state.value.
 */
public final class CoroutineContextFolder implements Function2 {
    public final RequestState state;
    public final boolean copyable;

    public CoroutineContextFolder(RequestState state, boolean copyable) {
        this.state = state;
        this.copyable = copyable;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CoroutineContext coroutineContext = (CoroutineContext) first;
        CoroutineContext.Element element = (CoroutineContext.Element) second;
        if (!(element instanceof CopyableElement)) {
            return coroutineContext.plus((CoroutineContext) element);
        }
        RequestState requestState = this.state;
        CoroutineContext.Element existing = ((CoroutineContext) requestState.value).get(element.getKey());
        if (existing == null) {
            // The element is copied for the child only when copyable is true.
            return coroutineContext.plus(this.copyable ? ((CopyableElement) element).copyForChild() : (CopyableElement) element);
        }
        // The matched key is removed from state.value, so a key there is merged at most once.
        requestState.value = ((CoroutineContext) requestState.value).minusKey(element.getKey());
        return coroutineContext.plus(((CopyableElement) element).mergeForChild(existing));
    }
}
