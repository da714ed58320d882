/*
 * Shows each emitted result only if it is still the view model's pending result, and records it as
 * confirmed first.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import kotlinx.coroutines.flow.FlowCollector

class SelectionStateCollector(private val fragment: DangerousAppsFragment) :
    FlowCollector<DangerousAppsViewModel.ResultState?> {
    override suspend fun emit(value: DangerousAppsViewModel.ResultState?) {
        // The compare-and-set clears the pending result only if it still holds this value, so a
        // repeat emission is ignored unless that value was made pending again. Null emissions are
        // skipped.
        if (value != null &&
        fragment.viewModel.pendingResult.compareAndSet(
                value,
                null
            )
                ) {
                    fragment.viewModel.confirmedResult = value
                    fragment.viewModel.cleanerState.hasResult = true
                    fragment.lastGeneration =
                        fragment.viewModel.cleanerState.generation
                    // The flags are updated before showResult, so it runs with the result already
                    // recorded.
                    fragment.isReady = false

                    fragment.showResult(
                        value,
                        true
                    )
                }
    }
}
