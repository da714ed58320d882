// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the task runner that runs a load task.
package ads_mobile_sdk;

public class jo1 {
    public void a(kotlin.jvm.functions.Function1 task) {
    }

    public void a(unnamed.dl3 task) {
    }
}
