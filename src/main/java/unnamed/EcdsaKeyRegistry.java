/*
 * Holds static ECDSA wiring that is built once when the class loads. It has constructor entries
 * that turn signing and verifying key objects into Signer and Verifier primitives, and typed key
 * managers for the private and public key type URLs. It also holds a key creator and a flag saying
 * the algorithm needs BoringCrypto for FIPS.
 */
package unnamed;

public final class EcdsaKeyRegistry {
    public static final PrimitiveConstructorEntry signerConstructor;
    public static final PrimitiveConstructorEntry verifierConstructor;
    public static final EcdsaKeyCreator keyRegistry;
    public static final TypedKeyManager.Private privateKeyTemplate;
    public static final TypedKeyManager publicKeyTemplate;
    public static final FipsSupport.Compatibility requiresBoringCrypto;

    static {
        // Each entry pairs a key class with the primitive interface it yields and the factory that
        // builds that primitive.
        signerConstructor = new PrimitiveConstructorEntry(EcdsaSigningKey.class, Signer.class, new SignerFactory());
        verifierConstructor = new PrimitiveConstructorEntry(EcdsaVerifyingKey.class, Verifier.class, new VerifierFactory());
        Class signerClass = Signer.class;
        privateKeyTemplate = new TypedKeyManager.Private<>("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", signerClass, KeyDataProto.MaterialType.ASYMMETRIC_PRIVATE, EcdsaPrivateKeyProto.parser());
        Class verifierClass = Verifier.class;
        publicKeyTemplate = new TypedKeyManager<>("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", verifierClass, KeyDataProto.MaterialType.ASYMMETRIC_PUBLIC, EcdsaPublicKeyProto.parser());
        keyRegistry = new EcdsaKeyCreator();
        requiresBoringCrypto = FipsSupport.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
    }
}
