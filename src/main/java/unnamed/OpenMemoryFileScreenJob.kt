/*
 * Opens a folder in the memory analysis screen. The entry is pushed onto the fragment's navigation
 * stack and shown on the main thread. The view model's fileEntries are then rebuilt from the
 * folder's children, each with its computed size and sorted by the fragment's comparator, and the
 * list is refreshed on the main thread.
 */
package unnamed

import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenMemoryFileScreenJob(
    private val fragment: MemoryAnalysisFragment,
    private val item: MemoryFileEntry
) {
    suspend fun run() {
        val currentItem = item
        fragment.navigationStack.add(currentItem)

        val mainDispatcher = Dispatchers.Main
        withContext(mainDispatcher) {
            showEntryOnMain(fragment, currentItem)
        }

        // Reload the opened folder's children together with their sizes
        val vm = fragment.viewModel
        // fileEntries stays empty while the child sizes are computed, and is filled in one addAll
        // after sorting.
        vm.fileEntries.clear()
        val newList = ArrayList<MemoryFileEntry>()
        // A null from listFiles leaves the list empty.
        currentItem.file.listFiles()?.forEach { f ->
            val size = fragment.viewModel.calculateSize(f)
            newList.add(MemoryFileEntry(f, size))
        }
        newList.sortWith { a, b -> fragment.compareFileItems(a, b) }
        val vm2 = fragment.viewModel
        vm2.fileEntries.addAll(newList)
        withContext(mainDispatcher) {
            refreshListOnMain(fragment)
        }
    }
}
