/*
 * Finds near-identical pictures among the cached images and stores them as duplicate groups in the
 * same cache. Each run first clears the old groups and flags. It then buckets images by size step,
 * date step and lowercased MIME type, so only images in a shared bucket of two or more are ever
 * compared. Each candidate gets a 64-bit difference hash, kept per path, and close hashes are
 * grouped under the first unmatched image. Progress goes into the scanner's shared progress state
 * under its lock, and cancellation is checked before each unit of work.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class DuplicateImageFinder(
    val useCase: CheckImageDuplicateUseCase,
    val progressHandler: ScanProgressHandler,
    val onFileScanned: ScanFileCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing the groups and resetting every isDuplicate flag makes each run start from
        // scratch rather than add to an earlier result.
        val duplicateGroups = useCase.repository.cache.duplicateGroups
        duplicateGroups.clear()
        val images = useCase.repository.cache.images
        for (image in images) {
            image.isDuplicate = false
        }

        // Hashes are remembered by path; a failed hash is not stored, so it is attempted again if
        // the same path comes up.
        val hashCache = LinkedHashMap<String, Long>()
        // Paths already placed in a group, as original or duplicate, are skipped both as new
        // originals and as comparison targets.
        val matched = LinkedHashSet<String>()
        // Only images of similar size, date and type are compared with each other.
        val buckets = LinkedHashMap<Triple<Long, Long, String>, MutableList<ImageItem>>()
        for (image in images) {
            // A dateTaken of zero or less gives time bucket 0, so all undated images share one
            // time slot.
            var timeBucket = 0L
            val dateTaken = image.dateTaken
            if (dateTaken > 0L) {
                // Example: 600000 and 899999 both give 2, while 900000 gives 3, so images just
                // across a boundary are never compared.
                timeBucket = dateTaken / 300000L
            }
            // Example: sizes 100000 and 51200 both give 1, 102400 gives 2.
            val sizeBucket = image.size / 51200L
            val key = Triple(sizeBucket, timeBucket, image.mimeType.lowercase(Locale.ROOT))
            var bucket = buckets[key]
            if (bucket == null) {
                bucket = ArrayList()
                buckets[key] = bucket
            }
            bucket.add(image)
        }

        val candidates = ArrayList<MutableList<ImageItem>>()
        for (bucket in buckets.values) {
            if (bucket.size > 1) {
                candidates.add(bucket)
            }
        }

        var compared = 0L
        for (group in candidates) {
            coroutineContext.ensureActive()
            val hashed = ArrayList<Pair<ImageItem, Long>>()
            for (image in group) {
                coroutineContext.ensureActive()
                // The callback fires for every image in a candidate bucket, even one whose hash
                // later fails.
                onFileScanned.invoke(image.path)
                val path = image.path
                var hash: Long? = hashCache[path]
                if (hash == null) {
                    hash = computeHash(File(path), path)
                    if (hash != null) {
                        hashCache[path] = hash
                    }
                }
                if (hash != null) {
                    hashed.add(Pair(image, hash))
                }
            }

            val count = hashed.size
            // A bucket with fewer than two hashable images still reports progress but compares
            // nothing.
            if (count <= 1) {
                reportProgress(compared)
            } else {
                reportProgress(compared)
                for (i in 0 until count) {
                    coroutineContext.ensureActive()
                    val (image, hash) = hashed[i]
                    // Grouping is greedy: with A close to B, B close to C, but A not close to C, A
                    // takes B, B is skipped as matched, and C stays ungrouped.
                    if (!matched.contains(image.path)) {
                        val duplicates = ArrayList<ImageItem>()
                        for (j in i + 1 until count) {
                            coroutineContext.ensureActive()
                            val (other, otherHash) = hashed[j]
                            // Pairs skipped because the target is already matched still count
                            // toward the comparison total.
                            if (matched.contains(other.path)) {
                                compared += 1L
                                // Progress is written every 500 comparisons rather than on each
                                // one.
                                if (compared % 500L == 0L) {
                                    reportProgress(compared)
                                }
                            } else {
                                // Hashes differing in at most 14 bits count as the same picture.
                                if (java.lang.Long.bitCount(hash xor otherHash) <= 14) {
                                    other.isDuplicate = true
                                    matched.add(other.path)
                                    duplicates.add(other)
                                }
                                compared += 1L
                                if (compared % 500L == 0L) {
                                    reportProgress(compared)
                                }
                            }
                        }
                        if (duplicates.isNotEmpty()) {
                            coroutineContext.ensureActive()
                            val duplicateGroup = DuplicateGroup(0)
                            duplicateGroup.original = image
                            duplicateGroup.duplicates = ArrayList(duplicates)
                            duplicateGroups.add(duplicateGroup)
                            // The original is marked matched only once it has at least one
                            // duplicate, and its own isDuplicate flag stays false.
                            matched.add(image.path)
                        }
                    }
                }
                coroutineContext.ensureActive()
                reportProgress(compared)
            }
        }
    }

    private fun reportProgress(compared: Long) {
        // The cast fails with an exception if the handler's scanner is not an ImageScanner;
        // replacing the state with a copy under the lock keeps stage and count changing together.
        val progress = (progressHandler.scanner as ImageScanner).progress
        synchronized(progress) {
            progress.state = progress.state.copy(stage = ScanProgress.Stage.COMPARING, compared = compared)
        }
    }

    // Difference hash: one bit per horizontally adjacent pixel pair of a 9x8 thumbnail, 64 in all.
    private fun computeHash(file: File, path: String): Long? {
        // A missing or unreadable file yields null, which leaves the image out of all comparisons.
        if (!file.exists() || !file.canRead()) return null

        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
            // Decoding at reduced size keeps memory low before the final 9x8 scale.
            inSampleSize = 12
        }

        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        val scaled = try {
            Bitmap.createScaledBitmap(bitmap, 9, 8, true)
        } catch (e: Exception) {
            if (!bitmap.isRecycled) bitmap.recycle()
            return null
        }

        // The scaled bitmap may be the same object as the source, so the source is recycled only
        // when it is a different one that is no longer needed.
        if (scaled !== bitmap && !bitmap.isRecycled) bitmap.recycle()

        return try {
            val pixels = IntArray(9 * 8)
            scaled.getPixels(pixels, 0, 9, 0, 0, 9, 8)
            var hash = 0L
            var bitIndex = 0
            for (y in 0 until 8) {
                for (x in 0 until 8) {
                    val p1 = pixels[y * 9 + x]
                    val p2 = pixels[y * 9 + x + 1]
                    // Brightness is the sum of red, green and blue, 0 to 765, with alpha ignored.
                    val b1 = (p1 shr 16 and 0xFF) + (p1 shr 8 and 0xFF) + (p1 and 0xFF)
                    val b2 = (p2 shr 16 and 0xFF) + (p2 shr 8 and 0xFF) + (p2 and 0xFF)
                    // Bit y*8+x is set when the left pixel is darker than its right neighbour, so
                    // row 0, column 0 sets bit 0.
                    if (b1 < b2) hash = hash or (1L shl bitIndex)
                    bitIndex++
                }
            }
            hash
        } catch (e: Exception) {
            null
        } finally {
            if (!scaled.isRecycled) scaled.recycle()
        }
    }
}
