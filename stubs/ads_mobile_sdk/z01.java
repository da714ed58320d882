// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: the SDK's default constant and its component graph.
package ads_mobile_sdk;

public final class z01 {
    public static final z01 a = new z01();

    // The SDK component graph.
    public static unnamed.ot9 a() {
        return new sg0();
    }

    // Whether the background setup has started, and the holder of the component graph.
    public static final java.util.concurrent.atomic.AtomicBoolean d = new java.util.concurrent.atomic.AtomicBoolean();
    public static final yu1 b = new yu1();
}
