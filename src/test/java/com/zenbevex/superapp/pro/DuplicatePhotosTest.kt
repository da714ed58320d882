/*
 * Tests the duplicate-photo tool. Two UI tests write PNGs under emulated external storage, add
 * them to MediaProvider's image list, and fake a network with the internet capability. They then
 * launch the app, reach the tool through Home and the Photos category, and pick, preview and
 * delete files. A third test puts image items straight into a use case's cache and runs
 * DuplicateImageFinder to check how pictures are grouped. Byte copies of one generated file are
 * the duplicates; a mirrored gradient is a different picture. settle waits out the asynchronous
 * scan and delete by advancing the main looper.
 */
package com.zenbevex.superapp.pro

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.MediaProvider
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.CategoryFragment
import unnamed.CompressionStats
import unnamed.CheckImageDuplicateUseCase
import unnamed.DuplicateImageFinder
import unnamed.DuplicatePhotosFragment
import unnamed.HomeFragment
import unnamed.ImageItem
import unnamed.ImageScanner
import unnamed.ScanFileCallback
import unnamed.ScanProgressHandler
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class DuplicatePhotosTest {

    /**
     * Up to 200 checks, each miss moving the main looper 500 ms and sleeping 5 ms; it returns
     * quietly when the tries run out.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /** A 96x96 PNG under external storage, brightening to the right (or to the left when [mirrored]). */
    private fun picture(name: String, mirrored: Boolean) = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply {
        // Creates the DCIM folder under external storage if it is missing.
        parentFile!!.mkdirs()
        // Greyscale ramp: column x maps to v = x*255/95, so column 0 gives 0, column 48 gives 128
        // and column 95 gives 255. Mirrored images run from white to black instead. The same v
        // goes into red, green and blue, with alpha fully opaque.
        val pixels = IntArray(96 * 96) { i -> val x = i % 96; val v = (if (mirrored) 95 - x else x) * 255 / 95; 0xFF000000.toInt() or (v shl 16) or (v shl 8) or v }
        // PNG is lossless, so the quality argument of 100 does not change the pixels.
        outputStream().use { Bitmap.createBitmap(pixels, 96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Online, with [pictures] in the media store: from the launcher to Home's Photos category and
     * its Duplicate photos tool, once that shows its results.
     */
    private fun openDuplicatePhotos(pictures: List<File>): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Every picture gets the same MIME type and the same fixed timestamp.
        for (file in pictures) MediaProvider.images.add(MediaProvider.Row(file, "image/png", 1_700_000_000_000L))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet capability, so the app treats the device as
        // online; the first test relies on this when delete asks for confirmation.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Skips the first-run screen and sets DELETE_MODE to DeletePermanently; the tests then
        // expect deleted files to be gone from disk.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putString("DELETE_MODE", "DeletePermanently").commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Runs 26 s of looper time so launch-time delayed work finishes before Home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's Photos category, then its Duplicate photos tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // The Photos card is clicked without settle, so it must already exist after the 26 s idle.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.PHOTOS.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.dublicate_photos_func) }.performClick()
        // The results layout becoming visible marks the end of the scan.
        settle { activity.findViewById<View>(R.id.resultsLayout)?.visibility == View.VISIBLE }
        assertTrue(screen() is DuplicatePhotosFragment)
        return activity
    }

    @Test
    fun userDeletesTheCopyOfAPhotoAndKeepsTheOthers() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric needs an external storage directory before the pictures can be written under
        // it.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        MediaProvider.register()
        val photo = picture("a.png", false)
        // A byte-for-byte copy, so it must land in the same group as the photo.
        val copy = File(photo.parentFile, "a_copy.png").apply { writeBytes(photo.readBytes()) }
        // The mirrored gradient has no duplicate and must stay out of every group.
        val other = picture("b.png", true)
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val activity = openDuplicatePhotos(listOf(photo, copy, other))
        val results = { activity.findViewById<View>(R.id.resultsLayout) }

        // One group: the photo and its copy; the copy comes picked.
        val groups = activity.requireViewById<RecyclerView>(R.id.groupsList)
        assertEquals(1, groups.childCount)
        assertEquals(2, groups.getChildAt(0).requireViewById<ViewGroup>(R.id.groupPhotos).childCount)
        val summary = activity.requireViewById<TextView>(R.id.summaryText)
        // The copy comes pre-selected and the original does not, giving 1 of 2.
        assertEquals("Selected: 1 of 2 items", summary.text.toString())
        assertEquals(app.getString(R.string.delete), activity.requireViewById<TextView>(R.id.actionButton).text.toString())

        // A long press on the copy opens the peek preview with that picture; release closes it.
        val cell = groups.getChildAt(0).requireViewById<ViewGroup>(R.id.groupPhotos).getChildAt(1)
        // Presses down on the second cell, the copy, at point (10, 10).
        cell.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Sleeps in real time for the long-press timeout plus 400 ms, then runs the main looper's
        // queued work so the press can register.
        Thread.sleep(ViewConfiguration.getLongPressTimeout() + 400L)
        shadowOf(Looper.getMainLooper()).idle()
        val overlays = (activity.window.decorView as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.peek_view) != null }
        // single fails unless exactly one peek overlay attached to the decor view is visible.
        val shown = overlays.single { it.visibility == View.VISIBLE }
        val preview = shown.requireViewById<ImageView>(R.id.peek_image).drawable as BitmapDrawable
        // The preview's bitmap was decoded from the copy's path, which confirms the pressed cell
        // holds the copy.
        assertEquals(copy.path, shadowOf(preview.bitmap).createdFromPath)
        // Releasing the press must hide the preview right away, without idling the looper.
        cell.dispatchTouchEvent(MotionEvent.obtain(0L, 900L, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(View.GONE, shown.visibility)

        // Online, the delete asks first, with the count.
        activity.requireViewById<View>(R.id.actionButton).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The message ends with the number of selected items in brackets, here " (1)".
        assertEquals(app.getString(R.string.delete_selected_question) + " (1)", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both the file removal and the return of the results layout, because the two
        // finish separately.
        settle { !copy.exists() && results()?.visibility == View.VISIBLE }
        assertFalse(copy.exists())
        assertTrue(photo.exists() && other.exists())
        // With the copy gone, the photo and the mirrored picture match nothing, so no group
        // remains.
        assertEquals(0, groups.childCount)
        assertEquals("Deleted: 1 items", activity.requireViewById<TextView>(R.id.resultsDescription).text.toString())
        // After one deletion the daily duplicates counter holds 1.
        assertEquals(1, prefs.getInt("DAILY_DUPLICATES_LIMIT_KEY", 0))
        assertTrue(CompressionStats.isCompletedToday(app, CompressionStats.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED))
    }

    @Test
    fun userDeletesTheOriginalOfAPhotoWithTwoCopiesAndTheCopiesStayAGroup() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        MediaProvider.register()
        val photo = picture("a.png", false)
        // Two byte copies of one photo make a single group of three cells.
        val copies = listOf("a_copy.png", "a_copy2.png").map { File(photo.parentFile, it).apply { writeBytes(photo.readBytes()) } }
        val activity = openDuplicatePhotos(listOf(photo) + copies)
        val results = { activity.findViewById<View>(R.id.resultsLayout) }
        val groups = activity.requireViewById<RecyclerView>(R.id.groupsList)
        val cells = { groups.getChildAt(0).requireViewById<ViewGroup>(R.id.groupPhotos).let { g -> (0 until g.childCount).map { g.getChildAt(it) } } }
        assertEquals(3, cells().size)

        // The user picks the original and unpicks both copies, then deletes: the two copies stay a group.
        cells().forEach { it.performClick() }
        assertEquals("Selected: 1 of 3 items", activity.requireViewById<TextView>(R.id.summaryText).text.toString())
        activity.requireViewById<View>(R.id.actionButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Counts how many of the three files still exist on disk.
        val left = { (listOf(photo) + copies).count { it.exists() } }
        // After the original is deleted, the rescan must show the two surviving copies as one
        // group of two cells.
        settle { left() == 2 && results()?.visibility == View.VISIBLE && groups.childCount == 1 && cells().size == 2 }
        assertEquals(2, left())
        assertEquals(1, groups.childCount)
        assertEquals(2, cells().size)
    }

    @Test
    fun photosGroupByBucketThenByDifferenceHash() {
        ShadowEnvironment.addExternalDir("emulated")
        val a = picture("a.png", false)
        val copy = File(a.parentFile, "a_copy.png").apply { writeBytes(a.readBytes()) }
        val mirrored = picture("b.png", true)
        val later = File(a.parentFile, "a_later.png").apply { writeBytes(a.readBytes()) }
        val jpeg = File(a.parentFile, "a_jpeg.png").apply { writeBytes(a.readBytes()) }
        // Sets dateTaken and mimeType to the given date and type, so each item's date and type can
        // be chosen freely.
        fun item(file: File, date: Long, mime: String = "image/png") =
            ImageItem(file.path, file.length(), date, file.extension, false).apply { dateTaken = date; mimeType = mime }
        // Two pictures that differ only in which half holds the pattern (a facade above, a fence below);
        // in 16-pixel tiles, as Robolectric's decoder keeps the top-left 16x16 of a 192x192 at inSampleSize 12.
        fun half(name: String, top: Boolean) = File(a.parentFile, name).apply {
            // Row r = i / 192. Rows where r % 16 < 8 matches top get a ramp (i % 16) * 17, from 0
            // at column 0 to 255 at column 15; all other rows are a flat 128. In the kept 16x16
            // tile, the facade has its pattern in rows 0 to 7 and the fence in rows 8 to 15.
            val pixels = IntArray(192 * 192) { i -> val v = if ((i / 192 % 16 < 8) == top) (i % 16) * 17 else 128; 0xFF000000.toInt() or (v shl 16) or (v shl 8) or v }
            outputStream().use { Bitmap.createBitmap(pixels, 192, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A fresh repository, whose cache is filled directly instead of by a media scan.
        val useCase = CheckImageDuplicateUseCase(CheckImageDuplicateUseCase.Repository())
        useCase.repository.cache.images.addAll(listOf(
            item(a, 600_000L),
            item(copy, 899_999L), // the same 5-minute step as a
            item(mirrored, 600_000L), // same step, a different picture
            item(later, 900_000L), // the next 5-minute step
            item(jpeg, 600_000L, "IMAGE/JPEG"), // another type
            item(half("facade.png", true), 1_200_000L),
            item(half("fence.png", false), 1_200_000L),
        ))
        // Runs the finder inside runBlocking, passing its coroutine scope and a callback that does
        // nothing.
        runBlocking { DuplicateImageFinder(useCase, ScanProgressHandler(ImageScanner()), ScanFileCallback {}).invoke(this) }

        val groups = useCase.repository.cache.duplicateGroups
        // Only a and copy group together. In 5-minute steps (300 000 ms), 600 000 and 899 999 both
        // fall in step 2, while later's 900 000 falls in step 3. mirrored shares the step but not
        // the picture, and jpeg has another type. facade and fence share step 4 but differ by
        // hash.
        assertEquals(1, groups.size)
        assertEquals(a.path, groups[0].original!!.path)
        assertEquals(listOf(copy.path), groups[0].duplicates.map { it.path })
        // Only the copy is flagged isDuplicate in the cache; the original stays unflagged.
        assertEquals(listOf(copy.path), useCase.repository.cache.images.filter { it.isDuplicate }.map { it.path })
    }
}
