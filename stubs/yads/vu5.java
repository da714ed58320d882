// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the app's merged dispatchers call: hands a holder the int values it is given.
package yads;

public final class vu5 {
    public static Object b(unnamed.yo8 holder, int[] values) {
        holder.values = values;
        return kotlin.Unit.INSTANCE;
    }
}
