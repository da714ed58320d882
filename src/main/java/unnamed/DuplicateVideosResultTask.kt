/*
 * Coroutine body that acts only while the weakly held fragment still exists and has a main
 * activity. It asks that activity to run a completion under the duplicate_videos and result keys.
 * A DuplicateVideosResultCallback carries the same reference, action id and fragment.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

class DuplicateVideosResultTask(
    private val fragmentRef: WeakReference<DuplicateVideosFragment>,
    private val actionId: Int,
    private val fragment: DuplicateVideosFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = fragmentRef.get()
        if (current != null) {
            val activity = current.getMainActivity()
            if (activity != null) {
                activity.launchFlow(
                    "duplicate_videos",
                    "result",
                    DuplicateVideosResultCallback(fragmentRef, actionId, this.fragment),
                    null
                )
            }
        }
    }
}
