// Stands in for Kochava's throwable formatter (ThrowableFormatter): a throwable as one log line,
// and the shared instance with its error formatter.
package unnamed;

public final class ThrowableFormatter {
    public static final ThrowableFormatter shared = new ThrowableFormatter();
    /** The same shared instance, under the name AdGroup reads it by. */
    public static final ThrowableFormatter instance = shared;

    /** The same shared instance, under the name DataPointManager and PayloadManager read it by. */
    public static final ThrowableFormatter INSTANCE = shared;

    public final ErrorFormatter formatter = new ErrorFormatter();
    /** What the Kochava jobs' static blocks read. */
    public final LogSettings settings = new LogSettings();
    public final LogPrinter printer = new LogPrinter();
    /** The clock AdGroup reads. */
    public final TimeSource timeSource = new ElapsedClock();

    /** The defaults a job's static block reads. */
    public static final class Defaults {
        public static final FormatStyle STYLE = new FormatStyle();
    }

    private ThrowableFormatter() {
    }

    public static String format(Throwable throwable) {
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
