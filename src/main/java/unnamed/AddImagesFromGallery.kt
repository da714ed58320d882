/*
 * Adds images picked from the gallery to the view model's image list and marks them as the manual
 * selection. Each URI is first matched against images already listed. If that fails, it is
 * resolved to a file path through several content lookups. Only when neither gives an image is the
 * URI probed directly for its name, size, bounds and MIME type. Lookups run on the IO dispatcher
 * in parallel chunks that only read the snapshot maps and list. These are changed afterwards in
 * one sequential pass, and the merged list is published on the main dispatcher before the counts
 * are returned.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.graphics.BitmapFactory
import android.provider.DocumentsContract
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import unnamed.ImageCompressionViewModel.OpenableMediaInfo

/**
 * Holds the picked URIs, the view model whose list is updated, and a context used for
 * content-resolver queries; addImages does all the work.
 */
class AddImagesFromGallery(
    private val uris: List<Uri>,
    private val viewModel: ImageCompressionViewModel,
    private val context: Context,
) {
    /**
     * Returns how many images ended up in the manual selection and how many unique URIs did not;
     * suspends while lookups run and while the list is published.
     */
    suspend fun addImages(): ImageCompressionViewModel.ManualSelectionResult {
        // Nothing was picked, so both counts are zero and neither the list nor updateStats is
        // touched.
        if (uris.isEmpty()) return ImageCompressionViewModel.ManualSelectionResult(0, 0)

        // Mutable copy of the current list, empty when unset, that the parallel lookups read and
        // the duplicate-in-session check scans.
        val existingImages = viewModel.images.value.orEmpty().toMutableList()
        // Indexed by path so a resolved path or a finished candidate can be matched to an image
        // already listed; when two images share a path, the later one wins.
        val existingByUri = existingImages.associateBy { it.path }.toMutableMap()
        // Indexed by the original URI string, falling back to the path, so a URI picked again is
        // matched before any content query runs.
        val existingByDisplayData = existingImages.associateBy { it.sourceUri ?: it.path }.toMutableMap()
        // Repeated URIs in one pick are handled once, and the skipped count below is based on this
        // deduplicated size.
        val uniqueUris = uris.distinct()
        // After all chunks finish, candidates are deduplicated by source URI or path, and any
        // whose path ImageRegistry already holds is dropped; the registry is read while holding
        // its lock.
        val deduplicatedImages =
            withContext(Dispatchers.IO) {
                // Each batch of 20 URIs runs as one async task, so 45 URIs give three tasks of 20,
                // 20 and 5; within a task the URIs are handled one after another.
                uniqueUris.chunked(20)
                    .map { chunk ->
                        async {
                            // A URI that yields no image, such as an undecodable or unsupported
                            // file, is dropped here.
                            chunk.mapNotNull { uri ->
                                val displayData = uri.toString()
                                // A listed image with this URI as its source or path is reused
                                // as-is, skipping every query below.
                                existingByDisplayData[displayData] ?: run {
                                    // Resolve a file path: direct file URI, content query, media id or document id
                                    val path =
                                        if (uri.scheme == "file") {
                                            // A file URI with a blank or missing path gives no
                                            // path, so createImageInfo is skipped and the URI goes
                                            // on to the metadata probe.
                                            uri.path?.takeIf(String::isNotBlank)
                                        } else {
                                            // Lookup order is the URI's own data column, then a
                                            // numeric last segment of a media link used as a
                                            // MediaStore _ID, then the document id. For ".../images/media/42", the id
                                            // is "42".
                                            ImageCompressionViewModel.queryDataPath(context.contentResolver, uri, null, null)
                                                ?: uri.takeIf { it.authority == MediaStore.AUTHORITY }
                                                    ?.lastPathSegment?.substringAfterLast('/')
                                                    ?.takeIf { it.all(Char::isDigit) }
                                                    ?.let { id ->
                                                        ImageCompressionViewModel.queryDataPath(
                                                            context.contentResolver,
                                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                            MediaStore.Images.Media._ID + "=?",
                                                            arrayOf(id),
                                                        )
                                                    }
                                                ?: run {
                                                    // Only document URIs reach this lookup. The part of
                                                    // the document id after the first colon is used as
                                                    // the MediaStore _ID, so "image:42" queries _ID 42,
                                                    // while an id with no colon gives an empty string
                                                    // and null.
                                                    if (DocumentsContract.isDocumentUri(context, uri)) {
                                                        val documentId =
                                                            DocumentsContract.getDocumentId(uri)
                                                                .substringAfter(':', "")
                                                        if (documentId.isNotBlank()) {
                                                            ImageCompressionViewModel.queryDataPath(
                                                                context.contentResolver,
                                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                MediaStore.Images.Media._ID + "=?",
                                                                arrayOf(documentId),
                                                            )
                                                        } else null
                                                    } else null
                                                }
                                        }
                                    // A path already in the list returns that image. Otherwise a
                                    // new entry is built from the path and tagged with the URI
                                    // string as its source. A null from either step falls through
                                    // to probing the URI itself.
                                    existingByUri[path] ?: run {
                                        path?.let {
                                            viewModel.createImageInfo(
                                                it,
                                                ImageCompressionViewModel.CompressionMode.MANUAL_SELECTION,
                                            )
                                        }?.copy(sourceUri = displayData)
                                    }
                                        ?: run {
                                            // A query failure, a missing cursor or an empty cursor
                                            // leaves both name and size null instead of aborting
                                            // the pick.
                                            val metadata =
                                                runCatching {
                                                    context.contentResolver.query(
                                                        uri,
                                                        arrayOf(
                                                            android.provider.OpenableColumns.DISPLAY_NAME,
                                                            android.provider.OpenableColumns.SIZE,
                                                        ),
                                                        null,
                                                        null,
                                                        null,
                                                    )?.use { cursor ->
                                                        if (cursor.moveToFirst()) {
                                                            val nameIndex =
                                                                cursor.getColumnIndex(
                                                                    android.provider.OpenableColumns.DISPLAY_NAME,
                                                                )
                                                            val sizeIndex =
                                                                cursor.getColumnIndex(
                                                                    android.provider.OpenableColumns.SIZE,
                                                                )
                                                            // Columns the provider does not report (index -1)
                                                            // and a null SIZE become null instead of throwing or
                                                            // reading as 0.
                                                            OpenableMediaInfo(
                                                                displayName = nameIndex.takeIf { it >= 0 }?.let(cursor::getString),
                                                                size =
                                                                    sizeIndex.takeIf { it >= 0 && !cursor.isNull(it) }
                                                                        ?.let(cursor::getLong),
                                                            )
                                                        } else OpenableMediaInfo(displayName = null, size = null)
                                                    }
                                                }.getOrNull() ?: OpenableMediaInfo(displayName = null, size = null)
                                            val size = metadata.size
                                            // Matches an image already listed by display name and,
                                            // when the size is known, by size too; with an unknown
                                            // size the name alone decides.
                                            val duplicateInSession =
                                                existingImages.firstOrNull {
                                                    it.name == metadata.displayName &&
                                                        (size == null || it.size == size)
                                                }
                                            duplicateInSession
                                                ?: run {
                                                    // Bounds-only decoding fills outWidth, outHeight and
                                                    // outMimeType without allocating pixels. If opening
                                                    // or decoding fails, the error is swallowed and the
                                                    // dimensions stay non-positive, so the check below
                                                    // rejects the URI.
                                                    val bitmapOptions =
                                                        BitmapFactory.Options().apply { inJustDecodeBounds = true }
                                                    runCatching {
                                                        context.contentResolver.openInputStream(uri)?.use {
                                                            BitmapFactory.decodeStream(
                                                                it,
                                                                null,
                                                                bitmapOptions,
                                                            )
                                                        }
                                                    }
                                                    val width = bitmapOptions.outWidth
                                                    val height = bitmapOptions.outHeight
                                                    // The decoder's MIME type is preferred over the
                                                    // provider's; when neither is known, this block
                                                    // returns null and the URI is dropped.
                                                    val mime =
                                                        (
                                                            bitmapOptions.outMimeType
                                                                ?: context.contentResolver.getType(uri)
                                                                ?: return@run null
                                                        ).lowercase()
                                                    // Requires real dimensions and an image MIME type
                                                    // that the view model lists as supported, with GIF
                                                    // excluded even if listed.
                                                    if (width > 0 && height > 0 && mime.startsWith("image/") &&
                                                        mime != "image/gif" &&
                                                        mime in ImageCompressionViewModel.SUPPORTED_IMAGE_MIME_TYPES
                                                    ) {
                                                        // Uses the size from the metadata query, else the
                                                        // descriptor length when positive, else 0; a failure
                                                        // to open the descriptor also yields 0.
                                                        val resolvedSize =
                                                            size
                                                                ?: runCatching {
                                                                    context.contentResolver.openAssetFileDescriptor(
                                                                        uri,
                                                                        "r",
                                                                    )?.use { descriptor ->
                                                                        descriptor.length.takeIf { it > 0 }
                                                                    }
                                                                }.getOrNull()
                                                                ?: 0L
                                                        // The URI string is passed as both the second and
                                                        // the last argument. The size estimate is capped at
                                                        // the file size, so a 300000-byte file never shows a
                                                        // larger estimate. A size of 0 lifts the cap to
                                                        // Long.MAX_VALUE, leaving the estimate as computed.
                                                        ImageInfo2(
                                                            metadata.displayName
                                                                ?: uri.lastPathSegment?.substringAfterLast('/')
                                                                ?: "selected_image",
                                                            uri.toString(),
                                                            resolvedSize,
                                                            ImageCompressionViewModel.estimateCompressedSize(
                                                                width = width,
                                                                height = height,
                                                                fileSize = resolvedSize,
                                                                mimeType = mime,
                                                            ).coerceAtMost(resolvedSize.takeIf { it > 0 } ?: Long.MAX_VALUE),
                                                            width,
                                                            height,
                                                            mime,
                                                            false,
                                                            uri.toString(),
                                                        )
                                                    } else null
                                                }
                                        }
                                }
                            }
                        }
                    }
                    .awaitAll()
                    .flatten()
                    .distinctBy { it.sourceUri ?: it.path }
                    .filter { synchronized(ImageRegistry) { ImageRegistry.entries.containsKey(it.path) }.not() }
            }
        // Images moved into the selection, in candidate order; they are appended after the
        // remaining images when the list is published.
        val manualImages = ArrayList<ImageInfo2>()
        // Copy of the earlier list from which reused images are removed, so none appears twice in
        // the merged list.
        val updatedImages = ArrayList(existingImages)
        deduplicatedImages.forEach { candidate ->
            val existing = existingByUri[candidate.path]
            // When the candidate's path is already listed, as with a reused or
            // duplicate-in-session image, the listed instance stored under that path is moved
            // instead of adding the candidate.
            if (existing != null) {
                // The identity check keeps an image from being added twice when several candidates
                // resolve to the same path.
                if (manualImages.any { it === existing }) return@forEach
                existing.isSelected = true
                updatedImages.remove(existing)
                manualImages += existing
            } else {
                candidate.isSelected = true
                manualImages += candidate
                // Once a new candidate is registered, a later candidate with the same path counts
                // as listed and is skipped by the identity check.
                existingByUri[candidate.path] = candidate
                existingByDisplayData[candidate.sourceUri ?: candidate.path] = candidate
            }
        }
        // The skipped count is unique URIs minus selected images, floored at 0; 5 unique URIs with
        // 3 selected give counts of 3 and 2.
        val result =
            ImageCompressionViewModel.ManualSelectionResult(
                manualImages.size,
                (uniqueUris.size - manualImages.size).coerceAtLeast(0),
            )
        // The list is replaced with a fresh ArrayList on the main dispatcher before updateStats
        // runs, so observers see the merged list with selected images last.
        withContext(Dispatchers.Main) {
            viewModel.images.value = ArrayList(updatedImages + manualImages)
            viewModel.updateStats()
        }
        return result
    }
}
