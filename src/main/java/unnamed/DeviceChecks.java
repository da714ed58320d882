/*
 * Decides once, at class load, whether the device reports the Amazon manufacturer and one of two
 * model codes; the result never changes afterward.
 */
package unnamed;
import android.os.Build;

public final class DeviceChecks {
    public static final boolean isFireTv;

    static {
        boolean fireTv;
        if ("Amazon".equals(Build.MANUFACTURER)) {
            final String model = Build.MODEL;
            fireTv = "AFTM".equals(model) || "AFTB".equals(model);
        } else {
            fireTv = false;
        }
        isFireTv = fireTv;
    }
}
