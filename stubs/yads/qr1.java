// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an operation that hands its input on.
package yads;

public class qr1 {
    public static Object a(qr1 op, wg1 key, boolean flag) { return kotlin.Unit.INSTANCE; }

    public static Object a(qr1 op, wg1 key, uv producer, lr1 processor, w52 consumer, Object input) { return input; }
}
