// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a named thread factory.
package ads_mobile_sdk;

import java.util.concurrent.ThreadFactory;

public class ax3 implements ThreadFactory {
    public final String a;

    public ax3(String name) {
        this.a = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, a);
    }
}
