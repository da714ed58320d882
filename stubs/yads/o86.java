// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: a holder that keeps the last m86 it was handed.
package yads;

public class o86 {
    public m86 last;
    public static Object a(o86 holder, m86 value) { holder.last = value; return kotlin.Unit.INSTANCE; }
}
