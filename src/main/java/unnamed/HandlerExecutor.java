/*
 * Executor that runs each command by posting it to the wrapped Android Handler, so commands run
 * later on that Handler's thread in posting order.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = handler;
  }

  @Override
  public final void execute(Runnable command) {
    this.handler.post(command);
  }
}
