// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the app-open load task (loader and callback).
package ads_mobile_sdk;

public class xk implements kotlin.jvm.functions.Function1 {
    public xk(q03 loader, unnamed.AppOpenAdLoadCallback callback, Object continuation) {
    }

    @Override
    public Object invoke(Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
