// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a callback on a weakly held target.
package yads;

import java.lang.ref.WeakReference;

public final class b2 {
    public static Object b(WeakReference reference) { return kotlin.Unit.INSTANCE; }
}
