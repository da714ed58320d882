package unnamed

import android.view.View
import android.widget.LinearLayout
import com.zenbevex.superapp.pro.R

// Binding actions of the dead pixels steps that StartStepHandler, StepCompletionAction and
// LinearPostAction hand to DeadPixelsFragment.withBinding or post on the container.

/** Shows the start screen of [step]: only that step's button, no question or finish screen. */
class StepSetupAction(private val fragment: DeadPixelsFragment, private val step: Int) :
    (FragmentDeadPixelsBinding) -> Unit {
    override fun invoke(binding: FragmentDeadPixelsBinding) {
        fragment.currentStep = null
        binding.colorView.visibility = View.GONE
        binding.questionLayout.visibility = View.GONE
        binding.finishLayout.visibility = View.GONE
        binding.backBtn.visibility = View.VISIBLE
        binding.startLayout.visibility = View.VISIBLE
        listOf(binding.step1Button, binding.step2Button, binding.step3Button).forEachIndexed { i, button ->
            button.visibility = if (i + 1 == step) View.VISIBLE else View.GONE
        }
    }
}

/** Kind 0: shows a badge for each step that [result] counts as done. */
class StepStatusAction(private val result: TestResult, private val kind: Int) : (FragmentDeadPixelsBinding) -> Unit {
    override fun invoke(binding: FragmentDeadPixelsBinding) {
        if (kind == 0) showDoneSteps(binding, doneSteps(result))
    }
}

/** Kind 0: shows a badge for each step that [result] counts as done. */
class DeadPixelsBindingAction(private val result: TestResult, private val kind: Int) :
    (FragmentDeadPixelsBinding) -> Unit {
    override fun invoke(binding: FragmentDeadPixelsBinding) {
        if (kind == 0) showDoneSteps(binding, doneSteps(result))
    }
}

/** The finish screen: the running step and the question are hidden, done leaves the screen. */
class DeadPixelsFinishAction(private val fragment: DeadPixelsFragment) : (FragmentDeadPixelsBinding) -> Unit {
    override fun invoke(binding: FragmentDeadPixelsBinding) {
        fragment.stopTesting()
        binding.colorView.visibility = View.GONE
        binding.questionLayout.visibility = View.GONE
        binding.startLayout.visibility = View.GONE
        binding.backBtn.visibility = View.VISIBLE
        binding.doneButton.setOnClickListener { fragment.onBackPressed() }
    }
}

/** Once [container] is laid out, [target] takes its inner width as height, at least 90dp. */
class LayoutPostRunnable(
    private val container: LinearLayout,
    private val target: View,
    private val density: Float,
) : Runnable {
    override fun run() {
        val width = container.width - container.paddingLeft - container.paddingRight
        val params = target.layoutParams ?: return
        params.height = maxOf(width, (90 * density).toInt())
        target.layoutParams = params
    }
}

/** Steps done before a step's start screen, or up to a completed step. */
private fun doneSteps(result: TestResult): Int = when (result) {
    TestResult.START_STEP_2, TestResult.STEP_1_COMPLETION -> 1
    TestResult.START_STEP_3, TestResult.STEP_2_COMPLETION -> 2
    TestResult.STEP_3_COMPLETION -> 3
    else -> 0
}

private fun showDoneSteps(binding: FragmentDeadPixelsBinding, done: Int) {
    val context = binding.root.context
    listOf(binding.step1Badge, binding.step2Badge, binding.step3Badge).forEachIndexed { i, badge ->
        badge.visibility = if (i < done) View.VISIBLE else View.GONE
        badge.text = context.getString(R.string.step_n_completed, (i + 1).toString())
    }
    binding.stepBadges.visibility = if (done > 0) View.VISIBLE else View.GONE
}
