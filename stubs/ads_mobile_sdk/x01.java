// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the factory of the component graph.
package ads_mobile_sdk;

import android.app.Application;
import android.content.Context;

public class x01 {
    public x01(Application application, Context context) {
    }

    public Object invoke() {
        return new sg0();
    }
}
