// Stands in for Kochava's job result (JobResult): the value a job's run gives to its onResult.
package unnamed;

public final class JobResult {
    public final Object value;

    public JobResult(Object value) {
        this.value = value;
    }
}
