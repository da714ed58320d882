// Stands in for ExoPlayer's floor binary search as R8 renamed it into the app's package (SimpleSeekMap calls it
// with a times array and a time).
package unnamed;

public final class SeekSearch {
    public static int find(long[] array, long value) {
        return androidx.media3.common.util.Util.binarySearchFloor(array, value, true, true);
    }
}
