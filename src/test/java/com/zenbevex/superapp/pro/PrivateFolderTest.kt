/*
 * Drives the private folder through the real activity under Robolectric. The test launches
 * MainActivity with the main screen already marked as presented, then goes from Home to the tools
 * category and into the folder by clicking rows matched on their title text. PINs are typed by
 * clicking pad keys found by their tag. The two content providers play the picker's documents
 * provider and MediaStore, both backed by files under external storage, so moving pictures in and
 * out can be checked on disk and in the app's secret_gallery directory. Work is posted to the main
 * looper, so each step idles it, and settle polls until the expected screen appears.
 */
package com.zenbevex.superapp.pro

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.customView.password.PasswordScreenView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import unnamed.CategoryFragment
import unnamed.FunctionStarter
import unnamed.HomeFragment
import unnamed.ListFragment
import unnamed.ScreenType
import unnamed.ToolCategory

/**
 * The system file picker's documents provider, as a resolver sees it (Robolectric calls the query
 * form that DocumentsProvider refuses): each file under external storage is a document whose id
 * is its relative path; the delete arrives as DocumentsContract's call.
 */
class ExternalFilesProvider : ContentProvider() {
    /**
     * Resolves a document uri by taking its document id as a path relative to external storage, so
     * the id Pictures/one.jpg becomes Pictures/one.jpg under that directory.
     */
    private fun file(uri: Uri) = File(Environment.getExternalStorageDirectory(), DocumentsContract.getDocumentId(uri))
    override fun onCreate() = true
    /**
     * Returns one row with only the display name column, set to the file's name, whatever
     * projection, selection or order is passed.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME)).apply { addRow(arrayOf(file(uri).name)) }
    /**
     * Every document is reported as a JPEG, whatever its file holds.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Opens the real file with the mode string the resolver passes, so reads through the provider
     * return the bytes the test wrote.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    /**
     * DocumentsContract.deleteDocument reaches a provider through call, with the document uri in
     * the extras. The asserts fail the test if any other method arrives, or if the file is already
     * gone when the delete comes.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        assertEquals("android:deleteDocument", method)
        assertTrue(file(extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!).delete())
        return null
    }
    /**
     * Inserts, updates and deletes by uri do nothing on this provider.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}

/** The device's MediaStore: an inserted picture is written at relative_path/_display_name under external storage. */
class MediaStoreProvider : ContentProvider() {
    /**
     * Maps each id returned by insert to its file; openFile and delete look the file up by the
     * uri's trailing id.
     */
    private val files = HashMap<Long, File>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The target is built from the inserted relative_path and _display_name, so Pictures/ and
        // one.jpg give Pictures/one.jpg under external storage, the path the test later reads
        // back.
        val file = File(File(Environment.getExternalStorageDirectory(), values!!.getAsString("relative_path")), values.getAsString("_display_name"))
        // Missing folders and an empty file are created here, so a later openFile on the returned
        // uri finds the file.
        file.parentFile!!.mkdirs()
        file.createNewFile()
        // Ids count from 1, so the first insert returns the table uri with /1 appended.
        val id = files.size + 1L
        files[id] = file
        return ContentUris.withAppendedId(uri, id)
    }
    /**
     * The !! throws when the id was never inserted or has already been deleted.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri)]!!, ParcelFileDescriptor.parseMode(mode))
    /**
     * Any update reports one row changed without touching anything.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    /**
     * Deleting forgets the id and removes the file; it returns 1 only if the file was actually
     * deleted.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (files.remove(ContentUris.parseId(uri))?.delete() == true) 1 else 0
    /**
     * Queries return no cursor and no type.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
}

/**
 * Each test builds its own MainActivity; the preferences written before launch decide which screen
 * the launch lands on.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateFolderTest {

    /**
     * Robolectric's application, used for resources, preferences and the files directory.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by start. Every view helper below reads through it, so start must run first.
     */
    private lateinit var activity: MainActivity

    /**
     * Runs the main-looper tasks due within the next 500 ms of virtual time, letting posted
     * clicks, transitions and fragment transactions finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Polls the condition for at most 200 rounds of idling plus a 5 ms real sleep, which gives
     * background threads time to post their results. It returns silently either way, so the
     * assertion that follows is what fails if the state never arrives.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            idle()
            Thread.sleep(5)
        }
    }

    /**
     * The fragment in the activity's container, used to tell which screen is shown.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.containerView)

    /**
     * Registers external storage, marks the main screen as presented and launches from the
     * package's launch intent. It then runs 26 s of looper time so the launch sequence reaches
     * Home; the assert fails here if it does not.
     */
    private fun start() {
        // Gives Environment.getExternalStorageDirectory() a directory that the providers and the
        // test can write to.
        ShadowEnvironment.addExternalDir("emulated")
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        // The !! fails the test if the package has no launch intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        assertTrue(screen() is HomeFragment)
    }

    /**
     * Presses one key per character, each key found by a tag equal to that digit, then idles once
     * after the whole sequence.
     */
    private fun type(pin: String) {
        val pad = activity.requireViewById<PasswordScreenView>(R.id.passwordView)
        pin.forEach { pad.findViewWithTag<View>(it.toString()).performClick() }
        idle()
    }

    /**
     * The pad's status line, compared with string resources to tell the create, repeat, enter,
     * wrong and differing PIN states apart.
     */
    private fun status() = activity.requireViewById<PasswordScreenView>(R.id.passwordView).statusText.text.toString()

    /**
     * The folder counts as unlocked only when galleryContent is VISIBLE.
     */
    private fun isOpen() = activity.requireViewById<View>(R.id.galleryContent).visibility == View.VISIBLE

    /**
     * Reads the name of every item the gallery list has laid out, in child order. It idles first
     * so pending adapter updates are bound; items that are not laid out are not counted.
     */
    private fun names(): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.galleryList)
        idle()
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.name).text.toString() }
    }

    @Test
    fun userHidesTwoPicturesAndReturnsOne() {
        // The authority registered for ExternalFilesProvider; the picked uris below are built with
        // it, so the app's resolver calls on them land there.
        val documents = "com.zenbevex.test.documents"
        Robolectric.setupContentProvider(ExternalFilesProvider::class.java, documents)
        // Registering under the media authority sends the app's MediaStore inserts, made when a
        // picture is returned, to MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        start()
        val pictures = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        // The two pictures have different lengths, 3 and 4 bytes, so the returned and the kept
        // files show which is which.
        val one = File(pictures, "one.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val two = File(pictures, "two.jpg").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }

        // Home's tools card, then the category's private folder.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // Clicks the row titled with the tools category's string; first throws if no row matches.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.TOOLS.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        fun openFolder() {
            // Defined once because the test enters the folder twice, the second time to check that
            // it has locked again.
            rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.private_folder) }.performClick()
            settle { screen() is ListFragment }
        }
        openFolder()

        // A new PIN, typed twice, opens the folder.
        assertEquals(app.getString(R.string.secret_folder_create_pin), status())
        // The same PIN twice: the first entry is taken as the new PIN, and the second confirms it
        // and unlocks.
        type("2580")
        assertEquals(app.getString(R.string.secret_folder_repeat_pin), status())
        type("2580")
        assertTrue(isOpen())

        // Back to the category and in again: a wrong PIN is refused, the right one opens it.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { screen() is CategoryFragment }
        openFolder()
        // Entering again shows the pad rather than the gallery, so leaving the folder locked it.
        assertFalse(isOpen())
        assertEquals(app.getString(R.string.secret_folder_enter_pin), status())
        type("1111")
        assertEquals(app.getString(R.string.secret_folder_wrong_pin), status())
        assertFalse(isOpen())
        type("2580")
        assertTrue(isOpen())

        // Add: the system picker returns the two pictures; they leave the gallery and show in the folder.
        activity.requireViewById<View>(R.id.addBtn).performClick()
        // The add button must have started an activity for result with ACTION_OPEN_DOCUMENT; the
        // captured intent is also what receiveResult needs to match the request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        val picked = Intent().apply {
            // A clip with two items, the shape a multiple selection comes back in.
            clipData = ClipData.newRawUri("", DocumentsContract.buildDocumentUri(documents, "Pictures/one.jpg")).apply {
                addItem(ClipData.Item(DocumentsContract.buildDocumentUri(documents, "Pictures/two.jpg")))
            }
        }
        // Delivers the pick to the activity as a RESULT_OK answer to that request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        assertEquals(listOf("one.jpg", "two.jpg"), names())
        // Both originals are gone from Pictures, deleted through ExternalFilesProvider.call.
        assertFalse(one.exists() || two.exists())
        // The folder holds its copies as exactly two files in the app's private secret_gallery
        // directory.
        assertEquals(2, File(app.filesDir, "secret_gallery").listFiles()!!.size)

        // One is selected and returned to the gallery: back at its path with its bytes; the other stays hidden.
        activity.requireViewById<RecyclerView>(R.id.galleryList).getChildAt(0).performLongClick()
        activity.requireViewById<View>(R.id.addBtn).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle()
        assertEquals(listOf("two.jpg"), names())
        // one.jpg is back at Pictures/one.jpg with its 3 bytes, written through
        // MediaStoreProvider.
        assertArrayEquals(byteArrayOf(1, 2, 3), one.readBytes())
        assertFalse(two.exists())
        // The single file left in the folder holds two.jpg's 4 bytes.
        assertArrayEquals(byteArrayOf(4, 5, 6, 7), File(app.filesDir, "secret_gallery").listFiles()!!.single().readBytes())
    }

    @Test
    fun pinRules() {
        start()
        // Opens the folder through FunctionStarter rather than through the Home rows.
        FunctionStarter(ScreenType.PRIVATE_FOLDER, activity).startFunction()
        settle { screen() is ListFragment }

        // Setting: the second PIN must be the first; otherwise nothing is saved and setting starts over.
        type("1234")
        // The four dots empty again once the PIN is taken.
        val pad = activity.requireViewById<PasswordScreenView>(R.id.passwordView)
        // The pad's second child shows the dots; after four digits it shows four empty circles
        // again.
        assertEquals("○○○○", (pad.getChildAt(1) as TextView).text.toString())
        type("4321")
        assertEquals(app.getString(R.string.secret_folder_pins_differ), status())
        assertFalse(isOpen())
        // After a mismatch, the next entry is taken as a new first PIN, so the pad asks for it to
        // be repeated.
        type("4321")
        assertEquals(app.getString(R.string.secret_folder_repeat_pin), status())
        // The back key takes the last digit away: 43, 5, back, 21 is 4321.
        type("43")
        pad.findViewWithTag<View>("5").performClick()
        // BACK_KEY removes the 5, leaving 43, and the 21 that follows completes 4321.
        pad.findViewWithTag<View>(PasswordScreenView.BACK_KEY).performClick()
        type("21")
        assertTrue(isOpen())
        val secure = app.getSharedPreferences("SECURE_PREFERENCES", Context.MODE_PRIVATE)
        // The confirmed PIN is stored as its digit string under SECRET_FOLDER_PASSWORD in
        // SECURE_PREFERENCES.
        assertEquals("4321", secure.getString("SECRET_FOLDER_PASSWORD", null))

        // Leaving locks it: opened again it asks for the stored PIN and refuses another.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits until the container shows any fragment other than the folder.
        settle { screen() !is ListFragment }
        FunctionStarter(ScreenType.PRIVATE_FOLDER, activity).startFunction()
        // Also waits for the pad view, since the fragment can be in place before its view is.
        settle { screen() is ListFragment && activity.findViewById<View>(R.id.passwordView) != null }
        assertFalse(isOpen())
        type("1234")
        assertEquals(app.getString(R.string.secret_folder_wrong_pin), status())
        assertFalse(isOpen())
        type("4321")
        assertTrue(isOpen())
    }
}
