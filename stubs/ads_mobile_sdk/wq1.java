// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the activity provider.
package ads_mobile_sdk;

public class wq1 {
    public final Tracker d = new Tracker();
    public static class Tracker {
        public android.app.Activity activity;
        public android.app.Activity f() { return activity; }
    }
}
