package unnamed

import android.content.Context

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

import java.lang.ref.WeakReference

/**
 * Runs after the email threats interstitial and moves the fragment, if it is still added,
 * to its next state.
 */
class EmailThreatsCompletionCallback(
    @JvmField val fragmentRef: WeakReference<EmailThreatsFragment>,
) : MainActivity.ActivityCallback {
    override fun onComplete() {
        val fragment = fragmentRef.get()
        if (fragment == null || !fragment.isAdded) return

        val context: Context = fragment.getSafeContext()
        CompressionStats.markTaskCompleted(context, CompressionStats.EMAIL_THREATS_TASK_TODAY_COMPLETED)

        val mode = fragment.mode
        if (mode == 0) {
            AnalyticsTracker.instance.logEvent("email_threats_db_update_success")

            fragment.state = 2

            fragment.withBinding(CommonBindingAction(0))

            fragment.withBinding(DbUpdateBindingAction(fragment, 0))
            fragment.updateScreen()
            return
        }

        if (mode == 1) {
            val viewModel = fragment.viewModel
            val result = viewModel.user.value
            if (result != null) {
                // Threats were already found: show them instead of the success state.
                if (result.hasLeaks && result.leaks.isNotEmpty()) {
                    fragment.showResults(result)
                    return
                }
                AnalyticsTracker.instance.logEvent("email_threats_success")
                CompressionStats.markTaskCompleted(fragment.getSafeContext(), CompressionStats.EMAIL_THREATS_TASK_TODAY_COMPLETED)
                fragment.state = 6

                fragment.withBinding(CommonBindingAction(0))

                fragment.withBinding(ThreatsSuccessBindingAction(fragment, 0))

                fragment.updateScreen()
            }
        }
    }
}
