// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: c checks that a duration is set (positive).
package yads;

public class vq1 {
    public static boolean c(Long duration) { return duration != null && duration > 0; }
}
