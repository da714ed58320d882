/*
 * Glide resource that holds a non-null byte array. Its size is the array length in bytes, and
 * recycling does nothing.
 */
package unnamed;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        Preconditions.checkNotNull(bArr, "Argument must not be null");
        this.bytes = bArr;
    }

    /**
     * There is nothing to release, so the array stays usable after recycle.
     */
    @Override
    public final void recycle() {
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }
}
