/*
 * Cleans each (category, paths) pair through scanState.processItems. Every pair gets a fresh
 * CleanSelectedCoroutine that shares the same context, delete mode, view model, start time and
 * scan state. This lets the per-pair step compare its startTime with the runner's and check
 * whether the scan was stopped.
 */
package com.zenbevex.superapp.pro.presentation.fragments.system

import android.content.Context
import unnamed.CleanCategory
import unnamed.ProcessingOptions
import unnamed.RootTraversalMode
import unnamed.RetainedScanOperation.ScanOperationState
import unnamed.StorageStats2

internal class CleanSelectedOuterCoroutine(
    private val scanState: ScanOperationState,
    private val items: ArrayList<Pair<CleanCategory, List<String>>>,
    private val context: Context,
    private val deleteMode: StorageStats2.DeleteMode,
    private val viewModel: SystemViewModel,
    private val startTime: Long
) {
    suspend fun run() {
        // Each pair is destructured into the category and the paths to delete from it.
        scanState.processItems(
            items,
            RootTraversalMode(context, 1),
            ProcessingOptions(1, null)
        ) { (category, paths) ->
            CleanSelectedCoroutine(
                context,
                deleteMode,
                viewModel,
                startTime,
                scanState
            ).clean(category, paths)
        }
    }
}
