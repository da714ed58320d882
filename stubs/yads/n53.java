// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a receiver that keeps the last message and payload.
package yads;

public class n53 {
    public String message;
    public x8 payload;
    public static void b(n53 receiver, String message, x8 payload) { receiver.message = message; receiver.payload = payload; }
}
