/*
 * Dagger factory that builds a new Worker2 on each get when type is 0, and a new FallbackWorker
 * for any other type.
 */
package unnamed;

import dagger.internal.Factory;

public final class SwitchProvider implements Factory {
  public final int type;

  public SwitchProvider(int n) {
    this.type = n;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        return new Worker2();
      default:
        return new FallbackWorker();
    }
  }
}
