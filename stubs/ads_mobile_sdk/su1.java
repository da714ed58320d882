// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: its JSON helper (shared instance, member reads).
package ads_mobile_sdk;

public class su1 {
    public static final su1 a = new su1();

    // Member reads of a JSON object: an object, a string, an array and an int, each with its default.
    public static unnamed.JsonObjectNode a_5(unnamed.JsonObjectNode node, String key) {
        return null;
    }

    public static String a(unnamed.JsonObjectNode node, String key, String defaultValue) {
        return defaultValue;
    }

    public static unnamed.JsonArrayNode e(unnamed.JsonObjectNode node, String key) {
        return null;
    }

    public static int a(unnamed.JsonObjectNode node, String key, int defaultValue) {
        return defaultValue;
    }
}
