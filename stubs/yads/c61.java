// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a parser that keeps the string it is given.
package yads;

public final class c61 {
    public final String value;
    public c61(String value) { this.value = value; }
    public static Object a(String value) { return new c61(value); }
}
