/*
 * Completion handler that acts only on a CancellationException. In that case it posts a
 * TokenCancelTask for the stored scope and task through job.runOnMainThread. Any other throwable,
 * or null, is ignored, and it always returns gy8.a.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationHandler implements dl3 {
    public final AdMobAdapter job;
    public final LoadToken scope;
    public final CancelIfCurrentTask task;
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> onCancellation;

    public CancellationHandler(AdMobAdapter job, LoadToken scope, CancelIfCurrentTask task) {
        this.job = job;
        this.scope = scope;
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Throwable) obj) instanceof CancellationException) {
            TokenCancelTask cancelTask = new TokenCancelTask(this.scope, this.task);
            this.job.runOnMainThread(cancelTask);
        }
        return gy8.a;
    }
}
