/*
 * Contract for running a Task2 and handing back a result of the task's type.
 */
package unnamed;

public interface TaskRunner {
    <T> T runTask(Task2<T> task);

    public interface Task2<T> {
        T execute();
    }
}
