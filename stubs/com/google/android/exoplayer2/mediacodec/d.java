// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK (not served): a codec's
// info, whose format check c InsetsListenerAdapter's score calls.
package com.google.android.exoplayer2.mediacodec;

public class d {
    public boolean c(com.google.android.exoplayer2.m format) throws MediaCodecUtil.DecoderQueryException {
        return false;
    }
}
