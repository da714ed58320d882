/*
 * Runs one scan pass as a coroutine. It marks the view model as running, empties the shared
 * pending list and clears the done flag on the main thread. It then loads the trusted list and
 * adds untrusted apps, both on the IO dispatcher. Last, it sorts and posts the results on the main
 * thread.
 */
package com.zenbevex.superapp.pro.presentation.fragments.appsManager

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import unnamed.AdHelper
import unnamed.AppInfo
import unnamed.AppScanViewModel
import unnamed.TrustedImage
import kotlin.coroutines.coroutineContext

internal class FillDatasetTask(
    viewModel: AppScanViewModel,
    context: Context,
    gson: AdHelper,
) {
    private val viewModel: AppScanViewModel
    private val context: Context
    private val gson: AdHelper

    init {
        this.viewModel = viewModel
        this.context = context
        this.gson = gson
    }

    @Throws(Exception::class)
    suspend fun run() {
        viewModel.running = true

        // Pending items are shared with the sort task, which copies them under this same lock.
        synchronized(viewModel.lock) {
            viewModel.pendingItems.clear()
        }

        withContext(Dispatchers.Main.immediate) {
            ClearLoadingTask(viewModel).run()
        }

        val items: List<AppInfo>? = viewModel.mutableApps.getValue()
        // A null current list becomes an empty one, so the add step always gets a list.
        val finalItems: List<AppInfo> = items?.toList() ?: emptyList()

        val trustedList: List<TrustedImage> = withContext(
            Dispatchers.IO
        ) {
            LoadTrustedListTask(context, gson).run()
        }

        withContext(Dispatchers.IO) {
            AddUntrustedAppsTask(
                finalItems,
                viewModel,
                context,
                trustedList
            )
                .run()
        }

        // Skips posting if the coroutine was cancelled, or if running became false during the IO
        // work.
        coroutineContext.ensureActive()
        if (!viewModel.running) {
            return
        }

        withContext(
            Dispatchers.Main.immediate
        ) {
            SortAndPostTask(viewModel).run()
        }
    }
}
