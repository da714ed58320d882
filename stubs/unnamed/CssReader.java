// Stands in for ExoPlayer's ParsableByteArray as R8 renamed it into the app's package, with its fields open as
// CssTokenizer reads them.
package unnamed;

public final class CssReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public int remaining() {
        return limit - position;
    }

    public void skip(int bytes) {
        position += bytes;
    }

    public int readChar() {
        return data[position++] & 0xFF;
    }
}
