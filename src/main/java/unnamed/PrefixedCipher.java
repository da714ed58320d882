/*
 * Wraps an Aead so that its ciphertexts carry a fixed prefix unless the output prefix type is RAW.
 * Encryption puts the prefix in front of the delegate's output, and decryption checks and strips
 * the prefix before calling the delegate.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.subtle.Bytes;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedCipher
    implements Aead
{

    public final Aead delegate;
    public final OutputPrefixType variant;
    /**
     * decrypt strips exactly 5 bytes, so a non-RAW prefix must be 5 bytes long for the remainder
     * to be the delegate's ciphertext.
     */
    public final byte prefix[];

    public PrefixedCipher(Aead delegate, OutputPrefixType variant, byte prefix[])
    {
        this.delegate = delegate;
        this.variant = variant;
        this.prefix = prefix;
    }

    @Override
    public final byte[] encrypt(byte input[], byte associatedData[])
        throws GeneralSecurityException
    {
        if (variant == OutputPrefixType.RAW)
        {
            return delegate.encrypt(input, associatedData);
        } else
        {
            // The output is the prefix followed by the delegate ciphertext, so a 5-byte prefix and
            // 40 bytes of ciphertext give 45 bytes.
            return Bytes.concat(prefix, delegate.encrypt(input, associatedData));
        }
    }

    @Override
    public final byte[] decrypt(byte input[], byte associatedData[])
        throws GeneralSecurityException
    {
        if (variant == OutputPrefixType.RAW)
        {
            return delegate.decrypt(input, associatedData);
        }
        if (Util.isPrefix(prefix, input))
        {
            // drop the 5-byte prefix before delegating
            return delegate.decrypt(Arrays.copyOfRange(input, 5, input.length), associatedData);
        } else
        {
            // Input that does not start with the prefix goes to the error helper; the null return
            // is reached only if that helper returns.
            CryptoErrors.fail("wrong prefix");
            return null;
        }
    }
}
