// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's error reporter, which logs what it is given.
package ads_mobile_sdk;

public class vx3 extends unnamed.ErrorReporter {
    public void a(String where, Throwable error) { android.util.Log.e("Ads", where, error); }
}
