// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the initialization listener task.
package ads_mobile_sdk;

public class ao1 {
    public ao1(jo1 runner, unnamed.h06 listener, Object continuation) {
    }
}
