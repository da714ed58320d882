// Stands in for an obfuscated internal class of the Kochava SDK (not on Maven Central), which the first
// commit lacks: the job parameters that JobComponents holds, with the SDK's start time that AdGroup reports from.
package unnamed;

public class ih4 {
    /** When the SDK started, in milliseconds since the epoch. */
    public final long startTimeMillis;

    public ih4(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }
}
