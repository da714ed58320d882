package unnamed

import android.provider.MediaStore

/** The MediaStore images whose path lies in a Screenshots folder; the value goes in as a parameter. */
class ScreenshotQuery {
    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val selection = MediaStore.Images.Media.DATA + " LIKE ?"
    val selectionArgs = arrayOf("%/Screenshots/%")
}
