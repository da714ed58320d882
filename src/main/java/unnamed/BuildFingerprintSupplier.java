package unnamed;

import android.os.Build;

public final class BuildFingerprintSupplier implements ValueFactory {
    @Override
    public final Object get() {
        // Returns the device build fingerprint on every call.
        String fingerprint = Build.FINGERPRINT;
        NullChecks.checkProvided(fingerprint);
        return fingerprint;
    }
}
