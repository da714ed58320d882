/*
 * Presents a byte array as a new ByteArrayInputStream over the same array without copying, so each
 * call reads from offset 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamConverter implements ByteArrayLoader.ByteArrayConverter<InputStream> {
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public InputStream convert(byte[] model) {
    return new ByteArrayInputStream(model);
  }
}
