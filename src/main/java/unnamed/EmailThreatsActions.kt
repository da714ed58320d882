package unnamed

import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * After the paywall check: kind 1 starts the scan of [email]. The view model's scan-done flag is
 * cleared first, so the progress waits for this scan's result, not the last one's.
 */
class ScanInputAction(val kind: Int, val fragment: EmailThreatsFragment, val email: String) : () -> Unit {
    override fun invoke() {
        if (kind != 1) return
        fragment.viewModel._enabled.value = false
        fragment.startScan(email, true)
    }
}

/**
 * After a tracked start: kind 0 brings the input back, so the user can (re)try an address; a
 * result the view model already holds (the view made again, e.g. back from a breach) stays shown.
 */
class ScanRetryAction(val fragment: EmailThreatsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0 && fragment.viewModel.user.value == null) fragment.showInput()
    }
}

/** One progress tick: the bar, percent and stage label (ProgressUpdateAction2). */
class ProgressStepCallback(
    val fragment: EmailThreatsFragment,
    val stepSize: Int,
    val labels: List<String>,
    val option: ClickOption,
) : (Long) -> Unit {
    override fun invoke(elapsed: Long) {
        fragment.withBinding { ProgressUpdateAction2(elapsed, stepSize, labels, option, fragment).invoke(it) }
    }
}

/** The progress has run out: kind 1 ends the scan and shows the result after the interstitial. */
class ActionInvoker4(val fragment: EmailThreatsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 1) return
        fragment.scanStarted = false
        if (fragment.isAdded) {
            val ref = WeakReference(fragment)
            fragment.viewLifecycleOwner.lifecycleScope.launch { awaitFinishedStep(ref) }
        }
    }
}

/** Hides the input, progress and results containers. */
class CommonBindingAction(val kind: Int) : (EmailHackingBinding) -> Unit {
    override fun invoke(binding: EmailHackingBinding) {
        binding.inputContainer.visibility = android.view.View.GONE
        binding.progressContainer.visibility = android.view.View.GONE
        binding.resultsContainer.visibility = android.view.View.GONE
    }
}

/** Kind 1: the typed address was refused; the input shows its error mark. */
class EmailThreatsRetryCallback(val fragment: EmailThreatsFragment, val kind: Int) : (EmailHackingBinding) -> Unit {
    override fun invoke(binding: EmailHackingBinding) {
        if (kind != 1) return
        binding.emailInputErrorIcon.visibility =
            if (fragment.emailInvalid) android.view.View.VISIBLE else android.view.View.GONE
    }
}

/** The database is up to date: back to the input. */
class DbUpdateBindingAction(val fragment: EmailThreatsFragment, val kind: Int) : (EmailHackingBinding) -> Unit {
    override fun invoke(binding: EmailHackingBinding) {
        binding.inputContainer.visibility = android.view.View.VISIBLE
    }
}

/** No leaks: the results with the success block instead of the list. */
class ThreatsSuccessBindingAction(val fragment: EmailThreatsFragment, val kind: Int) : (EmailHackingBinding) -> Unit {
    override fun invoke(binding: EmailHackingBinding) {
        binding.resultsContainer.visibility = android.view.View.VISIBLE
        binding.leakSummaryContainer.visibility = android.view.View.GONE
        binding.leaksRecycler.visibility = android.view.View.GONE
        binding.successContainer.visibility = android.view.View.VISIBLE
    }
}
