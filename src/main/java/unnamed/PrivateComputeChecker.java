/*
 * Works out once per process whether the app runs under a private-compute identity and caches the
 * answer in a static field. It checks the core private-compute UID first and asks the sandbox
 * manager only if that check fails.
 */
package unnamed;

import android.app.privatecompute.PccSandboxManager;
import android.os.Build;
import android.os.Trace;

public final class PrivateComputeChecker {
    /**
     * Null means not yet computed, or the last attempt threw.
     */
    public static Boolean cachedResult;

    public static void detectPrivateCompute() {
        // On older releases it returns at once and the cache stays null.
        if (Build.VERSION.SDK_INT < 37) {
            return;
        }
        if (cachedResult == null) {
            // Opens a trace section that is closed on both the normal and the error path
            e7c.b("");
            try {
                int myUid = android.os.Process.myUid();
                boolean isPcCoreUid = android.os.Process.isPrivateComputeCoreUid(myUid);
                if (!isPcCoreUid) {
                    PccSandboxManager pccManager = z2c.a(t9c.a.getSystemService(y2c.a()));
                    if (pccManager != null) {
                        // A missing manager leaves the core-UID answer of false in place.
                        isPcCoreUid = pccManager.isPrivateComputeServicesUid(myUid);
                    }
                }
                cachedResult = isPcCoreUid;
            } catch (Throwable error) {
                // The section is closed before rethrowing, with any close failure attached as
                // suppressed, so the first error stays the one reported.
                try {
                    Trace.endSection();
                } catch (Throwable endError) {
                    error.addSuppressed(endError);
                }
                // The cache is not set here, so a later call tries the check again.
                throw error;
            }
            Trace.endSection();
        }
    }
}
