/*
 * Runs one scheduled cleanup: it loads the trusted list from shared preferences, gathers
 * candidates for each category the schedule names through SchedulerCleanupHelper, drops duplicates
 * and passes the rest to FileOperations.deleteItems. Each category excludes trusted paths and any
 * path FileOperations.isProtected flags. Only the deletion step is moved to Dispatchers.IO, while
 * collection runs in the caller's context.
 */
package com.zenbevex.superapp.pro.presentation.fragments.scheduler

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.zenbevex.superapp.pro.presentation.app.App
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CompressionStats
import unnamed.StorageStats2.DeleteMode as DeleteAction
import unnamed.FileOperations
import unnamed.ScheduleItem
import unnamed.ScheduledItem
import unnamed.ScreenType
import unnamed.SourcePath
import unnamed.StorageStats2
import unnamed.TrustedImage
import unnamed.ScheduleCategory

class CleanupRunContinuation(
    private val context: Context,
    private val request: ScheduleItem
) {

    /**
     * Returns CleanupResult(0, 0) without calling deleteItems when nothing survives filtering.
     */
    suspend fun run(): SchedulerCleanupHelper.CleanupResult {
        val items = request.categories
        var trustedList: List<TrustedImage> = emptyList()

        // 1. Get Trusted List
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val prefTrusted = prefs.getString("TRUSTED_LIST", "") ?: ""
        if (prefTrusted.isNotBlank()) {
            // Malformed JSON or a null parse leaves the trusted list empty, so the run goes on
            // with no trusted exclusions rather than failing.
            trustedList = try {
                App.gson.fromJson<List<TrustedImage>>(prefTrusted, object : TypeToken<List<TrustedImage>>() {}.type) ?: emptyList()
            } catch (ignored: Throwable) { emptyList() }
        }

        // 2. Collect all files
        val allFilesToDelete = mutableListOf<ScheduledItem>()

        // Categories are collected in the order JUNK, SYSTEM, EMPTY_FOLDERS, SCREENSHOTS,
        // BIG_FILES, so a path found by two of them keeps the earlier category's item after
        // deduplication.
        if (items.contains(ScheduleCategory.JUNK)) {
            allFilesToDelete.addAll(SchedulerCleanupHelper.collectCleanableItems(context, trustedList))
        }

        if (items.contains(ScheduleCategory.SYSTEM)) {
            allFilesToDelete.addAll(SchedulerCleanupHelper.collectSystemItems(context, trustedList))
        }

        if (items.contains(ScheduleCategory.EMPTY_FOLDERS)) {
            val emptyFolders = mutableListOf<String>()
            SchedulerCleanupHelper.collectEmptyFolders(File(CompressionStats.SYSTEM_FILES_PATH.path), 0, emptyFolders)
            val trustedPaths = trustedList.map { it.path }.toSet()
            allFilesToDelete.addAll(
                emptyFolders.asSequence()
                    .filterNot { it in trustedPaths }
                    .filterNot { FileOperations.isProtected(SourcePath.StringPath(it), context) }
                    .mapNotNull { SchedulerCleanupHelper.createItem(it, ScreenType.EMPTY_FOLDERS, true) }
                    .toList()
            )
        }

        if (items.contains(ScheduleCategory.SCREENSHOTS)) {
            val externalPaths = SchedulerCleanupHelper.queryMediaPaths(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val internalPaths = SchedulerCleanupHelper.queryMediaPaths(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
            // distinct drops a path listed under both URIs. Any path containing "Screenshots" in
            // any case qualifies, e.g. /sdcard/Pictures/Screenshots/a.png or
            // /sdcard/DCIM/myscreenshots.jpg. Entries whose file no longer exists are skipped.
            allFilesToDelete.addAll(
                (internalPaths + externalPaths).distinct().asSequence()
                    .filter { it.contains("Screenshots", ignoreCase = true) }
                    .map { File(it) }
                    .filter { it.exists() }
                    .filterNot { file -> trustedList.any { it.path == file.path } }
                    .filterNot { file -> FileOperations.isProtected(SourcePath.StringPath(file.path), context) }
                    .map { file ->
                        ScheduledItem(
                            file.name,
                            SourcePath.StringPath(file.path),
                            file.length(),
                            System.currentTimeMillis(),
                            ScreenType.SCREENSHOTS,
                            false
                        )
                    }
                    .toList()
            )
        }

        if (items.contains(ScheduleCategory.BIG_FILES)) {
            // Walks the whole external storage tree with no depth limit and keeps files of
            // 9,000,000 bytes or more. A missing root adds nothing.
            val root = Environment.getExternalStorageDirectory()
            var bigFiles: List<ScheduledItem> = emptyList()
            if (root.exists()) {
                bigFiles = SchedulerCleanupHelper.collectLargeFiles(root).asSequence()
                    .filterNot { file -> trustedList.any { it.path == file.path } }
                    .filterNot { file -> FileOperations.isProtected(SourcePath.StringPath(file.path), context) }
                    .map { file ->
                        ScheduledItem(
                            file.name,
                            SourcePath.StringPath(file.path),
                            file.length(),
                            System.currentTimeMillis(),
                            ScreenType.BIG_FILES,
                            false
                        )
                    }
                    .toList()
            }
            allFilesToDelete.addAll(bigFiles)
        }

        // Remove duplicates
        val uniqueItems = mutableListOf<ScheduledItem>()
        val seen = mutableSetOf<Any>()
        for (item in allFilesToDelete) {
            // Set.add returns false for a key already seen, so later duplicates are skipped and
            // first-seen order is kept.
            if (seen.add(item.source.key())) {
                uniqueItems.add(item)
            }
        }

        if (uniqueItems.isEmpty()) {
            return SchedulerCleanupHelper.CleanupResult(0, 0)
        }

        // 3. Delete them
        val mode = when (request.deleteAction) {
            DeleteAction.MoveToTrash -> StorageStats2.DeleteMode.MoveToTrash
            DeleteAction.DeletePermanently -> StorageStats2.DeleteMode.DeletePermanently
        }

        // Dispatchers.IO replaces any dispatcher in FileOperations.operationContext, and its other
        // context elements still apply.
        val cleanedResult = withContext(FileOperations.operationContext + Dispatchers.IO) {
            FileOperations.deleteItems(uniqueItems, mode, context)
        }

        // Totals come only from deletedItems, so items missing from it count toward neither bytes
        // nor count. Empty folders add 0 bytes.
        val cleanedBytes = cleanedResult.deletedItems.sumOf { it.size }
        return SchedulerCleanupHelper.CleanupResult(cleanedBytes, cleanedResult.deletedItems.size)
    }
}
