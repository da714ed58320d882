/*
 * Decides whether and how to re-encode an MP4 video. readSourceInfo reads size, rotation-corrected
 * dimensions, duration, MIME type and bitrate through MediaMetadataRetriever. computePlan turns
 * these into a target size and bitrates, or returns null when the file is unsupported or an
 * unscaled re-encode saves too little. CompressionPlan.buildFfmpegCommand renders a plan as FFmpeg
 * arguments.
 */
package unnamed

import android.media.MediaMetadataRetriever
import java.io.File
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

object VideoCompressionPlanner {
    data class SourceInfo(
        val originalPath: String,
        val extension: String,
        val fileSize: Long,
        val width: Int,
        val height: Int,
        val durationMs: Long,
        val mimeType: String,
        val bitrate: Int,
        val rotationDegrees: Int,
        val lastModified: Long
    )

    data class CompressionPlan(
        val targetMaxSide: Int,
        val targetOutputHeight: Int,
        val targetVideoBitrate: Int,
        val estimatedAudioBitrate: Int
    ) {
        /**
         * The FFmpeg command for this plan: H.264 at the planned video rate (never above the
         * source's), scaled to the planned height with an even width when that is below the
         * source, AAC audio, moov atom first. Paths are quoted.
         */
        fun buildFfmpegCommand(inputPath: String, outputPath: String, srcWidth: Int, srcHeight: Int, srcBitRate: Int): String {
            // A source rate of zero or less counts as unknown, so the planned rate is used
            // unchanged.
            val videoRate = if (srcBitRate > 0) minOf(targetVideoBitrate, srcBitRate) else targetVideoBitrate
            // The smaller side never exceeds srcHeight, so this reduces to targetOutputHeight <
            // srcHeight; 1920x1080 planned at 540 gets -vf scale=-2:540.
            val scale = if (targetOutputHeight < minOf(srcWidth, srcHeight) || targetOutputHeight < srcHeight) {
                if (srcHeight >= srcWidth) "-vf scale=-2:$targetMaxSide " else "-vf scale=-2:$targetOutputHeight "
            } else ""
            return "-y -i \"$inputPath\" $scale-c:v libx264 -preset veryfast -b:v $videoRate " +
                "-c:a aac -b:a $estimatedAudioBitrate -movflags +faststart \"$outputPath\""
        }
    }

    /**
     * Extensions are lowercased before this lookup.
     */
    private val SUPPORTED_EXTENSIONS = setOf("mp4")

    fun readSourceInfo(path: String): SourceInfo? {
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        // The finally block releases the retriever on every path, including null returns and
        // caught exceptions.
        val retriever = MediaMetadataRetriever()
        return try {
            extractSourceInfo(retriever, path, file)
        } catch (_: Exception) {
            null
        } finally {
            releaseQuietly(retriever)
        }
    }

    fun isSupportedVideo(info: SourceInfo): Boolean {
        if (info.extension !in SUPPORTED_EXTENSIONS) {
            return false
        }
        val mimeType = info.mimeType
        // A blank MIME type passes; otherwise it must contain mp4 in any case, as video/mp4 does.
        return mimeType.isBlank() ||
            mimeType.lowercase(Locale.ROOT).contains("mp4")
    }

    fun computePlan(info: SourceInfo): CompressionPlan? {
        if (!isSupportedVideo(info)) {
            return null
        }
        val sourceWidth = info.width
        val sourceHeight = info.height
        val maxSide = max(sourceWidth, sourceHeight)
        if (maxSide <= 0) {
            return null
        }

        val fileSize = info.fileSize
        // The rate is derived in bits per second: 30_000_000 bytes over 60_000 ms gives 4_000_000,
        // floored at 900_000.
        val sourceBitrate = if (info.bitrate > 0) {
            info.bitrate
        } else {
            ((fileSize * 8000) / info.durationMs)
                .toInt()
                .coerceAtLeast(900_000)
        }

        // Either the long side or the file size picks the tier, and the cap forbids upscaling:
        // 800x600 at 25_000_000 bytes picks 960, which is cut to 800.
        val targetMaxSide = when {
            maxSide >= 2160 || fileSize >= 120_000_000 -> 1280
            maxSide >= 1440 || fileSize >= 50_000_000 -> 1280
            maxSide >= 1080 || fileSize >= 20_000_000 -> 960
            maxSide >= 720 && sourceBitrate >= 5_500_000 -> 720
            else -> maxSide
        }.coerceAtMost(maxSide)

        val sourceRatio = sourceHeight.toDouble() / sourceWidth.toDouble()
        // Landscape height scales targetMaxSide by height/width, so 1920x1080 at 960 gives 540,
        // floored at 360; both branches stop at the source height.
        val outputHeight = if (sourceHeight >= sourceWidth) {
            targetMaxSide
        } else {
            (targetMaxSide * sourceRatio).roundToInt()
                .coerceAtLeast(360)
        }.coerceAtMost(sourceHeight)

        // Audio takes 12% of the source rate within 96_000–128_000: 4_000_000 gives 480_000,
        // capped to 128_000.
        val audioBitrate = (sourceBitrate * 0.12).roundToInt()
            .coerceAtLeast(96_000)
            .coerceAtMost(128_000)

        val captureBound = when {
            outputHeight >= 1440 -> 5_800_000
            outputHeight >= 1080 -> 4_400_000
            outputHeight >= 720 -> 3_000_000
            outputHeight >= 540 -> 2_200_000
            else -> 1_500_000
        }

        // For 4_000_000 downscaled to 540 lines: 0.68 gives 2_720_000, capped to 2_200_000, and
        // subtracting 128_000 of audio leaves 2_072_000.
        val ratio = if (targetMaxSide < maxSide) 0.68 else 0.82
        val scaledBitrate = (sourceBitrate * ratio).roundToInt()
            .coerceAtMost(captureBound)
            .coerceAtLeast(900_000)

        val videoBitrate = (scaledBitrate - audioBitrate)
            .coerceAtLeast(700_000)

        val plan = CompressionPlan(
            targetMaxSide = targetMaxSide,
            targetOutputHeight = outputHeight,
            targetVideoBitrate = videoBitrate,
            estimatedAudioBitrate = audioBitrate
        )

        // Keeping the size only pays off when the estimate saves enough bytes.
        val dimensionsUnchanged = targetMaxSide == maxSide
        // A 5_000_000-byte file estimated at 4_700_000 saves under 400_000 and gets no plan;
        // downscaling plans skip this test.
        return if (dimensionsUnchanged && estimateSize(info, plan) >= fileSize - 400_000) {
            null
        } else {
            plan
        }
    }

    fun estimateSize(info: SourceInfo, plan: CompressionPlan): Long {
        // Bits per second times milliseconds over 8000 is bytes: 2_200_000 × 60_000 / 8000 =
        // 16_500_000.
        val estimate = ((plan.targetVideoBitrate + plan.estimatedAudioBitrate) * info.durationMs) / 8000
        return estimate.coerceAtLeast(600_000)
    }

    private fun extractSourceInfo(
        retriever: MediaMetadataRetriever,
        path: String,
        file: File
    ): SourceInfo? {
        // Width and height are required; missing rotation and bitrate read as 0, and a missing
        // duration reads as 0, which the check below rejects.
        retriever.setDataSource(path)
        val rawWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toIntOrNull() ?: return null
        val rawHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toIntOrNull() ?: return null
        val rotationDegrees = retriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
        )?.toIntOrNull() ?: 0
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.toLongOrNull() ?: 0L
        val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE).orEmpty()
        val bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            ?.toIntOrNull() ?: 0

        if (duration <= 0) {
            return null
        }

        // Swapping for quarter turns describes the displayed frame: 1920x1080 at 90 degrees
        // becomes a 1080x1920 portrait source.
        val isQuarterTurn = rotationDegrees == 90 || rotationDegrees == 270
        val width = if (isQuarterTurn) rawHeight else rawWidth
        val height = if (isQuarterTurn) rawWidth else rawHeight

        return SourceInfo(
            fileSize = file.length(),
            originalPath = path,
            extension = file.extension.lowercase(Locale.ROOT),
            width = width,
            height = height,
            durationMs = duration,
            lastModified = file.lastModified(),
            mimeType = mimeType,
            bitrate = bitrate,
            rotationDegrees = rotationDegrees
        )
    }

    /**
     * Errors from release are swallowed so they cannot replace readSourceInfo's result.
     */
    private fun releaseQuietly(retriever: MediaMetadataRetriever) {
        try {
            retriever.release()
        } catch (_: Throwable) {
            // ignore
        }
    }
}
