/*
 * Tries to lock press.f and clears press.d and press.e. It then hands TapAndPressInnerJob to
 * pointerScope.g0, passing the outer scope for launches.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TapAndPressOuterJob(
    private val pressScope: fm6,
    private val pointerScope: cj6,
    private val onPress: a11.a,
    private val onTap: a11.b
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val press = pressScope
        val mutex = press.f
        mutex.tryLock()
        press.d = false
        press.e = false
        pointerScope.g0 { TapAndPressInnerJob(onPress, scope, pressScope, onTap).invokeSuspend(this) }
    }
}
