package unnamed;

public final class ScaledTimestampProvider implements TimestampSeeker.TimeConverter {
    public final StreamMetadata timeline;

    public ScaledTimestampProvider(StreamMetadata timeline) {
        this.timeline = timeline;
    }

    // Converts a time in microseconds to a sample index clamped to the stream.
    @Override // unnamed.TimestampSeeker.TimeConverter
    public final long adjustTimeUs(long timeUs) {
        StreamMetadata timeline = this.timeline;
        // Example: 1,500,000 us at 44100 Hz gives 66150. Results are clamped to 0..totalSamples-1.
        return NumberUtils.clamp((timeUs * timeline.sampleRate) / 1000000, 0L, timeline.totalSamples - 1);
    }
}
