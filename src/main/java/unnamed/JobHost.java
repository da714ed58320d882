/*
 * Contract for a job: its id, tags and cancelled state, plus setters for its active flag and its
 * components callback.
 */
package unnamed;

import java.util.List;

public interface JobHost<JobHostParametersType> {

    String getId();

    List<String> getTags();

    boolean isCancelled();

    void setActive(boolean active);

    void cancel();

    void setCallback(JobComponents<JobHostParametersType> jobComponents);
}
