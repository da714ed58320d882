/*
 * Immutable pair of non-negative longs, compared by value, with ZERO as the shared empty range.
 */
package unnamed;
import com.google.common.base.Preconditions;

public final class Range {

    public static final Range ZERO;

    public final long start;

    public final long end;

    static {
        Range zero = new Range(0L, 0L);
        new Range(Long.MAX_VALUE, Long.MAX_VALUE);
        new Range(Long.MAX_VALUE, 0L);
        new Range(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public Range(long startInclusive, long endExclusive) {
        // Only non-negativity is checked, so a range such as Range(5, 2) is accepted.
        Preconditions.checkArgument(startInclusive >= 0);
        Preconditions.checkArgument(endExclusive >= 0);

        this.start = startInclusive;
        this.end = endExclusive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Range other = (Range) o;
        return this.start == other.start && this.end == other.end;
    }

    @Override
    public int hashCode() {
        // Each long keeps only its low 32 bits: Range(1, 2) hashes to 1*31+2 = 33. Equal ranges
        // always give equal hashes.
        return (int) start * 31 + (int) end;
    }
}
