/*
 * Checks which files the image and video compression view models accept, both during a scan and
 * for a manual pick. Pictures are real JPEGs of random pixels written to external storage. Videos
 * are zero-filled files whose width, height, bitrate, duration and MIME type are registered with
 * the metadata retriever shadow for their path. Both view models come from the application's
 * component and are queried one file at a time; a null result means the file is not offered.
 */
package com.zenbevex.superapp.pro

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import unnamed.ImageCompressionViewModel
import unnamed.ImageCompressionViewModel.CompressionMode
import unnamed.VideoCompressionViewModel

/** Which pictures and videos are worth compressing, by scan and by manual pick. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressionRulesTest {

    /**
     * Creates the parent folders; the caller writes the content.
     */
    private fun file(name: String) = File(Environment.getExternalStorageDirectory(), name).apply { parentFile!!.mkdirs() }

    private fun jpeg(name: String, width: Int, height: Int) = file(name).apply {
        val random = Random(5)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Opaque pixels of random colour compress poorly, so the quality-100 JPEG stays large on
        // disk.
        bitmap.setPixels(IntArray(width * height) { 0xFF000000.toInt() or random.nextInt(0xFFFFFF) }, 0, width, 0, 0, width, height)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * The zero bytes only set the file length; every video property comes from the shadow's
     * metadata for this path.
     */
    private fun video(name: String, size: Int, width: Int, height: Int, bitrate: Int) = file(name).apply {
        writeBytes(ByteArray(size))
        // Duration in ms is size × 8000 / bitrate: 12,000,000 × 8000 / 20,000,000 = 4800. The Long
        // keeps 9.6e10 from overflowing an Int.
        val values = mapOf(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "$width",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "$height",
            MediaMetadataRetriever.METADATA_KEY_BITRATE to "$bitrate",
            MediaMetadataRetriever.METADATA_KEY_DURATION to "${size * 8000L / bitrate}",
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/mp4",
        )
        values.forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(path, key, value) }
    }

    @Test
    fun picturesAndVideosWorthCompressing() {
        ShadowEnvironment.addExternalDir("emulated")
        // Both view models are built through this component rather than constructed directly.
        val component = (RuntimeEnvironment.getApplication() as App).appComponent

        // The size estimate of a 4000x3000 JPEG of 5 MB: 2560 px side, 0.4096 of the area, 0.54 quality.
        assertEquals(1_105_920L, ImageCompressionViewModel.estimateCompressedSize(4000, 5_000_000L, 3000, "image/jpeg"))
        val images = component.create(ImageCompressionViewModel::class.java)
        val big = jpeg("DCIM/big.jpg", 2400, 1800)
        val offered = images.createImageInfo(big.path, CompressionMode.AUTO_SCAN)!!
        // A scan offer must be picked already, save at least 100,000 bytes and estimate below the
        // file's real length.
        assertTrue(offered.isSelected && offered.savedBytes() >= 100_000L && offered.estimatedSize < big.length())
        // A small picture is only taken when picked by hand; a GIF never.
        val small = jpeg("DCIM/small.jpg", 120, 90)
        assertNull(images.createImageInfo(small.path, CompressionMode.AUTO_SCAN))
        assertNotNull(images.createImageInfo(small.path, CompressionMode.MANUAL_SELECTION))
        val gif = file("DCIM/anim.gif").apply {
            // A file with the .gif name, a short header and 400,000 zero bytes behind it.
            writeBytes(byteArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B) + ByteArray(400_000))
        }
        assertNull(images.createImageInfo(gif.path, CompressionMode.AUTO_SCAN))
        // It is refused even when picked by hand.
        assertNull(images.createImageInfo(gif.path, CompressionMode.MANUAL_SELECTION))

        val videos = component.create(VideoCompressionViewModel::class.java)
        val auto = VideoCompressionViewModel.CompressionMode.AUTO_SCAN
        val manual = VideoCompressionViewModel.CompressionMode.MANUAL_SELECTION
        // 12 MB of 1080p at 20 Mbit/s: listed and picked, about 1.8 MB after.
        val clip = videos.createVideoItemIfEligible(video("DCIM/clip.mp4", 12_000_000, 1920, 1080, 20_000_000).path, auto)!!
        // 12,000,000 B at 20,000,000 bit/s is 4800 ms of 1920x1080.
        assertTrue(clip.selected)
        assertEquals(1_800_000L, clip.compressSizeEstimate)
        // 6.2 MB of 720p at 2.5 Mbit/s saves under 2 MB: listed, not picked.
        val modest = videos.createVideoItemIfEligible(video("DCIM/modest.mp4", 6_200_000, 1280, 720, 2_500_000).path, auto)!!
        // Its duration is 6,200,000 × 8000 / 2,500,000 = 19,840 ms; it is offered but not picked.
        assertFalse(modest.selected)
        // 3 MB is below the scan's 6 MB but counts when picked by hand; only mp4 is taken.
        val short = video("DCIM/short.mp4", 3_000_000, 1280, 720, 4_000_000).path
        assertNull(videos.createVideoItemIfEligible(short, auto))
        // The same 3,000,000 B file, 6000 ms long, is accepted once it is picked by hand.
        assertNotNull(videos.createVideoItemIfEligible(short, manual))
        // Same size and metadata as the accepted clip; only the .mkv name differs.
        assertNull(videos.createVideoItemIfEligible(video("DCIM/clip.mkv", 12_000_000, 1920, 1080, 20_000_000).path, auto))
    }
}
