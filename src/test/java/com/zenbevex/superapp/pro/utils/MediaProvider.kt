/*
 * Answers media store queries in Robolectric tests from two shared lists of rows that tests fill.
 * register() empties both lists and installs the provider under the media authority, so it must
 * run before a test adds rows. query picks the video list when the URI path has a "video" segment
 * and the image list otherwise, then builds each cursor row column by column from the requested
 * projection.
 */
package com.zenbevex.superapp.pro.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/**
 * The platform's media store (authority `media`) for tests: it lists the files a test adds, as
 * images or videos, with their path, size, date taken, MIME type and duration.
 */
class MediaProvider : ContentProvider() {
    /**
     * One listed file; duration defaults to 0, and that value is what the DURATION column returns
     * for the row.
     */
    class Row(val file: File, val mimeType: String, val dateTaken: Long, val duration: Long = 0L)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Any URI without a "video" path segment, unknown ones included, reads the images.
        val rows = if ("video" in uri.pathSegments) videos else images
        // With a null projection the cursor has only the DATA column, the file path.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        for (row in rows) {
            // Columns not matched below come back as null.
            cursor.addRow(columns.map { column ->
                when (column) {
                    // _ID is the row's 1-based position in its list, so the third image gets 3;
                    // Row is not a data class, so indexOf matches by identity.
                    MediaStore.MediaColumns._ID -> rows.indexOf(row) + 1L
                    MediaStore.MediaColumns.DATA -> row.file.path
                    MediaStore.MediaColumns.DISPLAY_NAME -> row.file.name
                    // SIZE is read from disk at query time, so it is 0 for a file that does not
                    // exist.
                    MediaStore.MediaColumns.SIZE -> row.file.length()
                    MediaStore.MediaColumns.DATE_TAKEN -> row.dateTaken
                    MediaStore.MediaColumns.MIME_TYPE -> row.mimeType
                    MediaStore.MediaColumns.DURATION -> row.duration
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Shared by every instance and by all tests in one JVM; register() clears both lists.
         */
        val images = ArrayList<Row>()
        val videos = ArrayList<Row>()

        fun register() {
            images.clear()
            videos.clear()
            Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        }
    }
}
