/*
 * Turns a list of picked video uris into selected items in the view model's video list, reusing
 * items that are already there. Work on the IO dispatcher runs in parallel batches of ten. Each
 * uri is resolved to a file path through several lookups, and when no path is found it falls back
 * to matching an existing item by display name and size. The candidates are deduplicated by path,
 * and any whose path is already a key in ProcessedPaths is dropped. The merged list is then
 * published on the main dispatcher, stats are refreshed, and the added and skipped counts are
 * returned.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Holds the uris, view model and context for one suspend call. Nothing is cached between calls,
 * because each invoke reads the view model's list again.
 */
class AddVideosFromGallery(
    private val uris: List<Uri>,
    private val viewModel: VideoCompressionViewModel,
    private val context: Context
) {
    /**
     * Switches dispatchers itself, so the caller's coroutine context does not matter, but a main
     * dispatcher must be available for the publish step.
     */
    suspend operator fun invoke(): VideoCompressionViewModel.ManualSelectionResult {
        // Empty input returns zero counts without touching the list or calling refreshStats.
        if (uris.isEmpty()) {
            return VideoCompressionViewModel.ManualSelectionResult(addedCount = 0, skippedCount = 0)
        }

        // A mutable snapshot of the list, with a null list treated as empty. Reused items are
        // removed from it later, and the live value only changes when the merged list is assigned
        // at the end.
        val currentItems = viewModel.videoList.value.orEmpty().toMutableList()
        // Index of the snapshot by file path. When two items share a path, associateBy keeps the
        // last one. It is a mutable map so that new items can be recorded in it during the merge.
        val currentByPath = LinkedHashMap(currentItems.associateBy { it.filePath })
        // Equal uris are resolved only once, and the skipped count is measured against this
        // deduplicated size.
        val uniqueUris = uris.distinct()

        // Example: 25 unique uris give batches of 10, 10 and 5, which become three async jobs.
        // Their results are awaited in order and flattened, so candidate order follows uri order.
        val manualCandidates =
                withContext(Dispatchers.IO) {
                    uniqueUris
                            .chunked(10)
                            .map { batch ->
                                async {
                                    // mapNotNull drops every uri for which no item could be found
                                    // or created.
                                    batch.mapNotNull { uri ->
                                        // Try the uri itself, then a numeric media id from a
                                        // media link's last segment, then the id of the document.
                                        val resolvedPath =
                                                if (uri.scheme == ContentResolver.SCHEME_FILE) {
                                                    // A file uri uses its own path directly. A blank or
                                                    // missing path gives null, which leads to the
                                                    // display-name fallback below.
                                                    uri.path?.takeIf { it.isNotBlank() }
                                                } else {
                                                    // First the uri itself is queried with no selection.
                                                    // For a MediaStore uri whose last segment is all
                                                    // digits, such as "1234", the external video table
                                                    // is then queried with _id=1234. A segment like
                                                    // "video" skips this step.
                                                    VideoCompressionViewModel.queryFilePath(
                                                            context.contentResolver,
                                                            uri,
                                                            null,
                                                            null
                                                    )
                                                            ?: uri.takeIf { it.authority == MediaStore.AUTHORITY }?.lastPathSegment
                                                                    ?.substringAfterLast('/')
                                                                    ?.takeIf { segment ->
                                                                        segment.all { it.isDigit() }
                                                                    }
                                                                    ?.let { mediaId ->
                                                                        VideoCompressionViewModel
                                                                                .queryFilePath(
                                                                                        context.contentResolver,
                                                                                        MediaStore.Video.Media
                                                                                                .EXTERNAL_CONTENT_URI,
                                                                                        "_id=?",
                                                                                        arrayOf(mediaId)
                                                                                )
                                                                    }
                                                            ?: if (DocumentsContract.isDocumentUri(
                                                                            context,
                                                                            uri
                                                                    )
                                                            ) {
                                                                // A document id such as "video:42" yields "42" for
                                                                // the same _id lookup. An id without a colon gives
                                                                // an empty string and the lookup is skipped.
                                                                DocumentsContract.getDocumentId(uri)
                                                                        .substringAfter(':', "")
                                                                        .takeIf { it.isNotBlank() }
                                                                        ?.let { mediaId ->
                                                                            VideoCompressionViewModel
                                                                                    .queryFilePath(
                                                                                            context.contentResolver,
                                                                                            MediaStore.Video.Media
                                                                                                    .EXTERNAL_CONTENT_URI,
                                                                                            "_id=?",
                                                                                            arrayOf(mediaId)
                                                                                    )
                                                                        }
                                                            } else null
                                                }

                                        // Items are chosen in this order: the existing item with
                                        // the same path, then a new item if the path is eligible,
                                        // then the display-name match. An ineligible path
                                        // therefore still reaches the display-name fallback.
                                        val existing = resolvedPath?.let { currentByPath[it] }
                                                ?: resolvedPath?.let {
                                                    viewModel.createVideoItemIfEligible(
                                                            it,
                                                            VideoCompressionViewModel.CompressionMode
                                                                    .MANUAL_SELECTION
                                                    )
                                                }
                                                ?: run {
                                                    // Any exception from the query becomes empty info
                                                    // through runCatching, and so does a null cursor. In
                                                    // both cases matching continues with null name and
                                                    // size.
                                                    val displayInfo =
                                                            runCatching {
                                                                context.contentResolver
                                                                        .query(
                                                                                uri,
                                                                                arrayOf(
                                                                                        OpenableColumns
                                                                                                .DISPLAY_NAME,
                                                                                        OpenableColumns.SIZE
                                                                                ),
                                                                                null,
                                                                                null,
                                                                                null
                                                                        )
                                                                        ?.use { metaCursor ->
                                                                            if (!metaCursor
                                                                                    .moveToFirst()
                                                                            ) {
                                                                                // A cursor with no rows gives both fields as null.
                                                                                return@use VideoCompressionViewModel
                                                                                        .OpenableMediaInfo(
                                                                                                displayName = null,
                                                                                                size = null
                                                                                        )
                                                                            }
                                                                            // getColumnIndex returns -1 for a missing column.
                                                                            // The takeIf checks below turn that into null rather
                                                                            // than reading a bad index.
                                                                            val nameIndex =
                                                                                    metaCursor
                                                                                            .getColumnIndex(
                                                                                                    OpenableColumns
                                                                                                            .DISPLAY_NAME
                                                                                            )
                                                                            val sizeIndex =
                                                                                    metaCursor
                                                                                            .getColumnIndex(
                                                                                                    OpenableColumns
                                                                                                            .SIZE
                                                                                            )
                                                                            VideoCompressionViewModel
                                                                                    .OpenableMediaInfo(
                                                                                            displayName =
                                                                                                    nameIndex
                                                                                                            .takeIf {
                                                                                                                it >=
                                                                                                                        0
                                                                                                            }
                                                                                                            ?.let {
                                                                                                                metaCursor
                                                                                                                        .getString(
                                                                                                                                it
                                                                                                                        )
                                                                                                            },
                                                                                            size =
                                                                                                    sizeIndex
                                                                                                            .takeIf {
                                                                                                                it >=
                                                                                                                        0
                                                                                                            }
                                                                                                            ?.let {
                                                                                                                // Checking isNull first keeps a null size column as
                                                                                                                // null, instead of reading it as a number.
                                                                                                                if (!metaCursor
                                                                                                                                .isNull(
                                                                                                                                        it
                                                                                                                                )
                                                                                                                )
                                                                                                                        metaCursor
                                                                                                                                .getLong(
                                                                                                                                        it
                                                                                                                                )
                                                                                                                else null
                                                                                                            }
                                                                                    )
                                                                        }
                                                            }
                                                                    .getOrNull()
                                                                    ?: VideoCompressionViewModel
                                                                            .OpenableMediaInfo(
                                                                                    displayName = null,
                                                                                    size = null
                                                                            )
                                                    // Fall back to an existing item with the same
                                                    // display name and, if known, the same size.
                                                    currentItems.firstOrNull {
                                                        // The title must equal the display name, and size is
                                                        // compared only when it is known. Example: a uri
                                                        // named "clip.mp4" with an unknown size matches the
                                                        // first item titled "clip.mp4", whatever that item's
                                                        // size.
                                                        it.title ==
                                                                displayInfo.displayName &&
                                                                (displayInfo.size == null ||
                                                                        it.size ==
                                                                                displayInfo
                                                                                        .size)
                                                    }
                                                }

                                        // A null here drops the uri through mapNotNull.
                                        existing
                                    }
                                }
                            }
                            .awaitAll()
                            .flatten()
                            .distinctBy { it.filePath }
                            .filterNot {
                                // ProcessedPaths is used as the lock so that its entries are read
                                // consistently. Paths already present as keys are dropped, and
                                // they count as skipped.
                                synchronized(ProcessedPaths) {
                                    ProcessedPaths.entries.containsKey(it.filePath)
                                }
                            }
                }

        // Every candidate counts as added, whether it is a reused item or a new one.
        var added = 0
        val selectedManualItems = mutableListOf<VideoItem>()
        manualCandidates.forEach { item ->
            val existing = currentByPath[item.filePath]
            // A reused item is taken out of its current position and re-added at the end, so it
            // appears in the list only once.
            if (existing != null) {
                existing.selected = true
                currentItems.remove(existing)
                selectedManualItems += existing
            } else {
                // New items are recorded in the index so that the map stays in step with the
                // merged list.
                item.selected = true
                selectedManualItems += item
                currentByPath[item.filePath] = item
            }
            added++
        }

        // The list is assigned before refreshStats runs, on the main dispatcher.
        withContext(Dispatchers.Main) {
            // Items that were not selected keep their order, followed by the selected items in
            // candidate order. Example: with [A, B, C] and candidates B and a new D, the result is
            // [A, C, B, D].
            viewModel.videoList.value = ArrayList(currentItems + selectedManualItems)
            viewModel.refreshStats()
        }
        // This count covers uris that resolved to nothing, that collapsed onto the same path as
        // another uri, or whose path was already processed. Example: 12 unique uris and 9
        // candidates give 3 skipped, clamped at zero.
        val skipped = (uniqueUris.size - manualCandidates.size).coerceAtLeast(0)

        return VideoCompressionViewModel.ManualSelectionResult(
                addedCount = added,
                skippedCount = skipped
        )
    }
}
