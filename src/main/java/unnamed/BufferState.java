/*
 * Holds mutable parsing state that callers read and set directly: flags, three timestamps that all
 * start at the same constant, a scratch buffer and a timestamp adjuster built with offset 0.
 */
package unnamed;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;

public final class BufferState {

  public boolean seenSample;
  public boolean endOfStream;
  public final ParsableByteArray scratchBuffer = new ParsableByteArray();
  public long firstTimestampUs = -9223372036854775807L;
  public long lastTimestampUs = -9223372036854775807L;
  public long durationUs = -9223372036854775807L;
  public boolean resetPending;
  public final TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);

  /**
   * Empties the scratch buffer, flags a pending reset and rewinds the input's peek position;
   * timestamps and the other flags keep their values.
   */
  public final void reset(ExtractorInput extractorInput) {
    ParsableByteArray dataScratch = scratchBuffer;
    byte[] bArr = Util.EMPTY_BYTE_ARRAY;
    dataScratch.reset(bArr, bArr.length);
    resetPending = true;
    extractorInput.resetPeekPosition();
  }
}
