/*
 * Builds a primitive from a decoded key according to the keyType fixed at construction: 0 builds
 * an AES-CMAC primitive, and every other value wraps the key in a GenericPrimitive. a_7 delegates
 * to yads.di1.b on its argument cast to Double.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

public final class MultiKeyFactory implements PrimitiveFactory.PrimitiveConstructor, yads.er5 {
    public final int keyType;

    public MultiKeyFactory(int i) {
        this.keyType = i;
    }

    @Override // yads.er5
    public boolean a_7(Object availableKeyTypes) {
        return yads.di1.b((Double) availableKeyTypes);
    }

    @Override // unnamed.PrimitiveFactory.PrimitiveConstructor
    public Object constructPrimitive(BaseDecoder baseDecoder) throws GeneralSecurityException {
        switch (this.keyType) {
            case 0:
                CmacKey cmacKey = (CmacKey) baseDecoder;
                // Only 32-byte keys are accepted; any other size raises and returns null.
                if (cmacKey.parameters.keySize == 32) {
                    if (((FipsPolicy.Compatibility) null).ALGORITHM_NOT_FIPS.isCompatible()) {
                        // A provider-backed CMAC is tried first; a missing provider or a
                        // GeneralSecurityException from it falls through to SoftwareCmac, so the
                        // caller still gets a primitive.
                        Provider provider = SecurityProviders.getProvider();
                        if (provider != null) {
                            try {
                                return ProviderCmac.create(cmacKey, provider);
                            } catch (GeneralSecurityException e) {
                                // fall back to the software implementation
                            }
                        }
                        return new SoftwareCmac(cmacKey);
                    }
                    // Reached when the algorithm is not compatible with the current FIPS setting.
                    SecurityErrors.raise("Cannot use AES-CMAC in FIPS-mode.");
                    return null;
                }
                SecurityErrors.raise("AesCmacKey size wrong, must be 32 bytes");
                return null;
            default:
                return new GenericPrimitive((GenericKey) baseDecoder);
        }
    }
}
