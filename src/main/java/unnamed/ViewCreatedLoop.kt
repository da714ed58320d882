package unnamed

import android.content.Context
import android.content.res.ColorStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the category screen's progress block once its view exists: the share of the category's
 * tasks that count for completion and are done today, in the category's colour.
 */
class ViewCreatedLoop(private val fragment: CategoryFragment, private val context: Context) {

    suspend fun run() {
        val category = fragment.getCategory() ?: ToolCategory.MEMORY_CLEANER
        val counted = TaskCatalog.findCategory(category).tasks.filter { it.countsForCompletion }
        val done = counted.count { CompressionStats.isCompletedToday(context, it.statistic) }
        val percent = if (counted.isEmpty()) 0 else done * 100 / counted.size
        withContext(Dispatchers.Main) {
            val binding = fragment.binding ?: return@withContext
            val color = context.getColor(category.colorRes)
            binding.cleanStatusProgressBar.max = 100
            binding.cleanStatusProgressBar.progress = percent
            binding.cleanStatusProgressBar.progressTintList = ColorStateList.valueOf(color)
            binding.cleanStatusProgressText.text = "$percent%"
        }
    }
}
