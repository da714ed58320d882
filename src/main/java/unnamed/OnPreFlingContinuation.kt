/*
 * Continuation object for a suspending call to onPreFling on a NestedScrollModifierLocal that is
 * used as a NestedScrollConnection. Its fields delegate, velocity, result and label hold state
 * across a suspension. On resume, invokeSuspend stores the incoming result, sets the sign bit of
 * label, and calls onPreFling with zero velocity, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierLocal
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation

class OnPreFlingContinuation(public val modifier: NestedScrollModifierLocal, completion: kotlin.coroutines.jvm.internal.ContinuationImpl) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    public var delegate: NestedScrollModifierLocal? = null

    @JvmField
    public var velocity: Long = 0

    @JvmField
    public var result: Any? = null

    @JvmField
    public var label: Int = 0

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the low bits, so label 1 becomes
        // -2147483647.
        this.label = label or Int.MIN_VALUE
        // The cast turns the suspending method reference into a plain two-argument function, so it
        // can be called directly with this continuation.
        return ((modifier as NestedScrollConnection)::onPreFling as Function2<Velocity, Continuation<Any?>, Any?>)(Velocity.Zero, this)
    }

}
