/*
 * Supplies the collectors behind each cleanup category and the result type that run returns.
 * Document-tree roots, system scanner output, MediaStore image rows and direct file walks each
 * become lists of paths or ScheduledItem values, and createItem turns a path into a sized item.
 * MediaStore queries and file walks swallow errors and return what they gathered. Nothing here
 * deletes.
 */
package com.zenbevex.superapp.pro.presentation.fragments.scheduler

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.CompressionStats
import androidx.documentfile.provider.DocumentFile
import unnamed.DocumentTreeLister
import unnamed.FileOperations
import unnamed.IgnoredFolderRepository
import unnamed.ScheduleItem
import unnamed.ScheduledItem
import unnamed.ScreenType
import unnamed.SizeCalculator
import unnamed.SourcePath
import unnamed.SystemFileScanner
import unnamed.SystemFolders
import unnamed.TrustedImage

object SchedulerCleanupHelper {

    /**
     * Paths containing any of these segments anywhere, e.g. /sdcard/Android/data/x/cache, are
     * never reported by collectEmptyFolders. Folders named in MEDIA_FOLDER_NAMES are searched
     * deeper instead of being reported.
     */
    private val ANDROID_DATA_DIRS = setOf("Android/data", "Android/media", "Android/obb")
    private val MEDIA_FOLDER_NAMES = setOf(
        "Camera", "Photos", "Music", "DCIM", "Pictures", "Movies", "Recordings", "Video",
        "Download", "Audiobooks", "Documents", "Alarms", "Ringtones", "Notifications", "Podcasts"
    )

    data class CleanupResult(val cleanedBytes: Long, val cleanedItemsCount: Int)

    /** Collects the schedule's categories and deletes them the schedule's way. */
    suspend fun performCleanup(context: Context, schedule: ScheduleItem): CleanupResult =
        CleanupRunContinuation(context, schedule).run()

    suspend fun collectCleanableItems(context: Context, trustedList: List<TrustedImage>): List<ScheduledItem> {
        // A null listing yields an empty list. Roots whose decoded name equals the second value of
        // an ignored-folder entry are skipped.
        val rootDirs = DocumentTreeLister.listDirectories(context) ?: return emptyList()
        val knownNames = IgnoredFolderRepository.getIgnoredFolders(context).mapTo(HashSet()) { it.second }
        val filteredRootDirs = rootDirs.filterNot { File(URLDecoder.decode(it.uri.toString(), StandardCharsets.UTF_8.name())).name in knownNames }

        val nonTrustedItems = mutableListOf<DocumentFile>()
        for (docFile in filteredRootDirs) {
            val name = File(URLDecoder.decode(docFile.uri.toString(), StandardCharsets.UTF_8.name())).name
            val path = docFile.uri.toString().replace(name, "")
            // Exclusion relies on TrustedImage equality with the "TRUSTED_FILE" tag and a path
            // made by removing every occurrence of the name from the raw URI string.
            if (TrustedImage(name, path, "TRUSTED_FILE") !in trustedList) nonTrustedItems.add(docFile)
        }
        val unprotectedItems = nonTrustedItems.filter { !FileOperations.isProtected(SourcePath.DocumentFilePath(it), context) }

        return buildList {
            for (docFile in unprotectedItems) {
                // Throws CancellationException between roots once the job is cancelled, so a
                // cancelled run stops before measuring the next document tree.
                coroutineContext.ensureActive()
                val name = File(URLDecoder.decode(docFile.uri.toString(), StandardCharsets.UTF_8.name())).name
                val sizeResult = SizeCalculator.measureDocument(docFile, 0)
                add(
                    ScheduledItem(
                        name,
                        SourcePath.DocumentFilePath(docFile),
                        sizeResult.second.toLong(),
                        System.currentTimeMillis(),
                        ScreenType.JUNK,
                        false
                    )
                )
            }
        }
    }

    suspend fun collectSystemItems(context: Context, trustedList: List<TrustedImage>): List<ScheduledItem> {
        val filesByFolder = SystemFileScanner.scan(File(CompressionStats.SYSTEM_FILES_PATH.path))
        // Blank names are skipped, and a trusted or protected folder drops all of its scanned
        // files. The remaining files are checked for protection again, and folders missing from
        // the scan add nothing.
        return SystemFolders.all.asSequence()
            .filter { folder -> folder.isNotBlank() }
            .filterNot { folder ->
                trustedList.any { it.path == folder } ||
                    FileOperations.isProtected(SourcePath.StringPath(folder), context)
            }
            .flatMap { folder -> filesByFolder[folder].orEmpty() }
            .filterNot { path -> FileOperations.isProtected(SourcePath.StringPath(path), context) }
            .mapNotNull { path -> createItem(path, ScreenType.SYSTEM, false) }
            .toList()
    }

    /**
     * Returns null for a missing path. With isMedia false, a directory takes its measured size, or
     * 4000 when that is 0 or less, and a file takes its length. With isMedia true the size stays
     * 0.
     */
    fun createItem(path: String, type: ScreenType, isMedia: Boolean): ScheduledItem? {
        val file = File(path)
        if (!file.exists()) return null

        var size = 0L
        if (!isMedia) {
            size = if (file.isDirectory) {
                val measuredSize = SizeCalculator.measure(path)
                if (measuredSize > 0) measuredSize else 4000L
            } else {
                file.length()
            }
        }

        return ScheduledItem(
            file.name,
            SourcePath.StringPath(file.path),
            size,
            System.currentTimeMillis(),
            type,
            false
        )
    }

    fun queryMediaPaths(context: Context, baseUri: Uri): List<String> {
        val paths = mutableListOf<String>()
        try {
            // A null cursor returns the empty list, and rows with null or empty DATA are skipped.
            // Any error returns the rows read so far.
            val cursor = context.contentResolver.query(baseUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null) ?: return paths
            cursor.use { cur ->
                val colIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA)
                while (cur.moveToNext()) {
                    val p = cur.getString(colIndex)
                    if (!p.isNullOrEmpty()) {
                        paths.add(p)
                    }
                }
            }
        } catch (ignored: Throwable) { }
        return paths
    }

    fun collectLargeFiles(dir: File): List<File> {
        val result = mutableListOf<File>()
        try {
            if (dir.isDirectory) {
                // Each child call catches its own errors, so one unreadable subtree does not
                // discard results from its siblings. A null listFiles adds nothing.
                dir.listFiles()?.forEach { file -> result.addAll(collectLargeFiles(file)) }
            } else {
                if (dir.length() >= 9_000_000) result.add(dir)
            }
        } catch (ignored: Exception) { }
        return result
    }

    fun collectEmptyFolders(dir: File, depth: Int, out: MutableList<String>) {
        if (depth > 50) return
        try {
            val subfiles = dir.listFiles() ?: return
            for (file in subfiles) {
                if (!file.isDirectory) continue
                // True when listFiles returns an empty array or null, so an unreadable directory
                // also counts as empty.
                val isEmpty = file.listFiles()?.isNotEmpty() != true
                val isSystem = file.name in MEDIA_FOLDER_NAMES
                val isProtected = ANDROID_DATA_DIRS.any { file.path.contains(it) }

                // A folder holding only an empty subfolder is not reported itself: for a/b with b
                // empty, only a/b is added. Recursion stops past depth 50.
                if (!isEmpty || isSystem) {
                    collectEmptyFolders(file, depth + 1, out)
                } else if (!isProtected) {
                    out.add(file.path)
                }
            }
        } catch (ignored: Exception) { }
    }
}
