// Stands in for Kochava's string checks (StringChecks): blank means null, empty or only whitespace.
package unnamed;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
