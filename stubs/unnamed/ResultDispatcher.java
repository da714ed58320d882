// Stands in for Kochava's result dispatcher (ResultDispatcher): where a job's result is handed back to the host.
package unnamed;

public interface ResultDispatcher {
}
