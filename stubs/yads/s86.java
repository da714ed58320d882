// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a service that keeps its last argument.
package yads;

public class s86 {
    public u86 last;
    public static Object a(s86 service, u86 argument) { service.last = argument; return kotlin.Unit.INSTANCE; }
    public int runs;
    public static Object b(s86 service) { service.runs++; return kotlin.Unit.INSTANCE; }
}
