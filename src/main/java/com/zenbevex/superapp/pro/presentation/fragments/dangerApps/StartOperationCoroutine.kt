/*
 * Prepares the dataset and then runs the operation, but only when the dataset is not already
 * ready.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import com.google.gson.Gson

suspend fun startOperationCoroutine(
    model: DangerousAppsViewModel,
    context: Context,
    adHelper: Gson
) {
    // A ready dataset skips both steps, so a repeat call does nothing.
    if (model.datasetReady) return

    // ensureDataset must come before runOperation.
    model.ensureDataset(
        context
    )
    model.runOperation(
        context,
        adHelper
    )
}
