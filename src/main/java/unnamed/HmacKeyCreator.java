/*
 * Groups a string helper, two delegating predicates and an HMAC primitive constructor. The
 * constructor returns a new HmacPrimitive only when the BoringCrypto-dependent FIPS compatibility
 * check passes, and otherwise fails with CryptoErrors.
 */
package unnamed;

import java.security.GeneralSecurityException;

import yads.s62;

public final class HmacKeyCreator implements PrimitiveRegistry.PrimitiveConstructor, yads.er5, s62 {
    /**
     * Appends prefix and then value to whatever the builder already holds, so concat(3, "n=",
     * empty builder) returns "n=3".
     */
    public static String concat(int value, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    @Override
    public final yads.n62[] b() {
        return yads.l0.a();
    }

    @Override
    public final boolean a_7(Object value) {
        return yads.di1.a(((Double) value).doubleValue());
    }

    @Override
    public final Object create(BaseDecoder decoder) throws GeneralSecurityException {
        HmacKey key = (HmacKey) decoder;
        HmacPrimitive primitive = new HmacPrimitive(key);
        if (((FipsUtil.AlgorithmFipsCompatibility) null).ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            return primitive;
        }
        CryptoErrors.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        return null;
    }
}
