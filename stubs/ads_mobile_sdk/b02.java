// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an owner of a coroutine scope.
package ads_mobile_sdk;

public class b02 {
    public final kotlinx.coroutines.CoroutineScope d;
    public b02(kotlinx.coroutines.CoroutineScope scope) { this.d = scope; }
}
