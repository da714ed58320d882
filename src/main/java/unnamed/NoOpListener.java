/*
 * Listener that does nothing: a shared, Serializable singleton whose every status query returns
 * false and whose message and error callbacks ignore their argument.
 */
package unnamed;

import java.io.Serializable;

public final class NoOpListener implements Listener, Serializable {
  public static final NoOpListener INSTANCE = new NoOpListener();

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final boolean isClosed() {
    return false;
  }

  @Override
  public final boolean isSuccessful() {
    return false;
  }

  @Override
  public final boolean isFatal() {
    return false;
  }

  @Override
  public final boolean isCancelled() {
    return false;
  }

  @Override
  public final void onMessage(String message) {}

  @Override
  public final void onError(Throwable tr) {}

}
