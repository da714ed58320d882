// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: tells whether a module holds a bitmap.
package yads;

public final class pb1 {
    public static Boolean a(dc1 module, android.graphics.Bitmap bitmap) { return module.bitmaps.contains(bitmap); }
}
