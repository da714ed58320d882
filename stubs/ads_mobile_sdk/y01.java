// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the background setup block of initialization.
package ads_mobile_sdk;

import android.app.Application;

public class y01 {
    public y01(Application application, Object continuation) {
    }
}
