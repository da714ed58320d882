/*
 * Reacts to navigation events for the dangerous apps fragment, ignoring all but Back and Done.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import kotlinx.coroutines.flow.FlowCollector
import unnamed.NavigationViewModel

class StateEventCollector(private val fragment: DangerousAppsFragment) :
    FlowCollector<NavigationViewModel.NavigationEvent> {
    override suspend fun emit(value: NavigationViewModel.NavigationEvent) {
        when (value) {
            is NavigationViewModel.NavigationEvent.Back  -> {
                fragment.resultWatchdogJob?.cancel()
                fragment.resultWatchdogJob  = null
                fragment.viewModel.cleanerState.reset()
                fragment.viewModel.routeIntent(fragment)
            }

            is NavigationViewModel.NavigationEvent.Done  -> {
                fragment.isStopped = false
                fragment.viewModel.pendingCallback = null
                fragment.viewModel.cleanerState.setRunning(
                    false
                )
                fragment.continueFlow()
            }

            else -> Unit
        }
    }
}
