// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a bitmap module that keeps the bitmaps it holds.
package yads;

public class dc1 {
    public final java.util.Set<android.graphics.Bitmap> bitmaps = new java.util.HashSet<>();
}
