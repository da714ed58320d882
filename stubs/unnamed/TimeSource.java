// Stands in for Kochava's clock interface (TimeSource, the type AdGroup reads; the first-commit
// ElapsedClock implements it): the elapsed realtime.
package unnamed;

public interface TimeSource {
    long elapsedRealtime();
}
