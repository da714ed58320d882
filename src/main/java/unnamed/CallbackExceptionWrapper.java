/*
 * Concrete subclass of Cronet's CallbackException that passes message and cause straight through.
 */
package unnamed;

import org.chromium.net.CallbackException;

public final class CallbackExceptionWrapper extends CallbackException {
  public CallbackExceptionWrapper(String message, Throwable cause) {
    super(message, cause);
  }
}
