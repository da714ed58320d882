package unnamed;

import androidx.activity.ComponentActivity;

public final class PendingRunnableRunner implements Runnable {
    public final ComponentActivity.f owner;

    public PendingRunnableRunner(ComponentActivity.f owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ComponentActivity.f owner = this.owner;
        Runnable runnable = owner.d;
        if (runnable != null) {
            runnable.run();
            // Cleared only after run returns, so a throwing runnable stays stored.
            owner.d = null;
        }
    }
}
