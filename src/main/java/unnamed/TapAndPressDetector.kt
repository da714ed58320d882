/*
 * Runs TapAndPressOuterJob in coroutineScope and returns only after the coroutines launched there,
 * such as the press callback, finish.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun TapAndPressDetector(
    pressScope: fm6,
    onPress: a11.a,
    onTap: a11.b,
    pointerScope: cj6
) {
    coroutineScope { TapAndPressOuterJob(pressScope, pointerScope, onPress, onTap).invokeSuspend(this) }
}
