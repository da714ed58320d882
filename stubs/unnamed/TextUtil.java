// Stands in for the Kochava SDK's text helper (no first-commit file defines it), with the member AdSourceParams calls.
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
