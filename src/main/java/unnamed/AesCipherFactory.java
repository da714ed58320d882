/*
 * Supplies KeyedCipher instances to BaseCipherFactory, which receives the key at construction.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class AesCipherFactory extends BaseCipherFactory {
    public AesCipherFactory(byte[] key) throws GeneralSecurityException {
        super(key);
    }

    /**
     * Passes the bytes first and the int second, reversing the parameter order.
     */
    @Override
    public final CipherInstance createCipher(int i, byte[] bytes) throws InvalidKeyException {
        return new KeyedCipher(bytes, i);
    }
}
