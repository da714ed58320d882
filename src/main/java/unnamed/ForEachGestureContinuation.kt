/*
 * Holds the suspension state for a forEachGesture call on a PointerInputScope: fields typed for a
 * handler, a context and a scope, plus the resumed result and a label.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "DEPRECATION")

package unnamed

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ForEachGestureContinuation(
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var gestureHandler: Function2<*, *,*>? = null

    var pointerEventChannel: CoroutineContext? = null

    var pointerScope: PointerInputScope? = null
    var result: Any? = null
    var label = 0

    /**
     * Stores the resumed result, sets the sign bit of label while keeping its lower bits, and
     * re-enters forEachGesture with this object as the continuation.
     */
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return (PointerInputScope::forEachGesture as Function3<PointerInputScope?, Function2<*, *, *>?, Continuation<Any?>, Any?>)(null, null, this)
    }
}
