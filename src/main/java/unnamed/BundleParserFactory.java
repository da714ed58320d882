/*
 * Chooses between two bundle parsers by the kind fixed at construction. It also offers a helper
 * that joins a prefix and three values into one IOException message and throws it.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public final class BundleParserFactory implements com.zmaticoo.sdk.video.exo.k {

  public final int kind;

  public BundleParserFactory(int kind) {
    this.kind = kind;
  }

  public static void throwIoException(String prefix, Object first, Object second, Object third)
      throws IOException {
    String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
    throw new IOException(message);
  }

  @Override
  public com.zmaticoo.sdk.video.exo.l a(Bundle bundle) {
    // Kind 1 selects the p0 parser; every other value, including 0 and negatives, falls to the
    // default.
    switch(this.kind) {
      case 1: {
        return com.zmaticoo.sdk.video.exo.source.p0.a(bundle);
      }
      default: {
        return com.zmaticoo.sdk.video.exo.r2.a(bundle);
      }
    }
  }
}
