// Stands in for MediaCodecUtil of the ExoPlayer copy shaded into an ad SDK (not served): its decoder score provider e,
// whose score b DecoderComparator sorts by, and the decoder-query error a codec's check throws (InsetsListenerAdapter).
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public interface e {
        int b(Object decoderInfo);
    }

    public static class DecoderQueryException extends Exception {
    }
}
