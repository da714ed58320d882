// Stand-ins for Tink's renamed key templates, parameters, serializations and protos (tink-android 1.15.0 holds them
// under other names and shapes), and for obfuscated pieces of the same, as the first commit's Tink key parsers and
// serializers carried by ad SDKs call them: members called only, plain bodies.
package unnamed

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.n
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.security.GeneralSecurityException

/** Stands in for Tink's OutputPrefixType, in its order (ordinals 1 to 4: TINK, LEGACY, RAW, CRUNCHY). */
enum class PrefixType { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY }

/** Stands in for Tink's renamed KeyTemplate proto: type URL, value bytes and output prefix type. */
class KeyTemplateProto(
    val typeUrl: String,
    val value: ByteString,
    val outputPrefixType: PrefixType?,
) {
    class Builder {
        private var typeUrl = ""
        private var value: ByteString = ByteString.EMPTY
        private var outputPrefixType: PrefixType? = null

        fun setTypeUrl(typeUrl: String) {
            this.typeUrl = typeUrl
        }

        fun setValue(value: ByteString) {
            this.value = value
        }

        fun setOutputPrefixType(outputPrefixType: PrefixType?) {
            this.outputPrefixType = outputPrefixType
        }

        fun c(): KeyTemplateProto = KeyTemplateProto(typeUrl, value, outputPrefixType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Stands in for Tink's renamed Parameters base that parameter parsers return. */
abstract class KeyParameters

/** Stands in for Tink's renamed ProtoParametersSerialization as ChaCha20Poly1305Provider reads it. */
class SerializedParameters(@JvmField val template: KeyTemplateProto)

/** Stands in for Tink's renamed ParametersParser; KeyFactory is its parsing function. */
class ParametersParser {
    fun interface KeyFactory {
        @Throws(GeneralSecurityException::class)
        fun create(serialized: SerializedParameters): KeyParameters?
    }
}

/** Stands in for Tink's renamed ChaCha20Poly1305KeyFormat proto, which is only parsed. */
class ChaChaKeyFormat {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite): ChaChaKeyFormat = ChaChaKeyFormat()
    }
}

/** Stands in for Tink's renamed ChaCha20Poly1305Parameters. */
class ChaChaParameters(variant: Variant) : KeyParameters() {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX }
}

/** Stands in for Tink's renamed ChaCha20Poly1305ProtoSerialization: the variant of an output prefix type. */
object ChaChaSerialization {
    @JvmStatic
    fun toVariant(prefixType: PrefixType?): ChaChaParameters.Variant = when (prefixType) {
        PrefixType.TINK -> ChaChaParameters.Variant.TINK
        PrefixType.CRUNCHY, PrefixType.LEGACY -> ChaChaParameters.Variant.CRUNCHY
        else -> ChaChaParameters.Variant.NO_PREFIX
    }
}

/** Stands in for media's renamed extractor factory: the loader of an extension extractor's constructor. */
class ExtractorFactory {
    class ExtensionLoader {
        fun interface ConstructorSupplier {
            @Throws(
                ClassNotFoundException::class,
                IllegalAccessException::class,
                NoSuchMethodException::class,
                InvocationTargetException::class,
            )
            fun getFlacConstructor(): Constructor<*>?
        }
    }
}

/** Stands in for media's renamed Extractor type, which ExtractorLoaderFactory only names. */
interface Extractor

/** Stands in for Tink's renamed ParametersSerializer; SerializeFunction is its serializing function. */
class ParametersSerializer {
    fun interface SerializeFunction {
        @Throws(GeneralSecurityException::class)
        fun createRsaKey(parameters: KeyParameters): ParametersSerialization
    }
}

/** Stands in for Tink's renamed RSA signature parameters as ExtractorLoaderFactory reads them. */
class RsaKeyParams(
    @JvmField val exponent: BigInteger?,
    @JvmField val modulusSize: Int,
    @JvmField val hash: Any?,
    @JvmField val variant: Any?,
) : KeyParameters()

/** Stands in for Tink's renamed ProtoParametersSerialization of a key template. */
class ParametersSerialization(template: KeyTemplateProto) {
    companion object {
        @JvmStatic
        fun create(template: KeyTemplateProto): ParametersSerialization = ParametersSerialization(template)
    }
}

/** Stands in for Tink's renamed RSA key format proto, built through the shaded protobuf's renamed builder. */
class RsaKeyFormatProto : n<Any?, Any?>() {
    private var params: RsaParamsProto? = null
    private var modulusSize = 0
    private var hash: CommonProtos.HashEnum? = null

    override fun j(method: n.f): Any? = if (method == n.f.NEW_MUTABLE_INSTANCE) RsaKeyFormatProto() else null

    companion object {
        private val DEFAULT_INSTANCE = RsaKeyFormatProto()

        @JvmStatic
        fun newBuilder(): n.a<Any?, Any?> = n.a(DEFAULT_INSTANCE)

        @JvmStatic
        fun setParams(format: RsaKeyFormatProto, params: RsaParamsProto) {
            format.params = params
        }

        @JvmStatic
        fun setModulusSize(format: RsaKeyFormatProto, modulusSize: Int) {
            format.modulusSize = modulusSize
        }

        @JvmStatic
        fun setHash(format: RsaKeyFormatProto, hash: CommonProtos.HashEnum) {
            format.hash = hash
        }
    }
}

/** Stands in for Tink's renamed RSA params proto, built through the shaded protobuf's renamed builder. */
class RsaParamsProto : n<Any?, Any?>() {
    private var exponent: ByteValue? = null

    override fun j(method: n.f): Any? = if (method == n.f.NEW_MUTABLE_INSTANCE) RsaParamsProto() else null

    companion object {
        private val DEFAULT_INSTANCE = RsaParamsProto()

        @JvmStatic
        fun newBuilder(): n.a<Any?, Any?> = n.a(DEFAULT_INSTANCE)

        @JvmStatic
        fun setExponent(params: RsaParamsProto, exponent: ByteValue) {
            params.exponent = exponent
        }
    }
}

/** Stands in for the shaded protobuf's renamed ByteString as the RSA exponent converter returns it. */
class ByteValue(bytes: ByteArray)

/** Stands in for Tink's renamed common protos: the hash type enum. */
class CommonProtos {
    enum class HashEnum { UNKNOWN_HASH, SHA1, SHA384, SHA256, SHA512, SHA224 }
}

/** Stands in for Tink's renamed RSA proto serialization helpers: exponent, hash and variant converters. */
object RsaProtoSerialization {
    class ExponentConverter {
        fun convert(exponent: Any?): ByteValue = ByteValue((exponent as? BigInteger)?.toByteArray() ?: ByteArray(0))
    }

    class VariantConverter {
        fun convert(variant: Any?): PrefixType = PrefixType.RAW
    }

    @JvmField
    val exponentConverter = ExponentConverter()

    @JvmField
    val variantConverter = VariantConverter()

    @JvmStatic
    fun toProtoHash(hash: Any?): CommonProtos.HashEnum = CommonProtos.HashEnum.UNKNOWN_HASH
}

/** Stands in for the shaded protobuf's renamed ByteString as Tink's serializers hand key bytes on. */
open class ByteData {
    class Literal : ByteData()
}

/** Stands in for Tink's renamed key base that key serializers take. */
abstract class CryptoKey

/** Stands in for Tink's renamed KeySerializer; SerializeFunction is its serializing function. */
class KeySerializing {
    fun interface SerializeFunction {
        @Throws(GeneralSecurityException::class)
        fun serialize(key: CryptoKey): SerializedKey?
    }
}

/** Stands in for Tink's renamed RsaSsaPssPublicKey as RsaPssPublicKeySerializer reads it. */
abstract class RsaPssPublicKey : CryptoKey() {
    class Parameters(@JvmField val variant: Any?)

    @JvmField
    var parameters: Parameters = Parameters(null)

    @JvmField
    var idRequirement: Int? = null
}

/** Stands in for a renamed Tink key proto as the serializers turn it into bytes. */
class KeyProtoMessage {
    fun toByteString(): ByteData.Literal = ByteData.Literal()
}

/** Stands in for Tink's renamed RsaSsaPssProtoSerialization: the key proto and the prefix converter. */
object RsaPssSerialization {
    class PrefixConverter {
        fun toProto(variant: Any?): PrefixType = PrefixType.RAW
    }

    @JvmField
    val PREFIX_CONVERTER = PrefixConverter()

    @JvmStatic
    fun toProtoKey(key: RsaPssPublicKey): KeyProtoMessage = KeyProtoMessage()
}

/** Stands in for Tink's renamed KeyData proto: its material type and builder. */
class KeyDataMessage(
    @JvmField val typeUrl: String,
    @JvmField val value: ByteData?,
    @JvmField val prefixType: PrefixType?,
) {
    enum class MaterialType { UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }

    class Builder {
        private var typeUrl = ""
        private var value: ByteData? = null
        private var prefixType: PrefixType? = null

        fun setTypeUrl(typeUrl: String) {
            this.typeUrl = typeUrl
        }

        fun setValue(value: ByteData) {
            this.value = value
        }

        fun setPrefixType(prefixType: PrefixType?) {
            this.prefixType = prefixType
        }

        fun build(): KeyDataMessage = KeyDataMessage(typeUrl, value, prefixType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Stands in for Tink's renamed ProtoKeySerialization that key serializers return. */
class SerializedKey(
    @JvmField val typeUrl: String,
    @JvmField val value: ByteData?,
    @JvmField val materialType: Enum<*>?,
    @JvmField val outputPrefixType: PrefixType?,
    @JvmField val idRequirement: Int?,
) {
    companion object {
        @JvmStatic
        fun create(
            typeUrl: String,
            value: ByteData,
            materialType: Enum<*>,
            outputPrefixType: PrefixType?,
            idRequirement: Int?,
        ): SerializedKey = SerializedKey(typeUrl, value, materialType, outputPrefixType, idRequirement)

        @JvmStatic
        fun create(keyData: KeyDataMessage): SerializedKey =
            SerializedKey(keyData.typeUrl, keyData.value, null, keyData.prefixType, null)
    }
}

/** Stands in for Tink's renamed LegacyKmsEnvelopeAeadKey as VersionedCallback reads it. */
abstract class EnvelopeKey : AbstractFlagProvider() {
    @JvmField
    var parameters: Any? = null
}

/** Stands in for Tink's renamed LegacyKmsEnvelopeAeadProtoSerialization helpers. */
object EnvelopeKeyProtos {
    @JvmStatic
    fun toKeyProto(key: EnvelopeKey): KeyProtoMessage = KeyProtoMessage()

    @JvmStatic
    fun toPrefixType(parameters: Any?): PrefixType = PrefixType.RAW
}

/** Stands in for Tink's renamed Parameters base that KmsEnvelopeAeadSerializer returns. */
abstract class Parameters

/** Stands in for Tink's renamed ProtoParametersSerialization as KmsEnvelopeAeadSerializer reads it. */
class ProtoParametersSerialization(@JvmField val keyTemplate: KeyTemplateProto)

/** Stands in for Tink's renamed parse failure: the wrong type URL. */
object SerializationErrors {
    @JvmStatic
    fun fail(typeUrl: String, prefix: String): Unit = throw IllegalArgumentException(prefix + typeUrl)
}

/** Stands in for Tink's renamed KmsEnvelopeAeadKeyFormat proto, which is only parsed and handed on. */
class KmsEnvelopeAeadKeyFormat {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite): KmsEnvelopeAeadKeyFormat =
            KmsEnvelopeAeadKeyFormat()
    }
}

/** Stands in for Tink's renamed envelope parameters conversion. */
object KmsEnvelopeAeadParametersConverter {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun toParameters(format: KmsEnvelopeAeadKeyFormat, prefixType: PrefixType?): Parameters? = null
}

/** Obfuscated Tink parameters parser interface: a is its parsing function. */
class p76 {
    fun interface a {
        @Throws(GeneralSecurityException::class)
        fun c(serializedKey: mr6): j76?
    }
}

/** Obfuscated Tink ProtoParametersSerialization: b is its key template. */
class mr6(@JvmField val b: no4)

/** Obfuscated Tink KeyTemplate proto: F the type URL, G the value bytes, E the output prefix type. */
class no4(private val typeUrl: String, private val value: ByteString, private val prefixType: t36?) {
    fun F(): String = typeUrl

    fun G(): ByteString = value

    fun E(): t36? = prefixType
}

/** Obfuscated Tink AesCtrHmacAeadKeyFormat proto: C the AES-CTR format, D the HMAC format. */
class d9 {
    class CtrParams {
        fun C(): Int = 0
    }

    class CtrFormat {
        fun D(): Int = 0

        fun E(): CtrParams = CtrParams()
    }

    class HmacParams {
        fun D(): Any? = null

        fun E(): Int = 0
    }

    class HmacFormat {
        fun D(): Int = 0

        fun E(): HmacParams = HmacParams()

        fun F(): Int = 0
    }

    fun C(): CtrFormat = CtrFormat()

    fun D(): HmacFormat = HmacFormat()

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun F(value: ByteString, registry: ExtensionRegistryLite): d9 = d9()
    }
}

/** Obfuscated Tink AesCtrHmacAeadParameters: a is its builder (sizes, hash type e, variant f). */
class i9 {
    class a {
        @JvmField
        var e: Any? = null

        @JvmField
        var f: Any? = null

        fun b(size: Int) {}

        fun c(size: Int) {}

        fun d(size: Int) {}

        fun e(size: Int) {}

        fun a(): j76 = object : j76() {
            override fun a(): Boolean = f != null
        }
    }

    companion object {
        @JvmStatic
        fun b(): a = a()
    }
}

/** Obfuscated Tink AesCtrHmacAead proto conversions: b the hash type, d the variant. */
object n9 {
    @JvmStatic
    fun b(hashType: Any?): Any? = hashType

    @JvmStatic
    fun d(prefixType: t36?): Any? = prefixType
}

/** Obfuscated Tink failure helper: the wrong type URL. */
object hp8 {
    @JvmStatic
    fun b(typeUrl: String, prefix: String): Unit = throw IllegalArgumentException(prefix + typeUrl)
}

/** Obfuscated Tink KmsAeadKeyFormat proto: C its key URI. */
class dp4(private val keyUri: String) {
    fun C(): String = keyUri

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun E(value: ByteString, registry: ExtensionRegistryLite): dp4 = dp4("")
    }
}

/** Obfuscated Tink LegacyKmsAeadProtoSerialization: b the variant of an output prefix type. */
object ss4 {
    @JvmStatic
    fun b(prefixType: t36?): qs4.a = if (prefixType == t36.TINK) qs4.a.TINK else qs4.a.NO_PREFIX
}

/** Obfuscated Tink key parser interface: a is its parsing function. */
class fo4 {
    fun interface a {
        @Throws(GeneralSecurityException::class)
        fun c(serialized: dl7): dsa?
    }
}

/** Obfuscated Tink Serialization, which lr6 implements. */
interface dl7

/** Obfuscated Tink failure helper: the wrong type URL of a key. */
object pr {
    @JvmStatic
    fun e(message: String): Unit = throw IllegalArgumentException(message)
}

/** Obfuscated Tink KmsAeadKey proto: C its version, B its params (C the key URI). */
class cp4 {
    class Params {
        fun C(): String = ""
    }

    fun C(): Int = 0

    fun B(): Params = Params()

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun E(value: ByteString?, registry: ExtensionRegistryLite): cp4 = cp4()
    }
}

/** Obfuscated Tink LegacyKmsAeadKey: c0 creates it from parameters and an id requirement. */
object ps4 {
    @JvmStatic
    fun c0(parameters: qs4, idRequirement: Int?): dsa = object : dsa(24) {
        override fun T(): Int? = idRequirement

        override fun U(): j76 = parameters
    }
}

/** Stands in for Tink's renamed AES-GCM template parameters and their builder. */
class AesGcmTemplateParams {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX }

    class Builder {
        @JvmField
        var variant: Variant? = null

        fun setDefaultIvSize() {}

        fun setKeySizeBytes(size: Int) {}

        fun setDefaultTagSize() {}

        fun build(): AesGcmTemplateParams = AesGcmTemplateParams()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Stands in for Tink's renamed AES-CTR template parameters and their builder. */
class AesCtrTemplateParams {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX }

    class Builder {
        @JvmField
        var variant: Variant? = null

        fun setIvSizeBytes(size: Int) {}

        fun setKeySizeBytes(size: Int) {}

        fun setDefaultTagSize() {}

        fun build(): AesCtrTemplateParams = AesCtrTemplateParams()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Stands in for Tink's renamed template parameters with an HMAC part, and their builder. */
class AesEaxTemplateParams {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX }

    enum class HashType { SHA1, SHA224, SHA256, SHA384, SHA512 }

    class Builder {
        @JvmField
        var variant: Variant? = null

        @JvmField
        var hashType: HashType? = null

        fun setKeySizeBytes(size: Int) {}

        fun setHmacKeySizeBytes(size: Int) {}

        fun setTagSizeBytes(size: Int) {}

        fun setIvSizeBytes(size: Int) {}

        fun build(): AesEaxTemplateParams = AesEaxTemplateParams()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Stands in for Tink's renamed HPKE template parameters. */
class HpkeTemplateParams(variant: Variant, kind: Int) {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX, RAW }

    companion object {
        @JvmStatic
        fun create(variant: Variant, kind: Int): HpkeTemplateParams = HpkeTemplateParams(variant, kind)
    }
}

/** Stands in for Tink's renamed ChaCha20Poly1305 template parameters. */
class ChaChaTemplateParams(variant: Variant) {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX }
}

/** Stands in for Tink's renamed XChaCha20Poly1305 template parameters. */
class XChaChaTemplateParams(variant: Variant) {
    enum class Variant { TINK, CRUNCHY, NO_PREFIX }
}

/** Stands in for Tink's renamed failure of a key template's static set-up. */
object KeyTemplateErrors {
    @JvmStatic
    fun report(e: Exception): Unit = throw IllegalStateException(e)
}

/** Stands in for the shaded protobuf's renamed MessageLiteOrBuilder, which messages and builders implement. */
interface MessageOrBuilder

/** Stands in for a renamed Tink params proto that ParamsVersionedMessage holds. */
class MessageParams {
    companion object {
        private val DEFAULT_INSTANCE = MessageParams()

        @JvmStatic
        fun getDefaultInstance(): MessageParams = DEFAULT_INSTANCE
    }
}

/** Stands in for the shaded protobuf's renamed ByteString that ParamsVersionedMessage parses from. */
class ProtoByteString
