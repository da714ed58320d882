// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a result on.
package yads;

public final class lm0 {
    public static Object a(hm4 value) { return value; }
}
