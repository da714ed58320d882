// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component; f() counts its calls.
package yads;

public class tk4 {
    public int calls;
    public void f() { calls++; }
}
