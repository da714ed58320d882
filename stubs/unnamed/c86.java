// Stands in for the R8-renamed ParsableByteArray of a shaded ExoPlayer copy (mg6, ut8): bytes a, read position b and
// limit c, with the readers and setters the decoders call under their R8 names.
package unnamed;

import java.util.Arrays;

public final class c86 {
    public byte[] a;
    public int b;
    public int c;

    public c86() {
        this.a = p19.f;
    }

    /** Bytes left between the position and the limit. */
    public int a() {
        return c - b;
    }

    /** Grows the array to at least the given capacity, keeping its bytes. */
    public void b(int capacity) {
        if (capacity > a.length) {
            a = Arrays.copyOf(a, capacity);
        }
    }

    /** Starts over with the given limit, reallocating when the array is too small. */
    public void C(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        D(a, limit);
    }

    /** Starts over on the given array and limit. */
    public void D(byte[] data, int limit) {
        a = data;
        c = limit;
        b = 0;
    }

    public void E(int limit) {
        c = limit;
    }

    public void F(int position) {
        b = position;
    }

    public void G(int count) {
        F(b + count);
    }

    /** Copies count bytes into target at offset and moves past them. */
    public void e(byte[] target, int offset, int count) {
        System.arraycopy(a, b, target, offset, count);
        b += count;
    }

    public int u() {
        return a[b++] & 255;
    }

    public int w() {
        int value = ((a[b] & 255) << 16) | ((a[b + 1] & 255) << 8) | (a[b + 2] & 255);
        b += 3;
        return value;
    }

    public int z() {
        int value = ((a[b] & 255) << 8) | (a[b + 1] & 255);
        b += 2;
        return value;
    }
}
