/*
 * Reassembles variable-length chunks from incoming byte buffers and hands each complete chunk to
 * the sink. consume first gathers a three-byte header and works out the chunk length from it. It
 * then copies body bytes into its own growing buffer until that length is reached, across as many
 * calls as needed. A skipping flag drops all input until a buffer marked by bit 0 of the flags
 * gives an offset to restart from. The flag is set on seek, when the sink is set up, on a 255 byte
 * where a header should start, and on a rejected chunk.
 */
package unnamed;

public final class ChunkReader implements StreamReader {
    public final ResultCallbacks chunkSink;
    public boolean chunkCompressed;
    public int chunkLength;
    public int chunkProgress;
    public final ResultPayload buffer = new ResultPayload(32);
    public boolean skipping;

    public ChunkReader(ResultCallbacks resultCallbacks) {
        this.chunkSink = resultCallbacks;
    }

    @Override // unnamed.StreamReader
    public final void consume(int i, ResultPayload chunkBuffer) {
        boolean z = (i & 1) != 0;
        // When flag bit 0 is set, the first byte is an offset, and the target is that offset plus
        // the position just after the byte. For example, offset 5 read at position 0 gives 6.
        int readUnsignedByte = z ? chunkBuffer.readUnsignedByte() + chunkBuffer.pos : -1;
        ResultPayload chunkBuffer2 = this.buffer;
        if (this.skipping) {
            if (!z) {
                return;
            }
            this.skipping = false;
            chunkBuffer.setPosition(readUnsignedByte);
            this.chunkProgress = 0;
        }
        while (chunkBuffer.remaining() > 0) {
            int i2 = this.chunkProgress;
            if (i2 < 3) {
                // The first header byte is only peeked. A value of 255 there makes the reader skip
                // the rest of the input until the next flagged buffer.
                if (i2 == 0) {
                    int readUnsignedByte2 = chunkBuffer.readUnsignedByte();
                    chunkBuffer.setPosition(chunkBuffer.pos - 1);
                    if (readUnsignedByte2 == 255) {
                        this.skipping = true;
                        return;
                    }
                }
                int min = Math.min(chunkBuffer.remaining(), 3 - this.chunkProgress);
                chunkBuffer.readInto(chunkBuffer2.data, this.chunkProgress, min);
                int i3 = this.chunkProgress + min;
                this.chunkProgress = i3;
                if (i3 == 3) {
                    chunkBuffer2.setPosition(0);
                    chunkBuffer2.setLimit(3);
                    chunkBuffer2.skip(1);
                    int readUnsignedByte3 = chunkBuffer2.readUnsignedByte();
                    int readUnsignedByte4 = chunkBuffer2.readUnsignedByte();
                    boolean z2 = (readUnsignedByte3 & 128) != 0;
                    this.chunkCompressed = z2;
                    // The length is the low four bits of the second header byte and all of the
                    // third byte, plus three for the header. Bytes 0x81, 0x2C give (1 << 8 | 44) +
                    // 3 = 303, and their high bit sets chunkCompressed. The largest possible
                    // length, 4095 + 3 = 4098, caps how far the buffer grows.
                    this.chunkLength = (((readUnsignedByte3 & 15) << 8) | readUnsignedByte4) + 3;
                    byte[] bArr = chunkBuffer2.data;
                    int length = bArr.length;
                    int i4 = this.chunkLength;
                    if (length < i4) {
                        chunkBuffer2.ensureCapacity(Math.min(4098, Math.max(i4, bArr.length * 2)));
                    }
                }
            } else {
                int min2 = Math.min(chunkBuffer.remaining(), this.chunkLength - this.chunkProgress);
                chunkBuffer.readInto(chunkBuffer2.data, this.chunkProgress, min2);
                int i5 = this.chunkProgress + min2;
                this.chunkProgress = i5;
                if (i5 == this.chunkLength) {
                    if (this.chunkCompressed) {
                        // For such chunks, a nonzero compareRange result over the whole chunk
                        // discards it and skips ahead. Otherwise the last four bytes are left
                        // outside the limit that is handed on.
                        if (ByteUtil.compareRange(0, this.chunkLength, -1, chunkBuffer2.data) != 0) {
                            this.skipping = true;
                            return;
                        }
                        chunkBuffer2.setLimit(this.chunkLength - 4);
                    } else {
                        chunkBuffer2.setLimit(this.chunkLength);
                    }
                    chunkBuffer2.setPosition(0);
                    // The sink reads from position 0 up to the limit. Progress then resets, so the
                    // next byte starts a new header.
                    this.chunkSink.onFirstResult(chunkBuffer2);
                    this.chunkProgress = 0;
                }
            }
        }
    }

    @Override // unnamed.StreamReader
    public final void onSecondResult(ResultSource timeAdjuster, ResultContext outputSink, Outcome.Detail callback) {
        // Setting up the sink also turns skipping on, so nothing is parsed before the first
        // flagged buffer arrives.
        this.chunkSink.onSecondResult(timeAdjuster, outputSink, callback);
        this.skipping = true;
    }

    @Override // unnamed.StreamReader
    public final void seek() {
        this.skipping = true;
    }
}
