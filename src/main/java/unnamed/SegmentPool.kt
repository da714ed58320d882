@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

/*
 * Keeps lock-free stacks of reusable segments in buckets, choosing the bucket from the current
 * thread id. A bucket is locked by swapping in the LOCK sentinel. A caller that finds LOCK already
 * there allocates a new segment or drops the returned one instead of waiting. The head segment's
 * limit holds the total bytes pooled in that bucket.
 */
package unnamed


import java.util.concurrent.atomic.AtomicReference

object SegmentPool {

    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /**
     * Largest power of two not above 2×processors−1; for example, 4 processors gives
     * highestOneBit(7)=4 buckets, so bucketCount−1 works as a bit mask.
     */
    val bucketCount: Int = Integer.highestOneBit(
        Runtime.getRuntime().availableProcessors() * 2 - 1,
    )
    val hashBuckets: Array<AtomicReference<okio.Segment?>> =
        Array(bucketCount) { AtomicReference<okio.Segment?>() }

    fun take(): okio.Segment {
        // Masking the thread id picks the bucket; for example, id 13 with 4 buckets gives 13 and 3
        // = 1.
        val hashBucketIndex = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val hashBucket = hashBuckets[hashBucketIndex]

        val first = hashBucket.getAndSet(LOCK)
        when {
            first === LOCK -> {
                return okio.Segment() // We lost the race for the first element in the hash bucket.
            }
            first == null -> {
                hashBucket.set(null)
                return okio.Segment() // This hash bucket was empty.
            }
            else -> {
                // The head is unlinked and its limit is cleared, because while pooled its limit
                // held the bucket's byte count rather than data.
                hashBucket.set(first.next)
                first.next = null
                first.limit = 0
                return first
            }
        }
    }

    fun recycle(
        segment: okio.Segment,
    ) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val hashBucketIndex = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val hashBucket = hashBuckets[hashBucketIndex]

        val first = hashBucket.getAndSet(LOCK)
        if (first === LOCK) return // A take() is currently looking at the linked list.

        val firstLimit = if (first != null) first.limit else 0
        if (firstLimit >= MAX_SIZE) {
            hashBucket.set(first)
            return // Pool is full.
        }

        segment.next = first
        segment.pos = 0
        // Each pooled segment adds 8192 bytes, so a bucket refuses further segments once it holds
        // 8, since 8×8192 equals MAX_SIZE.
        segment.limit = firstLimit + 8192
        hashBucket.set(segment)
    }

    val LOCK: okio.Segment = okio.Segment(ByteArray(0), 0, 0, false, false)
}
