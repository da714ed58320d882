// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a service that counts its runs.
package yads;

public class l96 {
    public int runs;
    public static Object a(l96 service) { service.runs++; return kotlin.Unit.INSTANCE; }
}
