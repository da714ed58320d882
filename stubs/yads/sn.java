// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a module that keeps the last message.
package yads;

public class sn {
    public String message;
    public void b(String message) { this.message = message; }
}
