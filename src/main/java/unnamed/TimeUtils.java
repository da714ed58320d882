/*
 * Converts between milliseconds and seconds, rounding each result.
 */
package unnamed;

public final class TimeUtils {
    public static double elapsedSecondsSince(final long n) {
        // For example, 1234 ms elapsed gives 1.234 seconds, kept to four decimal places.
        return Math.round((double)(System.currentTimeMillis() - n) / 1000.0 * 10000.0) / 10000.0;
    }

    public static long toMillis(final double n) {
        return Math.round(n * 1000.0);
    }
}
