// Stands in for Kochava's throwable formatter (ThrowableFormatter): a throwable as one log line.
package unnamed;

public final class ThrowableFormatter {
    private ThrowableFormatter() {
    }

    public static String format(Throwable throwable) {
        return throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
