package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import unnamed.AdHelper

private suspend fun startOperationCoroutine(
    model: DangerousAppsViewModel,
    context: Context,
    adHelper: AdHelper
) {
    // Once the dataset is ready, neither ensureDataset nor runOperation runs again.
    if (model.datasetReady) return

    model.ensureDataset(
        context
    )
    model.runOperation(
        context,
        adHelper
    )
}
