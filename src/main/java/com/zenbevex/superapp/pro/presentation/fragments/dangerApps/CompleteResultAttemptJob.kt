/*
 * Publishes a result only for the latest attempt, and only once; bumping the id afterwards makes
 * any later run() for the same attempt return early.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

class CompleteResultAttemptJob(
    private val attemptId: Long,
    private val viewModel: DangerousAppsViewModel,
    private val result: DangerousAppsViewModel.ResultState
) {
    fun run() {
        // Only the latest attempt may publish its result
        if (attemptId != viewModel.resultAttemptId) return
        viewModel.resultAttemptId++

        viewModel.pendingResult.compareAndSet(null, result)
        viewModel.resultTask.finish(viewModel.resultTask.taskId)
    }
}
