// Stands in for media3's ParsableByteArray as R8 renamed it into the app's package (PsSeekMap): bytes, a read
// position and a limit.
package unnamed;

public final class ByteScanBuffer {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public int bytesLeft() {
        return limit - position;
    }

    public void resetTo(byte[] newData, int newLimit) {
        data = newData;
        limit = newLimit;
        position = 0;
    }

    public void resetToSize(int newLimit) {
        resetTo(data.length < newLimit ? new byte[newLimit] : data, newLimit);
    }

    public void setPosition(int newPosition) {
        position = newPosition;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        int value = ((data[position] & 255) << 8) | (data[position + 1] & 255);
        position += 2;
        return value;
    }
}
