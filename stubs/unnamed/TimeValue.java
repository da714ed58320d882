// Stands in for the Moloco ad SDK's boxed time value (an obfuscated internal class, not on Maven
// Central), with only what the app's merged dispatchers use: it wraps a clock reading in ms.
package unnamed;

public final class TimeValue {
    public final long millis;

    public TimeValue(long millis) {
        this.millis = millis;
    }
}
