// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a flusher that counts its flushes.
package yads;

public class wa0 {
    public int flushes;
}
