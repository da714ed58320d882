package unnamed

import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showDownloadDialogCoroutine(activity: MainActivity, onDismiss: () -> Unit) {
    delay(2000)
    AnalyticsTracker.instance.logEvent("pizza_toast_btn_x")
    // View changes must run on the main thread; onDismiss is called there too, after toggleOverlay
    // returns.
    withContext(Dispatchers.Main) {
        activity.toggleOverlay(
            R.id.mainActivityContent,
            R.id.rewardedDownloadDialog,
            150L,
            50L,
            false
        )
        onDismiss()
    }
}
