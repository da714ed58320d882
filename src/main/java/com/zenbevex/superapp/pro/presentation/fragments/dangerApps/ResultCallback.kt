package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

/**
 * Runs once the result ad is closed: the result of that generation becomes the saved one and is
 * handed to the screen, unless a newer run started meanwhile.
 */
class ResultCallback(
    private val viewModel: DangerousAppsViewModel,
    private val generation: Long,
    private val result: DangerousAppsViewModel.ResultState,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.cleanerState.generation != generation) return
        viewModel.savedResult = result
        viewModel.pendingResult.set(result)
        viewModel.cleanerState.showResult()
        viewModel.resultFlow.tryEmit(result)
    }
}
