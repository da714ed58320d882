@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stands in for renamed internals of Play Services' Cronet copy and of the protobuf runtime shaded
// into it (not served), as SucceededCallbackTask, UploadDataProviderTask, CommandLine,
// MessageParser and ProtoInputBuffer call them: members called only.
package unnamed

import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.guava.await
import org.chromium.net.UrlRequest
import org.chromium.net.internal.com.google.protobuf.zzbe

/** Cronet's report of an exception thrown by an app callback: logged under the method's name. */
object CallbackErrors {
    @JvmStatic
    fun report(request: UrlRequest, method: String, error: Exception) {
        android.util.Log.e("ChromiumNetwork", "Exception in $method method of $request", error)
    }
}

/** Cronet's task that reports a finished request's metrics; no metrics listener is kept here. */
class ReportMetricsTask(@JvmField val request: org.chromium.net.impl.p) : Runnable {
    override fun run() {}
}

/** Chromium's log helper, to logcat. */
object ChromiumLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}

/** Cronet's upload data stream: [b] takes the failure of its provider. */
open class y9c {
    @JvmField
    var failure: Throwable? = null

    open fun b(error: Throwable) {
        failure = error
    }
}

/** Cronet's upload provider call. */
fun interface z9c {
    @Throws(Exception::class)
    fun zza()
}

/** The shaded protobuf's coded input, extension registry, message and byte string (no members called). */
interface CodedInput

interface ExtensionLookup

interface ParsedMessage

abstract class ProtoBytes

/** The shaded protobuf's outlined failure: it throws InvalidProtocolBufferException (`zzbe`). */
object ProtocolErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw zzbe(message)
}

/** WorkManager's NetworkRequestCompat (newer than the pinned 2.7.1): the request it wraps, its log tag `b`. */
class su5(@JvmField val a: android.net.NetworkRequest?) {
    companion object {
        @JvmField
        val b: String = jy4.g("NetworkRequestCompat")
    }
}

/** The capabilities a new NetworkRequest.Builder holds by default (`a`), for NetworkRequestFactory. */
object tu5 {
    @JvmField
    val a: IntArray = intArrayOf(
        android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
        android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED,
    )
}

/** kotlinx.coroutines' flow collector and its abstract flow base under their R8 names, for BlockFlow. */
typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

abstract class BaseFlow<T>

/**
 * Tink's XChaCha20-Poly1305 key-manager pieces under their R8 names, for CryptoKeyManagers (members
 * called only): the primitive constructor `vm6` with its creator `gw1`, the key `op9`, the AEAD `f8`,
 * the legacy key manager `ns4` with the key material type `wn4.b` and the proto parser `f86` that
 * `np9.F` gives, the key creator `f9` and the parameters-to-template factory `qp9`.
 */
class vm6(@JvmField val keyClass: Class<*>, @JvmField val primitiveClass: Class<*>, @JvmField val creator: gw1)

open class gw1

class op9

interface f8 {
    @Throws(java.security.GeneralSecurityException::class)
    fun a(plaintext: ByteArray, associatedData: ByteArray): ByteArray

    @Throws(java.security.GeneralSecurityException::class)
    fun b(ciphertext: ByteArray, associatedData: ByteArray): ByteArray
}

class ns4<P>(@JvmField val typeUrl: String, @JvmField val primitiveClass: Class<P>, @JvmField val materialType: wn4.b, @JvmField val parser: f86)

class wn4 {
    enum class b { UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }
}

interface f86

class np9 {
    companion object {
        private val parser = object : f86 {}

        @JvmStatic
        fun F(): f86 = parser
    }
}

class f9

class qp9

/** WorkManager's NetworkRequestCompat as Constraints holds it: the request, compared by value. */
class NetworkRequestHolder(@JvmField val networkRequest: Any?) {
    override fun equals(other: Any?): Boolean = other is NetworkRequestHolder && other.networkRequest == networkRequest

    override fun hashCode(): Int = networkRequest?.hashCode() ?: 0
}

/**
 * Tink's key pieces under their R8 names, for at4: the parameters base `j76` ([a]: has an id
 * requirement), the proto key serialization `lr6` (type URL `a`, material type `d`, output prefix
 * type `e`, id requirement `f`), the output prefix types `t36`, the byte holder `tp0`, the output
 * prefixes `u36` (legacy `a`: 0x00 and the big-endian id; Tink `b`: 0x01 and the id), the outlined
 * failure `wu1.b` and the outlined five-part string builder `mu9.a`.
 */
abstract class j76 {
    abstract fun a(): Boolean
}

class lr6(
    @JvmField val a: String,
    @JvmField val d: wn4.b,
    @JvmField val e: t36,
    @JvmField val f: Int?,
) : dl7 {
    /** The key's value bytes, which LegacyKmsAeadSerialization parses. */
    @JvmField
    var c: com.google.crypto.tink.shaded.protobuf.ByteString? = null
}

enum class t36 { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY }

class tp0 private constructor(@JvmField val a: ByteArray) {
    override fun equals(other: Any?): Boolean = other is tp0 && other.a.contentEquals(a)

    override fun hashCode(): Int = a.contentHashCode()

    companion object {
        @JvmStatic
        fun a(bytes: ByteArray): tp0 = tp0(bytes.copyOf())
    }
}

object u36 {
    @JvmStatic
    fun a(keyId: Int?): tp0 = prefix(0, keyId)

    @JvmStatic
    fun b(keyId: Int?): tp0 = prefix(1, keyId)

    private fun prefix(start: Int, keyId: Int?): tp0 =
        tp0.a(java.nio.ByteBuffer.allocate(5).put(start.toByte()).putInt(keyId!!).array())
}

object wu1 {
    @JvmStatic
    fun b(message: String): Unit = throw java.security.GeneralSecurityException(message)
}

object mu9 {
    @JvmStatic
    fun a(first: String, second: String, third: String, fourth: String, fifth: String): String =
        first + second + third + fourth + fifth
}

/** kotlinx-coroutines-android's handler dispatcher (its handler) and the resume task it posts, for RemoveCallbackAction. */
open class HandlerDispatcher(@JvmField val handler: android.os.Handler)

interface PendingTask : Runnable

/**
 * Tink's keyset and AEAD-wrapping pieces under their R8 names, for PrefixedPrimitiveWrapper: the
 * primitive wrapper `cn6`, the AEAD creator `j8`, the primitive set `zo4` and keyset handle `yo4`
 * (entries `a_4`, entry `e`, primary `g`; an entry's status `c`, id `d` and key `a`), the enabled
 * status `lo4.b`, the AES key base `h8` (its output prefix `b0`), the monitoring annotations `sm5`,
 * the per-entry primitive factory `zm6`, the monitoring registry `oq5.b`, the monitoring logger
 * `tm5.a` with its no-op `um5.a`, and the prefix map `tl6` (the entries under a ciphertext's
 * 5-byte prefix, then those under the empty prefix).
 */
interface cn6<P, Q> {
    fun a(): Class<Q>

    fun c(): Class<P>

    @Throws(java.security.GeneralSecurityException::class)
    fun b(keyset: zo4, annotations: sm5, primitiveFactory: zm6): Any?
}

class j8 : gw1()

interface zo4

class yo4(@JvmField val a_4: List<yo4.b>, private val primary: yo4.b) : zo4 {
    fun e(index: Int): b = a_4[index]

    fun g(): b = primary

    companion object {
        /** The handle of a keyset (ComposeUtils); the stand-in has no key material to build one from. */
        @JvmStatic
        @Throws(java.security.GeneralSecurityException::class)
        fun c(keyset: xo4): yo4 = throw java.security.GeneralSecurityException("no key material")
    }

    class b(@JvmField val c: lo4, @JvmField val d: Int, private val key: dsa) {
        fun a(): dsa = key
    }
}

class lo4 private constructor(private val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val b = lo4("ENABLED")
    }
}

abstract class h8(kind: Int) : dsa(kind) {
    @Throws(java.security.GeneralSecurityException::class)
    abstract fun b0(): tp0
}

class sm5(@JvmField val a: Map<String, String>)

fun interface zm6 {
    @Throws(java.security.GeneralSecurityException::class)
    fun b(entry: yo4.b): Any?
}

class oq5 {
    fun a() {}

    companion object {
        @JvmField
        val b = oq5()
    }
}

interface tm5 {
    interface a
}

object um5 {
    @JvmField
    val a: tm5.a = object : tm5.a {}
}

class tl6<T>(private val entries: Map<tp0, List<T>>) {
    fun a(ciphertext: ByteArray): List<T> {
        val matching = ArrayList<T>()
        if (ciphertext.size >= 5) {
            entries[tp0.a(ciphertext.copyOf(5))]?.let { matching.addAll(it) }
        }
        entries[tp0.a(ByteArray(0))]?.let { matching.addAll(it) }
        return matching
    }
}

/** A node's beyond-bounds layout; [layout] lays out the next items and gives the block's result. */
fun interface BeyondBoundsLayoutHandle {
    fun layout(): Any?
}

/**
 * Tink's ECDSA registration pieces under their renamed names, for EcdsaKeyRegistry (members called
 * only): the primitive constructor entries with their signer/verifier creators, the keys and
 * primitives they pair, the legacy typed key managers with the key material types and the key
 * protos' parsers, the key creator and the FIPS compatibility of an algorithm.
 */
class PrimitiveConstructorEntry(@JvmField val keyClass: Class<*>, @JvmField val primitiveClass: Class<*>, @JvmField val creator: Any)

class SignerFactory

class VerifierFactory

abstract class EcdsaSigningKey

abstract class EcdsaVerifyingKey

interface Signer

interface Verifier

open class TypedKeyManager<P>(
    @JvmField val typeUrl: String,
    @JvmField val primitiveClass: Class<P>,
    @JvmField val materialType: KeyDataProto.MaterialType,
    @JvmField val parser: Any,
) {
    class Private<P>(typeUrl: String, primitiveClass: Class<P>, materialType: KeyDataProto.MaterialType, parser: Any) :
        TypedKeyManager<P>(typeUrl, primitiveClass, materialType, parser)
}

class KeyDataProto {
    enum class MaterialType { UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }
}

class EcdsaPrivateKeyProto {
    companion object {
        private val PARSER = Any()

        @JvmStatic
        fun parser(): Any = PARSER
    }
}

class EcdsaPublicKeyProto {
    companion object {
        private val PARSER = Any()

        @JvmStatic
        fun parser(): Any = PARSER
    }
}

class EcdsaKeyCreator

class FipsSupport {
    enum class Compatibility { ALGORITHM_NOT_FIPS, ALGORITHM_REQUIRES_BORINGCRYPTO }
}

/** kotlinx-coroutines' fuseStateFlow under its R8 name, for FusibleSharedFlow: it forwards to the real one. */
object vr7 {
    @JvmStatic
    fun <T> d(
        flow: kotlinx.coroutines.flow.StateFlow<T>,
        context: kotlin.coroutines.CoroutineContext,
        capacity: Int,
        onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow,
    ): kotlinx.coroutines.flow.Flow<T> = flow.fuseStateFlow(context, capacity, onBufferOverflow)
}

/**
 * WorkManager's future launcher pieces under their renamed names, for CoroutineLauncher: the task
 * that cancels the job when the future is cancelled (`JobTask`), the direct executor, the scope
 * made from a context (`ScopeFactory.create`, with a new Job when the context has none), and the
 * block that runs the work and settles the future with its result, its failure or a cancellation.
 */
class JobTask(private val job: kotlinx.coroutines.Job?, private val kind: Int) : Runnable {
    override fun run() {
        job?.cancel(null)
    }
}

enum class DirectExecutor : java.util.concurrent.Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

interface CoroutineJob : kotlinx.coroutines.CoroutineScope

object ScopeFactory {
    @JvmStatic
    fun create(context: kotlin.coroutines.CoroutineContext): CoroutineJob {
        val scopeContext = if (context[kotlinx.coroutines.Job] != null) context else context + kotlinx.coroutines.Job()
        return object : CoroutineJob {
            override val coroutineContext: kotlin.coroutines.CoroutineContext = scopeContext
        }
    }
}

class ResolveBlock(
    private val block: Function2<*, *, *>,
    private val completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>,
    private val continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            completer.set((block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(scope))
        } catch (e: kotlinx.coroutines.CancellationException) {
            completer.setCancelled()
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}

/**
 * WorkManager's constraint controllers of a newer WorkManager under their renamed names, for
 * NetworkNotRoamingController and UnmeteredConstraintController (members called only): the
 * trackers, the network state (snapshot fields by name; `cv5` by R8 letters), the controller bases
 * with the members the controllers override, the work specs they read (the Constraints of this
 * build; `j.a` the required network type) and the log-tag helper.
 */
typealias NetworkTypeRequirement = androidx.work.NetworkType

typealias NetworkType = androidx.work.NetworkType

abstract class ConstraintTracker<T>

open class NetworkStateTracker : ConstraintTracker<NetworkStateSnapshot>()

class NetworkStateSnapshot(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)

class cv5(@JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: Boolean, @JvmField val d: Boolean, @JvmField val e: Boolean)

class WorkSpecification(@JvmField val constraints: Constraints)

class WorkSpec(@JvmField val j: WorkSpec.Constraints) {
    class Constraints(@JvmField val a: NetworkType)
}

abstract class BaseConstraintController<T>(@JvmField val tracker: ConstraintTracker<T>) {
    abstract val reason: Int

    abstract fun isConstrained(workSpec: WorkSpecification): Boolean

    abstract fun meetsExemptionRules(value: T): Boolean
}

abstract class ConstraintController<T>(@JvmField val tracker: ConstraintTracker<T>) {
    abstract fun c(workSpec: WorkSpec): Boolean

    abstract fun d(): Int

    abstract fun e(state: T): Boolean
}

object LogTags {
    @JvmStatic
    fun createTag(tag: String): String = jy4.g(tag)
}

/**
 * WorkManager's worker-running pieces of a newer WorkManager under their renamed names, for
 * RunWorkerContinuation: the wrapper's spec, context and task executor (its main executor), the
 * foreground updater and foreground set-up step (a no-op here: no foreground service), and the
 * runner's log tag and the wait for the worker's result future.
 */
class WorkerExecution(
    @JvmField val workSpec: WorkerSpec,
    @JvmField val context: android.content.Context,
    @JvmField val taskExecutor: WorkerTaskExecutor,
)

class WorkerSpec(@JvmField val name: String, @JvmField val runsInForeground: Boolean)

class WorkerTaskExecutor(@JvmField val mainExecutor: java.util.concurrent.Executor)

interface ForegroundNotifier

class ForegroundSetup(
    private val worker: androidx.work.ListenableWorker,
    private val workSpec: WorkerSpec,
    private val notifier: ForegroundNotifier,
    private val context: android.content.Context,
) {
    suspend fun run() {}
}

object WorkerRunner {
    @JvmField
    val TAG: String = jy4.g("WorkerWrapper")

    suspend fun awaitResult(
        future: com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>,
        worker: androidx.work.ListenableWorker,
    ): androidx.work.ListenableWorker.Result = future.await()
}

/**
 * kotlinx-serialization's class descriptor builder and JsonElementSerializer's deferred element
 * descriptors under their renamed names, for JsonSerializersRegistrar: the builder keeps each
 * element's name and descriptor in order, each supplier gives one JSON element kind's descriptor,
 * and the deferred descriptor reads its supplier's descriptor once, when first used.
 */
class SerialDescriptorBuilder {
    @JvmField
    val elementNames = ArrayList<String>()

    @JvmField
    val elementDescriptors = ArrayList<kotlinx.serialization.descriptors.SerialDescriptor>()

    companion object {
        @JvmStatic
        fun element(builder: SerialDescriptorBuilder, name: String, descriptor: kotlinx.serialization.descriptors.SerialDescriptor) {
            builder.elementNames.add(name)
            builder.elementDescriptors.add(descriptor)
        }
    }
}

class PrimitiveDescriptorSupplier(private val kind: Int) : () -> kotlinx.serialization.descriptors.SerialDescriptor {
    override fun invoke() = kotlinx.serialization.json.JsonPrimitiveSerializer.descriptor
}

class NullDescriptorSupplier(private val kind: Int) : () -> kotlinx.serialization.descriptors.SerialDescriptor {
    override fun invoke() = kotlinx.serialization.json.JsonNullSerializer.descriptor
}

class LiteralDescriptorSupplier : () -> kotlinx.serialization.descriptors.SerialDescriptor {
    override fun invoke() = kotlinx.serialization.json.JsonLiteralSerializer.descriptor
}

class ObjectDescriptorSupplier(private val kind: Int) : () -> kotlinx.serialization.descriptors.SerialDescriptor {
    override fun invoke() = kotlinx.serialization.json.JsonObjectSerializer.descriptor
}

class ArrayDescriptorSupplier(private val kind: Int) : () -> kotlinx.serialization.descriptors.SerialDescriptor {
    override fun invoke() = kotlinx.serialization.json.JsonArraySerializer.descriptor
}

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class DeferredDescriptor(supplier: () -> kotlinx.serialization.descriptors.SerialDescriptor) :
    kotlinx.serialization.descriptors.SerialDescriptor {
    private val original by lazy(supplier)

    override val serialName: String get() = original.serialName
    override val kind: kotlinx.serialization.descriptors.SerialKind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): kotlinx.serialization.descriptors.SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}

/**
 * kotlinx-serialization's map serializer base (MapLikeSerializer) and map descriptor under their
 * renamed names, for HashMapSerializer: a map is written as alternating keys and values and read
 * back into the builder; the descriptor is the served HashMap descriptor under the given name.
 */
abstract class SerializerBase<B : MutableMap<K, V>, K, V>(
    @JvmField val keySerializer: kotlinx.serialization.KSerializer<K>,
    @JvmField val valueSerializer: kotlinx.serialization.KSerializer<V>,
) : kotlinx.serialization.KSerializer<Map<K, V>> {
    abstract fun createBuilder(): B

    abstract fun Map<K, V>.collectionSize(): Int

    abstract fun B.builderSize(): Int

    abstract fun B.toResult(): Map<K, V>

    abstract fun Map<K, V>.toBuilder(): B

    abstract fun Map<K, V>.builderIterator(): Iterator<Map.Entry<K, V>>

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Map<K, V>) {
        val composite = encoder.beginCollection(descriptor, value.collectionSize())
        var index = 0
        for (entry in value.builderIterator()) {
            composite.encodeSerializableElement(descriptor, index++, keySerializer, entry.key)
            composite.encodeSerializableElement(descriptor, index++, valueSerializer, entry.value)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Map<K, V> {
        val builder = createBuilder()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            for (i in 0 until size) {
                val key = composite.decodeSerializableElement(descriptor, 2 * i, keySerializer)
                builder[key] = composite.decodeSerializableElement(descriptor, 2 * i + 1, valueSerializer)
            }
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) break
                val key = composite.decodeSerializableElement(descriptor, index, keySerializer)
                val valueIndex = composite.decodeElementIndex(descriptor)
                builder[key] = composite.decodeSerializableElement(descriptor, valueIndex, valueSerializer)
            }
        }
        composite.endStructure(descriptor)
        return builder.toResult()
    }
}

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class MapSerialDescriptor(
    override val serialName: String,
    keyDescriptor: kotlinx.serialization.descriptors.SerialDescriptor,
    valueDescriptor: kotlinx.serialization.descriptors.SerialDescriptor,
) : kotlinx.serialization.descriptors.SerialDescriptor by kotlinx.serialization.internal.HashMapClassDesc(keyDescriptor, valueDescriptor)

/**
 * kotlinx-serialization's collection serializer base under its R8 names, for LinkedHashSetSerializer:
 * `a` a new builder, `b` its size, `g` a collection as a builder, `h` the builder as the result and
 * `i` an element put in at an index; a collection is written element by element and read back
 * through the builder.
 */
abstract class CollectionSerializer<E, C : Collection<E>, B>(
    @JvmField val elementSerializer: kotlinx.serialization.KSerializer<E>,
) : kotlinx.serialization.KSerializer<C> {
    abstract fun a(): B

    abstract fun b(collection: B): Int

    abstract fun g(collection: C): B

    abstract fun h(collection: B): C

    abstract fun i(index: Int, builder: B, element: E)

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: C) {
        val composite = encoder.beginCollection(descriptor, value.size)
        value.forEachIndexed { index, element ->
            composite.encodeSerializableElement(descriptor, index, elementSerializer, element)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): C {
        val builder = a()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            for (index in 0 until size) {
                i(index, builder, composite.decodeSerializableElement(descriptor, index, elementSerializer))
            }
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) break
                i(index, builder, composite.decodeSerializableElement(descriptor, index, elementSerializer))
            }
        }
        composite.endStructure(descriptor)
        return h(builder)
    }
}
