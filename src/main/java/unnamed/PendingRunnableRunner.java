/*
 * Runs the runnable held in the owner's d field, if one is set, then sets d to null so a later
 * call does not run it again.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class PendingRunnableRunner implements Runnable {
    public final FullyDrawnExecutor owner;

    public PendingRunnableRunner(FullyDrawnExecutor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FullyDrawnExecutor owner = this.owner;
        Runnable runnable = owner.d;
        if (runnable != null) {
            runnable.run();
            owner.d = null;
        }
    }
}
