package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

private suspend fun stateCollectCoroutine(
    fragment: DangerousAppsFragment
) {
    // Suspends for as long as events is collected.
    fragment.viewModel.events.collect(
        StateEventCollector(
            fragment
        )
    )
}
