/*
 * Reads header packets, then audio packets, from a packet stream. The first header builds
 * StreamMetadata, and a type-3 packet adds a seek table and a seeker. The first packet starting
 * with 0xFF ends header reading. preparePayload then reports each audio packet's sample count, and
 * reset(true) drops the metadata and seeker.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacSeekTableSeekMap;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.SeekMap;

import java.util.Arrays;

public final class MetadataPacketReader extends PacketStreamReader {
  public FlacStreamMetadata vorbisSetup;
  
  public VorbisSeeker seeker;
  
  @Override
  public final long preparePayload(ParsableByteArray packet) {
    byte[] data = packet.getData();
    if (data[0] == -1) {
      // The block-size code is the high nibble of byte 2; for example, 0x69 gives 6. For codes 6
      // and 7, four bytes and a UTF-8-coded number are skipped before BlockSizes reads the count.
      int mode = (data[2] & 0xFF) >> 4;
      if (mode == 6 || mode == 7) {
        packet.skipBytes(4);
        packet.readUtf8EncodedLong();
      } 
      int duration = BlockSizes.readSampleCount(mode, packet);
      packet.setPosition(0);
      return duration;
    } 
    return -1L;
  }
  
  @Override
  public final boolean readHeaders(ParsableByteArray packet, long position, PacketStreamReader.SetupData setupData) {
    byte[] data = packet.getData();
    if (this.vorbisSetup == null) {
      this.vorbisSetup = new FlacStreamMetadata(data, 17);
      // Codec initialisation data is every byte from index 9 up to the limit. StreamMetadata
      // parses from index 17.
      byte[] codecInitialisationData = Arrays.copyOfRange(data, 9, packet.limit());
      setupData.format = this.vorbisSetup.getFormat(codecInitialisationData, null);
      return true;
    } 
    // The low seven bits of byte 0 give the header type, and type 3 carries the seek table.
    if ((data[0] & Byte.MAX_VALUE) == 3) {
      FlacStreamMetadata.SeekTable commentHeader = SeekTableReader.read(packet);
      FlacStreamMetadata d = this.vorbisSetup.copyWithSeekTable(commentHeader);
      this.vorbisSetup = d;
      this.seeker = new VorbisSeeker();
      this.seeker.setup = d;
      this.seeker.comments = commentHeader;
      this.seeker.totalSamples = -1L;
      this.seeker.seekTarget = -1L;
      return true;
    } 
    if (data[0] == -1) {
      if (this.seeker != null) {
        // The first audio packet's position becomes totalSamples, which createSeekMap requires.
        // Returning false ends header reading.
        this.seeker.totalSamples = position;
        setupData.seeker = this.seeker;
      }
      // fails fast when no format was read
      setupData.format.getClass();
      return false;
    } 
    return true;
  }
  
  @Override
  public final void reset(boolean resetSeeker) {
    super.reset(resetSeeker);
    if (resetSeeker) {
      this.vorbisSetup = null;
      this.seeker = null;
    } 
  }
  
  public static final class VorbisSeeker implements StreamSeeker {
    public FlacStreamMetadata setup;
    
    public FlacStreamMetadata.SeekTable comments;
    
    public long totalSamples;
    
    public long seekTarget;
    
    @Override
    public final SeekMap createSeekMap() {
      StateChecks.check((this.totalSamples != -1L));
      return new FlacSeekTableSeekMap(this.setup, this.totalSamples);
    }
    
    @Override
    public final void startSeek(long pos) {
      long[] seekPoints = this.comments.pointSampleNumbers;
      int index = MediaUtil.binarySearchFloor(seekPoints, pos, true);
      this.seekTarget = seekPoints[index];
    }
    
    @Override
    public final long read(ExtractorInput input) {
      if (this.seekTarget >= 0L) {
        long position = this.seekTarget;
        this.seekTarget = -1L;
        // Encodes a pending target as -(position+2), which is always -2 or less and so distinct
        // from -1, meaning no seek. Example: a target of 1000 returns -1002, once only.
        return -(position + 2L);
      } 
      return -1L;
    }
  }
}
