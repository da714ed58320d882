package unnamed

import java.security.GeneralSecurityException
import java.security.InvalidKeyException

/**
 * Stands in for Tink's package-private ChaCha20-Poly1305 base (InsecureNonceChaCha20Poly1305Base):
 * holds the key and makes the ChaCha20 cipher that each message runs with.
 */
abstract class BaseCipherFactory @Throws(GeneralSecurityException::class) constructor(key: ByteArray) {
    @JvmField
    val key: ByteArray = key.clone()

    @Throws(InvalidKeyException::class)
    abstract fun createCipher(initialCounter: Int, key: ByteArray): CipherInstance
}

/** Stands in for Tink's package-private ChaCha20 cipher base (InsecureNonceChaCha20Base). */
abstract class CipherInstance

/** Tink's ChaCha20 cipher over a key and an initial block counter (the served InsecureNonceChaCha20). */
class KeyedCipher @Throws(InvalidKeyException::class) constructor(key: ByteArray, initialCounter: Int) : CipherInstance() {
    @JvmField
    val cipher = com.google.crypto.tink.aead.internal.InsecureNonceChaCha20(key, initialCounter)
}

/** Stands in for R8's outlined failure of Tink's key checks: fails with a GeneralSecurityException. */
object SecurityErrors {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun fail(message: String) {
        throw GeneralSecurityException(message)
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun raise(message: String) {
        throw GeneralSecurityException(message)
    }
}

/** Stands in for Tink's renamed `Serialization`, the bound of a key parser's serialization type. */
interface SerializationBase

/** Stands in for Tink's renamed serialized key type, which EncryptedKeyHolder implements and key parsers read. */
interface KeySerialization : SerializationBase {
    /** Its serializing function, which VersionedCallback implements. */
    fun interface Function {
        @Throws(GeneralSecurityException::class)
        fun serialize(key: AbstractFlagProvider): SerializedKey?
    }
}
