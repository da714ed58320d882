// Stands in for media3's MediaCodecUtil (media3 is not served by Maven Central): its obfuscated score-provider interface e,
// which DecoderComparator calls.
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public interface e {
        int b(Object codecInfo);
    }
}
