/*
 * Keeps every trace begin paired with exactly one end, whether the wrapped callback returns
 * normally or throws.
 */
package unnamed;

import android.os.Trace;

/**
 * A {@link Runnable} that runs a callback inside an Android system trace section.
 */
public final class TracedCallbackRunnable implements Runnable {

  public final String taskName;
  public final Runnable callback;

  public TracedCallbackRunnable(String taskName, Runnable callback) {
    this.taskName = taskName;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // The section name includes taskName, so each task shows under its own label in a system
    // trace.
    Trace.beginSection(
        "CronetUploadDataStream#postTaskToExecutor " + taskName + " running callback");
    try {
      callback.run();
    } catch (Throwable e) {
      // An error while ending the section is attached as suppressed, so the callback's own
      // throwable is the one rethrown.
      try {
        Trace.endSection();
      } catch (Throwable endError) {
        e.addSuppressed(endError);
      }
      throw e;
    }
    Trace.endSection();
  }
}
