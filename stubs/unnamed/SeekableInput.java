// Stands in for media3's ExtractorInput as R8 renamed it into the app's package (PsSeekMap): its position, length and
// peeking.
package unnamed;

import java.io.IOException;

public interface SeekableInput {
    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length) throws IOException;
}
