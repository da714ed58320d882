package unnamed;
import android.os.Build;

import java.util.UUID;

/** Scheme initialization data. */
public final class SchemeData {

    /**
     * True only when Build.MANUFACTURER equals "Amazon" and Build.MODEL equals one of the two listed codes.
     */
    public static final boolean IS_FIRE_TV =
            "Amazon".equals(Build.MANUFACTURER)
                    && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));

    /** The {@link UUID} of the DRM scheme. */
    public final UUID uuid;

    /** The initialization data. */
    public final byte[] data;

    /**
     * Whether secure decryption is required.
     */
    public final boolean requiresSecureDecryption;

    /**
     * @param uuid The {@link UUID} of the DRM scheme.
     * @param data The initialization data.
     * @param requiresSecureDecryption Whether secure decryption is required.
     */
    public SchemeData(UUID uuid, byte[] data, boolean requiresSecureDecryption) {
        this.uuid = uuid;
        // The array is stored as given and not copied, so later changes made by the caller show
        // through here.
        this.data = data;
        this.requiresSecureDecryption = requiresSecureDecryption;
    }
}
