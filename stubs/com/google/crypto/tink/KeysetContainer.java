/*
 * Stands in for the R8-inlined keyset checks and handle creation of Tink that TreeUtils2's keyset
 * parsing calls: validate is Tink's package-private Util.validateKeyset, create its package-private
 * KeysetHandle.fromKeyset, reached from Tink's own package.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.proto.Keyset;
import java.security.GeneralSecurityException;

public final class KeysetContainer {
    public static void validate(Keyset keyset) throws GeneralSecurityException {
        Util.validateKeyset(keyset);
    }

    public static KeysetHandle create(Keyset keyset) throws GeneralSecurityException {
        return KeysetHandle.fromKeyset(keyset);
    }
}
