package unnamed

import android.view.View
import android.widget.Toast
import com.airbnb.lottie.LottieDrawable
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment

// The dangerous-apps screen's clicks and callbacks. `kind` is the variant its caller picked; each
// class has one behaviour.

/** The checked apps of the open group go on the trusted list. */
class AddToProtectedClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val category = fragment.viewModel.currentCategory ?: return
        val picked = category.apps.filter { it.isSelected }
        if (picked.isEmpty()) return
        AnalyticsTracker.instance.logEvent("dapps_add_to_trusted", mapOf("category" to category.key, "count" to picked.size))
        fragment.viewModel.addToTrusted(fragment.requireContext(), picked)
        if (category.apps.isEmpty()) {
            fragment.showCleanSuccess(true)
        } else {
            fragment.showCategory(category, false)
        }
    }
}

/** A tap on an app's row checks or unchecks it. */
class AppListCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : (AppEntry) -> Unit {
    override fun invoke(entry: AppEntry) {
        if (entry.removable) entry.isSelected = !entry.isSelected
    }
}

/** The number of checked apps changed. */
class AppListSelectionCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.viewModel.selectedCount.value = count
    }
}

/** An app's own delete button: uninstalls just that app. */
class AppListActionCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : (AppEntry) -> Unit {
    override fun invoke(entry: AppEntry) {
        fragment.viewModel.queueUninstall(listOf(entry))
        fragment.startScanAction(R.raw.security_action_delete)
    }
}

/** The app list changed: a scanned list gets its adapter the first time, after that it is redrawn. */
class AppsObserver(private val fragment: DangerousAppsFragment, private val kind: Int) : (MutableList<AppEntry>) -> Unit {
    override fun invoke(list: MutableList<AppEntry>) {
        if (fragment.adapter == null && fragment.viewModel.isScanned) fragment.createAdapter()
        else fragment.adapter?.notifyDataSetChanged()
    }
}

class BackClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.handleBack()
}

/** A group on the group list: a short search of that group, then its apps. */
class CategoryClick(private val fragment: DangerousAppsFragment, private val kind: Int) : (AppCategory) -> Unit {
    override fun invoke(category: AppCategory) {
        fragment.viewModel.currentCategory = category
        fragment.startScanAction(R.raw.security_action_search, category)
    }
}

/** After a delete run: back to the group list. */
class CleaningEndNextClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.resetScan()
}

/** "Delete all risk": every app of the open group is uninstalled, one after another. */
class ConfirmDeleteAction(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val category = fragment.viewModel.currentCategory ?: return
        if (category.apps.isEmpty()) return
        fragment.viewModel.queueUninstall(category.apps.toList())
        fragment.startScanAction(R.raw.security_action_delete)
    }
}

/** "Next" in a group with bulk actions: the group stays as it is and the group list shows. */
class ConfirmProceedAction(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.showHome()
}

/** "Delete" with apps checked: the checked apps are uninstalled one after another. */
class DeleteSelectedClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val picked = fragment.viewModel.currentCategory?.apps?.filter { it.isSelected }.orEmpty()
        if (picked.isEmpty()) return
        fragment.viewModel.queueUninstall(picked)
        fragment.startScanAction(R.raw.security_action_delete)
    }
}

class DeselectAllClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.adapter?.setAllSelected(false)
    }
}

class SelectAllClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.adapter?.setAllSelected(true)
    }
}

/** The hints under the empty and perfect screens lead back to the group list. */
class EmptyHintClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.resetScan()
}

class HintClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.resetScan()
}

class EmptyNextClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.resetScan()
}

/** After a failed scan: back to the group list. */
class ErrorNextClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.resetScan()
}

/** The group list's button: the first group with apps not looked at yet, or the final screen when all are seen. */
class HomeActionClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val next = AppCategory.all(fragment.requireContext()).firstOrNull { it.apps.isNotEmpty() && !it.isViewed }
        if (next != null) CategoryClick(fragment, 0).invoke(next) else fragment.showPerfect(true)
    }
}

/** The final screen's button leaves the tool. */
class PerfectNextClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.viewModel.navigateBack(fragment)
}

/** After all apps were trusted: back to the group list. */
class TrustedNextClick(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.resetScan()
}

/** "Scan again" on the error screen: a fresh search of all apps. */
class RetryScanClick(private val kind: Int, private val binding: FragmentDangerousAppsBinding, private val fragment: DangerousAppsFragment) : () -> Unit {
    override fun invoke() {
        binding.retryScanLink.visibility = View.GONE
        fragment.viewModel.cleanerState.reset(false)
        fragment.viewModel.savedResult = null
        fragment.viewModel.isScanned = false
        fragment.startScanAction(R.raw.security_action_search)
    }
}

/** The checked count: shown in the header, and the main button reads Delete or Continue. */
class SelectedCountObserver(private val fragment: DangerousAppsFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val b = fragment.binding ?: return
        b.selectedItemsCount.text = fragment.getString(R.string.selected) + ": " + count
        b.actionsContainer.visibility = if (fragment.screenState == 2 && fragment.viewModel.currentCategory != null &&
            b.recycler.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        fragment.updatePrimaryButton()
    }
}

/** A message for the user from the view model. */
class UiEventsObserver(private val fragment: DangerousAppsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (event is String && fragment.context != null) Toast.makeText(fragment.requireContext(), event, Toast.LENGTH_SHORT).show()
    }
}

/** Runs the start once its event is tracked. */
class StartActionAfterTracking(
    private val fragment: DangerousAppsFragment,
    private val animationRes: Int,
    private val category: AppCategory?,
) : () -> Unit {
    override fun invoke() = fragment.startScanAction(animationRes, category, true)
}

/**
 * Shows the progress screen of the running search or delete and starts the progress timer from
 * where the run is, so a recreated view carries on.
 */
class StartActionCallback(
    private val fragment: DangerousAppsFragment,
    private val animationRes: Int,
    private val notStarted: Boolean,
    private val category: AppCategory?,
) : () -> Unit {
    override fun invoke() {
        val b = fragment.binding ?: return
        val state = fragment.viewModel.cleanerState
        if (state.status != CleanerState.CleanerStatus.PROGRESS) return
        fragment.screenState = 2
        b.progressContainer.visibility = View.VISIBLE
        b.loaderAnimationContainer.visibility = View.VISIBLE
        b.sizeInfoContainer.visibility = View.GONE
        b.actionsContainer.visibility = View.GONE
        b.centerInfo.visibility = View.GONE
        b.recycler.visibility = View.GONE
        b.threatsInfoContainer.visibility = View.GONE
        b.generalContentBtns.visibility = View.GONE
        b.mainContBtnContainer.visibility = View.GONE
        b.title.text = fragment.getString(category?.titleRes ?: R.string.dangerous_apps)
        b.searchStatus.setText(if (animationRes == R.raw.security_action_delete) R.string.delete else R.string.analyzing_threats)
        b.cleanStatusProgressBar.max = state.total.toInt()
        b.animation.setAnimation(animationRes)
        b.animation.repeatCount = LottieDrawable.INFINITE
        b.animation.playAnimation()
        fragment.autoAdvanceTimer?.cancel()
        val timer = ProgressAnimator(fragment.viewLifecycleOwner, state.total, { state.setProgress(it) }, { state.finishProgress() }, state.progress)
        fragment.autoAdvanceTimer = timer
        if (!state.stopped && !state.runner.isPaused()) timer.start()
    }
}

/** Progress of the run: bar and percent. */
class TrackerProgressCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val b = fragment.binding ?: return
        val state = fragment.viewModel.cleanerState
        b.cleanStatusProgressBar.max = state.total.toInt()
        b.cleanStatusProgressBar.progress = state.progress.toInt()
        b.cleanStatusProgressText.text = "${state.progress * 100 / state.total}%"
    }
}

class TrackerStartCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.binding?.cleanStatusProgressText?.text = "0%"
    }
}

/** The app being uninstalled shows under the bar. */
class TrackerItemCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val item = fragment.viewModel.cleanerState.runner.tracker.currentItem ?: return
        fragment.binding?.searchStatus?.text = item
    }
}

class TrackerPauseCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.autoAdvanceTimer?.pause()
    }
}

class TrackerResumeCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.pendingUninstall == null) fragment.autoAdvanceTimer?.resume()
    }
}

/** The run is done: the screen moves on to its result. */
class TrackerEndCallback(private val fragment: DangerousAppsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.updateUi()
}
