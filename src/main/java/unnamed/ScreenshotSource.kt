package unnamed

import android.content.ContentResolver
import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Paths of the screenshots on storage: the MediaStore rows the query finds, and the image files in
 * the usual screenshot folders (Pictures/Screenshots, DCIM/Screenshots) that MediaStore has not
 * indexed yet.
 */
class ScreenshotSource {
    fun load(resolver: ContentResolver, scope: CoroutineScope, query: ScreenshotQuery): List<String?> {
        val paths = LinkedHashSet<String>()
        try {
            resolver.query(query.uri, query.projection, query.selection, query.selectionArgs, null)?.use { cursor ->
                val column = cursor.getColumnIndexOrThrow(query.projection[0])
                while (cursor.moveToNext()) {
                    scope.ensureActive()
                    cursor.getString(column)?.let { if (File(it).isFile) paths.add(it) }
                }
            }
        } catch (e: SecurityException) {
            // Without media access only the folders below are read
        }
        val root = Environment.getExternalStorageDirectory()
        for (dir in listOf(Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM)) {
            File(File(root, dir), "Screenshots").listFiles()?.forEach { file ->
                if (file.isFile && file.extension.lowercase() in IMAGE_EXTENSIONS) paths.add(file.path)
            }
        }
        return paths.toList()
    }

    companion object {
        val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "webp")
    }
}
