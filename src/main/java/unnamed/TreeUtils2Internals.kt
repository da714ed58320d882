package unnamed

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Decompiled library internals that stood in TreeUtils2 beside its offer helpers: Tink keyset
 * parsing and a scope unwrap. No file of the app uses them.
 */
internal object TreeUtils2Internals {

    @Throws(GeneralSecurityException::class)
    fun keysetHandleFromString(keyset: String): KeysetContainer? {
        return try {
            val inputStream = KeysetStreamReader(ByteArrayInputStream(keyset.toByteArray(KeysetStreamReader.CHARSET)))
            val keysetBytes: ByteArray = try {
                inputStream.read().toByteArray()
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset")
            }
            try {
                val keysetData = KeysetData.parse(
                    keysetBytes,
                    com.google.crypto.tink.shaded.protobuf.i.a()
                )
                KeysetContainer.validate(keysetData)
                KeysetContainer.create(keysetData)
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset")
            }

        } catch (e: IOException) {
            Failures.fail("Parse keyset failed")
            null
        }
    }

    /**
     * A ScopeHolder is replaced by its provider, or kept as it is when the provider is null.
     */
    fun unwrapValue(o: Any?): Any? = when (o) {
        is ScopeHolder -> o.provider ?: o
        else -> o
    }
}
