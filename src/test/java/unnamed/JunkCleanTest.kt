/*
 * Walks a user through cleaning app-data junk. A documents provider over Robolectric's external
 * storage serves folder listings and deletions. The test lays out files and preferences, launches
 * MainActivity, opens the memory cleaner category and its first task, tries both Stop and Continue
 * on the back-pressed scan dialog, then cleans. Folders com.a and com.b under Android/data must be
 * listed largest first and deleted, while the trusted com.t folder and a file outside Android/data
 * stay. settle waits for each UI step by its effect rather than by a fixed time.
 */
package unnamed

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {

    /** The system's external-storage documents provider over the test's storage ("primary:" + path). */
    class StorageDocuments : ContentProvider() {
        /**
         * A document id is "primary:" plus a path under external storage:
         * primary:Android/data/com.a maps to that folder.
         */
        private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.removePrefix("primary:"))
        /**
         * Answers both single-document and children queries; a null projection gives only the
         * document id column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID))
            val id = DocumentsContract.getDocumentId(uri)
            // For a children URI each listed name is joined to the parent id, so
            // primary:Android/data yields primary:Android/data/com.a and so on. A missing
            // directory lists nothing, and any other URI describes the one document.
            val ids = if (uri.lastPathSegment == "children") file(id).list().orEmpty().map { "$id/$it" } else listOf(id)
            for (doc in ids) {
                val f = file(doc)
                cursor.addRow(cursor.columnNames.map {
                    when (it) {
                        Document.COLUMN_DOCUMENT_ID -> doc
                        Document.COLUMN_DISPLAY_NAME -> f.name
                        // Every non-directory gets the same generic MIME type.
                        Document.COLUMN_MIME_TYPE -> if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream"
                        Document.COLUMN_SIZE -> f.length()
                        // Every document reports that it supports deletion.
                        Document.COLUMN_FLAGS -> Document.FLAG_SUPPORTS_DELETE
                        else -> null
                    }
                })
            }
            return cursor
        }
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            // Only the delete method is handled; the document URI arrives in the extras under
            // "uri", and other calls return null.
            if (method != "android:deleteDocument") return null
            // Deletes the whole tree, so removing a folder removes its files too.
            file(DocumentsContract.getDocumentId(extras!!.getParcelable<Uri>("uri")!!)).deleteRecursively()
            // An empty bundle reports success.
            return Bundle()
        }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Up to 200 rounds of 500 ms looper time, 100 s in all. It returns as soon as until() is true
     * and returns silently if it never is, so callers assert afterwards.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The short real sleep lets background threads progress between looper steps.
            Thread.sleep(5)
        }
    }

    /**
     * Creates the parent folders and writes size zero bytes, so the file's length is exactly size.
     */
    private fun make(path: String, size: Int) =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun userCleansTheJunkFoldersAndSeesTheFreedSize() {
        val app = RuntimeEnvironment.getApplication()
        val authority = "com.android.externalstorage.documents"
        // Registers the provider under the external storage documents authority, so URIs built
        // with that authority reach StorageDocuments.
        Robolectric.buildContentProvider(StorageDocuments::class.java).create(authority)
        // All-files access granted (Environment.isExternalStorageManager).
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val junkA = make("Android/data/com.a/cache/a.tmp", 3000)
        val junkB = make("Android/data/com.b/cache/b.bin", 10000)
        val trustedFile = make("Android/data/com.t/cache/t.bin", 5000)
        val notJunk = make("Download/notes.txt", 7000)

        // The user granted the app-data folder, put com.t on the trusted list earlier ("Add to
        // protected": its name and its parent's URI) and picked permanent deletion in Settings.
        val tree = DocumentsContract.buildTreeDocumentUri(authority, "primary:Android/data")
        val trusted = DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Android/data/com.t").toString()
        // The app reads the granted Android/data tree URI from the "data" key of this preference
        // file.
        app.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE).edit().putString("data", tree.toString()).commit()
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("DELETE_MODE", "DeletePermanently")
            .putString("TRUSTED_LIST", Gson().toJson(listOf(TrustedImage(imageName = "com.t", imagePath = trusted.replace("com.t", ""), type = "TRUSTED_FILE"))))
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // 26 s of looper time carries the splash through to Home for a returning user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is HomeFragment)

        // Home's memory cleaner card, then the category's junk tool.
        fun rows(id: Int) = activity.requireViewById<android.view.ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        // Reads a card's title, or null when the card has none.
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // first throws if no card carries the memory cleaner category's title.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        // Back mid-scan asks first: Stop leaves for the category; Continue (opened again) goes on to the result.
        val shown = { id: Int -> activity.findViewById<View>(id)?.visibility == View.VISIBLE }
        // Opens the category's first task, waits for its progress view, presses back and checks
        // that the stop dialog appeared. It is used twice, so each call must start from the
        // category screen.
        fun backMidScan() {
            rows(R.id.funcButtonsContainer).first { title(it) == app.getString(TaskCatalog.findCategory(ToolCategory.MEMORY_CLEANER).tasks[0].title) }.performClick()
            settle { shown(R.id.progressContainer) }
            activity.onBackPressed()
            settle { shown(R.id.stopScanDialog) }
            assertTrue(shown(R.id.stopScanDialog))
        }
        backMidScan()
        // Stop leaves the scan and must return to the category screen.
        activity.requireViewById<View>(R.id.stopScanStopBtn).performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment)
        backMidScan()
        // Continue lets the scan go on, and it must end on JunkFragment's list.
        activity.requireViewById<View>(R.id.stopScanContinueBtn).performClick()
        val recycler = { activity.findViewById<RecyclerView>(R.id.recycler)!! }
        // Waits for exactly two rows, com.a and com.b; com.t is trusted, and Download lies outside
        // the granted tree.
        settle { activity.findViewById<RecyclerView>(R.id.recycler)?.visibility == View.VISIBLE && recycler().childCount == 2 }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is JunkFragment)
        val rows = (0 until recycler().childCount).map { recycler().getChildAt(it) }
            .map { it.requireViewById<TextView>(R.id.title).text.toString() to it.requireViewById<TextView>(R.id.size).text.toString() }
        // Sizes are 1024-based and largest first: 10000 B / 1024 ≈ 9.77 → 9.8 KB, and 3000 B /
        // 1024 ≈ 2.93 → 2.9 KB.
        assertEquals(listOf("com.b" to "9.8 KB", "com.a" to "2.9 KB"), rows)
        // Both rows count toward the total: 13000 B / 1024 ≈ 12.70 → 12.7 KB.
        assertEquals("12.7 KB", activity.requireViewById<TextView>(R.id.selectedItemsCount).text.toString())

        val action = activity.requireViewById<TextView>(R.id.actionBtn)
        assertEquals(app.getString(R.string.clean_all), action.text.toString())
        action.performClick()
        val freed = { activity.findViewById<TextView>(R.id.freedSize)?.text?.toString().orEmpty() }
        settle { freed().startsWith(app.getString(R.string.you_freed)) }
        // The freed size is the same 12.7 KB total, after the you_freed text and a space.
        assertEquals(app.getString(R.string.you_freed) + " 12.7 KB", freed())
        // junkA's grandparent is Android/data/com.a, so the whole app folder must be gone, not
        // just its files.
        assertFalse(junkA.exists() || junkB.exists() || junkA.parentFile!!.parentFile!!.exists())
        // The trusted file and the file outside the tree must both survive.
        assertTrue(trustedFile.exists() && notJunk.exists())
    }
}
