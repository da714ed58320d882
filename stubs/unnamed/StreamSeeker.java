// Stands in for media3's OggSeeker as R8 renamed it into the app's package (media3 keeps it package-private): makes
// the seek map, starts a seek and reads toward it.
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

public interface StreamSeeker {
    SeekMap createSeekMap();

    void startSeek(long timeUs);

    long read(ExtractorInput input);
}
