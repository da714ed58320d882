/*
 * Reveals the subtitle text one character per step, as a typewriter does. Each run writes the
 * first N characters of text to the fragment's subtitleLabel, where N is the counter held in
 * state. It then increments that counter and reposts this same Runnable on the fragment's handler
 * 40 ms later. The counter is the only progress kept, so the chain ends once it passes the text
 * length. It also ends when the fragment loses its view or binding, or the view lifecycle is
 * DESTROYED; in each case the skip or failure is logged and reported to analytics and nothing is
 * reposted.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle

/**
 * Runnable для typewriter анимации subtitle текста.
 * Работает только если фрагмент активен и binding доступен.
 */
class FragmentTypewriter(
    val fragment: StartScreenFragment,
    val state: ClickOption,
    val text: String
) : Runnable {
    override fun run() {
        // Returns with no logging and no repost once the fragment is detached or has no view,
        // which quietly ends the chain.
        if (!fragment.isAdded || fragment.view == null) return

        val currentState = state
        val fullText = text

        // Reading binding can throw. The exception is logged and reported, and binding becomes
        // null, so the skipped branch below handles the step.
        val binding = try {
            fragment.binding
        } catch (e: Exception) {
            ErrorLogger.log(StartScreenFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to StartScreenFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // The view is sampled again after reading binding, and this one value drives both the
        // branch choice and the view_null analytics field.
        val viewPresent = fragment.view != null

        if (binding != null && viewPresent) {
            // Reading viewLifecycleOwner can throw. Any exception maps to null, which takes the
            // skipped branch and is reported as UNAVAILABLE.
            val lifecycleState = try {
                fragment.viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    // The counter runs up to and including the length, so the last step shows the
                    // full text. Starting from 0, "Hi" shows "", "H" and "Hi" over three runs; the
                    // counter then reads 3, and the chain stops without a repost.
                    if (currentState.value <= fullText.length) {
                        binding.subtitleLabel.text =
                            fullText.substring(0, currentState.value)
                        // The counter is incremented before the repost, and the same instance is
                        // posted again, so the next run shows one more character.
                        currentState.value++
                        fragment.handler.postDelayed(
                            this,
                            40L
                        )
                    }
                } catch (e: Exception) {
                    // A failure in substring or in the label write, such as from a negative
                    // counter, is logged and reported. No repost follows, so the animation stops
                    // here.
                    ErrorLogger.log(StartScreenFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to StartScreenFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Reached when the lifecycle is DESTROYED or could not be read. binding_null is
                // always "false" here, because this branch requires a binding.
                WarningLogger.log(
                    StartScreenFragment::class.java,
                    "withBinding skipped (lifecycle destroyed) in ",
                    "BaseFragment"
                )
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to StartScreenFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            // Reached when the binding is missing or the view is gone. The report records which
            // one, and gives the lifecycle as "NO_VIEW" when there is no view.
            val hasBinding = binding != null
            WarningLogger.log(
                "withBinding skipped (binding=$hasBinding, viewPresent=$viewPresent) in ",
                StartScreenFragment::class.java.simpleName,
                "BaseFragment"
            )
            val lifecycleStateName = if (viewPresent) {
                try {
                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to StartScreenFragment::class.java.simpleName,
                    "binding_null" to (binding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleStateName
                )
            )
        }
    }
}
