/*
 * Collects consecutive TrueHD samples into chunks of at most 16 and writes one sampleMetadata
 * entry per chunk. peekSyncHeader must recognise a sync header before queueSample counts anything.
 * After that, each chunk keeps its first sample's time and offset argument plus the summed sizes,
 * and flushChunk must be called to emit a final partial chunk.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * Groups TrueHD samples into chunks of up to 16 samples and writes the metadata of each chunk as
 * a single sample.
 */
public final class TrueHdSampleQueue {

  public final byte[] headerBuffer;

  public boolean foundSyncHeader;
  public int chunkCount;
  public int sampleOffset;
  public long firstSampleTimeUs;
  public int firstSampleSize;
  public int chunkSampleCount;

  public TrueHdSampleQueue() {
    headerBuffer = new byte[10];
  }

  public final void flushChunk(
      TrackOutput output,
      TrackOutput.CryptoData cryptoData) {
    if (chunkCount > 0) {
      output.sampleMetadata(firstSampleTimeUs, firstSampleSize, chunkSampleCount, sampleOffset,
          cryptoData);
      chunkCount = 0;
    }
  }

  public final void queueSample(TrackOutput output, long timeUs, int offset, int size, int index,
      TrackOutput.CryptoData cryptoData) {
    // The stored offset must not exceed size plus index, so the samples of one chunk have to be
    // queued back to back.
    Assertions.checkArgument(this.sampleOffset <= size + index,
        "TrueHD chunk samples must be contiguous in the sample queue.");
    if (foundSyncHeader) {
      // The post-increment opens a new chunk when the count was zero; at 16 the chunk is written
      // and the count reset.
      if (chunkCount++ == 0) {
        firstSampleTimeUs = timeUs;
        firstSampleSize = offset;
        chunkSampleCount = 0;
      }
      chunkSampleCount += size;
      sampleOffset = index;
      if (chunkCount >= 16) {
        flushChunk(output, cryptoData);
      }
    }
  }

  public final void peekSyncHeader(ExtractorInput input) throws IOException {
    if (!foundSyncHeader) {
      // Parse syncframe to determine type.
      int thisSampleSize = 0;
      // Peeks 10 bytes and rewinds, leaving the input position unchanged for the later read.
      input.peekFully(headerBuffer, 0, 10);
      input.resetPeekPosition();
      if (headerBuffer[4] == (byte) 0xF8
          && headerBuffer[5] == 0x72
          && headerBuffer[6] == 0x6F) {
        byte syncByte = headerBuffer[7];
        if ((syncByte & 0xFE) == 0xBA) {
          boolean isMlpSyncframe = (syncByte & 0xFF) == 0xBB;
          // 40 shifted by bits 4 to 6 of byte 8 or 9, e.g. value 3 gives 320; this is never zero,
          // so every match sets foundSyncHeader.
          thisSampleSize = 40 << ((headerBuffer[isMlpSyncframe ? 9 : 8] >> 4) & 7);
        }
      }
      if (thisSampleSize != 0) {
        foundSyncHeader = true;
      }
    }
  }
}
