// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component that keeps its last argument.
package yads;

public class z32 {
    public d42 last;
    public void a(d42 argument) { last = argument; }
    public void b(d42 argument) { last = argument; }

    public static void i(xe4 holder, hf4 result) { holder.last = result; }
}
