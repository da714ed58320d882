// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's logger (messages go to android.util.Log).
package ads_mobile_sdk;

public final class f11 {
    public static void c(String message, Throwable error) { android.util.Log.w("Ads", message, error); }
}
