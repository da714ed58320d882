/*
 * Fetches at most one historical exit record for a process name; pid 0 lets records of any pid
 * match.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
  public static List getHistoricalExitReasons(
      ActivityManager activityManager, String processName) {
    return activityManager.getHistoricalProcessExitReasons(
        processName, /* pid= */ 0, /* maxNum= */ 1);
  }
}
