/*
 * Dagger factory that returns the device's Build.FINGERPRINT string and fails through
 * Preconditions if the platform gives null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.os.Build;

public final class BuildFingerprintSupplier implements Factory {
    @Override
    public final Object get() {
        String fingerprint = Build.FINGERPRINT;
        Preconditions.checkNotNullFromProvides(fingerprint);
        return fingerprint;
    }
}
