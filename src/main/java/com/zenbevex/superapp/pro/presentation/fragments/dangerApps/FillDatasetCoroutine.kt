/*
 * Publishes an already prepared app list to the view model, after loading the TrustedApp list and
 * clearing the enabled flag on each loaded item.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.AppEntry
import unnamed.TrustedApp

suspend fun CoroutineScope.fillDatasetCoroutine(
    context: Context,
    model: DangerousAppsViewModel,
    list: List<AppEntry>
) {
    // Stops here if the coroutine is already cancelled, so nothing in the model changes.
    coroutineContext.ensureActive()

    val trustedApps: MutableList<TrustedApp> = TrustedApp.load(
        context
    )

    for (app: TrustedApp in trustedApps) {
        app.isEnabled = false
    }

    // Items and count are set before the ready flags, so anything reacting to readyState finds the
    // list and counts filled.
    model.itemsData.value = list
    model.itemCount = list.size
    model.updateCounts()
    model.datasetReady = true
    model.readyState.value = true
}
