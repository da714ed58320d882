// Stands in for ExoPlayer's Seeker as R8 renamed it into the app's package (media3 keeps it package-private in
// its mp3 extractor): a SeekMap that also maps a byte position to a time and knows where the data ends.
package unnamed;

import androidx.media3.extractor.SeekMap;

public interface TimeSeeker extends SeekMap {
    long getTimeUs(long position);

    long getDataEndPosition();
}
