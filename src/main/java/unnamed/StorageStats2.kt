package unnamed

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The delete/trash facade; callers also name it StorageStats, SdkBridge, FileOperations and
 * TrashStorage. Trashed files sit in the app's "trash" folder for TRASH_KEEP_DAYS days.
 */
object StorageStats2 {
    const val TRASH_KEEP_DAYS = 30L

    /** Deletes the trashed files kept longer than TRASH_KEEP_DAYS; the widget service runs it every 5 minutes. */
    @JvmStatic
    fun clearTrashBin(context: Context) {
        val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(TRASH_KEEP_DAYS)
        File(context.filesDir, "trash").listFiles()?.filter { it.lastModified() < cutoff }?.forEach { it.deleteRecursively() }
    }
}
