// Stands in for media3's androidx.media3.common.util.Assertions (media3 is not served by Maven Central): the members called only.
package androidx.media3.common.util;

public final class Assertions {
    private Assertions() {
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
