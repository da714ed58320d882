/*
 * Runnable that runs an optional callback only when sessionService.a(sessionId) returns true.
 */
package unnamed;

public final class CompletionNotifier implements Runnable {
  public final int sessionId;
  public final Runnable callback;
  public final com.google.android.play.core.hsdp.service.j sessionService;

  public CompletionNotifier(com.google.android.play.core.hsdp.service.j sessionService, int sessionId, Runnable callback) {
    this.sessionService = sessionService;
    this.sessionId = sessionId;
    this.callback = callback;
  }

  @Override
  public final void run () {
    // The service call comes first in the condition, so it runs even when callback is null.
    if (sessionService.a(sessionId) && callback != null) {
      callback.run();
    }
  }
}
