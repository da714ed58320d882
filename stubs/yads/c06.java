// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the error and the value it is given.
package yads;

public class c06 {
    public Exception error;
    public void a(Exception error) { this.error = error; }

    public zm0 value;
    public void d(zm0 value) { this.value = value; }
}
