/*
 * Immutable throttle settings: the no-argument constructor gives enabled, threshold 0.25,
 * timeoutSeconds 30, no options and strict mode, while the other constructor sets each field
 * directly.
 */
package unnamed;

public final class ThrottleConfig {
    public final ThrottleOptions options;
    public final double threshold;
    public final double timeoutSeconds;
    public final boolean enabled;
    public final boolean strict;

    public ThrottleConfig() {
        this.enabled = true;
        this.threshold = 0.25d;
        this.timeoutSeconds = 30.0d;
        this.options = null;
        this.strict = true;
    }

    public ThrottleConfig(boolean enabled, double threshold, double timeoutSeconds, ThrottleOptions options,
                          boolean strict) {
        this.enabled = enabled;
        this.threshold = threshold;
        this.timeoutSeconds = timeoutSeconds;
        this.options = options;
        this.strict = strict;
    }
}
