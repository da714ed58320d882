/*
 * Maps an int to an ads_mobile_sdk.h2 value and fails when the lookup gives null.
 */
package unnamed;

public final class EnumLookup {
    public static ads_mobile_sdk.h2 fromValue(int i) {
        // A null result raises a checked Exception. The catch rethrows it unchanged through
        // sneakyThrow, so callers receive it without a throws clause, and any other Throwable from
        // the lookup escapes the same way.
        try {
            ads_mobile_sdk.h2 value = (ads_mobile_sdk.h2) ads_mobile_sdk.h2.c.get(i);
            if (value == null) {
                throw new Exception("Invalid value for enum " + EnumLookup.class.getName() + ": " + i);
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
