// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: starts a debug-menu job on a scope (the stand-in starts none).
package ads_mobile_sdk;

public final class sy3 {
    public static Object a(kotlinx.coroutines.CoroutineScope scope, Object context, Object block, int flags) { return null; }
}
