// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a callback that gets a result.
package ads_mobile_sdk;

public interface t44 {
    void onSuccess(unnamed.CallbackResult result);
}
