// Stands in for the Yandex Mobile Ads SDK's renamed guarded-task contract (not on Maven Central): a Task runs
// through execute.
package unnamed;

public interface TaskGuard {
    interface Task {
        Object execute();
    }
}
