/*
 * Shared stateless tn4 whose b adds nothing to the digest; toString names it.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements tn4 {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void b(MessageDigest messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
