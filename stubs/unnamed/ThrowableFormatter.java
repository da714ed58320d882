// Stands in for Kochava's throwable formatter (ThrowableFormatter): a throwable as one log line,
// and the shared instance with its error formatter.
package unnamed;

public final class ThrowableFormatter {
    public static final ThrowableFormatter shared = new ThrowableFormatter();
    /** The same shared instance, under the name AdGroup reads it by. */
    public static final ThrowableFormatter instance = shared;

    public final ErrorFormatter formatter = new ErrorFormatter();
    /** The clock AdGroup reads. */
    public final TimeSource timeSource = new ElapsedClock();

    private ThrowableFormatter() {
    }

    public static String format(Throwable throwable) {
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
