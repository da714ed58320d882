// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a posted step that counts its runs.
package yads;

public class zr4 {
    public int runs;
    public void a() { runs++; }
}
