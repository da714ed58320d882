// Stands in for WorkManager's cancel-by-id step as R8 merged it into the app's package (TaskAction runs it inside the
// work database's transaction): kind 0 cancels the work of the id through WorkManager's own CancelWorkRunnable.
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.UUID;

public final class TransactionTask implements Runnable {
    public final int kind;
    public final WorkManagerImpl workManager;
    public final UUID id;

    public TransactionTask(int kind, WorkManagerImpl workManager, UUID id) {
        this.kind = kind;
        this.workManager = workManager;
        this.id = id;
    }

    @Override
    public void run() {
        CancelWorkRunnable.forId(id, workManager).run();
    }
}
