/*
 * A two-argument function whose mode picks the branch: 0 filters the second argument through
 * callback, and any other mode wraps an af0 result in zb4.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class DualModeFunction(val payload: Any?, val mode: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, arg1: Any?): Any? =
        if (mode == 0) {
            val value = (arg1 as Number).toLong()
            // A rejected value gives null, and a non-Number arg1 throws ClassCastException.
            if (callback(payload as Filter, value)) value else null
        } else {
            zb4((payload as af0).a(0L, (receiver as hc4).a, arg1 as wq4))
        }
}
