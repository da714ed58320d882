/*
 * Returns the Class object for the platform's PccSandboxManager.
 */
package unnamed;

import android.app.privatecompute.PccSandboxManager;

public final class PccSandboxClassProvider {
    public static Class getPccSandboxManagerClass() {
        return PccSandboxManager.class;
    }
}
