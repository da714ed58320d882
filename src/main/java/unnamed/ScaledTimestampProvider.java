package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;

public final class ScaledTimestampProvider implements TimestampSeeker.TimeConverter {
    public final FlacStreamMetadata timeline;

    public ScaledTimestampProvider(FlacStreamMetadata timeline) {
        this.timeline = timeline;
    }

    // Converts a time in microseconds to a sample index clamped to the stream.
    @Override // unnamed.TimestampSeeker.TimeConverter
    public final long adjustTimeUs(long timeUs) {
        FlacStreamMetadata timeline = this.timeline;
        // Example: 1,500,000 us at 44100 Hz gives 66150. Results are clamped to 0..totalSamples-1.
        return Util.constrainValue((timeUs * timeline.sampleRate) / 1000000, 0L, timeline.totalSamples - 1);
    }
}
