/*
 * Static helpers for media UI: a clamped percentage, an mm:ss time string, and system UI
 * visibility flags chosen by the running SDK level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class MediaUtils {
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;

    /**
     * Returns 0 when the total is zero or negative, and clamps the result to 0..100; e.g. 250 of
     * 1000 gives 25, and 1500 of 1000 gives 100.
     */
    public static int percentage(long j, long j2) {
        return Math.min(Math.max(0, j2 > 0 ? (int) (((j * 1.0d) / ((double) j2)) * 100.0d) : 0), 100);
    }

    public static String formatTime(long j) {
        StringBuilder stringBuilder = new StringBuilder();
        // Minutes are not wrapped at an hour, so 3725000 ms gives "62:05". Negative input prints
        // "00:00".
        long j2 = j / 60000;
        long j5 = j % 3600000 % 60000 / 1000;
        if (j2 >= 10) {
            stringBuilder.append(j2);
        } else if (j2 > 0) {
            stringBuilder.append(0);
            stringBuilder.append(j2);
        } else {
            stringBuilder.append("00");
        }
        stringBuilder.append(":");
        if (j5 >= 10) {
            stringBuilder.append(j5);
        } else if (j5 > 0) {
            stringBuilder.append(0);
            stringBuilder.append(j5);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    /**
     * When z is true the default visibility 0 is restored; when false, a flag set is picked by SDK
     * level. A null view is ignored.
     */
    public static void setFullscreen(View view, boolean z) {
        if (view != null) {
            if (z) {
                view.setSystemUiVisibility(0);
            } else if (SDK_VERSION >= 19) {
                view.setSystemUiVisibility(3846);
            } else if (SDK_VERSION >= 16) {
                view.setSystemUiVisibility(5);
            } else {
                view.setSystemUiVisibility(1);
            }
        }
    }
}
