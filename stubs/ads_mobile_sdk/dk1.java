// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with
// only the member KmsAeadKeyParser calls: a failure that its caller follows with its own throw.
package ads_mobile_sdk;

public final class dk1 {
    public static void a() {
        throw new IllegalArgumentException();
    }
}
