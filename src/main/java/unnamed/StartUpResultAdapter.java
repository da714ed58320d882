/*
 * Adapts a WebView start-up result boundary object to the StartUpResult interface. Both task lists
 * come from the constructor and are returned as given. The two timing values are read from the
 * boundary on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

public final class StartUpResultAdapter implements StartUpResult {
    public final WebViewStartUpResultBoundaryInterface boundary;
    public final ArrayList tasks;
    /**
     * pendingTasks and taskList hold the same list, the second constructor argument.
     */
    public final List pendingTasks;
    public final List<Task> taskList;

    public StartUpResultAdapter (ArrayList tasks, ArrayList pendingTasks, WebViewStartUpResultBoundaryInterface boundary) {
        this.pendingTasks = pendingTasks;
        this.boundary = boundary;
        this.tasks = tasks;
        this.taskList = pendingTasks;
    }

    @Override // unnamed.StartUpResult
    public final List<Task> getTasks () {
        return this.tasks;
    }

    @Override // unnamed.StartUpResult
    public final List<Task> getTaskList () {
        return this.taskList;
    }

    @Override // unnamed.StartUpResult
    public final Long getMaxTimePerTaskInUiThreadMillis () {
        // Returns whatever Long the boundary reports at the time of the call, with no caching.
        return this.boundary.getMaxTimePerTaskInUiThreadMillis();
    }

    @Override // unnamed.StartUpResult
    public final Long getTotalTimeInUiThreadMillis () {
        return this.boundary.getTotalTimeInUiThreadMillis();
    }

}
