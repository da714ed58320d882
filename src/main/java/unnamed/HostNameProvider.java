/*
 * Dagger factory that returns the device's Build.HOST string, throwing if it is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.os.Build;

public final class HostNameProvider implements Factory {
  @Override
  public final Object get() {
    String str = Build.HOST;
    Preconditions.checkNotNull(str);
    return str;
  }
}
