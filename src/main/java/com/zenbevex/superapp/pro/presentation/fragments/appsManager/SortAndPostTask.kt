/*
 * Copies the pending items under the view model lock and sorts the copy. It then publishes the
 * copy as the app list, refreshes the stats and sets the done flag, in that order.
 */
package com.zenbevex.superapp.pro.presentation.fragments.appsManager

import unnamed.AppInfo
import unnamed.AppScanViewModel
import unnamed.DescendingFieldComparator
import unnamed.ItemComparator3

internal class SortAndPostTask(private val viewModel: AppScanViewModel) {
    @Throws(Exception::class)
    suspend fun run() {
        val copiedItems: MutableList<AppInfo>
        synchronized(viewModel.lock) {
            copiedItems = ArrayList<AppInfo>(viewModel.pendingItems)
        }

        if (copiedItems.size > 1) {
            copiedItems.sortWith(ItemComparator3())
        }
        // sortWith is stable, so items equal under this second comparator keep the order set by
        // the first sort.
        if (copiedItems.size > 1) {
            copiedItems.sortWith(
                DescendingFieldComparator<AppInfo>()
            )
        }

        viewModel.mutableApps.setValue(copiedItems)
        viewModel.updateStats()
        // Done is set last, so observers of it already see the new list and stats.
        viewModel.mutableDone.setValue(true)
    }
}
