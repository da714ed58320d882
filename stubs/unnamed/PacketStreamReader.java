// Stands in for media3's Ogg stream reader base as R8 renamed it into the app's package (media3 keeps it
// package-private): the payload and header steps MetadataPacketReader overrides, and the setup data they fill.
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

public abstract class PacketStreamReader {
    public static final class SetupData {
        public Format format;
        public StreamSeeker seeker;
    }

    public boolean seekMapSet;

    public abstract long preparePayload(ParsableByteArray packet);

    public abstract boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData);

    public void reset(boolean headerData) {
        if (headerData) {
            seekMapSet = false;
        }
    }
}
