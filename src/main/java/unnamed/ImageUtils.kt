/*
 * Helpers for an image compression pipeline. They pick quality and target size from file size and
 * width, rotate and scale bitmaps, copy or move files with a sync, reapply file metadata, and copy
 * EXIF tags onto the output with orientation reset. rotateBitmapByExif and scaleBitmap recycle
 * their input whenever they return a different bitmap, so callers must keep only the returned one.
 * compressImage runs CompressImageContinuation inside a coroutine scope and returns its
 * CompressionResult.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection

import com.zenbevex.superapp.pro.presentation.app.App

import java.io.File
import kotlinx.coroutines.coroutineScope
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.max

object ImageUtils {
    /** The main thread's shared key builder (PicassoStats reads it). */
    @JvmField
    val sharedBuilder = StringBuilder()

    /**
     * These are lowercase extensions. For any other extension, resetExifOrientation skips the file
     * and still returns true.
     */
    val supportedExtensions = setOf("jpg", "jpeg", "png", "webp")

    // Tags that are not copied from the original EXIF data.
    val exifExcludedTags = setOf(
        "Orientation", "ImageWidth", "ImageLength",
        "PixelXDimension", "PixelYDimension",
        "JPEGInterchangeFormat", "JPEGInterchangeFormatLength",
        "StripOffsets", "StripByteCounts"
    )

    // Values of the TAG_ constants declared on ExifInterface, without the excluded tags.
    val exifAttributeNames: Set<String> = ExifInterface::class.java.fields
        .asSequence()
        .filter { field -> field.name.startsWith("TAG_") }
        .mapNotNull { field ->
            runCatching { field.get(null) as? String }.getOrNull()
        }
        .filterNot { it in exifExcludedTags }
        .toSet()

    data class CompressionResult(
        val bytesSaved: Long,
        val finalSize: Long,
        val success: Boolean
    )

    data class FileMetadata(
        val lastModified: Long,
        val canRead: Boolean,
        val canWrite: Boolean,
        val canExecute: Boolean
    )

    /**
     * Only the last extension is split off. For example, /p/a.jpg with _tmp gives /p/a_tmp.jpg,
     * /p/a.tar.gz gives /p/a.tar_tmp.gz, and /p/a gives /p/a_tmp.
     */
    fun buildFileWithSuffix(file: File, suffix: String): File {
        val dir = file.parentFile
        val ext = file.extension
        
        val extWithDot = if (ext.isNotBlank()) ".$ext" else ""
        val nameWithoutExt = if (ext.isNotBlank()) {
            file.name.removeSuffix(".$ext")
        } else {
            file.name
        }
        
        val newName = if (ext.isNotBlank()) {
            "$nameWithoutExt$suffix$extWithDot"
        } else {
            "${file.name}$suffix"
        }
        
        return if (dir != null) {
            File(dir, newName)
        } else {
            // With no parent, the new name stays relative, so "a.jpg" becomes
            // "a_tmp.jpg".
            File(newName)
        }
    }

    fun scanMediaFile(file: File) {
        // Reading App.appContext may throw. That case is treated as no context, and the scan is
        // skipped.
        val context: Context? = try {
            App.appContext
        } catch (e: Exception) {
            null
        }
        if (context != null) {
            runCatching {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    null,
                    null
                )
            }
        }
    }

    /**
     * The bytes are synced to the device before the stream closes. True means dest exists and is
     * non-empty, so copying a zero-byte source reports false. Any exception also yields false.
     */
    fun copyFile(source: File, dest: File): Boolean {
        return runCatching {
            FileOutputStream(dest, false).use { output ->
                source.inputStream().use { input ->
                    input.copyTo(output)
                    output.fd.sync()
                }
            }
            dest.exists() && dest.length() > 0L
        }.getOrElse { false }
    }

    /**
     * Errors are swallowed. source is deleted only when dest exists and is non-empty after the
     * synced copy; the result says whether it was moved.
     */
    fun moveFile(source: File, dest: File): Boolean {
        if (!source.exists()) return false
        return runCatching {
            FileOutputStream(dest, false).use { output ->
                source.inputStream().use { input ->
                    input.copyTo(output)
                    output.fd.sync()
                }
            }
            if (dest.exists() && dest.length() > 0L) {
                source.delete()
            }
            // The result is false when dest came out empty, because source was kept. It is also
            // false when delete did not remove source.
            !source.exists()
        }.getOrElse { false }
    }

    /**
     * Each setter is best-effort, and ownerOnly false applies the permission to all users. The
     * result ignores whether the setters worked: it only checks that file exists and is non-empty.
     */
    fun applyFileMetadata(file: File, metadata: FileMetadata): Boolean {
        if (metadata.lastModified > 0) {
            runCatching { file.setLastModified(metadata.lastModified) }
        }
        runCatching { file.setReadable(metadata.canRead, false) }
        runCatching { file.setWritable(metadata.canWrite, false) }
        runCatching { file.setExecutable(metadata.canExecute, false) }
        return file.exists() && file.length() > 0L
    }

    /**
     * PNG is lossless, so it always gets 100. Either condition makes an image large or medium. For
     * example, a 2,000,000-byte JPEG 3000 pixels wide is not large, but 3000 > 2600 makes it
     * medium, so it gets 80.
     */
    fun computeQuality(
        format: Bitmap.CompressFormat,
        fileSize: Long,
        width: Int
    ): Int {
        if (format == Bitmap.CompressFormat.PNG) return 100
        val isLarge = fileSize > 6_000_000L || width > 3600
        val isMedium = fileSize > 3_000_000L || width > 2600
        return when {
            isLarge -> 76
            isMedium -> 80
            else -> 84
        }
    }

    /**
     * The first tier whose dimension and size limits both hold wins. A 2400-pixel, 4,000,000-byte
     * image fails tier two on size and gets 2048. A 1000-pixel, 2,000,000-byte image gets 1600,
     * which scaleBitmap then treats as no scaling needed.
     */
    fun pickMaxDimension(
        originalMaxDim: Int,
        fileSize: Long
    ): Int {
        return when {
            originalMaxDim <= 2000 && fileSize <= 1_500_000L -> originalMaxDim
            originalMaxDim <= 2600 && fileSize <= 3_000_000L -> 1600
            originalMaxDim <= 3600 && fileSize <= 6_000_000L -> 2048
            else -> 2560
        }
    }

    fun rotateBitmapByExif(
        src: Bitmap,
        exif: ExifInterface?
    ): Bitmap {
        // A null exif or a missing tag counts as normal. Only the three plain rotations change the
        // matrix, and every other value returns src as is.
        val orientation = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        ) ?: ExifInterface.ORIENTATION_NORMAL
        val matrix = Matrix().apply {
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
            }
        }
        if (matrix.isIdentity) return src
        // createBitmap may hand back src itself, so src is recycled only when a new bitmap came
        // back.
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true).also { rotated ->
            if (rotated != src) {
                src.recycle()
            }
        }
    }

    fun scaleBitmap(src: Bitmap, maxDim: Int): Bitmap {
        val largest = max(src.width, src.height)
        if (largest <= maxDim) return src
        // For a 4000x3000 image with maxDim 2048, scale is 0.512, giving 2048x1536. coerceAtLeast
        // keeps a very thin side from rounding down to 0.
        val scale = maxDim.toFloat() / largest.toFloat()
        val newW = (src.width * scale).toInt().coerceAtLeast(1)
        val newH = (src.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(src, newW, newH, true).also { scaled ->
            if (scaled != src) {
                src.recycle()
            }
        }
    }

    /**
     * Case is ignored. Any other type, including image/jpeg, maps to jpg.
     */
    fun mimeToExtension(mimeType: String): String {
        return when (mimeType.lowercase(Locale.ROOT)) {
            "image/png" -> "png"
            "image/webp" -> "webp"
            else -> "jpg"
        }
    }

    fun toCompressFormat(extension: String): Bitmap.CompressFormat {
        return when (extension.lowercase(Locale.ROOT)) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    fun resetExifOrientation(tempFile: File, originalExif: ExifInterface?): Boolean {
        // A missing original EXIF or an unsupported extension counts as success, and nothing is
        // written.
        if (originalExif == null) return true
        if (!supportedExtensions.contains(tempFile.extension.lowercase(Locale.ROOT))) return true
        
        return runCatching {
            val tempExif = ExifInterface(tempFile.absolutePath)
            for (tag in exifAttributeNames) {
                val v = originalExif.getAttribute(tag)
                if (v != null) tempExif.setAttribute(tag, v)
            }
            // Orientation is set to 1, normal, after the copy loop. exifExcludedTags already keeps
            // the original value out of that loop.
            tempExif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
            tempExif.saveAttributes()
            true
        }.getOrElse { false }
    }

    /** Compresses one picture (a path or a content URI) as CompressImageContinuation does. */
    suspend fun compressImage(path: String, useCase: ImageUtils, replaceOriginal: Boolean): CompressionResult =
        coroutineScope { CompressImageContinuation(this, path, useCase, replaceOriginal)() }
}
