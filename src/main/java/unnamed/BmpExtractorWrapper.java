package unnamed;

import java.io.IOException;

public final class BmpExtractorWrapper implements MediaExtractor {
    /**
     * Every call except release forwards to this extractor, which is set up for the image/bmp
     * type.
     */
    public final SingleSampleMediaExtractor extractor = new SingleSampleMediaExtractor(16973, 2, "image/bmp");

    @Override
    public final int read(MediaInput input, SeekPosition seekPosition) throws IOException {
        return this.extractor.read(input, seekPosition);
    }

    @Override
    public final boolean sniff(MediaInput input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public final void init(MediaOutput output) {
        this.extractor.init(output);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }
}
