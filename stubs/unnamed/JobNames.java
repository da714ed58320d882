// Stands in for Kochava's job names (JobNames): the id of the install-id job and the group it waits for.
package unnamed;

public final class JobNames {
    public static final String NAME = "JobRetrieveInstallId";
    public static final String GROUP = "GroupStarted";

    private JobNames() {
    }
}
