// Stands in for Kochava's job options (JobOptions): a job's run options; FetchJob asks for the defaults.
package unnamed;

public final class JobOptions {
}
