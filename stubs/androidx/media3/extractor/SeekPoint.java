// Stands in for media3's SeekPoint (media3 is not served by Maven Central): a time and the byte position to seek to.
package androidx.media3.extractor;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
