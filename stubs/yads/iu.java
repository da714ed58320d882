// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a load listener that keeps the last event it was given.
package yads;
public class iu {
    public String lastName;
    public x8 lastPayload;
    public bc0 lastData;

    public static void a(iu listener, String name, x8 payload, bc0 data) {
        listener.lastName = name;
        listener.lastPayload = payload;
        listener.lastData = data;
    }
}
