/*
 * Calls getReason() on the given exit record and returns without using the value.
 */
package unnamed;

import android.app.ApplicationExitInfo;

public final class ExitInfoLogger {

    public static void logExitReason(ApplicationExitInfo exitInfo) {
        exitInfo.getReason();
    }
}
