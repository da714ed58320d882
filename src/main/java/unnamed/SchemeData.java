package unnamed;

import java.util.UUID;

/** Scheme initialization data. */
public final class SchemeData {

    /**
     * True only when p19.c equals "Amazon" and p19.d equals one of the two listed codes.
     */
    public static final boolean IS_FIRE_TV =
            "Amazon".equals(p19.c)
                    && ("AFTM".equals(p19.d) || "AFTB".equals(p19.d));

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
