// Stands in for Kochava's error formatter (ErrorFormatter): the formatter ThrowableFormatter.shared holds.
package unnamed;

public final class ErrorFormatter extends LogFormatter {
    public String format(Throwable throwable) {
        return ThrowableFormatter.format(throwable);
    }
}
