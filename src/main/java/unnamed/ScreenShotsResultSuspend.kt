/*
 * Hands a ScreenShotsCompletionCallback to the main activity's launchFlow under the "screen_shots" and
 * "result" keys. Nothing is handed over if the weakly held fragment has been collected or has no
 * main activity.
 */
package unnamed

import java.lang.ref.WeakReference

class ScreenShotsResultSuspend(val fragmentRef: WeakReference<ScreenShotsFragment>, val action: Int, val fragment: ScreenShotsFragment) {
    fun invokeSuspend() {
        fragmentRef.get()?.getMainActivity()?.launchFlow(
            "screen_shots", "result", ScreenShotsCompletionCallback(
                fragmentRef,
                action,
                fragment
            ), null
        )
    }
}
