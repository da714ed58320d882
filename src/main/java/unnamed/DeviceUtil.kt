package unnamed

import android.content.Context

/** Device readings shown by the widget notification. */
object DeviceUtil {
    /**
     * The "Device health" percentage: the share of the catalog tasks that count for completion
     * and are done today. 100 means every such task is done.
     */
    @JvmStatic
    fun getDeviceHealth(context: Context): Int =
        CompressionStats.getProgressTotal(context) * 100 / TaskCatalog.getAllTasks().count { it.countsForCompletion }
}
