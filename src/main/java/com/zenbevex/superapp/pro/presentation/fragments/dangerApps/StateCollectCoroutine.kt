/*
 * Suspends while collecting the view model's navigation events through a StateEventCollector.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

suspend fun stateCollectCoroutine(
    fragment: DangerousAppsFragment
) {
    fragment.viewModel.navigationEvents.collect(
        StateEventCollector(
            fragment
        )
    )
}
