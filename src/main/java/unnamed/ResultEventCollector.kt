/*
 * Handles navigation events for the quick-scan screen. Done ends the stop-dialog pause and resumes
 * the scan, Back cancels the scan runner and leaves, and Exit does nothing. Done runs inside
 * withBinding, so it is skipped when no live view exists.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ResultEventCollector(private val fragment: QuickScanFragment) :
    FlowCollector<NavigationViewModel.NavigationEvent> {
    override suspend fun emit(value: NavigationViewModel.NavigationEvent) {
        when (value) {
            is NavigationViewModel.NavigationEvent.Done -> fragment.withBinding {
                animation.resumeAnimation()
                fragment.resultShown = false
                fragment.viewModel.activityRef = null
                fragment.viewModel.scope.updatePaused(false)
                fragment.refreshScanState()
                val animator = fragment.scanAnimator
                // At 99 percent with scanningFlow not yet true, the animator is left alone; the
                // scanningFlow observer resumes it later.
                if (animator != null && animator.percent.toInt() == 99 && !fragment.viewModel.scanningFlow.value!!) return@withBinding
                fragment.scanAnimator?.resume()
            }
            is NavigationViewModel.NavigationEvent.Back -> {
                fragment.viewModel.scopeRunner.cancel()
                NavigationViewModel.navigateBack(fragment.viewModel)
            }
            is NavigationViewModel.NavigationEvent.Exit -> {}
        }
    }
}
