// Stands in for the R8-renamed cache-key interface tn4 (an obfuscated copy of Glide's Key) that EmptySignature implements:
// b writes the key into a digest.
package unnamed;

import java.security.MessageDigest;

public interface tn4 {
    void b(MessageDigest messageDigest);
}
