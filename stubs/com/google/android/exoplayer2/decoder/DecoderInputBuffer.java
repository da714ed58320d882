// Stands in for DecoderInputBuffer of the ExoPlayer copy shaded into an ad SDK (not served): the constructor SampleInputBuffer calls.
package com.google.android.exoplayer2.decoder;

public class DecoderInputBuffer {
    public final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
