/*
 * Compresses one image, addressed either by a content URI or by a file path, and reports bytes
 * saved, resulting size and a flag. Both branches read only the bounds first, ask
 * ImageUtils.pickMaxDimension for a target long side, decode with a power-of-two sample size,
 * rotate by EXIF, scale and re-encode into a temporary file. A result is kept only when it is at
 * least 5000 bytes smaller than the source; it then either overwrites the original or is stored as
 * a new item. The flag is false when the image could not be read or encoded, and true once an
 * encoded result existed, even if nothing was saved.
 */
package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import unnamed.ImageUtils.CompressionResult
import unnamed.ImageUtils.FileMetadata
import java.io.File
import java.util.Locale
import kotlin.math.max

class CompressImageContinuation(
        private val scope: CoroutineScope,
        private val path: String,
        private val useCase: ImageUtils,
        private val replaceOriginal: Boolean
) {

    suspend operator fun invoke(): CompressionResult {
        return if (path.startsWith("content://")) {
            val uri = Uri.parse(path)
            // A missing or throwing application context ends the call with both sizes zero, since
            // nothing can be opened without a resolver.
            val ctx = try { App.appContext } catch (e: Exception) { null } ?: return@invoke CompressionResult(0L, 0L, false)
            val resolver = ctx.contentResolver
            // AssetFileDescriptor reports an unknown length as a negative value, so originalSize
            // is 0 when the size is unknown or the open fails.
            val originalSize = runCatching {
                resolver.openAssetFileDescriptor(uri, "r")?.use { fd ->
                    val len = fd.length
                    if (len <= 0L) 0L else len
                } ?: 0L
            }.getOrElse { 0L }
            val boundsOpts = BitmapFactory.Options()
            boundsOpts.inJustDecodeBounds = true
            // The bounds-only decode fills outWidth, outHeight and outMimeType without allocating
            // pixels; the resolver's type is the fallback MIME type.
            val mimeType = runCatching {
                resolver.openInputStream(uri)?.use { input -> BitmapFactory.decodeStream(input, null, boundsOpts) }
                boundsOpts.outMimeType ?: resolver.getType(uri)
            }.getOrElse { null }
            val srcWidth = boundsOpts.outWidth
            val srcHeight = boundsOpts.outHeight
            if (srcWidth <= 0 || srcHeight <= 0 || mimeType.isNullOrBlank()) {
                CompressionResult(0L, originalSize, false)
            } else {
                val longSide = max(srcWidth, srcHeight)
                val target = ImageUtils.pickMaxDimension(longSide, originalSize)
                val decodeOpts = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
                // Doubles the sample size while both halved sides stay at or above the target.
                var inSampleSize = 1
                var w = srcWidth
                var h = srcHeight
                // Example: 4000x3000 with target 1000 gives w 2000 and h 1500, so the size becomes
                // 2; next w is 1000 and h is 750, which breaks, leaving 2.
                while (true) {
                    w /= 2
                    if (w < target) break
                    h /= 2
                    if (h < target) break
                    inSampleSize *= 2
                }
                decodeOpts.inSampleSize = if (inSampleSize < 1) 1 else inSampleSize
                val bitmap = runCatching {
                    resolver.openInputStream(uri)?.use { input -> BitmapFactory.decodeStream(input, null, decodeOpts) }
                }.getOrElse { null }
                    ?: return@invoke CompressionResult(0L, originalSize, false)
                // EXIF is read from a third stream because the earlier streams were consumed by
                // the two decodes.
                val exif = runCatching { resolver.openInputStream(uri)?.use { input -> ExifInterface(input) } }.getOrElse { null }
                val oriented = ImageUtils.rotateBitmapByExif(bitmap, exif)
                val scaled = ImageUtils.scaleBitmap(oriented, target)
                val ext = ImageUtils.mimeToExtension(mimeType)
                // The extension comes from the MIME type, so the temp file and the chosen compress
                // format agree.
                val outFile = runCatching { File.createTempFile("8super_image_compression_", ".$ext", ctx.cacheDir) }.getOrElse { null }
                if (outFile == null) {
                    scaled.recycle()
                    return@invoke CompressionResult(0L, originalSize, false)
                }
                val format = ImageUtils.toCompressFormat(ext)
                val quality = ImageUtils.computeQuality(format, originalSize, longSide)
                val writeOk = runCatching { outFile.outputStream().use { os -> scaled.compress(format, quality, os) } }.getOrElse { false }
                scaled.recycle()
                if (!writeOk) {
                    outFile.delete()
                    return@invoke CompressionResult(0L, originalSize, false)
                }
                // The output's orientation tag is reset using the source EXIF because the pixels
                // were already rotated; failure discards the file.
                if (!ImageUtils.resetExifOrientation(outFile, exif)) {
                    outFile.delete()
                    return@invoke CompressionResult(0L, originalSize, false)
                }
                val compressedSize = outFile.length()
                // Example: original 200000 and compressed 196000 is not below 195000, so the file
                // is dropped and nothing is reported saved; with an unknown original size this
                // check is skipped.
                if (compressedSize <= 0L || (originalSize > 0L && compressedSize >= originalSize - 5000L)) {
                    outFile.delete()
                    return@invoke CompressionResult(0L, originalSize, true)
                }
                val replaced =
                        if (replaceOriginal) {
                            // Mode "wt" truncates before writing; a null stream or any exception
                            // counts as not replaced, while a completed copy yields a non-null
                            // byte count.
                            runCatching { resolver.openOutputStream(uri, "wt")?.use { out -> outFile.inputStream().use { it.copyTo(out) } } }
                                    .getOrElse { null } != null
                        } else {
                            // The current time in milliseconds keeps new display names distinct
                            // between calls.
                            val outName = "compressed_${System.currentTimeMillis()}.$ext"
                            val values = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, outName)
                                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                                // On Android Q and later the item goes under Pictures and stays
                                // pending, hidden from other apps, until the flag is cleared
                                // below.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/8SuperPro")
                                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                                }
                            }
                            val inserted =
                                    runCatching { resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }.getOrElse { null }
                            if (inserted == null)
                                    false
                            else {
                                val wrote = runCatching { resolver.openOutputStream(inserted, "w")?.use { out -> outFile.inputStream().use { it.copyTo(out) } } }.getOrElse { null } != null
                                // Pending is cleared whether or not the write succeeded, before a
                                // failed item is deleted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    runCatching {
                                        val done = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                                        resolver.update(inserted, done, null, null)
                                    }
                                }
                                if (!wrote) {
                                    runCatching { resolver.delete(inserted, null, null) }
                                }
                                wrote
                            }
                        }
                // The temp file is removed once its bytes have been copied or the copy has failed.
                outFile.delete()
                if (!replaced) {
                    return@invoke CompressionResult(0L, originalSize, true)
                }
                // Savings are clamped at zero; with an unknown original size of 0 and 50000
                // compressed bytes, this gives 0 rather than -50000.
                val saved = (originalSize - compressedSize).let { if (it < 0) 0L else it }
                CompressionResult(saved, compressedSize, true)
            }
        } else {
            val outFile0 = File(path)
            // Replacing in place also needs write permission on the source file.
            if (!outFile0.exists() || !outFile0.canRead() || (replaceOriginal && !outFile0.canWrite()))
                    return@invoke CompressionResult(0L, 0L, false)
            val supported = ImageUtils.supportedExtensions
            val ext = outFile0.extension.lowercase(Locale.ROOT)
            // An unsupported extension still reports the file's real length, unlike the unreadable
            // case above.
            if (!supported.contains(ext)) return@invoke CompressionResult(0L, outFile0.length(), false)
            val originalSize = outFile0.length()
            // Timestamps and permission bits are captured before anything is written so they can
            // be copied onto the result.
            val original0 =
                    FileMetadata(
                            lastModified = outFile0.lastModified(),
                            canRead = outFile0.canRead(),
                            canWrite = outFile0.canWrite(),
                            canExecute = outFile0.canExecute()
                    )
            val meta = BitmapFactory.Options()
            meta.inJustDecodeBounds = true
            BitmapFactory.decodeFile(outFile0.absolutePath, meta)
            val w0 = meta.outWidth
            val h0 = meta.outHeight
            if (w0 <= 0 || h0 <= 0) return@invoke CompressionResult(0L, originalSize, false)
            val longSide = max(w0, h0)
            val target = ImageUtils.pickMaxDimension(longSide, originalSize)
            val decodeOpts = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
            var inSampleSize = 1
            var w = w0
            var h = h0
            while (true) {
                w /= 2
                if (w < target) break
                h /= 2
                if (h < target) break
                inSampleSize *= 2
            }
            decodeOpts.inSampleSize = if (inSampleSize < 1) 1 else inSampleSize
            val bitmap = BitmapFactory.decodeFile(outFile0.absolutePath, decodeOpts) ?: return@invoke CompressionResult(0L, originalSize, false)
            val exif = runCatching { ExifInterface(outFile0.absolutePath) }.getOrElse { null }
            val oriented = ImageUtils.rotateBitmapByExif(bitmap, exif)
            val scaled = ImageUtils.scaleBitmap(oriented, target)
            // Temp and backup files are siblings of the source, so moveFile stays within one
            // directory; stale ones from earlier runs are removed first.
            val tmp = ImageUtils.buildFileWithSuffix(outFile0, ".8super_tmp")
            val bak = ImageUtils.buildFileWithSuffix(outFile0, ".8super_bak")
            if (tmp.exists()) tmp.delete()
            if (bak.exists()) bak.delete()
            val format = ImageUtils.toCompressFormat(outFile0.extension)
            val quality = ImageUtils.computeQuality(format, originalSize, longSide)
            val writeOk = tmp.outputStream().use { os -> scaled.compress(format, quality, os) }
            scaled.recycle()
            if (!writeOk) {
                tmp.delete()
                return@invoke CompressionResult(0L, originalSize, false)
            }
            // Both the orientation reset and the metadata copy must succeed before the size check.
            if (!ImageUtils.resetExifOrientation(tmp, exif) || !ImageUtils.applyFileMetadata(tmp, original0)) {
                tmp.delete()
                return@invoke CompressionResult(0L, originalSize, false)
            }
            val compressedSize = tmp.length()
            if (compressedSize <= 0L || compressedSize >= originalSize - 5000L) {
                tmp.delete()
                return@invoke CompressionResult(0L, originalSize, true)
            }
            // Finds the first free name: photo.jpg becomes photo_compressed.jpg, then
            // photo_compressed_2.jpg, photo_compressed_3.jpg and so on.
            if (!replaceOriginal) {
                val parent = outFile0.parentFile
                val ext0 = outFile0.extension
                val base = if (ext0.isBlank()) outFile0.name else outFile0.name.removeSuffix(".$ext0")
                var outIndex = 1
                while (true) {
                    val suffix = "_compressed" + if (outIndex == 1) "" else "_$outIndex"
                    val outName = if (ext0.isBlank()) (base + suffix) else "$base$suffix.$ext0"
                    val out = if (parent != null) File(parent, outName) else File(outName)
                    if (!out.exists()) {
                        if (!ImageUtils.moveFile(tmp, out)) {
                            tmp.delete()
                            return@invoke CompressionResult(0L, originalSize, true)
                        }
                        // Orientation and metadata are applied again after the move, and their
                        // results do not affect the returned value.
                        if (ImageUtils.resetExifOrientation(out, exif)) {
                            ImageUtils.applyFileMetadata(out, original0)
                        }
                        // The media scanner is told about the new file so it shows up in
                        // galleries.
                        ImageUtils.scanMediaFile(out)
                        tmp.delete()
                        val saved = (originalSize - compressedSize).let { if (it < 0) 0L else it }
                        return@invoke CompressionResult(saved, compressedSize, true)
                    }
                    outIndex++
                }
            }
            // The original is copied to the backup and checked by length before it is overwritten,
            // so it can be restored.
            val bakOk = runCatching {
                outFile0.copyTo(bak, true)
                bak.exists() && bak.length() == outFile0.length()
            }.getOrElse { false }
            if (!bakOk) {
                tmp.delete()
                return@invoke CompressionResult(0L, originalSize, true)
            }
            // If the compressed file cannot take the original's place, the backup is moved back
            // over it.
            if (!ImageUtils.moveFile(tmp, outFile0)) {
                tmp.delete()
                ImageUtils.moveFile(bak, outFile0)
                return@invoke CompressionResult(0L, originalSize, true)
            }
            // A failed metadata copy also restores the backup, so the original bytes come back.
            if (!ImageUtils.applyFileMetadata(outFile0, original0)) {
                ImageUtils.moveFile(bak, outFile0)
                return@invoke CompressionResult(0L, originalSize, true)
            }
            ImageUtils.scanMediaFile(outFile0)
            // After a successful replace the backup and any leftover temp file are removed.
            bak.delete()
            tmp.delete()
            val saved = (originalSize - compressedSize).let { if (it < 0) 0L else it }
            return@invoke CompressionResult(saved, compressedSize, true)
        }
    }

}
