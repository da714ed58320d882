/*
 * Holds two non-negative long tolerances, before and after, with value equality; ZERO is the
 * shared instance with both set to 0.
 */
package unnamed;
import com.google.common.base.Preconditions;

public final class SeekTolerance {
    private static final long MAX_DURATION_US = Long.MAX_VALUE;
    public static final SeekTolerance ZERO = new SeekTolerance(0, 0);
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    static {
        new SeekTolerance(MAX_DURATION_US, MAX_DURATION_US);
        new SeekTolerance(MAX_DURATION_US, 0L);
        new SeekTolerance(0L, MAX_DURATION_US);
    }

    public SeekTolerance(long toleranceBefore, long toleranceAfter) {
        // Guava's checkArgument throws IllegalArgumentException for a negative value, so every
        // instance holds values of 0 or more.
        Preconditions.checkArgument(toleranceBefore >= 0L);
        Preconditions.checkArgument(toleranceAfter >= 0L);
        toleranceBeforeUs = toleranceBefore;
        toleranceAfterUs = toleranceAfter;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing exact classes plus both fields means any two instances with the same pair are
        // equal, whether or not they are the same object.
        if (object != null && object.getClass() == SeekTolerance.class) {
            SeekTolerance other = (SeekTolerance) object;
            if (toleranceBeforeUs == other.toleranceBeforeUs && toleranceAfterUs == other.toleranceAfterUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so (1, 2) hashes to 33 and Long.MAX_VALUE
        // contributes -1; equal instances still hash alike.
        return (((int) toleranceBeforeUs) * 31) + ((int) toleranceAfterUs);
    }
}
