package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The delete/trash facade; callers also name it StorageStats, SdkBridge, FileOperations and
 * TrashStorage. Trashed files sit in the app's "trash" folder for getAutoDeleteDays days.
 */
object StorageStats2 {
    const val TRASH_KEEP_DAYS = 30L

    /** Deletes the trashed files kept longer than the auto delete days; the widget service runs it every 5 minutes. */
    @JvmStatic
    fun clearTrashBin(context: Context) {
        val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(getAutoDeleteDays(context).toLong())
        File(context.filesDir, "trash").listFiles()?.filter { it.lastModified() < cutoff }?.forEach { it.deleteRecursively() }
        // Expired items leave the trash for good (a trashed document is deleted where it is).
        val expired = scanStorage(context).filter { it.timestamp < cutoff }
        deleteFiles(expired, context, DeleteMode.DeletePermanently, RetainedScanOperation.ScanOperationState(), DeleteProgressCallback {})
    }

    enum class DeleteMode { MoveToTrash, DeletePermanently }

    /** Days a trashed file is kept before it is deleted for good: the setting, TRASH_KEEP_DAYS until one is picked. */
    @JvmStatic
    fun getAutoDeleteDays(context: Context): Int =
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getInt("TRASH_AUTO_DELETE_DAYS", TRASH_KEEP_DAYS.toInt())

    private const val PREFS = "INTERNAL_PREFERENCES"
    private const val DELETE_MODE = "DELETE_MODE"
    private const val TRASH_ITEMS = "TRASH_ITEMS"

    /** The mode picked in Settings; Move to trash until the user picks otherwise. */
    @JvmStatic
    fun getDeleteMode(context: Context): DeleteMode =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(DELETE_MODE, null)
            ?.let { DeleteMode.valueOf(it) } ?: DeleteMode.MoveToTrash

    /** Settings' delete mode row: the cleaners follow it from their next run. */
    @JvmStatic
    fun setDeleteMode(context: Context, mode: DeleteMode) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(DELETE_MODE, mode.name).apply()

    /** The mode a delete run keeps from its start to its end. */
    @JvmStatic
    fun openSession(context: Context): DeleteMode = getDeleteMode(context)

    /**
     * Deletes the documents, or in MoveToTrash mode records them in the trash (scanStorage lists
     * them, so the scans leave them out; a file on a path moves into the trash folder), until the
     * run is stopped; each one done is reported. Items of the trash deleted permanently leave it.
     */
    @JvmStatic
    fun deleteFiles(items: List<JunkRecord>, context: Context, mode: DeleteMode,
                    state: RetainedScanOperation.ScanOperationState, progress: DeleteProgressCallback) =
        deleteEntries(items, context, mode, state) { progress.onDeleted(it) }

    /** As deleteFiles; once the run ends, onDone gets the folders it removed. */
    @JvmStatic
    fun deleteItems(items: List<JunkRecord>, context: Context, mode: DeleteMode,
                    state: RetainedScanOperation.ScanOperationState, onDone: (FolderScanResult) -> Unit) {
        val deleted = ArrayList<FolderItem>()
        deleteEntries(items, context, mode, state) { deleted.add(FolderItem(File(it.filePath.path()).name, it.filePath.path(), size = it.size)) }
        onDone(FolderScanResult(deleted))
    }

    /** deleteFiles for any screen: onDeleted hears of each item done. */
    @JvmStatic
    fun deleteEntries(items: List<JunkRecord>, context: Context, mode: DeleteMode,
                      state: RetainedScanOperation.ScanOperationState, onDeleted: (JunkRecord) -> Unit) {
        for (item in items) {
            if (state.isStopped()) return
            val path = item.filePath
            if (mode == DeleteMode.MoveToTrash) {
                // A file on a path goes into the trash folder until it is restored or deleted for good.
                if (path is SourcePath.StringPath) moveFile(File(path.path()), trashFile(context, item))?.setLastModified(System.currentTimeMillis())
                saveTrash(context, scanStorage(context) + item.copy(timestamp = System.currentTimeMillis()))
            } else if (scanStorage(context).any { it.id == item.id && it.filePath.path() == path.path() }) {
                // An item of the trash: its kept copy (or, for a document, the document) goes.
                val kept = trashFile(context, item)
                if (kept.exists()) kept.deleteRecursively()
                else if (path is SourcePath.DocumentFilePath) (path.file ?: DocumentFile.fromSingleUri(context, path.uri))?.delete()
                dropFromTrash(context, listOf(item))
            } else if (path is SourcePath.DocumentFilePath) {
                (path.file ?: DocumentFile.fromSingleUri(context, path.uri))?.delete()
            } else {
                File(path.path()).deleteRecursively()
            }
            onDeleted(item)
        }
    }

    /** What the trash holds. */
    @JvmStatic
    fun scanStorage(context: Context): List<JunkRecord> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TRASH_ITEMS, null)
            ?: return emptyList()
        val rows: List<Map<String, String>> = Gson().fromJson(json, object : TypeToken<List<Map<String, String>>>() {}.type)
        return rows.map {
            val raw = it.getValue("path")
            val source = if (it["kind"] == "document") SourcePath.DocumentFilePath(null, Uri.parse(raw)) else SourcePath.StringPath(raw)
            JunkRecord(it.getValue("id"), source, it.getValue("size").toLong(), it.getValue("timestamp").toLong(),
                ScreenType.valueOf(it.getValue("type")), it.getValue("deleted").toBoolean())
        }
    }

    private fun saveTrash(context: Context, items: List<JunkRecord>) {
        val rows = items.map {
            mapOf("id" to it.id, "path" to it.filePath.path(),
                "kind" to if (it.filePath is SourcePath.DocumentFilePath) "document" else "path",
                "size" to it.size.toString(), "timestamp" to it.timestamp.toString(),
                "type" to it.cacheType.name, "deleted" to it.isDeleted.toString())
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(TRASH_ITEMS, Gson().toJson(rows)).apply()
    }

    /** A size for display: the amount and its unit, such as "12.5" and "MB". */
    class DisplaySize(val amount: String, val unit: String)

    /** What the trash holds in total. */
    @JvmStatic
    fun getTrashSize(context: Context): DisplaySize {
        var size = scanStorage(context).sumOf { it.size }.toDouble()
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var unit = 0
        while (size >= 1024 && unit < units.lastIndex) {
            size /= 1024
            unit++
        }
        return DisplaySize(if (unit == 0) size.toLong().toString() else String.format(java.util.Locale.US, "%.1f", size), units[unit])
    }

    /** Whether the trash already holds the source. */
    @JvmStatic
    fun isInTrash(source: SourcePath, context: Context): Boolean =
        scanStorage(context).any { it.filePath.path() == source.path() }

    /** What a deleteItems call removed (or moved to the trash). */
    class DeleteResult(val deletedItems: List<JunkRecord>) {
        fun deletedPaths(): List<String> = deletedItems.map { it.filePath.path() }
    }

    /** deleteEntries in one run; in Delete mode a file that is still there is not counted as done. */
    @JvmStatic
    fun deleteItems(items: List<JunkRecord>, mode: DeleteMode, context: Context): DeleteResult {
        val done = ArrayList<JunkRecord>()
        deleteEntries(items, context, mode, RetainedScanOperation.ScanOperationState()) {
            if (mode == DeleteMode.MoveToTrash || !File(it.filePath.path()).exists()) done.add(it)
        }
        return DeleteResult(done)
    }

    /** Deletes the items, or moves them to the trash, as the delete mode in Settings says. */
    @JvmStatic
    fun save(context: Context, items: List<JunkRecord>): DeleteResult = deleteItems(items, getDeleteMode(context), context)

    @JvmStatic
    fun forEachTrashItem(context: Context, action: (JunkRecord) -> Unit) = scanStorage(context).forEach(action)

    /** Where the trash keeps a trashed file: one name per original path. */
    private fun trashFile(context: Context, item: JunkRecord): File {
        val path = item.filePath.path()
        return File(File(context.filesDir, "trash"), Integer.toHexString(path.hashCode()) + "_" + File(path).name)
    }

    /** Moves a file or folder, copying when a rename can't; null when there is nothing to move. */
    private fun moveFile(from: File, to: File): File? {
        if (!from.exists()) return null
        to.parentFile?.mkdirs()
        if (!from.renameTo(to)) {
            from.copyRecursively(to, overwrite = true)
            from.deleteRecursively()
        }
        return to
    }

    private fun dropFromTrash(context: Context, items: List<JunkRecord>) =
        saveTrash(context, scanStorage(context).filterNot { kept -> items.any { it.id == kept.id && it.filePath.path() == kept.filePath.path() } })

    /** Puts trashed items back where they were and takes them off the trash list. */
    @JvmStatic
    fun restoreFromTrash(context: Context, items: List<JunkRecord>) {
        for (item in items) {
            val path = item.filePath
            if (path is SourcePath.StringPath) moveFile(trashFile(context, item), File(path.path()))
        }
        dropFromTrash(context, items)
    }

    /** A source the trash already holds: a scheduled cleanup leaves it alone. */
    /** The bytes a source takes: a file's length, or a folder's with all it holds (BindingUpdateAction's file kind). */
    @JvmStatic
    fun computeStats(source: SourcePath, context: Context): Long = SizeFormatter.sizeOf(source.path())

    @JvmStatic
    fun isProtected(source: SourcePath, context: Context): Boolean = isInTrash(source, context)

    /** The context a scheduled delete run adds to its dispatcher. */
    val operationContext: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext

    /** Deletes one file or folder (the memory analysis file screen) in the mode the settings give. */
    @JvmStatic
    fun delete(context: Context, file: File) {
        val item = JunkRecord(file.path, SourcePath.StringPath(file.path), SizeFormatter.sizeOf(file.path),
            file.lastModified(), ScreenType.MEMORY_ANALYSIS, false)
        deleteEntries(listOf(item), context, getDeleteMode(context), RetainedScanOperation.ScanOperationState()) {}
    }
}

/** The scheduler's name for the delete facade. */
typealias FileOperations = StorageStats2
