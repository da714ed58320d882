/*
 * A media extractor for the image/bmp type that forwards reading, sniffing, initialisation and
 * seeking to one inner single-sample extractor.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class BmpExtractorWrapper implements Extractor {
    /**
     * Created once per wrapper with fixed constructor arguments, so every call below acts on the
     * same inner extractor and its read state.
     */
    public final SingleSampleExtractor extractor = new SingleSampleExtractor(16973, 2, "image/bmp");

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.extractor.read(input, seekPosition);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractor.init(output);
    }

    @Override
    public final void release() {
    }

    /**
     * The position and time are passed through unchanged, so the inner extractor alone decides how
     * seeking resets its state.
     */
    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }
}
