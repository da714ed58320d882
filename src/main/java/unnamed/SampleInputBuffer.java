/*
 * ExoPlayer DecoderInputBuffer with an extra mutable timeUs field; the replacement mode goes
 * straight to the superclass.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class SampleInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public SampleInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
