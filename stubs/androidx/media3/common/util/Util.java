// Stands in for media3's androidx.media3.common.util.Util (media3 is not served by Maven Central): the member called only.
package androidx.media3.common.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
