// Stands in for Kochava's job run state (ReferrerRunState): the state a referrer result is published with.
package unnamed;

public enum ReferrerRunState {
    RunningAsync,
    Running
}
