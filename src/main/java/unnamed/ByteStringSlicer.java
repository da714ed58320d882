/*
 * Slices and indexes byte strings that wrap a byte array. slice accepts 0 <= start <= end <=
 * length and copies that range into a new array. For example, start 2 and end 5 copy three bytes,
 * while start equal to end gives an empty array. create returns a fresh slicer.
 */
package unnamed;

public final class ByteStringSlicer implements SliceStrategy {
    public ByteStringSlicer() {
    }

    @Override
    public final ads_mobile_sdk.da4 slice(ads_mobile_sdk.da4 source, int start, int end) {
        if (start < 0 || start > end || end > source.a.length) {
            IndexErrors.throwOutOfBounds();
            return null;
        }
        byte[] bytes = source.a;
        int length = end - start;
        byte[] copy = new byte[0];
        if (length != 0) {
            copy = new byte[length];
            System.arraycopy(bytes, start, copy, 0, length);
        }
        return new ads_mobile_sdk.da4(copy);
    }

    @Override
    public final byte byteAt(ads_mobile_sdk.da4 source, int index) {
        return source.a(index);
    }

    @Override
    public final SliceStrategy create() {
        return new ByteStringSlicer(0);
    }

    public ByteStringSlicer(int ignored) {
    }
}
