// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the member ss5 reads: the main-thread handler.
package ads_mobile_sdk;

import android.os.Handler;
import android.os.Looper;

public final class c62 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private c62() {
    }
}
