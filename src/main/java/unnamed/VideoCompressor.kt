/*
 * Compresses a video with FFmpegKit using a plan from VideoCompressionPlanner, then either writes
 * a new "_compressed" copy next to the source or replaces the source in place. compressVideo reads
 * the source info, builds a plan, runs FFmpeg into a sibling temp file, and keeps the output only
 * when it saves more than 400000 bytes. For in-place replacement it first copies the source to a
 * sibling backup. It then copies the temp output over the source and reapplies the captured
 * timestamp and permission bits, restoring the backup if either step fails. The helpers return
 * booleans or swallow errors instead of throwing, so each step's outcome picks the next branch.
 */
package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import com.arthenica.ffmpegkit.FFmpegKit
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class VideoCompressor {

    /**
     * success is false only when an early check fails; any later failure returns true with
     * bytesSaved 0 and the original size.
     */
    data class Result(val success: Boolean, val bytesSaved: Long, val finalSize: Long)

    /**
     * Captured before any write so the same values can be reapplied to whichever file ends up
     * holding the compressed data.
     */
    private data class FileMetadata(
        val lastModified: Long,
        val canRead: Boolean,
        val canWrite: Boolean,
        val canExecute: Boolean
    )

    suspend fun compressVideo(filePath: String, replaceOriginal: Boolean): Result {
        val source = File(filePath)
        if (!source.exists() || !source.canRead()) return Result(false, 0L, 0L)
        // kiểm tra canWrite ngay đầu khi dùng in-place
        if (replaceOriginal && !source.canWrite()) {
            return Result(false, 0L, 0L)
        }

        /**
         * Info is read on the IO dispatcher; a null result stops here with the current file length
         * reported as finalSize.
         */
        val info = withContext(Dispatchers.IO) { VideoCompressionPlanner.readSourceInfo(filePath) }
            ?: return Result(false, 0L, source.length())
        if (!VideoCompressionPlanner.isSupportedVideo(info)) return Result(false, 0L, source.length())

        val plan = VideoCompressionPlanner.computePlan(info) ?: return Result(false, 0L, source.length())

        /**
         * The threshold and bytesSaved both use the planner's fileSize, not source.length().
         */
        val originalSize = info.fileSize
        val originalMeta = FileMetadata(
            lastModified = source.lastModified(),
            canRead = source.canRead(),
            canWrite = source.canWrite(),
            canExecute = source.canExecute()
        )

        /**
         * For "clip.mov" this gives "clip.8super_tmp.mp4" and "clip.8super_bak.mp4" in the same
         * folder.
         */
        val tempOutput = source.buildSiblingFile(".8super_tmp")
        val backupFile = source.buildSiblingFile(".8super_bak")

        /**
         * Leftovers are removed so the later exists() check only sees output from this run.
         */
        if (tempOutput.exists()) tempOutput.delete()
        if (backupFile.exists()) backupFile.delete()

        /**
         * If appContext throws, FFmpeg is skipped and the call ends as success with nothing saved.
         */
        val ffmpegContext: Context? = try {
            App.appContext
        } catch (_: Exception) {
            null
        }
        val ffmpegSuccess = if (ffmpegContext == null) {
            false
        } else {
            withContext(Dispatchers.Main.immediate) {
                // Any exception maps to false; success also needs the temp file to actually exist.
                runCatching {
                    val ffmpegCommand = plan.buildFfmpegCommand(
                        inputPath = source.absolutePath,
                        outputPath = tempOutput.absolutePath,
                        srcWidth = info.width,
                        srcHeight = info.height,
                        srcBitRate = info.bitrate
                    )
                    val session = FFmpegKit.execute(ffmpegCommand)
                    session.returnCode.isValueSuccess && tempOutput.exists()
                }.getOrDefault(false)
            }
        }

        if (!ffmpegSuccess) {
            tempOutput.delete()
            return Result(true, 0L, originalSize)
        }

        val newSize = tempOutput.length()

        // Chỉ giữ kết quả nén khi tiết kiệm được hơn 400000 byte
        if (newSize <= 0 || newSize >= originalSize - 400000L) {
            tempOutput.delete()
            return Result(true, 0L, originalSize)
        }

        if (!replaceOriginal) {
            // Không ghi đè file gốc, rename hậu tố rồi copy vào location
            val parentDir = source.parentFile
            // For a name like ".mp4" the stripped base is blank, so the full name is kept.
            val safeName = source.name.removeSuffix(".${source.extension}").let { base ->
                if (base.isBlank()) source.name else base
            }
            var counter = 1
            var outputCompressedFile: File
            // Picks the first free name: clip_compressed.mp4, then clip_compressed_2.mp4, _3 and
            // so on, always with an .mp4 extension.
            while (true) {
                val suffix = if (counter == 1) "" else "_$counter"
                val outputName = safeName + "_compressed$suffix.mp4"
                // Without a parent folder the suffix is appended to the full source path.
                outputCompressedFile = parentDir?.let { File(it, outputName) } ?: File(source.absolutePath + "_compressed$suffix.mp4")
                if (!outputCompressedFile.exists()) break
                counter++
            }
            
            val success = copyFile(tempOutput, outputCompressedFile)
            if (!success) {
                tempOutput.delete()
                return Result(true, 0L, originalSize)
            }
            
            // The restore result is ignored here because the copy was already checked to be
            // non-empty.
            restoreMetadata(outputCompressedFile, originalMeta)
            val context: Context? = try {
                App.appContext
            } catch (_: Exception) {
                null
            }
            if (context != null) {
                runCatching {
                    MediaScannerConnection.scanFile(
                        context, arrayOf(outputCompressedFile.absolutePath), null, null
                    )
                }
            }
            tempOutput.delete()
            val saved = originalSize - newSize
            return Result(true, if (saved < 0) 0L else saved, newSize)
        }

        // Đảm bảo backup trước khi ghi đè source
        val backupCreated = try {
            // The backup counts only if its length matches the source; any Throwable leaves the
            // source untouched.
            source.copyTo(backupFile, overwrite = true)
            backupFile.exists() && backupFile.length() == source.length()
        } catch (_: Throwable) { false }

        if (!backupCreated) {
            tempOutput.delete()
            return Result(true, 0L, originalSize)
        }

        // Copy nội dung nén vào source
        val replaced = copyFile(tempOutput, source)
        if (!replaced) {
            // Nếu copy thất bại thì khôi phục lại backup
            tempOutput.delete()
            // moveFile deletes the backup only if copying it back succeeded.
            moveFile(backupFile, source)
            return Result(true, 0L, originalSize)
        }

        // Khi An tâm nội dung copy được rồi thì bắt đầu khôi phục các metadata quan trọng lên source
        val restored = restoreMetadata(source, originalMeta)
        if (!restored) {
            moveFile(backupFile, source)
            return Result(true, 0L, originalSize)
        }

        // Tiến hành Scan lại thư viện để thể hiện dung lượng mới
        val context: Context? = try {
            App.appContext
        } catch (_: Exception) {
            null
        }
        if (context != null) {
            runCatching {
                MediaScannerConnection.scanFile(
                    context, arrayOf(source.absolutePath), null, null
                )
            }
        }

        /**
         * The backup is removed only after every earlier step has succeeded.
         */
        backupFile.delete()
        tempOutput.delete()
        val saved = originalSize - newSize
        return Result(true, if (saved < 0) 0L else saved, newSize)
    }
    private fun restoreMetadata(file: File, meta: FileMetadata): Boolean {
        // A lastModified of 0 (unknown or unreadable) is not written back.
        if (meta.lastModified > 0L) {
            runCatching { file.setLastModified(meta.lastModified) }
        }
        // ownerOnly false applies each permission bit for all users, not just the owner.
        runCatching { file.setReadable(meta.canRead, false) }
        runCatching { file.setWritable(meta.canWrite, false) }
        runCatching { file.setExecutable(meta.canExecute, false) }
        return file.exists() && file.length() > 0L
    }

    private fun File.buildSiblingFile(suffix: String): File {
        val parent = parentFile
        val baseName = name.removeSuffix(".$extension").let { base ->
            if (base.isBlank()) name else base
        }
        val child = baseName + suffix + ".mp4"
        return if (parent != null) File(parent, child) else File(absolutePath + suffix + ".mp4")
    }

    /**
     * sync flushes the data to storage before success is reported; a zero-length target counts as
     * failure.
     */
    private fun copyFile(source: File, target: File): Boolean {
        return runCatching {
            target.outputStream().use { output ->
                source.inputStream().use { input ->
                    input.copyTo(output)
                    output.fd.sync()
                }
            }
            target.exists() && target.length() > 0L
        }.getOrDefault(false)
    }

    /**
     * A copy followed by a delete, so if the copy fails both files remain.
     */
    private fun moveFile(source: File, target: File) {
        if (!source.exists()) return
        val copied = copyFile(source, target)
        if (copied) {
            source.delete()
        }
    }
}
