package unnamed;

import android.os.Build;

/**
 * Returns Build.HOST after passing it through checkNotNull.
 */
public final class HostNameProvider implements Factory {
  @Override
  public final Object get() {
    String str = Build.HOST;
    ProviderChecks.checkNotNull(str);
    return str;
  }
}
