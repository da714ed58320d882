// Stands in for ExoPlayer's Util as R8 renamed it into the app's package: the members InterpolatedSeekMap,
// FrameOffsetReporter and PsSeekMap use, on top of media3's Util.
package unnamed;

import androidx.media3.common.util.Util;

public final class MediaUtil {
    public static final int sdkInt = Util.SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long constrain(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }
}
