/*
 * Starts the "dead_pixels"/"result" flow on the fragment's activity and, once it completes,
 * records the fragment's current step as index 1 to 3 with false. The fragment is held weakly, so
 * a gone fragment, no activity or no current step does nothing.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference

/* compiled from: DeadPixelsFragment.kt */
class DeadPixelsResultJob(
    private val reference: WeakReference<DeadPixelsFragment>
) {
    fun execute() {
        reference.get()?.let { fragment ->
            fragment.mainActivity?.let { activity ->
                activity.launchFlow("dead_pixels", "result", object : MainActivity.ActivityCallback {
                    override fun onComplete() {
                        // Fetched again because the fragment may be gone by the time the flow
                        // completes.
                        reference.get()?.let { fragment ->
                            val currentStep = fragment.currentStep ?: return

                            val stepIndex = when (currentStep) {
                                StepType.STEP_1_RED_GREEN_BLUE_WHITE -> 1
                                StepType.STEP_2_SPECIAL_PRIME_COLORS -> 2
                                StepType.STEP_3_MULTI_COLORED -> 3
                            }

                            fragment.viewModel.recordStep(stepIndex, false)
                        }
                    }
                }, null)
            }
        }
    }
}
