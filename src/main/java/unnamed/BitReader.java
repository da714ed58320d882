/*
 * Reads bits most-significant first from a byte array up to limit, tracking a byte position plus a
 * bit offset from 0 to 7. Every move checks that the position stays inside the data; position may
 * equal limit only at bit offset 0. The byte-level methods require the reader to be byte-aligned.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class BitReader {
  public byte[] data;
  
  public int bitOffset;
  
  public int limit;
  
  public int bytePosition;
  
  public BitReader() {
    this.data = Util.EMPTY_BYTE_ARRAY;
  }
  
  public BitReader(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
  }
  
  public void reset(byte[] data, int limit) {
    this.data = data;
    this.bytePosition = 0;
    this.bitOffset = 0;
    this.limit = limit;
  }
  
  /**
   * Example: limit 10, bytePosition 3 and bitOffset 2 give 7*8-2 = 54.
   */
  public int bitsLeft() {
    return (this.limit - this.bytePosition) * 8 - this.bitOffset;
  }
  
  public void alignToByte() {
    if (this.bitOffset == 0)
      return; 
    this.bitOffset = 0;
    this.bytePosition++;
    checkInvariants();
  }
  
  public int getBytePosition() {
    Assertions.checkState((this.bitOffset == 0));
    return this.bytePosition;
  }
  
  public int getBitPosition() {
    return this.bytePosition * 8 + this.bitOffset;
  }
  
  public boolean readBit() {
    // The mask 128 >> bitOffset picks the current bit, counting from the top of the byte.
    int result = this.data[this.bytePosition] & 128 >> this.bitOffset;
    skipBit();
    return (result != 0);
  }
  
  /**
   * Returns up to 32 bits, with the first bit read ending up highest. Example: at bitOffset 6,
   * reading 3 bits raises the offset to 9, so the loop shifts the current byte left by 1. The next
   * byte >> 7 then adds its top bit, and mask 7 keeps the old byte's low two bits plus that bit.
   */
  public int readBits(int numBits) {
    if (numBits == 0)
      return 0; 
    this.bitOffset += numBits;
    int returnValue = 0;
    // The test is strictly greater than 8, so a read ending exactly on a byte boundary takes its
    // last bits from the current byte and advances below.
    while (this.bitOffset > 8) {
      this.bitOffset -= 8;
      int nextByteToRead = this.data[this.bytePosition++] & 0xFF;
      returnValue |= nextByteToRead << this.bitOffset;
    } 
    int currentByte = this.data[this.bytePosition] & 0xFF;
    returnValue |= currentByte >> 8 - this.bitOffset + 0;
    returnValue &= -1 >>> 32 - numBits; 
    if (this.bitOffset == 8) {
      this.bitOffset = 0;
      this.bytePosition++;
    } 
    checkInvariants();
    return returnValue;
  }
  
  /**
   * length counts bits. Each of the length >> 3 whole bytes is assembled from two source bytes at
   * the current bit offset. The remaining length & 7 bits fill the high bits of the next buffer
   * byte, and its low bits are kept.
   */
  public void readBytes(int length, byte[] buffer) {
    int remainingBytes = length >> 3;
    for (int i = 0; i < remainingBytes; i++) {
      byte value = this.data[this.bytePosition++];
      buffer[i] = (byte)(value << this.bitOffset);
      int currentByte = this.data[this.bytePosition];
      buffer[i] = (byte)(buffer[i] | (currentByte & 0xFF) >> 8 - this.bitOffset);
    } 
    int remainingBits = length & 7;
    if (remainingBits == 0)
      return; 
    buffer[remainingBytes] = (byte)(buffer[remainingBytes] & 255 >> remainingBits);
    if (this.bitOffset + remainingBits > 8) {
      buffer[remainingBytes] = (byte)(buffer[remainingBytes] | (this.data[this.bytePosition++] & 0xFF) << this.bitOffset);
      this.bitOffset -= 8;
    } 
    this.bitOffset += remainingBits;
    buffer[remainingBytes] = (byte)(buffer[remainingBytes] | (byte)((this.data[this.bytePosition] & 0xFF) >> 8 - this.bitOffset << 8 - remainingBits));
    if (this.bitOffset == 8) {
      this.bitOffset = 0;
      this.bytePosition++;
    } 
    checkInvariants();
  }
  
  public void readAlignedBytes(int length, byte[] buffer) {
    Assertions.checkState((this.bitOffset == 0));
    System.arraycopy(this.data, this.bytePosition, buffer, 0, length);
    this.bytePosition += length;
    checkInvariants();
  }
  
  public void skipBit() {
    this.bitOffset++;
    if (this.bitOffset == 8) {
      this.bitOffset = 0;
      this.bytePosition++;
    } 
    checkInvariants();
  }
  
  /**
   * Example: at bitOffset 5, skipping 13 bits moves one byte and the offset becomes 10. It then
   * rolls over to the next byte at offset 2.
   */
  public void skipBits(int numBits) {
    this.bytePosition += numBits / 8;
    this.bitOffset += numBits - numBits / 8 * 8;
    if (this.bitOffset > 7) {
      this.bytePosition++;
      this.bitOffset -= 8;
    } 
    checkInvariants();
  }
  
  public void skipBytes(int numBytes) {
    Assertions.checkState((this.bitOffset == 0));
    this.bytePosition += numBytes;
    checkInvariants();
  }
  
  /**
   * position is in bits, so 21 gives byte 2, bit 5.
   */
  public void setPosition(int position) {
    this.bytePosition = position / 8;
    this.bitOffset = position - this.bytePosition * 8;
    checkInvariants();
  }
  
  public void checkInvariants() {
    boolean ok = (this.bytePosition >= 0 && (this.bytePosition < this.limit || (this.bytePosition == this.limit && this.bitOffset == 0)));
    Assertions.checkState(ok);
  }
}
