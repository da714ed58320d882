/*
 * Merges several decoder input samples into one buffer: appendFrom copies each sample's bytes
 * after the previous ones until the sample-count or byte cap is reached, and clear resets the
 * count so the next append starts a new chunk.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class ChunkedInputBuffer extends DecoderInputBuffer {
    /**
     * Set by the owner; with the default of 0 only the first sample is accepted, since the cap is
     * checked only once samples exist.
     */
    public int maxSampleCount;
    public int sampleCount;
    /**
     * Shadows the inherited timeUs: this field tracks the latest appended sample, while
     * super.timeUs keeps the first.
     */
    public long timeUs;

    public ChunkedInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    @Override // androidx.media3.decoder.DecoderInputBuffer
    public final void clear() {
        super.clear();
        this.sampleCount = 0;
    }

    public final boolean appendFrom(DecoderInputBuffer decoderInputBuffer) {
        Assertions.checkArgument(!decoderInputBuffer.isEncrypted());
        Assertions.checkArgument(!decoderInputBuffer.hasSupplementalData());
        Assertions.checkArgument(!decoderInputBuffer.isEndOfStream());
        if (hasSamples()) {
            if (this.sampleCount >= this.maxSampleCount) {
                return false;
            }
            ByteBuffer byteBuffer = decoderInputBuffer.data;
            // Refuses a sample that would push the total past 3,072,000 bytes: 3,000,000 already
            // written plus 100,000 more gives 3,100,000, so it returns false without changing the
            // buffer.
            if (byteBuffer != null && this.data != null && this.data.position() + byteBuffer.remaining() > 3072000) {
                return false;
            }
        }
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        // Only the first sample sets the chunk's start time and, if it is a key frame, flag 1,
        // which is Media3's key-frame flag.
        if (i == 0) {
            super.timeUs = decoderInputBuffer.timeUs;
            if (decoderInputBuffer.isKeyFrame()) {
                setFlags(1);
            }
        }
        ByteBuffer byteBuffer2 = decoderInputBuffer.data;
        if (byteBuffer2 != null) {
            // A sample with null data still counts toward sampleCount but copies no bytes.
            ensureSpaceForWrite(byteBuffer2.remaining());
            this.data.put(byteBuffer2);
        }
        this.timeUs = decoderInputBuffer.timeUs;
        return true;
    }

    public final boolean hasSamples() {
        return this.sampleCount > 0;
    }
}
