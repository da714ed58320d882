// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: it runs the block it is handed.
package yads;

import kotlin.jvm.functions.Function0;

public final class vg5 {
    public static Object a(Function0 block) { return block.invoke(); }
}
