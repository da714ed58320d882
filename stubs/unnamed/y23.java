// Stands in for the R8-renamed ExtractorInput of a shaded ExoPlayer copy (ut8): its position, length and peeking.
package unnamed;

import java.io.IOException;

public interface y23 {
    long getPosition();

    long getLength();

    void peekFully(byte[] target, int offset, int length) throws IOException;
}
