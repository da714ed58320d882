package com.zenbevex.superapp.pro

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.app.NotificationManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import unnamed.VideoCompressionFragment
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.PhotoCompressionFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressionTest {

    /** The system media index: it lists the files of [paths] as images or videos by their extension. */
    class MediaIndex : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            queries++
            gate?.await(20, TimeUnit.SECONDS)
            val video = uri.pathSegments.contains("video")
            return MatrixCursor(arrayOf("_data")).apply {
                paths.filter { it.endsWith(".mp4") == video }.forEach { addRow(arrayOf(it)) }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            val paths = ArrayList<String>()
            var queries = 0
            /** While set, a query waits for it: a media store slow to answer. */
            var gate: CountDownLatch? = null
        }
    }

    private fun settle(until: () -> Boolean) {
        repeat(240) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    private fun picture(name: String, width: Int, height: Int) = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply {
        parentFile!!.mkdirs()
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width * height) { 0xFF000000.toInt() or random.nextInt(0xFFFFFF) }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        MediaIndex.paths += path
    }

    private fun startApp(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Robolectric.buildContentProvider(MediaIndex::class.java).create("media")
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is HomeFragment)
        return controller
    }

    /** Home's card of the photos category, then the tool of [titleRes]. */
    private fun openTool(activity: MainActivity, titleRes: Int) {
        val app = activity.application
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        if (activity.supportFragmentManager.findFragmentById(R.id.containerView) is HomeFragment)
            rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.PHOTOS.titleRes) }.performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(titleRes) }.performClick()
    }

    @Test
    fun userCompressesTheLargePhotoOnly() {
        MediaIndex.paths.clear()
        val activity = startApp().get()
        val big = picture("big.jpg", 2400, 1800)
        val small = picture("small.jpg", 120, 90)
        val gif = File(Environment.getExternalStorageDirectory(), "DCIM/anim.gif").apply {
            // A 1x1 GIF, padded past the scan's 300 KB floor.
            writeBytes(byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B) + ByteArray(400_000))
            MediaIndex.paths += path
        }
        val bigSize = big.length()
        assertTrue(bigSize > 1_000_000 && small.length() < 300_000 && gif.length() > 300_000)

        openTool(activity, R.string.photo_compression_title)
        val grid = { activity.findViewById<RecyclerView>(R.id.imageList) }
        settle { grid()?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is PhotoCompressionFragment)
        assertEquals(1, grid()!!.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, grid()!!.childCount)

        // The one picture offered is picked, and the user compresses it next to the original:
        // the first Compress asks whether the originals go, and the user keeps them.
        val summary = activity.requireViewById<TextView>(R.id.summaryText)
        if (!summary.text.startsWith("Selected: 1 of 1")) grid()!!.getChildAt(0).performClick()
        assertTrue(summary.text.toString(), summary.text.startsWith("Selected: 1 of 1"))
        // Unpicked and picked again, the line follows each tap, its saving too.
        val picked = summary.text.toString()
        grid()!!.getChildAt(0).performClick()
        assertEquals(activity.getString(R.string.compression_selected, 0, 1, android.text.format.Formatter.formatShortFileSize(activity, 0)), summary.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        grid()!!.getChildAt(0).performClick()
        assertEquals(picked, summary.text.toString())
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        answerDeleteOriginal(activity, R.id.deleteOriginalKeepBtn)
        val compressed = File(big.parentFile, "big_compressed.jpg")
        // The batch left to finish shows its result, and the background advice no longer stands over it.
        val advice = activity.requireViewById<View>(R.id.compressionBackgroundDialog)
        settle { summary.text.startsWith("Compressed") && advice.visibility == View.GONE }
        assertEquals(View.GONE, advice.visibility)
        assertEquals("Compressed: 1, saved " + android.text.format.Formatter.formatShortFileSize(activity, bigSize - compressed.length()), summary.text.toString())
        assertTrue(compressed.exists() && compressed.length() < bigSize - 5000)
        assertEquals(bigSize, big.length())
        assertFalse(File(big.parentFile, "small_compressed.jpg").exists())
        assertEquals(1, activity.getSharedPreferences("INTERNAL_PREFERENCES", 0).getInt("DAILY_IMAGE_COMPRESSION_LIMIT_KEY", 0))
    }

    @Test
    fun userStopsThePhotoCompressionWithBackAndStaysOnItsScreen() {
        MediaIndex.paths.clear()
        val activity = startApp().get()
        val names = listOf("tree", "lake", "dog", "cake")
        names.forEach { picture("$it.jpg", 2400, 1800) }
        openTool(activity, R.string.photo_compression_title)
        val grid = { activity.findViewById<RecyclerView>(R.id.imageList) }
        val summary = { activity.findViewById<TextView>(R.id.summaryText)?.text?.toString().orEmpty() }
        settle { grid()?.adapter?.itemCount == 4 && summary().startsWith("Selected: 4 of 4") }
        assertTrue(summary(), summary().startsWith("Selected: 4 of 4"))

        // Compress, keeping the originals; the background advice shows and two pictures run at a time. Once either is done the user presses Back.
        // (The batch takes its next picture on the main looper, which the test runs, so none starts before Back.)
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        activity.requireViewById<View>(R.id.deleteOriginalKeepBtn).performClick()
        val advice = activity.requireViewById<View>(R.id.compressionBackgroundDialog)
        val outputs = names.map { File(Environment.getExternalStorageDirectory(), "DCIM/${it}_compressed.jpg") }
        repeat(5000) { if (outputs.none { it.exists() }) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(2) } }
        assertEquals(View.VISIBLE, advice.visibility)
        assertEquals(listOf(false, false), outputs.drop(2).map { it.exists() })
        // Meanwhile the progress shows its percent, risen from 0, and names the picture it is at.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.contentLayout).visibility)
        assertTrue(Regex("[1-9][0-9]?%").matches(activity.requireViewById<TextView>(R.id.progressText).text))
        assertEquals("Compress: tree.jpg", activity.requireViewById<TextView>(R.id.statusText).text.toString())
        activity.onBackPressed()

        // The batch stops and the screen stays: it shows what was done (the two pictures under way), with no advice over it, and offers the two others again.
        settle { summary().startsWith("Compressed") && advice.visibility == View.GONE }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is PhotoCompressionFragment)
        assertTrue(summary(), summary().startsWith("Compressed: 2, saved "))
        assertEquals(View.GONE, advice.visibility)
        assertEquals(2, grid()!!.adapter!!.itemCount)

        // Back now leaves for the category, with no advice over it; no other picture was compressed, and the tool is done today.
        activity.onBackPressed()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment)
        assertEquals(View.GONE, advice.visibility)
        val tool = activity.requireViewById<ViewGroup>(R.id.funcButtonsContainer).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.title)?.text == activity.getString(R.string.photo_compression_title) }
        assertEquals(activity.getString(R.string.done), tool.requireViewById<TextView>(R.id.badge).text.toString())
        Thread.sleep(2000)
        assertEquals(listOf(true, true, false, false), outputs.map { it.exists() })
    }

    @Test
    fun userTurnsThePhoneDuringThePhotoBatchAndSeesItsEnd() {
        MediaIndex.paths.clear()
        val controller = startApp()
        val names = listOf("tree", "lake", "dog", "cake", "road", "sky")
        names.forEach { picture("$it.jpg", 2400, 1800) }
        openTool(controller.get(), R.string.photo_compression_title)
        val grid = { controller.get().findViewById<RecyclerView>(R.id.imageList) }
        val summary = { controller.get().findViewById<TextView>(R.id.summaryText)?.text?.toString().orEmpty() }
        settle { grid()?.childCount == 6 && summary().startsWith("Selected: 6 of 6") }

        // Five of the six picked, Compress, keeping the originals; the phone turns once the first copy is made.
        grid()!!.getChildAt(5).performClick()
        assertTrue(summary(), summary().startsWith("Selected: 5 of 6"))
        controller.get().requireViewById<View>(R.id.actionBtn).performClick()
        controller.get().findViewById<View>(R.id.deleteOriginalKeepBtn)?.takeIf { it.isShown }?.performClick()
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")
        val copies = { dcim.list()!!.count { "_compressed" in it } }
        repeat(5000) { if (copies() == 0) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(2) } }
        controller.recreate()

        // The turned screen shows the batch going on: its panel, percent and the picture it is at.
        val activity = controller.get()
        val status = { activity.findViewById<TextView>(R.id.statusText)?.text?.toString().orEmpty() }
        repeat(5000) { if (!status().startsWith("Compress: ")) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(1) } }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.contentLayout).visibility)
        assertTrue(Regex("[0-9]{1,3}%").matches(activity.requireViewById<TextView>(R.id.progressText).text))
        assertTrue(status(), Regex("Compress: (${names.joinToString("|")})\\.jpg").matches(status()))

        // Its end shows the result, and the one picture left can be picked and compressed.
        settle { summary().startsWith("Compressed") }
        assertTrue(summary(), summary().startsWith("Compressed: 5, saved "))
        assertEquals(5, copies())
        assertEquals(1, grid()!!.adapter!!.itemCount)
        grid()!!.getChildAt(0).performClick()
        assertTrue(activity.requireViewById<View>(R.id.actionBtn).isEnabled)
    }

    @Test
    fun userTurnsThePhoneOverTheFoundPicturesAndVideosAndKeepsThePicks() {
        MediaIndex.paths.clear()
        val controller = startApp()
        listOf("tree", "lake", "dog", "cake", "road").forEach { picture("$it.jpg", 2400, 1800) }
        listOf("hike", "beach", "city").forEach { video("$it.mp4", 12_000_000, 1920, 1080) }
        val grid = { controller.get().findViewById<RecyclerView>(R.id.imageList) }
        val summary = { controller.get().findViewById<TextView>(R.id.summaryText)?.text?.toString().orEmpty() }
        val tap = { row: Int -> grid()!!.getChildAt(row).let { it.findViewById(R.id.itemRoot) ?: it }.performClick().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } }
        // A turn, then time for a scan that it might start to land.
        val turn = { controller.recreate(); repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(25) } }

        // Photos: two of the five unpicked, then the phone turns. The found list and its picks stay, and the media store is not asked again.
        openTool(controller.get(), R.string.photo_compression_title)
        settle { grid()?.childCount == 5 && summary().startsWith("Selected: 5 of 5") }
        tap(0)
        tap(1)
        val photos = summary()
        assertTrue(photos, photos.startsWith("Selected: 3 of 5"))
        val asked = MediaIndex.queries
        turn()
        settle { grid()?.childCount == 5 }
        assertEquals(photos, summary())
        assertEquals(asked, MediaIndex.queries)

        // Videos, the same: one of the three unpicked, and the turn keeps it so.
        controller.get().onBackPressed()
        settle { controller.get().supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        openTool(controller.get(), R.string.video_compression_title)
        settle { grid()?.childCount == 3 && summary().startsWith("Selected: 3 of 3") }
        tap(1)
        val videos = summary()
        assertTrue(videos, videos.startsWith("Selected: 2 of 3"))
        turn()
        settle { grid()?.childCount == 3 }
        assertEquals(videos, summary())
        assertEquals(asked + 1, MediaIndex.queries)

        // Videos again, on a slow media store: the phone turns while the scan waits for its answer, and the found list shows.
        controller.get().onBackPressed()
        settle { controller.get().supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        MediaIndex.gate = CountDownLatch(1)
        openTool(controller.get(), R.string.video_compression_title)
        settle { MediaIndex.queries == asked + 2 }
        controller.recreate()
        MediaIndex.gate!!.countDown()
        MediaIndex.gate = null
        settle { grid()?.childCount == 3 }
        assertTrue(summary(), summary().startsWith("Selected: 3 of 3"))
    }

    @Test
    fun userAddsOnePictureFromTheGalleryByTwoLinksAndItShowsOnce() {
        MediaIndex.paths.clear()
        val activity = startApp().get()
        openTool(activity, R.string.photo_compression_title)
        val summary = { activity.findViewById<TextView>(R.id.summaryText)?.text?.toString().orEmpty() }
        settle { summary() == activity.getString(R.string.compression_nothing_found) }
        assertEquals(activity.getString(R.string.compression_nothing_found), summary())

        // From the gallery the user picks one new picture twice over: its file link and its media link.
        val photo = picture("new.jpg", 2400, 1800)
        activity.requireViewById<View>(R.id.addFromGallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val links = ClipData.newRawUri(null, Uri.fromFile(photo)).apply { addItem(ClipData.Item(Uri.parse("content://media/external/images/media/1"))) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = links })

        // The picture shows once, and the toast counts one added and one skipped.
        val grid = { activity.findViewById<RecyclerView>(R.id.imageList) }
        settle { grid()?.adapter?.itemCount ?: 0 > 0 && ShadowToast.getTextOfLatestToast() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, grid()!!.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.image_compression_gallery_selection_added_with_skipped, 1, 1), ShadowToast.getTextOfLatestToast())
    }

    /** The delete-original dialog shows over the screen and the user answers with [buttonId]. */
    private fun answerDeleteOriginal(activity: MainActivity, buttonId: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.deleteOriginalDialog).visibility)
        activity.requireViewById<View>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.deleteOriginalDialog).visibility)
    }

    @Test
    fun userLetsTheCompressionReplaceTheOriginalAndGoesOnPastTheBackgroundAdvice() {
        MediaIndex.paths.clear()
        val activity = startApp().get()
        val big = picture("big.jpg", 2400, 1800)
        val bigSize = big.length()
        openTool(activity, R.string.photo_compression_title)
        val grid = { activity.findViewById<RecyclerView>(R.id.imageList) }
        settle { grid()?.adapter?.itemCount ?: 0 > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val summary = activity.requireViewById<TextView>(R.id.summaryText)
        if (!summary.text.startsWith("Selected: 1 of 1")) grid()!!.getChildAt(0).performClick()

        // Compress: the dialog asks, the user lets the originals go and the switch shows it.
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        answerDeleteOriginal(activity, R.id.deleteOriginalConfirmBtn)
        assertTrue(activity.requireViewById<android.widget.CheckBox>(R.id.replaceOriginals).isChecked)
        val prefs = activity.getSharedPreferences("INTERNAL_PREFERENCES", 0)
        assertTrue(prefs.getBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", false))

        // As the batch starts the background advice shows; the user goes on past it.
        val advice = activity.requireViewById<View>(R.id.compressionBackgroundDialog)
        settle { advice.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, advice.visibility)
        activity.requireViewById<View>(R.id.compressionBackgroundContinueBtn).performClick()
        settle { summary.text.startsWith("Compressed") && advice.visibility == View.GONE }
        assertEquals(View.GONE, advice.visibility)

        // The original is gone: the smaller picture stands in its place and no copy is made.
        assertTrue(big.length() < bigSize - 5000)
        assertFalse(File(big.parentFile, "big_compressed.jpg").exists())
        assertEquals(listOf("big.jpg"), big.parentFile!!.list()!!.toList())
    }

    /** A video of [size] bytes, [width]x[height] at 20 Mbit/s, in DCIM and the media index. */
    private fun video(name: String, size: Int, width: Int, height: Int) = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(size).also { Random(3).nextBytes(it) })
        MediaIndex.paths += path
        mapOf(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "$width",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "$height",
            MediaMetadataRetriever.METADATA_KEY_BITRATE to "20000000",
            MediaMetadataRetriever.METADATA_KEY_DURATION to "${size / 2_500}",
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/mp4",
        ).forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(path, key, value) }
    }

    @Test
    fun userCompressesAVideoAndIsNotified() {
        MediaIndex.paths.clear()
        val controller = startApp()
        val activity = controller.get()
        // A 12 MB clip of 1920x1080 at 20 Mbit/s (4.8 s).
        val clip = video("clip.mp4", 12_000_000, 1920, 1080)

        openTool(activity, R.string.video_compression_title)
        val grid = { activity.findViewById<RecyclerView>(R.id.imageList) }
        settle { grid()?.adapter?.itemCount ?: 0 > 0 }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is VideoCompressionFragment)
        val summary = activity.requireViewById<TextView>(R.id.summaryText)
        assertTrue(summary.text.toString(), summary.text.startsWith("Selected: 1 of 1"))

        // The user starts the compression, keeps the original, and leaves the app meanwhile.
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        answerDeleteOriginal(activity, R.id.deleteOriginalKeepBtn)
        controller.pause().stop()
        val compressed = File(clip.parentFile, "clip_compressed.mp4")
        settle { summary.text.startsWith("Compressed") }
        assertEquals(1_800_000L, compressed.length())
        assertEquals(12_000_000L, clip.length())
        assertEquals("Compressed: 1, saved " + android.text.format.Formatter.formatShortFileSize(activity, 10_200_000L), summary.text.toString())

        // Ten seconds later the completion notification is posted.
        val notifications = activity.getSystemService(NotificationManager::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val posted = shadowOf(notifications).allNotifications
        assertEquals(activity.getString(R.string.trigger_compression_completed_title), posted.last().extras.getCharSequence("android.title").toString())

        // Back in the app, the screen's back button leads to the category again.
        controller.start().resume()
        activity.requireViewById<View>(R.id.backBtn).performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment)
    }

    @Test
    fun userLeavesTheVideoCompressionMidBatchAndItGoesOn() {
        MediaIndex.paths.clear()
        val controller = startApp()
        val activity = controller.get()
        video("hike.mp4", 18_000_000, 1920, 1080)
        video("beach.mp4", 12_000_000, 1280, 720)
        video("city.mp4", 8_000_000, 1920, 1080)
        video("lesson.mp4", 7_000_000, 640, 360)
        openTool(activity, R.string.video_compression_title)
        settle { activity.findViewById<RecyclerView>(R.id.imageList)?.adapter?.itemCount == 4 }
        assertTrue(activity.requireViewById<TextView>(R.id.summaryText).text.startsWith("Selected: 4 of 4"))

        // Compress, keeping the originals; the background advice shows. Once the first video is done (25 %) the user goes back.
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        activity.requireViewById<View>(R.id.deleteOriginalKeepBtn).performClick()
        val advice = activity.requireViewById<View>(R.id.compressionBackgroundDialog)
        assertEquals(View.VISIBLE, advice.visibility)
        val outputs = listOf("hike", "beach", "city", "lesson").map { File(Environment.getExternalStorageDirectory(), "DCIM/${it}_compressed.mp4") }
        repeat(5000) { if (!outputs[0].exists()) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(2) } }
        assertEquals(listOf(true, false, false, false), outputs.map { it.exists() })
        activity.requireViewById<View>(R.id.backBtn).performClick()

        // At once (task by task, while the batch runs) the user opens the tool again, a clip having come since: only the clip is offered, and Compress takes just it.
        val park = video("park.mp4", 10_000_000, 1280, 720)
        val step = { until: () -> Boolean -> repeat(20000) { if (!until()) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(1) } } }
        step { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        openTool(activity, R.string.video_compression_title)
        step { (activity.findViewById<RecyclerView>(R.id.imageList)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(activity.requireViewById<TextView>(R.id.summaryText).text.startsWith("Selected: 1 of 1"))
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        settle { File(park.parent, "park_compressed.mp4").exists() }
        activity.requireViewById<View>(R.id.backBtn).performClick()

        // The batch goes on while the user is on the category and then out of the app; its notification follows.
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        controller.pause().stop()
        settle { outputs.all { it.exists() } }
        assertEquals(listOf(true, true, true, true), outputs.map { it.exists() })
        // Each video was compressed once, and the day's free count took each once.
        assertEquals(5, park.parentFile!!.list()!!.count { "_compressed" in it })
        assertEquals(5, activity.getSharedPreferences("INTERNAL_PREFERENCES", 0).getInt("DAILY_VIDEO_COMPRESSION_LIMIT_KEY", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(activity.getString(R.string.trigger_compression_completed_title), posted.lastOrNull()?.extras?.getCharSequence("android.title")?.toString())

        // Back in the app no advice is left over the category, and the tool offers none of the compressed videos again.
        controller.start().resume()
        assertEquals(View.GONE, advice.visibility)
        openTool(activity, R.string.video_compression_title)
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is VideoCompressionFragment && activity.findViewById<TextView>(R.id.summaryText)?.text == activity.getString(R.string.compression_nothing_found) }
        assertEquals(activity.getString(R.string.compression_nothing_found), activity.requireViewById<TextView>(R.id.summaryText).text.toString())
    }

    @Test
    fun aLongPressOnAVideoPeeksAtItsFrame() {
        MediaIndex.paths.clear()
        val activity = startApp().get()
        val clip = video("clip.mp4", 12_000_000, 1920, 1080)
        val frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }
        ShadowMediaMetadataRetriever.addFrame(clip.path, 1_000_000L, frame)
        openTool(activity, R.string.video_compression_title)
        val list = { activity.findViewById<RecyclerView>(R.id.imageList) }
        settle { (list()?.childCount ?: 0) > 0 }

        // Held on the row's preview, the peek opens with the video's frame at 1 s.
        val preview = list()!!.getChildAt(0).requireViewById<View>(R.id.preview)
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        Thread.sleep(android.view.ViewConfiguration.getLongPressTimeout() + 400L)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = (activity.window.decorView as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .single { it.findViewById<View>(R.id.peek_view) != null && it.visibility == View.VISIBLE }
        val peeked = shown.requireViewById<android.widget.ImageView>(R.id.peek_image).drawable as android.graphics.drawable.BitmapDrawable
        assertTrue(frame.sameAs(peeked.bitmap))
    }
}
