/*
 * loadImages refills the repository's one Cache in place and leaves duplicateGroups as it is. Each
 * image keeps MediaStore's path, size, date taken and MIME type, plus a modified time and
 * extension read from the file.
 */
package unnamed

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * The device's images (from MediaStore) and the duplicate groups that DuplicateImageFinder builds
 * from them.
 */
class CheckImageDuplicateUseCase(val repository: Repository) {

    class Repository {
        val cache = Cache()
    }

    class Cache {
        val images: MutableList<ImageItem> = ArrayList()
        val duplicateGroups: MutableList<DuplicateGroup> = ArrayList()
    }

    /** Fills cache.images with the images MediaStore lists whose files are there. */
    fun loadImages(context: Context) {
        val images = repository.cache.images
        // Cleared first so a reload replaces the list instead of adding to it; when the query
        // gives no cursor, the list stays empty.
        images.clear()
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.MIME_TYPE,
        )
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                val file = File(path)
                if (!file.exists()) continue
                // For "/x/IMG_1.jpg" the extension is "jpg"; the modified time comes from the file
                // on disk, not from MediaStore.
                val image = ImageItem(path, cursor.getLong(1), file.lastModified(), file.extension, false)
                image.dateTaken = cursor.getLong(2)
                image.mimeType = cursor.getString(3) ?: ""
                images.add(image)
            }
        }
    }
}
