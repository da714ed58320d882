// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: applies a component to an argument.
package yads;

public final class rq1 {
    public static Object a(ue5 target, s91 argument) { return argument; }
}
