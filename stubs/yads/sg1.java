// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a block that hands its input on.
package yads;

public class sg1 {
    public static Object b(sg1 block, android.view.View view, p21 producer, w52 consumer, o12 scope, Object input) { return input; }
}
