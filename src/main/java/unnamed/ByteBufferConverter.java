/*
 * Wraps the array in a ByteBuffer without copying, so later writes to the array show through the
 * buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferConverter implements ByteArrayLoader.ByteArrayConverter<ByteBuffer> {
  @Override
  public Class<ByteBuffer> getDataClass() {
    return ByteBuffer.class;
  }

  @Override
  public ByteBuffer convert(byte[] model) {
    return ByteBuffer.wrap(model);
  }
}
