/*
 * Runs when a MainActivity operation reports completion. It reads the ad tracker's current state
 * at that moment. It then launches a CompleteResultAttemptJob in the view model's scope, passing a
 * copy of the stored snapshot whose adState is replaced by that state. Using viewModelScope ties
 * the job to the view model's lifetime rather than to the callback's.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import kotlinx.coroutines.launch
import unnamed.FragmentAdTracker

class OperationCompleteCallback(
    val viewModel: DangerousAppsViewModel,
    val createdAt: Long,
    val snapshot: DangerousAppsViewModel.ResultState
) : MainActivity.ActivityCallback {
    override fun onComplete() {
        // Read now, not when the callback was made, since the state may have changed in between.
        val stateAtCompletion: FragmentAdTracker.AdState? =
            FragmentAdTracker.currentState.get()

        // The result is re-sent with the state read at completion time
        viewModel
            .viewModelScope
            .launch(
                block = {
                    CompleteResultAttemptJob(
                        createdAt,
                        viewModel,
                        snapshot.copy(adState = stateAtCompletion)
                    ).run()
                }
            )
    }
}
