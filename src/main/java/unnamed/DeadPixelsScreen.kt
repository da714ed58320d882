/*
 * Extension functions that switch the dead pixels binding between its states by showing or hiding
 * its layers. Buttons start a step or record an answer through the fragment's view model. Each
 * answer is followed by the fragment's updateFoundButtons, which redraws the start or finish
 * screen and the step badges.
 */
package unnamed

import android.graphics.Color
import android.view.View
import com.zenbevex.superapp.pro.R

// What the dead pixels screen shows: start (step buttons), a running step (full-screen colour),
// the question after a step, and the finish screen with a badge per step.

fun FragmentDeadPixelsBinding.setupClickListeners(fragment: DeadPixelsFragment) {
    // Index 0 to 2 becomes step 1 to 3, both in the button's label and in the step that it starts.
    listOf(step1Button, step2Button, step3Button).forEachIndexed { i, button ->
        button.text = root.context.getString(R.string.start_step_n, (i + 1).toString())
        button.setOnClickListener { fragment.viewModel.startStep(i + 1) }
    }
    foundButton.setOnClickListener { answer(fragment, true) }
    notFoundButton.setOnClickListener { answer(fragment, false) }
    backBtn.setOnClickListener { fragment.onBackPressed() }
    doneButton.setOnClickListener { fragment.onBackPressed() }
}

/**
 * The answer is recorded before the redraw so that the badges already read the new result.
 */
private fun answer(fragment: DeadPixelsFragment, found: Boolean) {
    fragment.viewModel.answer(found)
    fragment.updateFoundButtons()
}

/**
 * Every other layer is hidden so the colour fills the screen; only the first colour is used, and
 * black is used when the list is empty.
 */
fun FragmentDeadPixelsBinding.setupStepUI(stepType: StepType, colors: List<Int>) {
    startLayout.visibility = View.GONE
    stepBadges.visibility = View.GONE
    questionLayout.visibility = View.GONE
    finishLayout.visibility = View.GONE
    backBtn.visibility = View.GONE
    colorView.setBackgroundColor(colors.firstOrNull() ?: Color.BLACK)
    colorView.visibility = View.VISIBLE
}

fun FragmentDeadPixelsBinding.showQuestion() {
    colorView.visibility = View.GONE
    backBtn.visibility = View.VISIBLE
    questionLayout.visibility = View.VISIBLE
}

fun FragmentDeadPixelsBinding.updateFoundButtons(
    viewModel: DeadPixelsViewModel,
    canComplete: Boolean,
    maxVisibleStep: Int,
) {
    colorView.visibility = View.GONE
    questionLayout.visibility = View.GONE
    backBtn.visibility = View.VISIBLE
    startLayout.visibility = if (canComplete) View.GONE else View.VISIBLE
    finishLayout.visibility = if (canComplete) View.VISIBLE else View.GONE
    // Only the button whose step equals maxVisibleStep shows; for example, 2 shows only
    // step2Button, while 0 or anything above 3 hides all three.
    listOf(step1Button, step2Button, step3Button).forEachIndexed { i, button ->
        button.visibility = if (i + 1 == maxVisibleStep) View.VISIBLE else View.GONE
    }
    val context = root.context
    var answered = 0
    // A null result means the step is unanswered and its badge stays hidden; true picks the found
    // text, false the clean text.
    listOf(step1Badge, step2Badge, step3Badge).forEachIndexed { i, badge ->
        val found = viewModel.stepResult(i + 1)
        badge.visibility = if (found == null) View.GONE else View.VISIBLE
        if (found != null) answered++
        badge.text = context.getString(
            if (found == true) R.string.dead_pixels_step_found else R.string.dead_pixels_step_clean,
            (i + 1).toString()
        )
    }
    stepBadges.visibility = if (answered > 0) View.VISIBLE else View.GONE
    // The finish title reads found only when checkLive is true; false or null gives the clean
    // result.
    if (canComplete) {
        finishImage.setImageResource(R.drawable.finish_screen_tools)
        stepTitle.setText(
            if (viewModel.checkLive.value == true) R.string.dead_pixels_result_found else R.string.dead_pixels_result_clean
        )
    }
}
