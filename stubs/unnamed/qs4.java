// Stands in for Tink's obfuscated LegacyKmsAeadParameters (a key URI and its variant a), as KmsAeadKeyParser and
// LegacyKmsAeadSerialization build it; Java, as its nested a and its member a() can't share a name in Kotlin.
package unnamed;

public final class qs4 extends j76 {
    public enum a { TINK, NO_PREFIX }

    public final String keyUri;
    public final a variant;

    public qs4(String keyUri, a variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }

    @Override
    public boolean a() {
        return variant != a.NO_PREFIX;
    }
}
