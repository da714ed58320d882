// Stands in for the renamed string-building helper that the Google Mobile Ads (next-gen) SDK's AdSize calls:
// append puts the number after the text.
package unnamed;

public final class IntText {
    public static String append(int value, String text) {
        return text + value;
    }
}
