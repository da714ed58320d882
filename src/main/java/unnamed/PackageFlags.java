/*
 * Wraps flag value 8 as the typed ComponentInfoFlags that newer PackageManager calls accept.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageFlags {

    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(8);
    }
}
