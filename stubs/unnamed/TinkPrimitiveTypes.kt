// Stands in for Tink internals under R8-renamed names (the key base, key and primitive factories, the
// HMAC/CMAC keys and primitives, FIPS checks, hash lookups) and for Ktor's pipeline owner and interceptor,
// with only the members the first commit's Tink and ad-SDK dispatchers call.
package unnamed

import android.graphics.Typeface
import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.MetadataInputBuffer
import com.google.crypto.tink.config.internal.TinkFipsUtil
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.Provider
import kotlin.coroutines.Continuation
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * BaseDecoder, R8's merge of many abstract bases, with the members of the other merged bases given plain
 * bodies, for the classes (Tink keys among them) that extend it under one of those bases.
 */
abstract class PlainDecoder(decoderType: Int) : BaseDecoder(decoderType) {
    private fun unsupported(): Nothing = throw UnsupportedOperationException(javaClass.name)

    override fun delegate(): Any = this
    override fun isSupported(spec: FeatureSpec): Boolean = false
    override fun isReady(): Boolean = false
    override fun getCount(): Int? = null
    override fun H(): Byte = unsupported()
    override fun t(): Short = unsupported()
    override fun m(): Int = unsupported()
    override fun o(): Long = unsupported()
    override fun measureText(paint: PaintSpec?): Float = 0f
    override fun getRenderState(): RenderState? = null
    override fun filterList(addressList: MutableList<Any?>?, hostname: String?): MutableList<Any?>? = addressList
    override fun setTextSize(paint: PaintSpec?, scale: Float) {}
    override fun applyTypeface(tf: Typeface?, isDisplayBold: Boolean) {}
    override fun writeValue(statement: SqlStatement?, value: Any?) {}
    override fun getTypeName(): String = javaClass.name
    override fun onIntValue(value: Int) {}
    override fun writeBytes(b: ByteArray?, or: Int, off: Int) {}
    override fun parseMetadata(inputBuffer: MetadataInputBuffer?, byteBuffer: ByteBuffer?): Metadata? = null
    override fun decodeNotNullMark(): Boolean = true
    override fun decodeNull(): Nothing? = null
    override fun decodeBoolean(): Boolean = unsupported()
    override fun decodeByte(): Byte = unsupported()
    override fun decodeShort(): Short = unsupported()
    override fun decodeChar(): Char = unsupported()
    override fun decodeInt(): Int = unsupported()
    override fun decodeLong(): Long = unsupported()
    override fun decodeFloat(): Float = unsupported()
    override fun decodeDouble(): Double = unsupported()
    override fun decodeString(): String = unsupported()
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = unsupported()
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = unsupported()
    override val serializersModule: SerializersModule get() = EmptySerializersModule()
    override fun f(serializer: Serializer<*>): Any? = unsupported()
}

/** Tink's PrimitiveConstructor (renamed `wm6`): a key class, a primitive class and the construction. */
abstract class wm6<KeyT : BaseDecoder, PrimitiveT>(
    @JvmField val keyClass: Class<*>,
    @JvmField val primitiveClass: Class<*>,
) {
    @Throws(GeneralSecurityException::class)
    abstract fun a(key: KeyT): PrimitiveT

    /** The construction function. */
    interface a {
        @Throws(GeneralSecurityException::class)
        fun b(key: BaseDecoder): Any?
    }
}

/** A primitive built from a key. */
interface KeyPrimitive

/** Tink's key-to-primitive factory for one key class. */
abstract class KeyPrimitiveFactory<KeyT : BaseDecoder, PrimitiveT>(@JvmField val keyClass: Class<*>) {
    @Throws(GeneralSecurityException::class)
    abstract fun createPrimitive(key: KeyT): PrimitiveT

    /** Builds the primitive from a key. */
    interface Creator {
        @Throws(GeneralSecurityException::class)
        fun create(key: BaseDecoder): KeyPrimitive
    }
}

/** Tink's primitive registry, whose constructors build a primitive from a key. */
interface PrimitiveRegistry {
    interface PrimitiveConstructor {
        @Throws(GeneralSecurityException::class)
        fun create(key: BaseDecoder): Any?
    }
}

/** Tink's Bytes: an immutable byte sequence. */
class ByteSequence private constructor(private val data: ByteArray) {
    fun toByteArray(): ByteArray = data.copyOf()

    fun size(): Int = data.size

    /** The serialized form that key serializers hand on. */
    class Literal : ByteData()

    companion object {
        @JvmStatic
        fun copyOf(data: ByteArray): ByteSequence = ByteSequence(data.copyOf())

        @JvmStatic
        fun copyFrom(offset: Int, length: Int, bytes: ByteArray): Literal = Literal()
    }
}

/** The hash parameters of a key: the hash type. */
class HashParameters(@JvmField val hashType: Any?)

/** A key with hash parameters and key bytes. */
class KeyMaterial(@JvmField val parameters: HashParameters, @JvmField val keyValue: ByteSequence) : PlainDecoder(0)

/** The configuration of one hash type. */
class HashConfig(@JvmField val hashType: Any?)

/** The registry of hash types. */
object HashRegistry {
    class Entry {
        fun resolve(hashType: Any?): HashConfig = HashConfig(hashType)
    }

    @JvmStatic
    fun lookup(hashType: Any?): Entry = Entry()
}

/** A primitive over a hash configuration and key bytes. */
class HashPrimitive(@JvmField val config: HashConfig, @JvmField val key: ByteArray)

/** Tink's FIPS compatibility of an algorithm (TinkFipsUtil.AlgorithmFipsCompatibility). */
object FipsUtil {
    enum class AlgorithmFipsCompatibility {
        ALGORITHM_NOT_FIPS,
        ALGORITHM_REQUIRES_BORINGCRYPTO;

        fun isCompatible(): Boolean = TinkFipsUtil.AlgorithmFipsCompatibility.valueOf(name).isCompatible
    }
}

/** The same FIPS compatibility under another renamed name. */
object FipsPolicy {
    enum class Compatibility {
        ALGORITHM_NOT_FIPS,
        ALGORITHM_REQUIRES_BORINGCRYPTO;

        fun isCompatible(): Boolean = TinkFipsUtil.AlgorithmFipsCompatibility.valueOf(name).isCompatible
    }
}

/** An HMAC key. */
class HmacKey : PlainDecoder(0)

/** An HMAC primitive over its key. */
class HmacPrimitive(@JvmField val key: HmacKey)

/** AES-CMAC parameters: key and tag sizes and the variant. */
class CmacParameters(@JvmField val keySize: Int, @JvmField val tagSize: Int, @JvmField val variant: Any?) {
    class Builder {
        private var keySize = 0
        private var tagSize = 0

        @JvmField
        var variant: Any? = null

        fun setKeySize(size: Int): Builder = apply { keySize = size }

        fun setTagSize(size: Int): Builder = apply { tagSize = size }

        fun build(): CmacParameters = CmacParameters(keySize, tagSize, variant)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** An AES-CMAC key: parameters, key bytes and the ID requirement. */
class CmacKey(
    @JvmField val parameters: CmacParameters,
    @JvmField val keyBytes: SecretKeyBytes?,
    @JvmField val idRequirement: Int?,
) : PlainDecoder(0) {
    class Builder {
        @JvmField
        var parameters: CmacParameters? = null

        @JvmField
        var keyBytes: SecretKeyBytes? = null

        @JvmField
        var idRequirement: Int? = null

        fun build(): CmacKey = CmacKey(parameters!!, keyBytes, idRequirement)
    }
}

/** Tink's SecretBytes over a byte sequence. */
class SecretKeyBytes(@JvmField val bytes: ByteSequence) {
    fun toByteArray(): ByteArray = bytes.toByteArray()
}

/** Tink's proto parser registration: parses a serialized key into a key. */
interface ProtoKeyParser {
    interface ParsingFunction {
        @Throws(GeneralSecurityException::class)
        fun parseKey(key: KeySerialization): BaseDecoder?
    }
}

/** The same parser under another renamed name. */
interface KeyDeserializer {
    interface Parser {
        @Throws(GeneralSecurityException::class)
        fun parse(key: KeySerialization): BaseDecoder?
    }
}

/** Tink's AesCmacKey protobuf message under its renamed name, read through the served message. */
class AesCmacKeyProto(private val proto: com.google.crypto.tink.proto.AesCmacKey) {
    fun getVersion(): Int = proto.version

    fun getKeyValue(): com.google.crypto.tink.shaded.protobuf.ByteString = proto.keyValue

    fun getParams(): com.google.crypto.tink.proto.AesCmacParams = proto.params

    companion object {
        @JvmStatic
        @Throws(com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException::class)
        fun parseFrom(
            bytes: com.google.crypto.tink.shaded.protobuf.ByteString,
            registry: com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite,
        ): AesCmacKeyProto = AesCmacKeyProto(com.google.crypto.tink.proto.AesCmacKey.parseFrom(bytes, registry))
    }
}

/** The key variant of a serialized output prefix type. */
object OutputPrefixConverter {
    @JvmStatic
    fun toVariant(type: com.google.crypto.tink.proto.OutputPrefixType?): Any? = type
}

/** Tink's KmsEnvelopeAeadKey protobuf message under its renamed name, read through the served message. */
class KmsEnvelopeAeadKey(private val proto: com.google.crypto.tink.proto.KmsEnvelopeAeadKey) {
    fun getVersion(): Int = proto.version

    /** The key's params (`getParams`). */
    fun B(): com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat = proto.params

    override fun toString(): String = proto.toString()

    companion object {
        @JvmStatic
        @Throws(com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException::class)
        fun parseFrom(
            bytes: com.google.crypto.tink.shaded.protobuf.ByteString,
            registry: com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite,
        ): KmsEnvelopeAeadKey = KmsEnvelopeAeadKey(com.google.crypto.tink.proto.KmsEnvelopeAeadKey.parseFrom(bytes, registry))
    }
}

/** The parameters of a legacy KMS envelope AEAD key: its key format and the output prefix type. */
class KmsEnvelopeAeadParameters(
    @JvmField val format: com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat,
    @JvmField val outputPrefixType: com.google.crypto.tink.proto.OutputPrefixType?,
)

/** Builds a legacy KMS envelope AEAD key's parameters from its key format. */
object KmsClientFactory {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun getKmsAead(
        format: com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat,
        outputPrefixType: com.google.crypto.tink.proto.OutputPrefixType?,
    ): KmsEnvelopeAeadParameters = KmsEnvelopeAeadParameters(format, outputPrefixType)
}

/** A legacy KMS envelope AEAD key: parameters and the ID requirement. */
class KmsEnvelopeAead(
    @JvmField val parameters: KmsEnvelopeAeadParameters,
    @JvmField val idRequirement: Int?,
) : PlainDecoder(0) {
    companion object {
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun c0(parameters: KmsEnvelopeAeadParameters, idRequirement: Int?): KmsEnvelopeAead =
            KmsEnvelopeAead(parameters, idRequirement)
    }
}

/** The JCE provider lookup. */
object SecurityProviders {
    @JvmStatic
    fun getProvider(): Provider? = null
}

/** AES-CMAC through a JCE provider. */
object ProviderCmac {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun create(key: CmacKey, provider: Provider): Any = SoftwareCmac(key)
}

/** AES-CMAC in software, over its key. */
class SoftwareCmac(@JvmField val key: CmacKey)

/** A key of another type. */
class GenericKey : PlainDecoder(0)

/** The primitive of such a key. */
class GenericPrimitive(@JvmField val key: GenericKey)

/** Ktor's client holding its core pipeline. */
class PipelineOwner(@JvmField val core: Core) {
    class Core(@JvmField val pipeline: InterceptorPipeline<Any, Any>)
}

/** Ktor's interceptor lambda (compiled as a suspend lambda of the given arity). */
class SimpleInterceptor(arity: Int, completion: Continuation<*>?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(context: Any?, subject: Any?, continuation: Any?): Any? = Unit
}

/** Tink's key parser registry entry: parses a serialized key into a key. */
interface KeyParserRegistry {
    interface Parser {
        @Throws(GeneralSecurityException::class)
        fun parseKey(key: KeySerialization): BaseDecoder?
    }
}

/** Tink's AesEaxKey protobuf message under its renamed name, read through the served message. */
class AesEaxKeyProto(private val proto: com.google.crypto.tink.proto.AesEaxKey) {
    fun getVersion(): Int = proto.version

    fun getKeyValue(): com.google.crypto.tink.shaded.protobuf.ByteString = proto.keyValue

    fun getParams(): com.google.crypto.tink.proto.AesEaxParams = proto.params

    companion object {
        @JvmStatic
        @Throws(com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException::class)
        fun parseFrom(
            bytes: com.google.crypto.tink.shaded.protobuf.ByteString,
            registry: com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite,
        ): AesEaxKeyProto = AesEaxKeyProto(com.google.crypto.tink.proto.AesEaxKey.parseFrom(bytes, registry))
    }
}

/** Tink's AesEaxParameters: key, IV and tag sizes and the variant. */
class AesEaxParameters(
    @JvmField val keySizeBytes: Int,
    @JvmField val ivSizeBytes: Int,
    @JvmField val tagSizeBytes: Int,
    @JvmField val variant: Any?,
) {
    class Builder {
        private var keySizeBytes = 0
        private var ivSizeBytes = 0
        private var tagSizeBytes = 0

        @JvmField
        var variant: Any? = null

        fun setKeySizeBytes(size: Int): Builder = apply { keySizeBytes = size }

        fun setIvSizeBytes(size: Int): Builder = apply { ivSizeBytes = size }

        fun useDefaultTagSize(): Builder = apply { tagSizeBytes = 16 }

        fun build(): AesEaxParameters = AesEaxParameters(keySizeBytes, ivSizeBytes, tagSizeBytes, variant)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** The AES-EAX variant of a serialized output prefix type. */
object AesEaxVariants {
    @JvmStatic
    fun fromOutputPrefixType(type: com.google.crypto.tink.proto.OutputPrefixType?): Any? = type
}

/** Tink's SecretBytes: key bytes. */
class SecretBytes(@JvmField val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()
}

/** Copies of byte arrays. */
object ByteArrays {
    @JvmStatic
    fun copy(data: ByteArray): ByteArray = data.copyOf()
}

/** An AES-EAX key: parameters, key bytes and the ID requirement. */
class AesEaxKey(
    @JvmField val parameters: AesEaxParameters?,
    @JvmField val keyBytes: SecretBytes?,
    @JvmField val idRequirement: Int?,
) : PlainDecoder(0) {
    class Builder {
        @JvmField
        var parameters: AesEaxParameters? = null

        @JvmField
        var keyBytes: SecretBytes? = null

        @JvmField
        var idRequirement: Int? = null

        fun build(): AesEaxKey = AesEaxKey(parameters, keyBytes, idRequirement)
    }
}
