package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference

/* compiled from: DeadPixelsFragment.kt */
class DeadPixelsResultJob(
    private val reference: WeakReference<DeadPixelsFragment>
) {
    /**
     * The fragment is read through a weak reference so a destroyed fragment is skipped, not kept
     * alive.
     */
    fun execute() {
        reference.get()?.let { fragment ->
            fragment.mainActivity?.let { activity ->
                activity.showResult("dead_pixels", "result", object : MainActivity.CompletionListener {
                    override fun onComplete() {
                        // The reference is read again because the fragment may be gone by the time
                        // the result closes.
                        reference.get()?.let { fragment ->
                            val currentStep = fragment.currentStep ?: return

                            // Maps the step enum to the 1-based index setStep expects. With no
                            // step set, nothing changes.
                            val stepIndex = when (currentStep) {
                                Step.STEP_1 -> 1
                                Step.STEP_2 -> 2
                                Step.STEP_3 -> 3
                            }

                            fragment.viewModel.setStep(stepIndex, false)
                        }
                    }
                }, null)
            }
        }
    }
}
