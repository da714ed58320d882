package unnamed

import android.content.Context
import android.os.Environment
import java.io.File

/** Where the private folder keeps its gallery copies: filesDir/secret_gallery/<id>.<extension>. */
class SecretGalleryStorage(val context: Context) {

    /** The stored copy of an item, named by its id and the extension of its file name. */
    fun getFile(item: SecretGalleryItemModel): File {
        val extension = item.fileName.substringAfterLast('.', "")
        val name = if (extension.isBlank()) item.id else item.id + "." + extension
        return File(File(context.filesDir, "secret_gallery"), name)
    }
}

/** Puts the private folder's items back into the device's gallery. */
class GalleryExporter(val context: Context) {

    fun resolveFile(item: SecretGalleryItemModel): File = SecretGalleryStorage(context).getFile(item)

    /** Before Android 10: a plain copy into the public Pictures or Movies folder. */
    @Suppress("DEPRECATION")
    fun copyLegacy(file: File, item: SecretGalleryItemModel, isVideo: Boolean): Boolean {
        val folder = Environment.getExternalStoragePublicDirectory(if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
        folder.mkdirs()
        file.copyTo(File(folder, item.fileName), overwrite = false)
        return true
    }
}
