/*
 * Seek support for MPEG program streams that finds a target time by peeking ahead at most 20000
 * bytes and reading pack header clock values. The seeker is handed to BinarySeekMap. startSeek
 * clears the reused scan buffer. Each searchForTimestamp call reports whether the target lies
 * before, inside or beyond the window scanned from the current input position. Pack clock values
 * pass through the PtsAdjuster before any comparison.
 */
package unnamed;

import java.io.IOException;

/**
 * 在 PS 流中按包头时间戳进行定位
 */
public final class PsSeekMap extends BinarySeekMap {

  /**
   * Reads four bytes at offset as an unsigned big-endian value; for example, bytes 00 00 01 BA
   * give 442. The caller must leave at least four bytes after offset.
   */
  public static int readBigEndianInt(int offset, byte[] data) {
    return (data[offset] & 0xFF) << 24
           | (data[offset + 1] & 0xFF) << 16
           | (data[offset + 2] & 0xFF) << 8
           | (data[offset + 3] & 0xFF);
  }

  public PsSeekMap(BinarySeekMap.TimestampConverter timestampConverter, BinarySeekMap.TimestampSeeker timestampSeeker, long durationUs,
            long firstSampleTimestampUs, long timeUs, long inputStartPosition, long inputEndPosition,
            int bitrate) {
    super(
        timestampConverter,
        timestampSeeker,
        durationUs,
        firstSampleTimestampUs,
        timeUs,
        inputStartPosition,
        inputEndPosition,
        bitrate);
  }

  /** Maps seek positions (in microseconds) to corresponding positions (byte offsets) in PS data. */
  public static final class PsTimestampSeeker implements BinarySeekMap.TimestampSeeker {

    public final PtsAdjuster dataSource;
    public final ByteScanBuffer buffer;

    public PsTimestampSeeker(PtsAdjuster dataSource) {
      this.dataSource = dataSource;
      buffer = new ByteScanBuffer();
    }

    @Override
    public final void startSeek() {
      // Points the buffer at an empty array, so no bytes from an earlier search remain.
      byte[] packetBuffer = MediaUtil.EMPTY_BYTE_ARRAY;
      buffer.resetTo(packetBuffer, packetBuffer.length);
    }

    @Override
    public final BinarySeekMap.TimestampSearchResult searchForTimestamp(
            SeekableInput input, long targetTimestamp) throws IOException {
      long startPosition = input.getPosition();
      // The window is 20000 bytes or the rest of the input, whichever is smaller. peekFully does
      // not consume input, so every position returned is startPosition plus an offset into this
      // window.
      int bytesToSearch = (int) Math.min(20000L, input.getLength() - startPosition);
      buffer.resetToSize(bytesToSearch);
      input.peekFully(buffer.data, 0, bytesToSearch);

      int startOfLastPacketPosition = -1;
      // This value marks that no pack time has been seen yet, and both result paths test for it.
      long timeOfLastPacketUs = -9223372036854775807L;
      int timeOfLastPacketPosition = -1;
      while (buffer.bytesLeft() >= 4) {
        // 0x1BA: pack header start code
        if (readBigEndianInt(buffer.position, buffer.data) != 442) {
          buffer.skipBytes(1);
          continue;
        }

        buffer.skipBytes(4);
        long pts = PsPackReader.readScrTimestamp(buffer);
        if (pts != -9223372036854775807L) {
          long timeUs = dataSource.adjustTimestamp(pts);
          // Worked cases with target 5,000,000 µs: a pack at 5,100,000 returns the previous timed
          // pack's position, or an underestimate carrying 5,100,000 if none was timed. A pack at
          // 4,950,000 returns the current position, because 4,950,000 + 100,000 exceeds the
          // target. A pack at 4,800,000 is recorded and the scan continues.
          if (timeUs > targetTimestamp) {
            // -1: underestimated, 0: target found
            return timeOfLastPacketUs == -9223372036854775807L
                ? new BinarySeekMap.TimestampSearchResult(-1, timeUs, startPosition)
                : new BinarySeekMap.TimestampSearchResult(0, -9223372036854775807L, startPosition + timeOfLastPacketPosition);
          } else if (100000L + timeUs > targetTimestamp) {
            // The targetTimestamp is in the last packet.
            return new BinarySeekMap.TimestampSearchResult(0, -9223372036854775807L, startPosition + buffer.position);
          }

          timeOfLastPacketUs = timeUs;
          timeOfLastPacketPosition = buffer.position;
        }

        // Skip the rest of the pack: header, optional system header and PES packets.
        int limit = buffer.limit;
        skipPacket: {
          // Any step that lacks the bytes it needs jumps to the limit, which ends the outer loop.
          // After nine skipped bytes, the low 3 bits of the next byte give a stuffing length from
          // 0 to 7.
          if (buffer.bytesLeft() < 10) {
            buffer.setPosition(limit);
          } else {
            buffer.skipBytes(9);
            int stuffingLength = buffer.readUnsignedByte() & 7;
            if (buffer.bytesLeft() < stuffingLength) {
              buffer.setPosition(limit);
            } else {
              buffer.skipBytes(stuffingLength);
              if (buffer.bytesLeft() >= 4) {
                // 0x1BB: system header start code
                if (readBigEndianInt(buffer.position, buffer.data) == 443) {
                  buffer.skipBytes(4);
                  int headerLength = buffer.readUnsignedShort();
                  if (buffer.bytesLeft() < headerLength) {
                    buffer.setPosition(limit);
                    break skipPacket;
                  }
                  buffer.skipBytes(headerLength);
                }
                while (buffer.bytesLeft() >= 4) {
                  int startCode = readBigEndianInt(buffer.position, buffer.data);
                  // Stops at the next pack header, at 0x1B9, or at anything whose top three bytes
                  // are not 00 00 01. Other packets are skipped by their 16-bit length, clamped to
                  // the buffer limit.
                  if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                    break;
                  }
                  buffer.skipBytes(4);
                  if (buffer.bytesLeft() < 2) {
                    buffer.setPosition(limit);
                    break;
                  }
                  int packetLength = buffer.readUnsignedShort();
                  buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                }
              } else {
                buffer.setPosition(limit);
              }
            }
          }
        }

        // Records where the current pack ended, which is used for the overestimate result.
        startOfLastPacketPosition = buffer.position;
      }

      // -2: overestimated
      return timeOfLastPacketUs != -9223372036854775807L
          ? new BinarySeekMap.TimestampSearchResult(
          -2, timeOfLastPacketUs, startPosition + startOfLastPacketPosition)
          : BinarySeekMap.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }
  }
}
