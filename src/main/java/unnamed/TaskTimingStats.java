/*
 * Reports task names, per-task times, and the longest and total time spent on the UI thread in
 * milliseconds.
 */
package unnamed;

import java.util.List;

public interface TaskTimingStats {

    List getTaskNames();

    List getTaskTimes();

    Long getMaxTimePerTaskInUiThreadMillis();

    Long getTotalTimeInUiThreadMillis();
}
