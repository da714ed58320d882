// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a service that counts its runs and keeps its last argument.
package yads;

public class l96 {
    public int runs;
    public u86 last;
    public static Object a(l96 service) { service.runs++; return kotlin.Unit.INSTANCE; }
    public static Object a(l96 service, u86 argument) { service.last = argument; return kotlin.Unit.INSTANCE; }
    public static Object b(l96 service) { service.runs++; return kotlin.Unit.INSTANCE; }
}
