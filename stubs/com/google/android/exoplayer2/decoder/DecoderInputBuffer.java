// Stands in for DecoderInputBuffer of the ExoPlayer copy shaded into an ad SDK (not served): the constructor SampleInputBuffer
// calls and the obfuscated flags field c that EmptySampleStream sets.
package com.google.android.exoplayer2.decoder;

public class DecoderInputBuffer {
    public final int bufferReplacementMode;

    public int c;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
