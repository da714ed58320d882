/*
 * Calls onPress with the press scope and an lz5 built from down's c position.
 */
package unnamed

class TapPressReleaseJob(
    private val onPress: a11.a,
    private val pressScope: fm6,
    private val down: ui6
) {
    suspend fun invokeSuspend() {
        val position = down.c
        val drop_light_green = lz5(position)
        onPress.invoke(pressScope, drop_light_green)
    }
}
