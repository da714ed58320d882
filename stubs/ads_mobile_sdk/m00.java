// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a dispatcher over an executor.
package ads_mobile_sdk;

import java.util.concurrent.Executor;

public class m00 {
    public final Executor a;

    public m00(Executor executor) {
        this.a = executor;
    }
}
