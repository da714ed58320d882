/*
 * Reads the "exo_len" metadata entry as a big-endian long. It returns -1 when the entry is absent,
 * and the argument must be a MetadataValues.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ContentLengthSource {
    static long getContentLength(ContentLengthSource contentLengthEnabled) {
        byte[] rawData = ((MetadataValues) contentLengthEnabled).values.get("exo_len");
        if (rawData != null) {
            // A value shorter than 8 bytes makes getLong throw BufferUnderflowException.
            return ByteBuffer.wrap(rawData).getLong();
        }
        return -1L;
    }
}
