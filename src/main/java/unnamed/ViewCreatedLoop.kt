package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.decoration.layoutManagers.SlowlyLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Fills the category screen once its view exists: the progress block with the share of the
 * category's tasks that count for completion and are done today, in the category's colour, and
 * the informers strip (the premium card without premium, then the share of storage and RAM used
 * and the battery left).
 */
class ViewCreatedLoop(private val fragment: CategoryFragment, private val context: Context) {

    suspend fun run() {
        val category = fragment.getCategory() ?: ToolCategory.MEMORY_CLEANER
        val counted = TaskCatalog.findCategory(category).tasks.filter { it.countsForCompletion }
        val done = counted.count { CompressionStats.isCompletedToday(context, it.statistic) }
        val percent = if (counted.isEmpty()) 0 else done * 100 / counted.size
        val informers = informers(context, { fragment.openPremium(false) }, null)
        withContext(Dispatchers.Main) {
            val binding = fragment.binding ?: return@withContext
            val color = context.getColor(category.colorRes)
            binding.cleanStatusProgressBar.max = 100
            binding.cleanStatusProgressBar.progress = percent
            binding.cleanStatusProgressBar.progressTintList = ColorStateList.valueOf(color)
            binding.cleanStatusProgressText.text = "$percent%"

            binding.informersRecycler.layoutManager = SlowlyLinearLayoutManager(context)
            // The strip is endless: its cards start in the middle, on its first card.
            ApplyAdapterSuspend(WeakReference(fragment), InformerAdapter(informers), informers).invoke(this)
        }
    }

    companion object {
        /** The strip's cards, Home's too (HomeFragment.homeInformers): [onPremium] and [onMemory] are the taps of the premium and memory cards. */
        fun informers(context: Context, onPremium: () -> Unit, onMemory: (() -> Unit)?): ArrayList<InformerType> {
            val list = arrayListOf<InformerType>()
            if (!App.isPremium()) {
                list.add(InformerType.PREMIUM.apply { click = onPremium })
            }
            val storage = StatFs(Environment.getDataDirectory().path)
            list.add(InformerType.MEMORY_USED.apply {
                value = if (storage.totalBytes > 0) ((storage.totalBytes - storage.availableBytes) * 100 / storage.totalBytes).toInt() else 0
                click = onMemory
            })
            val memory = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
            list.add(InformerType.RAM_USED.apply {
                // Used share is 100 minus the truncated free percent: 1.5 GB free of 4 GB gives 63.
                value = if (memory.totalMem > 0) 100 - (memory.availMem * 100 / memory.totalMem).toInt() else 0
            })
            list.add(InformerType.BATTERY_LEFT.apply {
                value = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            })
            return list
        }
    }
}
