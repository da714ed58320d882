// Stands in for WorkManager's cancel-by-id function as R8 renamed it into the app's package (DispatchRunnable7 runs it
// with a work id's string): cancels that work through WorkManager's own CancelWorkRunnable.
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.UUID;

public final class WorkIdActions {
    public static void handle(WorkManagerImpl workManager, String workSpecId) {
        CancelWorkRunnable.forId(UUID.fromString(workSpecId), workManager).run();
    }
}
