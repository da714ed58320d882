// Stands in for the Google Mobile Ads (next-gen) SDK's logger (not on Maven Central), with only the members the
// first commit's SDK pieces call: its settings and warn, which writes to logcat.
package ads_mobile_sdk;

import android.util.Log;

public final class AdsLog {
    public static final unnamed.LogConfig config = new unnamed.LogConfig();

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
