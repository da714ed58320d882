/*
 * Tracks the cached spans of one cache key in a sorted TreeSet, plus a list of locked byte ranges.
 * findSpan returns either the span that covers a position or a hole span that reaches up to the
 * next cached span. getCachedBytesLength builds on findSpan to measure the contiguous cached run
 * from a position. isCached tests a range against the locked ranges. A length of -1 means
 * unbounded throughout.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.ContentMetadata;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CachedContent {
    public final TreeSet<SimpleCacheSpan> cachedSpans;
    public final int cacheId;
    public final String key;
    public final ArrayList<ByteRange> lockedRanges;
    public ContentMetadata metadata;

    /**
     * A locked range. A length of -1 means it runs from position to the end.
     */
    public static final class ByteRange {
        public final long length;
        public final long position;

        public ByteRange(long j, long j2) {
            this.position = j;
            this.length = j2;
        }
    }

    public CachedContent(int i, String str, ContentMetadata contentMetadata) {
        this.cacheId = i;
        this.key = str;
        this.metadata = contentMetadata;
        this.cachedSpans = new TreeSet<>();
        this.lockedRanges = new ArrayList<>();
    }

    /**
     * Returns the contiguous cached bytes from j, capped at j2. If j is not cached, it returns the
     * negated length of the hole instead. Example: spans [0,100) and [100,150), with j=10 and
     * j2=1000. The end grows from 100 to 150, so the result is 140.
     */
    public final long getCachedBytesLength(long j, long j2) {
        Assertions.checkArgument(j >= 0);
        Assertions.checkArgument(j2 >= 0);
        SimpleCacheSpan span = findSpan(j, j2);
        boolean z = span.isCached;
        long j3 = span.length;
        if (!z) {
            // A hole of unknown length (-1) counts as unbounded, so the result is then -j2.
            return -Math.min(j3 == -1 ? Long.MAX_VALUE : j3, j2);
        }
        long j4 = j + j2;
        // If j + j2 overflows to a negative value, the end is clamped to Long.MAX_VALUE.
        long j5 = j4 >= 0 ? j4 : Long.MAX_VALUE;
        long j6 = span.position + j3;
        if (j6 < j5) {
            // Later spans are merged while each starts at or before the current end, so touching
            // or overlapping spans extend the run. The first gap, or reaching the requested end,
            // stops the loop.
            for (CacheSpan next : this.cachedSpans.tailSet(span, false)) {
                long j7 = next.position;
                if (j7 <= j6) {
                    j6 = Math.max(j6, j7 + next.length);
                    if (j6 >= j5) {
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return Math.min(j6 - j, j2);
    }

    public final SimpleCacheSpan findSpan(long j, long j2) {
        // A probe span at j with length -1. floor finds the nearest span ordered at or before it.
        SimpleCacheSpan lookup = new SimpleCacheSpan(this.key, j, -1L, -9223372036854775807L, null);
        SimpleCacheSpan floor = this.cachedSpans.floor(lookup);
        // The floor span is returned only while it still covers j. Otherwise j lies in a hole.
        if (floor != null && floor.position + floor.length > j) {
            return floor;
        }
        CacheSpan ceiling = this.cachedSpans.ceiling(lookup);
        if (ceiling != null) {
            long gap = ceiling.position - j;
            // The hole is trimmed to end where the next span begins, and a j2 of -1 becomes
            // exactly that gap. Example: j=50, next span at 80, j2=100 gives 30. With no later
            // span, j2 is kept as given.
            j2 = j2 == -1 ? gap : Math.min(gap, j2);
        }
        return new SimpleCacheSpan(this.key, j, j2, -9223372036854775807L, null);
    }

    /**
     * Returns true when [j, j+j2) lies wholly inside one locked range. An open-ended locked range
     * matches any j at or past its start. An open-ended query (j2 = -1) matches only an open-ended
     * range.
     */
    public final boolean isCached(long j, long j2) {
        for (int i = 0; i < this.lockedRanges.size(); i++) {
            ByteRange byteRange = this.lockedRanges.get(i);
            long j3 = byteRange.position;
            long j4 = byteRange.length;
            if (j4 == -1) {
                if (j >= j3) {
                    return true;
                }
            } else if (j2 != -1 && j3 <= j && j + j2 <= j3 + j4) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CachedContent.class != obj.getClass()) {
            return false;
        }
        CachedContent cachedContent = (CachedContent) obj;
        // lockedRanges take no part in equality.
        return this.cacheId == cachedContent.cacheId && this.key.equals(cachedContent.key) && this.cachedSpans.equals(cachedContent.cachedSpans) && this.metadata.equals(cachedContent.metadata);
    }

    @Override
    public final int hashCode() {
        return this.metadata.hashCode() + HashCodes.mix(this.cacheId * 31, 31, this.key);
    }
}
