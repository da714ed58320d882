/*
 * Picks one of two JPEG extractors once, at construction, and forwards every Extractor call to it
 * unchanged. Sniff, init, read, seek and release therefore all reach the same delegate for the
 * life of this object.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.jpeg.JpegExtractor;

import java.io.IOException;

public final class JpegSniffingExtractor implements Extractor {
    public final Extractor delegate;

    public JpegSniffingExtractor(int i) {
        // Only bit 0 of the flags matters: an odd value such as 1 or 3 selects the single-sample
        // extractor with 65496, 2 and image/jpeg, and any even value selects the default one.
        if ((i & 1) != 0) {
            this.delegate = new SingleSampleExtractor(65496, 2, "image/jpeg");
        } else {
            this.delegate = new JpegExtractor();
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        return this.delegate.read(input, positionHolder);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        return this.delegate.sniff(input);
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.delegate.init(output);
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final void seek(long j, long j2) {
        this.delegate.seek(j, j2);
    }
}
