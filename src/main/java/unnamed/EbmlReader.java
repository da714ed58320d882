/*
 * Holds the state for reading EBML elements: an 8-byte scratch buffer, a stack of open master
 * elements with their ids and end positions, a varint reader, and the current element's state, id
 * and size. readInteger reads fixed-length big-endian unsigned integers through the shared scratch
 * buffer.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

/** An EBML (Extensible Binary Meta Language) reader. */
public final class EbmlReader {
  public final byte[] bytes =
          new byte[8];
  public final ArrayDeque<EbmlReader.MasterElement> masterElementsStack =
          new ArrayDeque<>();
  public final VarintReader varintReader =
          new VarintReader();
  public int elementState;
  public int elementId;
  public long elementSize;
  public MatroskaExtractor.Listener listener;

  /** Reads a big-endian unsigned integer of {@code byteLength} bytes. */
  public final long readInteger(ExtractorInput input, int byteLength)
          throws IOException {
    byte[] scratch = bytes;
    int i = 0;
    // byteLength must be between 0 and 8, the scratch size; 0 returns 0.
    input.readFully(scratch, 0, byteLength);
    long value = 0L;
    for (; i < byteLength; i++) {
      // Masking with 0xff stops sign extension, so byte 0xFF adds 255 rather than setting every
      // high bit. Bytes 0x01 0x02 give (1 << 8) | 2 = 258. Eight bytes with the top bit set give a
      // negative long.
      value = value << 8 | scratch[i] & 0xff;
    }
    return value;
  }

  public static final class MasterElement {
    public final int id;
    public final long endPosition;

    public MasterElement(int id, long endPosition) {
      this.id = id;
      this.endPosition = endPosition;
    }
  }
}
