/*
 * Suspends while collecting the view model's resultFlow, handing each result to a
 * SelectionStateCollector.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

suspend fun selectionCollectCoroutine(
    fragment: DangerousAppsFragment
) {
    fragment.viewModel.resultFlow.collect(SelectionStateCollector(fragment))
}
