/*
 * After a 3.1 second wait, finishFirstFree hands the first-scan fragment on to the next screen
 * through its activity's launchFlow, or clears scanStarted when the app is not active. On
 * completion it sets App.firstScanCompleted and runs action 1 on the fragment.
 * FirstScanNextScreenContinuation only invokes it for a stored fragment.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun FirstScanFragment.finishFirstFree(ref: WeakReference<FirstScanFragment>) {
    // Reading the lateinit view model fails fast when it is not initialized
    viewModel
    delay(3100L)
    if (App.appActive.value) {
        // The weak reference may have been cleared during the delay, and then nothing is launched.
        val fragment = ref.get() ?: return
        val mainActivity = fragment.mainActivity ?: return
        mainActivity.launchFlow("first_scan", "next_screen", object : MainActivity.ActivityCallback {
            override fun onComplete() {
                // Read again at callback time, since the fragment may be gone by then.
                val target = ref.get() ?: return
                this@finishFirstFree.viewModel
                FragmentAdTracker.attach(target, null)
                App.firstScanCompleted = true
                System.currentTimeMillis()
                runFragmentAction(target, FragmentAction(target, 1))
            }
        }, null)
    } else {
        scanStarted = false
    }
}

/** The step that FirstScanFragment launches once its scan is done: finishFirstFree on that fragment. */
class FirstScanNextScreenContinuation(
    private val fragment: FirstScanFragment,
    private val ref: WeakReference<FirstScanFragment>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.finishFirstFree(ref)
}
