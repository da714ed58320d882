// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with
// only the members the app's merged dispatchers call: a holder that keeps the last kz3 it was handed.
package yads;

public class jb0 {
    public kz3 last;
    public static Object a(jb0 holder, kz3 value) { holder.last = value; return kotlin.Unit.INSTANCE; }
}
