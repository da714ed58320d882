/*
 * Reads transport-stream payloads, rebuilds length-prefixed sections from them and passes each
 * complete section to the downstream renderer. consume first aligns on a payload start using its
 * pointer field, then copies bytes into a reused buffer. A three-byte header gives the section
 * length, the body may arrive across several packets, and an optional CRC is checked. init and
 * seek force realignment, and so do stuffing bytes and a failed checksum.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

public final class Lz4FrameDecoder implements TsPayloadReader {
    public final PageRenderer downstream;
    public int blockSize;
    public boolean checksumEnabled;
    public final ParsableByteArray buffer;
    /**
     * Number of bytes of the current section gathered in buffer; below 3, the header is still
     * incomplete.
     */
    public int state;
    public boolean resyncNeeded;

    @Override
    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        this.downstream.handleRequest(timestampAdjuster, extractorOutput, idGenerator);
        this.resyncNeeded = true;
    }

    @Override
    public final void consume(ParsableByteArray data, int flags) {
        boolean payloadStart = (flags & 1) != 0;
        int startPosition;
        if (payloadStart) {
            int pointerField = data.readUnsignedByte();
            // The pointer field counts the bytes before the next section starts; a pointer of 5
            // skips five bytes that finish an earlier section.
            startPosition = data.getPosition() + pointerField;
        } else {
            startPosition = -1;
        }
        if (this.resyncNeeded) {
            // While realigning, packets without a payload start are dropped, because they carry no
            // known section boundary.
            if (!payloadStart) {
                return;
            }
            this.resyncNeeded = false;
            data.setPosition(startPosition);
            this.state = 0;
        }
        while (data.bytesLeft() > 0) {
            ParsableByteArray buffer = this.buffer;
            if (this.state < 3) {
                if (this.state == 0) {
                    int tableId = data.readUnsignedByte();
                    data.setPosition(data.getPosition() - 1);
                    // A table id of 0xFF marks stuffing up to the next payload start
                    if (tableId == 255) {
                        this.resyncNeeded = true;
                        return;
                    }
                }
                int headerBytes = Math.min(data.bytesLeft(), 3 - this.state);
                data.readBytes(buffer.getData(), this.state, headerBytes);
                this.state += headerBytes;
                if (this.state == 3) {
                    // Three header bytes: id, then flags with the 12-bit length
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1);
                    int flagsByte = buffer.readUnsignedByte();
                    int lengthLow = buffer.readUnsignedByte();
                    this.checksumEnabled = (flagsByte & 128) != 0;
                    // Example: flags byte 0xB0 and low byte 0x0D give length 13 plus 3 header
                    // bytes, so blockSize is 16 and the checksum bit is set.
                    this.blockSize = (((flagsByte & 15) << 8) | lengthLow) + 3;
                    int length = buffer.getData().length;
                    if (length < this.blockSize) {
                        // The cap of 4098 equals the largest possible blockSize (0xFFF + 3), so
                        // the grown buffer always fits the section.
                        buffer.ensureCapacity(Math.min(4098, Math.max(this.blockSize, length * 2)));
                    }
                }
            } else {
                int bodyBytes = Math.min(data.bytesLeft(), this.blockSize - this.state);
                data.readBytes(buffer.getData(), this.state, bodyBytes);
                this.state += bodyBytes;
                if (this.state == this.blockSize) {
                    if (this.checksumEnabled) {
                        byte[] bytes = buffer.getData();
                        int size = this.blockSize;
                        int crc = -1;
                        // CRC-32 over the block including its trailing checksum must be zero
                        for (int index = 0; index < size; index++) {
                            crc = Util.crc32(bytes, index, index + 1, crc);
                        }
                        int sdkInt = Util.SDK_INT;
                        if (crc != 0) {
                            this.resyncNeeded = true;
                            return;
                        }
                        // The limit drops the four CRC bytes, so downstream sees only the header
                        // and body.
                        buffer.setLimit(this.blockSize - 4);
                    } else {
                        buffer.setLimit(this.blockSize);
                    }
                    buffer.setPosition(0);
                    // The buffer is reused for the next section, so downstream must finish with
                    // its contents before returning.
                    this.downstream.handleEvent(buffer);
                    this.state = 0;
                }
            }
        }
    }

    @Override
    public final void seek() {
        this.resyncNeeded = true;
    }

    public Lz4FrameDecoder(PageRenderer pageRenderer) {
        this.downstream = pageRenderer;
        this.buffer = new ParsableByteArray(32);
    }
}
