// Stands in for MediaCodecUtil of the ExoPlayer copy shaded into an ad SDK (not served): its decoder score provider e,
// whose score b DecoderComparator sorts by.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public interface e {
        int b(Object decoderInfo);
    }

    /** Thrown when the codec list can't be queried. */
    public static class DecoderQueryException extends Exception {
    }

    /** The decoders for a MIME type; the copy here has no codec list. */
    public static java.util.List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderQueryException {
        return new java.util.ArrayList();
    }
}
