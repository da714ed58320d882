/*
 * Creates static objects for XChaCha20-Poly1305 keys from the Tink library once, when the class
 * loads: a key manager, a key type bound to the Tink type URL with symmetric key material and the
 * np9 parser, and f9 and qp9 instances.
 */
package unnamed;

public final class CryptoKeyManagers {
    public static final vm6 keyManager = new vm6(op9.class, f8.class, new gw1());
    public static final ns4 xChaCha20KeyType;
    public static final f9 keyFactory;
    public static final qp9 keyTemplateFactory;

    static {
        Class<f8> keyClass = f8.class;
        f86 parser = np9.F();
        xChaCha20KeyType = new ns4<>("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", keyClass, wn4.b.SYMMETRIC, parser);
        keyFactory = new f9();
        keyTemplateFactory = new qp9();
    }
}
