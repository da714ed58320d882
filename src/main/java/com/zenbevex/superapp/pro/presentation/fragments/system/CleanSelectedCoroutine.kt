/*
 * Deletes one category's paths and then updates the category and the view model. Records are built
 * on IO, StorageStats2 deletes them, and the deleted paths are removed from the category. The
 * remaining size is then recomputed on IO. View model counters change only while
 * taskRunner.startTime still equals this run's startTime. Emptied categories are pruned, totals
 * recalculated and onItemDone signalled. Failures other than cancellation are logged and
 * swallowed, skipping onItemDone.
 */
package com.zenbevex.superapp.pro.presentation.fragments.system

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppSession
import unnamed.CleanCategory
import unnamed.RetainedScanOperation.ScanOperationState
import unnamed.StorageStats2

internal class CleanSelectedCoroutine(
    private val context: Context,
    private val deleteMode: StorageStats2.DeleteMode,
    private val viewModel: SystemViewModel,
    private val startTime: Long,
    private val scanState: ScanOperationState
) {
    suspend fun clean(category: CleanCategory, paths: List<String>) {
        val taskRunner = viewModel.taskRunner
        try {
            val items = withContext(Dispatchers.IO) {
                BuildItemsCoroutine(paths, context).build()
            }
            val result = StorageStats2.deleteItems(items, deleteMode, context)
            val removed = result.deletedItems
            val removedPaths = result.deletedPaths()
            category.paths.removeAll(removedPaths)
            val nextPaths = category.paths.toSet()
            val remainingSize =
                withContext(Dispatchers.IO) {
                    RemainingSizeCoroutine(nextPaths).calculate()
                }
            // The paths may change while the IO call is suspended, so the computed size is stored
            // only if the set is unchanged.
            if (category.paths.toSet() == nextPaths) {
                category.size = remainingSize
            }
            // A different startTime means another run has taken over the runner, so this run's
            // deletions do not count toward it.
            if (taskRunner.startTime == startTime) {
                viewModel.cleanedItemCount += removed.size
                viewModel.cleanedBytes += removed.sumOf { it.size }
            }
            // The session total grows regardless of which run is current.
            AppSession.totalCleanedBytes += removed.sumOf { it.size }

            if (taskRunner.startTime == startTime && !scanState.isStopped()) {
                category.selected = false
            }
            val current = viewModel.categories.value.orEmpty()

            // Categories left with no paths are removed from the published list. A null value is
            // treated as empty.
            viewModel._categories.value =
                ArrayList(current.filter { it.paths.isNotEmpty() })
            viewModel.recalculateTotals()
            taskRunner.onItemDone()
        } catch (error: CancellationException) {
            throw error
        } catch (e: Exception) {
            Log.e("SystemCleaning", "Cannot clean accepted category", e)
        }
    }
}
