/*
 * When enabled is false, hands a qd3 built from source and state to tm0.f with the scope; it
 * always returns a new rd3.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LaunchCallbackLambda(
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val state: jr5<nc3>,
    private val source: eq5
) : (jd2) -> rd3 {
    override fun invoke(it: jd2): rd3 {
        if (!enabled) {
            val taskParamMap = qd3(null, source, state)
            tm0.f(scope, null, null, taskParamMap, 3)
        }
        return rd3()
    }
}
