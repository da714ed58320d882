// Stands in for Kochava's time unit (TimeSpec): the java.util.concurrent unit it names.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeSpec {
    public final TimeUnit unit;

    public TimeSpec(TimeUnit unit) {
        this.unit = unit;
    }
}
