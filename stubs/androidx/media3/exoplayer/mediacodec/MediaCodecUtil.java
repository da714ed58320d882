// Stands in for the obfuscated score-provider interface e of media3's MediaCodecUtil (the served class keeps it package-private as ScoreProvider), which DecoderComparator calls.
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public interface e {
        int b(Object codecInfo);
    }
}
