// Stands in for the ParsableByteArray of an ad SDK's shaded ExoPlayer copy as R8 renamed it into the app's package
// (DvbSubtitleDecoder): bytes a, read position b and limit c, with the readers and setters under their R8 names.
package unnamed;

public final class ParsableByteArray {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    /** Bytes left between the position and the limit. */
    public int a() {
        return c - b;
    }

    public void A(int position) {
        b = position;
    }

    public void B(int count) {
        b += count;
    }

    /** Copies count bytes into target at offset and moves past them. */
    public void c(byte[] target, int offset, int count) {
        System.arraycopy(a, b, target, offset, count);
        b += count;
    }

    public int q() {
        return a[b++] & 255;
    }

    public int s() {
        int value = ((a[b] & 255) << 16) | ((a[b + 1] & 255) << 8) | (a[b + 2] & 255);
        b += 3;
        return value;
    }

    public int v() {
        int value = ((a[b] & 255) << 8) | (a[b + 1] & 255);
        b += 2;
        return value;
    }

    /** Starts over with the given limit, reallocating when the array is too small. */
    public void x(int limit) {
        y(a.length < limit ? new byte[limit] : a, limit);
    }

    /** Starts over on the given array and limit. */
    public void y(byte[] data, int limit) {
        a = data;
        c = limit;
        b = 0;
    }
}
