/*
 * Takes down from qe8.a and launches the press callback in scope, so it runs alongside the wait.
 * It then asks qe8.b for the release: null sets e, a result sets d, and both call mutex.k(null).
 * Only a result passes its c position to onTap.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TapAndPressInnerJob(
    private val onPress: a11.a,
    private val scope: CoroutineScope,
    private val pressScope: fm6,
    private val onTap: a11.b
) {
    suspend fun invokeSuspend(pointerEvents: m10) {
        val position = pressScope
        val mutex = position.f
        val dispatcher = qi6.Main
        val pressIndicator = qe8.a
        val down = qe8.a(pointerEvents, dispatcher, true)
        down.a()
        val companion = qe8.a
        // Comparing against qe8.a means no press coroutine is launched when onPress is that same
        // object.
        val is_Companion = onPress == companion
        if (!is_Companion) {
            scope.launch { TapPressReleaseJob(onPress, position, down).invokeSuspend() }
        }
        val released = qe8.b(pointerEvents)
        if (released == null) {
            position.e = true
            mutex.k(null)
        } else {
            released.a()
            position.d = true
            mutex.k(null)
            val upPosition = released.c
            val drop_light_green = lz5(upPosition)
            onTap.invoke(drop_light_green)
        }
    }
}
