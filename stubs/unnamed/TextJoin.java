// Stands in for the renamed string-building helper that the Google Mobile Ads (next-gen) SDK's AdSize calls:
// join puts the three parts together.
package unnamed;

public final class TextJoin {
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
