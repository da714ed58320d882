package unnamed

import android.content.Context
import android.os.Environment
import android.os.StatFs

/** Byte counts of the device's storage volumes. */
object StorageUtils {
    private fun mainStats() = StatFs(Environment.getDataDirectory().path)

    @JvmStatic
    fun getFreeBytes(): Long = mainStats().availableBytes

    @JvmStatic
    fun getTotalBytes(): Long = mainStats().totalBytes

    @JvmStatic
    fun getUsedBytes(): Long = getTotalBytes() - getFreeBytes()

    /** The roots of the other volumes (memory cards): the part before "/Android" of each app folder but the first. */
    @JvmStatic
    fun getSecondaryStoragePaths(context: Context): ArrayList<String> {
        val paths = ArrayList<String>()
        context.getExternalFilesDirs(null).drop(1).forEach { dir ->
            if (dir != null) paths.add(dir.path.substringBefore("/Android"))
        }
        return paths
    }

    @JvmStatic
    fun getVolumeTotalBytes(context: Context, path: String): Long = StatFs(path).totalBytes

    @JvmStatic
    fun getVolumeFreeBytes(context: Context, path: String): Long = StatFs(path).availableBytes

    /** The card sizes in gigabytes up to the first one that holds gb: 1, 2, 4, 8 ... */
    @JvmStatic
    fun buildSizeSteps(gb: Long): ArrayList<Long> {
        val steps = arrayListOf(1L)
        while (steps.last() < gb) steps.add(steps.last() * 2)
        return steps
    }

    /** The smallest step that holds gb (a 31 GB card is a 32 GB card). */
    @JvmStatic
    fun roundToStep(gb: Long, steps: List<Long>): Long = steps.firstOrNull { it >= gb } ?: steps.last()
}
