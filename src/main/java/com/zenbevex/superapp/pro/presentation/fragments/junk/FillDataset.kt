/*
 * Runs one junk scan from start to finish. It clears the view model on the main thread and lists
 * the directories. It then drops ignored folders, and sizes, filters and sorts the rest off the
 * main thread before publishing the result. Every view-model write goes through Dispatchers.Main.
 * The null, empty, success and failure paths each end with mutableDeleting set to true.
 */
package com.zenbevex.superapp.pro.presentation.fragments.junk

import android.content.Context
import java.io.File
import java.net.URLDecoder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DocumentTreeLister
import unnamed.IgnoredFolderRepository
import unnamed.JunkViewModel

class FillDataset(
    private val context: Context,
    private val viewModel: JunkViewModel,
    private val adHelper: Gson
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ClearJunkItems(viewModel).run()
        }

        // A null listing sets the flag and returns, so the list stays cleared.
        val files = DocumentTreeLister.listDirectories(context) ?: run {
            withContext(Dispatchers.Main) {
                MarkLoadedOnNullScan(viewModel).run()
            }
            return
        }
        // Only the second element of each ignored-folder pair is used, and it must exactly match a
        // document's decoded name.
        val folderNames = IgnoredFolderRepository.getIgnoredFolders(context).map { it.second }
        val filteredList = files.filterNot { doc ->
            File(URLDecoder.decode(doc.uri.toString())).name in folderNames
        }

        if (filteredList.isEmpty()) {
            withContext(Dispatchers.Main) {
                MarkLoadedWhenEmpty(viewModel).run()
            }
            return
        }

        // listDirectories and getIgnoredFolders run outside this try, so their exceptions reach
        // the caller instead of MarkLoadedOnFailure.
        try {
            // The three steps run one after another, and each result feeds the next.
            val junkItems = withContext(Dispatchers.Default) {
                BuildJunkItems(filteredList).run()
            }
            val trusted = withContext(Dispatchers.Default) {
                LoadTrustedList(context, adHelper).run()
            }
            val publishedItems = withContext(Dispatchers.Default) {
                FilterTrustedItems(context, junkItems, trusted).run()
            }
            withContext(Dispatchers.Main) {
                PublishJunkItems(viewModel, publishedItems).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                MarkLoadedOnFailure(viewModel).run()
            }
        }
    }
}
