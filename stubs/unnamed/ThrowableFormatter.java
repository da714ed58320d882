// Stands in for Kochava's throwable formatter (ThrowableFormatter): a throwable as one log line,
// and the shared instance with its error formatter.
package unnamed;

public final class ThrowableFormatter {
    public static final ThrowableFormatter shared = new ThrowableFormatter();

    public final ErrorFormatter formatter = new ErrorFormatter();

    private ThrowableFormatter() {
    }

    public static String format(Throwable throwable) {
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
