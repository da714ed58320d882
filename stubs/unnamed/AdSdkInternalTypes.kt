/*
 * Stand-ins for renamed ad-SDK internals (Google Mobile Ads next-gen, Yandex, Kwai, an HTTP client's charset
 * plugin) and renamed Kotlin stdlib helpers that the first commit's ad pieces call, with only the members those
 * files call. The SDKs are not on Maven Central; the bodies are plain.
 */
package unnamed

import java.nio.charset.Charset

/** An SDK string-hiding helper: stands in with the called signature; it decodes nothing and hands its argument back as it is. */
object EncodedStrings {
    @JvmStatic
    fun decode(value: String, flag: Boolean): String = value
}

/** The Yandex SDK's message repository (DAO over its SQL store): insertDownloadMessage. */
class MessageRepository(@JvmField val dao: Dao) {
    class Dao {
        fun insertDownloadMessage(database: SqlDatabase, message: DownloadMessage) {}
    }
}

/** A download message of the Yandex SDK's store. */
class DownloadMessage

/** Renamed Kotlin collections helpers (sortedWith, firstOrNull, toList, toMutableList). */
object CollectionUtils {
    @JvmStatic
    fun <T> toList(values: Collection<T>): List<T> = values.toList()

    @JvmStatic
    fun last(items: List<Any?>): Any? = items.last()

    @JvmStatic
    fun <T> removeMatching(items: MutableList<T>, predicate: Function1<T, Any?>): Boolean = items.removeAll { predicate(it) == true }

    @JvmStatic
    fun sortedWith(items: Iterable<Any?>, comparator: Comparator<Any?>): List<Any?> = items.sortedWith(comparator)

    @JvmStatic
    fun first(items: List<Any?>): Any? = items.firstOrNull()

    @JvmStatic
    fun firstOrNull(items: List<Any?>): Any? = items.firstOrNull()

    @JvmStatic
    fun <T> toMutableList(values: Collection<T>): ArrayList<T> = ArrayList(values)
}

/** Renamed Kotlin maps helper: Map.toList, the entries as pairs. */
object MapUtils {
    @JvmStatic
    fun toPairs(map: Map<*, *>): List<Pair<Any?, Any?>> = map.toList()
}

/** Renamed Kotlin check failure: error(message); fail is a failed ViewModel creation. */
object ErrorUtils {
    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun fail(message: String) {
        throw RuntimeException(message)
    }
}

/** Renamed Kotlin math helper: Float.roundToInt. */
object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}

/** An HTTP client plugin's pipeline entry (the charset header step): its input and the values it stores. */
class CharsetHeaderEntry(@JvmField val input: Any?) {
    @JvmField
    val values = HashMap<Any?, Any?>()

    fun put(key: Any?, value: Any?) {
        values[key] = value
    }
}

/** The charset plugin's settings: the charsets, their quality weights and the response charset. */
class CharsetHeaderInput(
    @JvmField val charsets: Set<Charset>,
    @JvmField val qualities: Map<Charset, Float>,
    @JvmField val responseCharset: Charset,
)

/** Orders (charset, quality) pairs by quality, highest first. */
class CharsetQualityComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        ((b as Pair<*, *>).second as Float).compareTo((a as Pair<*, *>).second as Float)
}

/** Orders charsets by name. */
class CharsetNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = (a as Charset).name().compareTo((b as Charset).name())
}

/** The charset header value the plugin stores, with the charset it chose. */
class CharsetHeaderValue(@JvmField val value: String, @JvmField val charset: Charset?, @JvmField val extra: Any?)

/** The response encoding the plugin stores. */
class EncodingValue(@JvmField val charset: Charset, @JvmField val extra: Any?)

/** Request attribute keys of the HTTP client plugin. */
object RequestKeys {
    @JvmField
    val CHARSET_HEADER = Any()
}

/** Response attribute keys of the HTTP client plugin. */
object ResponseKeys {
    @JvmField
    val ENCODING = Any()
}

/** The Google Mobile Ads SDK's mediation config: the network extras, keyed by adapter class name. */
class MediationConfig(@JvmField val networkExtras: Map<String, Any?>)

/** A JSON object node of the Google Mobile Ads SDK's parser: its members by name. */
class JsonObjectNode(@JvmField val members: Map<String, JsonElementNode>) {
    fun getElement(key: String): JsonElementNode = members.getValue(key)
}

/** A JSON element node of the Google Mobile Ads SDK's parser. */
open class JsonElementNode(@JvmField val content: String?) {
    fun asString(): String? = content
}

/** The Google Mobile Ads SDK's ad request config: the request info it carries. */
class AdRequestConfig(@JvmField val requestInfo: RequestInfo) {
    class RequestInfo(@JvmField val maxAdContentRating: String?)
}

/** Renamed Kotlin collections helpers (listOf, throwIndexOverflow). */
object ListUtils {
    @JvmStatic
    fun <T> listOf(items: Array<out T>): List<T> = items.toList()

    @JvmStatic
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }
}

/** The Kwai SDK's merged task over a map; kind 1 stores the hosts in use (NetIdcConfigManager.saveCurrentHost). */
class MapTask(@JvmField val map: Map<*, *>, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            com.kwai.network.common.NetIdcConfigManager.saveCurrentUsingHost(map)
        }
    }
}

/** The Kwai SDK's merged task over a payload; kind 3 stores the CDN domains config (NetIdcConfigManager.applyCdnConfigToHosts). */
class PayloadTask(@JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            com.kwai.network.common.NetIdcConfigManager.saveCdnDomainsConfig(
                payload as com.kwai.network.framework.adCommon.model.config.AllianceColdConfig.CdnDomainsConfig,
            )
        }
    }
}

/** The Google Mobile Ads (next-gen) SDK's ad base interface. */
interface BaseAd

/** The SDK's full-screen ad event callback. */
interface AdEventCallback

/** The SDK's ad request. */
class AdRequest

/** The SDK's app-open ad load callback. */
interface AppOpenAdLoadCallback

/** The SDK's shared empty instance factory. */
object EmptyInstances {
    @JvmField
    val EMPTY = ads_mobile_sdk.ak1(null)
}

/** A provider source of the SDK's graph. */
class ProviderSource

/** The SDK's shared provider sources. */
object StaticProviders {
    @JvmField
    val defaultSource = ProviderSource()
}

/**
 * kotlinx-serialization's CompositeDecoder under R8's names, as the merged BaseDecoder implements it: the element
 * reads, the value reads they forward to (y, H, t, m, o, u, w, z, D), the not-null mark (F), structures (b, g),
 * inline decoders (s) and the serializable read (f).
 */
interface StructureDecoder {
    fun F(): Boolean
    fun y(): Boolean
    fun H(): Byte
    fun t(): Short
    fun m(): Int
    fun o(): Long
    fun u(): Float
    fun w(): Double
    fun z(): Char
    fun D(): String
    fun f(serializer: Serializer<*>): Any?
    fun b(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): StructureDecoder
    fun s(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): kotlinx.serialization.encoding.Decoder
    fun g(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Int
    fun decodeBooleanElement(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Boolean
    fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte
    fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short
    fun decodeIntElement(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Int
    fun decodeLongElement(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Long
    fun decodeFloatElement(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Float
    fun decodeDoubleElement(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Double
    fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char
    fun decodeStringElement(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): String
    fun decodeNullableSerializableElement(
        descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, serializer: Serializer<*>, previous: Any?,
    ): Any?
    fun decodeSerializableElement(
        descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, serializer: Serializer<*>, previous: Any?,
    ): Any?
    fun decodeInlineElement(descriptor: ElementDescriptor, index: Int): kotlinx.serialization.encoding.Decoder
    fun endStructure(descriptor: kotlinx.serialization.descriptors.SerialDescriptor)
}

/** A serial descriptor under R8's name, as the byte, short, char and inline element reads take it: its element descriptors. */
interface ElementDescriptor {
    fun elementDescriptorAt(index: Int): kotlinx.serialization.descriptors.SerialDescriptor
}

/** The built-in serializers of kotlinx-serialization under R8's names, as BaseDecoder holds them. */
class StringCodec
class BooleanCodec
class ByteCodec
class CharCodec
class FloatCodec
class LongCodec
class ShortCodec
class UnitCodec
class ListCodec
class MapCodec
class PairCodec

/** A JSON array node of the Google Mobile Ads SDK's parser. */
class JsonArrayNode(@JvmField val elements: ArrayList<JsonElementNode>)

/** A feature the merged decoder base answers isSupported for. */
class FeatureSpec

/** Paint settings of a merged text renderer. */
class PaintSpec

/** The render state of a merged renderer. */
class RenderState

/** Renamed Kotlin string helper: concatenation of parts. */
object Strings {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}

/** Renamed Kotlin assertion failure. */
object AssertionHelper {
    @JvmStatic
    fun fail() {
        throw AssertionError()
    }
}

/** Renamed Kotlin closeFinally: closes, keeping the first failure. */
object Closeables {
    @JvmStatic
    fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

/** The Google Mobile Ads (next-gen) SDK's component entry (R8 name): its shared marker and the graph's base. */
open class ot9 {
    companion object {
        @JvmField
        val a = Any()
    }
}

/** The SDK's ad request base (R8 name). */
interface zs7

/** The SDK's ad load callback (R8 name): a failure. */
interface ys7 {
    fun onFailure(error: xs7)
}

/** The SDK's native ad request (R8 name): its formats and options. */
open class ys5(@JvmField val l: List<*>, @JvmField val m: Any?) : zs7

/** Banner, native, rewarded and other request kinds of the SDK (R8 names). */
interface xb0
interface wb0
interface xs5
interface v34
interface rb8
interface qb8

/** The SDK's load error (R8 name): its code and message. */
class xs7(@JvmField val code: a, @JvmField val message: String?) {
    enum class a { INVALID_REQUEST }
}

/** A precheck result of the SDK (R8 name); ads_mobile_sdk.q11 and i11 are its kinds. */
open class bmb

/** The SDK's native format precheck (R8 name). */
object e6b {
    @JvmStatic
    fun a(formats: List<*>, options: Any?, first: Any?, second: Any?): bmb = ads_mobile_sdk.q11(gy8.a)
}

/** Set helpers under R8 names (toSet, setOf). */
object p31 {
    @JvmStatic
    fun d0(items: Iterable<*>): Set<*> = items.toSet()

    /** toMutableSet (DeleteClickHandler). */
    @JvmStatic
    fun i0(items: Iterable<*>): Set<*> = items.toMutableSet()

    /** getOrNull (BindingProgressCallback). */
    @JvmStatic
    fun I(index: Int, items: List<*>): Any? = items.getOrNull(index)
}

object i31 {
    @JvmStatic
    fun f(item: Any?): Set<Any?> = setOf(item)

    /** listOf over an array. */
    @JvmStatic
    fun <T> g(elements: Array<T>): List<T> = elements.asList()
}

/** The SDK's ad formats of a native request (R8 name). */
class js5 {
    enum class a { NATIVE }
}

/** The SDK's load task (loader component and callback), run by its task runner. */
class c0a(@JvmField val loader: ads_mobile_sdk.wm3, @JvmField val callback: ys7, @JvmField val continuation: Any?) : dl3 {
    override fun invoke(v: Any?): Any? = gy8.a
}

/** The SDK's initialization config (R8 name): d, the part its config store takes. */
class h94(@JvmField val d: Any?)

/** The SDK's initialization listener (R8 name). */
interface h06

/** kotlin.time.Duration helpers under R8 names: an amount in a unit, as a long. */
object am2 {
    @JvmField
    val f = 0

    @JvmStatic
    fun n(amount: Long, unit: em2): Long = amount
}

/** kotlin.time.DurationUnit under its R8 name. */
enum class em2 { SECONDS }

/** A coroutine context over the SDK's dispatcher (R8 name). */
class tx2(@JvmField val dispatcher: Any?)

/** CoroutineScope(context) under its R8 name. */
object pi1 {
    @JvmStatic
    fun a(context: Any?): kotlinx.coroutines.CoroutineScope =
        kotlinx.coroutines.CoroutineScope(context as? kotlin.coroutines.CoroutineContext ?: kotlin.coroutines.EmptyCoroutineContext)
}
