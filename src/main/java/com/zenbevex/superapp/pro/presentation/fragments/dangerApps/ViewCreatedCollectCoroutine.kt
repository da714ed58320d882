/*
 * Prepares the fragment's list, then refreshes the UI on each progress emission until collection
 * ends.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

suspend fun viewCreatedCollectCoroutine(
    fragment: DangerousAppsFragment
) {
    fragment.prepareList()
    try {
        fragment.viewModel.cleanerState.progressFlow.collect(
            LongFlowCollector(
                fragment
            )
        )
    } finally {
        // Runs on normal end, error or cancellation, so no result watchdog outlives this
        // collection.
        fragment.resultWatchdogJob?.cancel()
        fragment.resultWatchdogJob = null
    }
}
