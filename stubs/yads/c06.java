// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the error it is given.
package yads;

public class c06 {
    public Exception error;
    public void a(Exception error) { this.error = error; }
}
