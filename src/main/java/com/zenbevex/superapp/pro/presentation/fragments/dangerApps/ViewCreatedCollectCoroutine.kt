package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

private suspend fun viewCreatedCollectCoroutine(
    fragment: DangerousAppsFragment
) {
    fragment.prepareList()
    try {
        fragment.viewModel.cleanerState.progress.collect(
            LongFlowCollector(
                fragment
            )
        )
    } finally {
        fragment.resultWatchdogJob?.cancel()
        fragment.resultWatchdogJob = null
    }
}
