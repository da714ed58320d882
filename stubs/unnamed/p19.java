// Stands in for the R8-renamed utility class p19 of a shaded ExoPlayer copy: the floor binary search c that
// PlaceholderSeekMap calls with a times array and a time; for mg6 and ut8 the SDK level a_4, the empty array f and
// the clamp i.
package unnamed;

public final class p19 {
    public static final int a_4 = android.os.Build.VERSION.SDK_INT;
    public static final byte[] f = new byte[0];

    public static int i(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int c(long[] array, long value) {
        return androidx.media3.common.util.Util.binarySearchFloor(array, value, true, true);
    }
}
