// Stands in for the R8-renamed utility class p19 of a shaded ExoPlayer copy: the floor binary search c that
// PlaceholderSeekMap calls with a times array and a time.
package unnamed;

public final class p19 {
    public static int c(long[] array, long value) {
        return androidx.media3.common.util.Util.binarySearchFloor(array, value, true, true);
    }
}
