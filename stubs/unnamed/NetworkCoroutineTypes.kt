@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNUSED_PARAMETER")

/*
 * Stands in for R8-renamed and renamed library internals that the network and coroutine copies call
 * (AndroidEngineExecuteState, PartHeadersContinuation, FirstOrNullContinuation, InvokeSafelyContinuation,
 * HttpResponseMapper, SocketIo, CounterFlow, ConflatedValueChannel, JournalFlushTask, FloatArraySerializer):
 * Kotlin's coroutine debug metadata, continuation and ContinuationImpl (ft1, dh1, fh1), Ktor's Android engine
 * pieces, okio's buffer, segment, source, sink and timeouts, kotlinx-coroutines' shared flow and deferred,
 * OkHttp's disk cache and kotlinx-serialization's primitive array serializer; for SerializerFactory,
 * kotlinx-serialization's module lookup and serializer caches over its internal functions; for InterceptorPipeline
 * and ReceiveBodyHook, Ktor's renamed pipeline pieces (plain: the executors return the subject without running the
 * interceptors), a ViewModel factory's messages and kotlinx-io's buffer head; for ErrorHandlerFunction and
 * CancellationHandlerReference, coroutines' select handle, channel marker and undelivered-element call; for
 * RefCountedSegment (left out until atomicfu-jvm is a dependency), coroutines' list node. Only the
 * members called.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.serialization.InternalSerializationApi
import io.ktor.util.pipeline.PipelineInterceptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable as builtinNullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.findCachedSerializer
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters

/** Kotlin's ContinuationImpl, the base of compiled suspend-function state machines. */
abstract class fh1(completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion)

/** Ktor's Android engine; W is its execute, re-entered by AndroidEngineExecuteState. */
class uf {
    fun W(data: Any?, continuation: Continuation<*>): Any? = Unit
}

/** Ktor's request data: its attributes (f) give the registered response body. */
class v04 {
    @JvmField
    val f = Attributes()

    class Attributes {
        fun a(key: w04?): a37? = null
    }
}

/** The attribute key HttpResponseMapper looks up. */
class w04 {
    companion object {
        @JvmField
        val a = w04()
    }
}

/** A registered body provider. */
interface a37 {
    fun a(): Any?
}

/** Ktor's call coroutine context. */
interface bi1

/** Ktor's HTTP request, kept by the response. */
interface tm3

/** Ktor's selected receive plugins. */
interface p36

/** Ktor's HttpStatusCode: value c and description d, the codes without a body f and j, the lookup r. */
class a24(@JvmField val c: Int, @JvmField val d: String) {
    companion object {
        @JvmField
        val f = a24(204, "No Content")

        @JvmField
        val j = a24(304, "Not Modified")

        @JvmField
        val r: Map<Int, a24> = listOf(f, j).associateBy { it.c }
    }
}


/** Ktor's ByteReadChannel; a.b is the empty channel. */
class jo0 {
    class a {
        companion object {
            @JvmField
            val b = jo0()
        }
    }

    companion object {
        @JvmField
        val a_4 = Any()
    }
}

/** The input-stream channel factory's companion. */
object xn0 {
    @JvmField
    val a = Any()
}

/** A channel reading an input stream in a context. */
class iu6(@JvmField val a: pa4, @JvmField val b: bi1)

/** An input stream source. */
class pa4(@JvmField val a: InputStream)

/** mapCapacity. */
object m65 {
    @JvmStatic
    fun e(expectedSize: Int): Int = if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1f).toInt()
}

/** Ktor's headers over a map. */
class ru3(@JvmField val a: Map<*, *>)

/** Ktor's HTTP protocol version; d is HTTP/1.1. */
class m04 {
    companion object {
        @JvmField
        val d = m04()
    }
}

/** Ktor's HttpResponseData. */
class l14(
    @JvmField val a: a24,
    @JvmField val b: tm3,
    @JvmField val c: ru3,
    @JvmField val d: m04,
    @JvmField val e: Any?,
    @JvmField val f: bi1,
)

/** Ktor's private parsePartHeadersImpl, re-entered by PartHeadersContinuation. */
object qp5 {
    @JvmStatic
    fun b(channel: vx0?, continuation: Continuation<*>): Any? = Unit
}

/** Ktor's ByteReadChannel (multipart). */
interface vx0

/** A suspend function re-entered by InvokeSafelyContinuation. */
object r91 {
    @JvmStatic
    fun a(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>): Any? = Unit
}

/** A suspend function re-entered by FirstOrNullContinuation. */
object fa3 {
    @JvmStatic
    fun o(flow: jb3?, collector: cx6?, continuation: Continuation<*>): Any? = null
}

/** A flow. */
interface jb3

/** A flow collector. */
interface cx6

/** okio's Util: checkOffsetAndCount. */
object n {
    @JvmStatic
    fun e(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}

/** okio's Buffer: its head c_3, its size d, and writableSegment t. */
class vl0 {
    @JvmField
    var c_3: Segment? = null

    @JvmField
    var d: Long = 0L

    fun t(minimumCapacity: Int): Segment {
        val head = c_3
        if (head == null) {
            val segment = Segment()
            segment.next = segment
            segment.prev = segment
            c_3 = segment
            return segment
        }
        val tail = head.prev!!
        if (tail.c + minimumCapacity > 8192) {
            val segment = Segment()
            segment.prev = tail
            segment.next = head
            tail.next = segment
            head.prev = segment
            return segment
        }
        return tail
    }

    /** okio's Segment: data a, pos b, limit c, pop a(). */
    class Segment {
        @JvmField
        val a = ByteArray(8192)

        @JvmField
        var b = 0

        @JvmField
        var c = 0

        @JvmField
        var next: Segment? = null

        @JvmField
        var prev: Segment? = null

        fun a(): Segment? {
            val result = if (next !== this) next else null
            prev!!.next = next
            next!!.prev = prev
            next = null
            prev = null
            return result
        }
    }
}

/** okio's SegmentPool: recycle. */
object ih7 {
    @JvmStatic
    fun a(segment: vl0.Segment) {
    }
}

/** okio's isAndroidGetsocknameError. */
object br9 {
    @JvmStatic
    fun a(e: AssertionError): Boolean = e.cause != null && e.message?.contains("getsockname failed") == true
}

/** okio's Timeout. */
open class gk8

/** okio's socket AsyncTimeout: throwIfReached f, enter h, exit i, newTimeoutException j. */
class cy7(@JvmField val socket: Socket) : gk8() {
    fun f() {
    }

    fun h() {
    }

    fun i(): Boolean = false

    fun j(cause: IOException?): IOException {
        val e = SocketTimeoutException("timeout")
        if (cause != null) e.initCause(cause)
        return e
    }
}

/** okio's Source. */
interface ry7 {
    fun read(sink: vl0, byteCount: Long): Long

    fun timeout(): gk8

    fun close()
}

/** okio's Sink: write F. */
interface bv7 {
    fun F(source: vl0, byteCount: Long)

    fun flush()

    fun timeout(): gk8

    fun close()
}

/** okio's Socket: source, sink a(), cancel. */
interface ay7 {
    val source: ry7

    fun a(): bv7

    fun cancel()
}

/** kotlinx-coroutines' SharedFlowImpl, its buffer read as head, length and tail. */
open class StateFlowSource<T>(replay: Int, extra: Int, onBufferOverflow: BufferOverflow) {
    @JvmField
    var buffer: Array<Any?>? = arrayOfNulls(1)

    @JvmField
    var bufferHead = 0L

    @JvmField
    var bufferTail = 0L

    fun bufferLength(): Int = 1

    fun tryEmit(value: T): Boolean {
        buffer!![0] = value
        return true
    }
}

/** kotlinx-coroutines' StateFlow value. */
interface ValueFlow<T> {
    fun getValue(): T
}

/** kotlinx-coroutines' JobSupport under a CompletableDeferred. */
open class ConflatedChannel(active: Boolean) {
    private val deferred = CompletableDeferred<Any?>()

    fun initParent(parent: Any?) {
    }

    fun tryComplete(state: Any?): Boolean =
        if (state is FailureState) deferred.completeExceptionally(state.cause) else deferred.complete(state)

    suspend fun awaitResult(): Any? = deferred.await()
}

/** kotlinx-coroutines' CompletableDeferred. */
interface ChannelValue<T> {
    fun completeExceptionally(exception: Throwable): Boolean

    suspend fun await(): T
}

/** kotlinx-coroutines' CompletedExceptionally. */
class FailureState(handled: Boolean, @JvmField val cause: Throwable)

/** OkHttp's DiskLruCache, with the fields and steps its cleanup task uses. */
class DiskCache {
    @JvmField
    var initialized = false

    @JvmField
    var closed = false

    @JvmField
    var mostRecentTrimFailed = false

    @JvmField
    var mostRecentRebuildFailed = false

    @JvmField
    var redundantOpCount = 0

    @JvmField
    var journalWriter: BufferingSink? = null

    fun trimToSize() {
    }

    fun journalRebuildRequired(): Boolean = false

    fun rebuildJournal() {
    }
}

/** okio's buffered sink over a sink. */
class BufferingSink(@JvmField val sink: okio.Sink) : okio.Sink by sink

/** okio's blackhole sink. */
class DiscardSink : okio.Sink {
    override fun write(source: okio.Buffer, byteCount: Long) = source.skip(byteCount)

    override fun flush() {
    }

    override fun timeout(): okio.Timeout = okio.Timeout.NONE

    override fun close() {
    }
}

/** OkHttp's closeQuietly. */
fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
    }
}

/** kotlinx-serialization's PrimitiveArraySerializer (readElement without checkIndex). */
abstract class PrimitiveArraySerializer<E, A, B>(primitiveSerializer: KSerializer<E>) {
    @JvmField
    val descriptor: SerialDescriptor = primitiveSerializer.descriptor

    abstract fun collectionSize(array: A): Int

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: B)

    abstract fun toBuilder(array: A): B

    abstract fun empty(): A

    abstract fun writeContent(encoder: CompositeEncoder, content: A, size: Int)
}

/** kotlinx-serialization's FloatArrayBuilder with its buffer and position open. */
class FloatArrayBuilder {
    @JvmField
    var buffer = FloatArray(0)

    @JvmField
    var position = 0

    fun ensureCapacity(requiredCapacity: Int = position + 1) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }
}

/** kotlinx-serialization's SerializersModule as the type lookup reads it. */
class SerializerLookup(@JvmField val module: SerializersModule) {
    @Suppress("UNCHECKED_CAST")
    fun findContextual(kClass: KClass<Any>, argumentSerializers: List<KSerializer<Any?>>): KSerializer<Any?>? =
        module.getContextual(kClass, argumentSerializers) as KSerializer<Any?>?

    @OptIn(InternalSerializationApi::class)
    fun hasContextualInterfaces(): Boolean = module.hasInterfaceContextualSerializers
}

/** kotlinx-serialization's KType.kclass. */
fun classOf(type: KType): KClass<Any> = type.kclass()

/** kotlinx-serialization's refusal of a star projection. */
fun invalidValue(value: Any?, message: String) {
    throw IllegalArgumentException(message + value)
}

/** kotlinx-serialization's class serializer caches, plain and nullable. */
class ClassSerializerCache(private val nullable: Boolean) {
    @Suppress("UNCHECKED_CAST")
    fun get(kClass: KClass<Any>): KSerializer<Any?>? = findCachedSerializer(kClass, nullable) as KSerializer<Any?>?
}

/** kotlinx-serialization's parametrized serializer caches, plain and nullable. */
class ParametrizedSerializerCache(private val nullable: Boolean) {
    fun get(kClass: KClass<Any>, types: List<KType>): kotlin.Result<KSerializer<Any?>?> =
        findParametrizedCachedSerializer(kClass, types, nullable)
}

val serializersCache = ClassSerializerCache(false)

val nullableSerializersCache = ClassSerializerCache(true)

val parametrizedSerializersCache = ParametrizedSerializerCache(false)

val nullableParametrizedSerializersCache = ParametrizedSerializerCache(true)

/** kotlinx-serialization's compiled or built-in serializer of a class. */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun builtinSerializerOrNull(kClass: KClass<Any>): KSerializer<Any?>? = kClass.serializerOrNull() as KSerializer<Any?>?

/** kotlinx-serialization's polymorphic serializer of an interface. */
@Suppress("UNCHECKED_CAST")
class InterfaceSerializer(kClass: KClass<Any>) : KSerializer<Any?> by (PolymorphicSerializer(kClass) as KSerializer<Any?>)

/** kotlinx-serialization's serializers for type arguments. */
fun serializersForArguments(module: SerializerLookup, typeArgs: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
    module.module.serializersForParameters(typeArgs, failOnMissing)

/** kotlinx-serialization's parametrized serializer of a class. */
@Suppress("UNCHECKED_CAST")
fun findParametrizedSerializerOrNull(
    kClass: KClass<Any>,
    serializers: List<KSerializer<Any?>>,
    elementClassifier: () -> KClassifier?,
): KSerializer<Any?>? = kClass.parametrizedSerializerOrNull(serializers, elementClassifier) as KSerializer<Any?>?

/** The classifier of one type argument, for array serializers. */
class ElementClassifierProvider(private val typeArgs: List<KType>, private val index: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = typeArgs[index].classifier
}

/** kotlinx-serialization's nullable, over a serializer typed for nullable values. */
@Suppress("UNCHECKED_CAST")
val KSerializer<Any?>.nullable: KSerializer<Any?>
    get() = (this as KSerializer<Any>).builtinNullable as KSerializer<Any?>

/** Ktor's PipelinePhase. */
class Phase(@JvmField val name: String) {
    override fun toString(): String = "Phase('$name')"

    companion object {
        @JvmField
        val DEFAULT = Phase("Default")
    }
}

/** Ktor's PipelinePhaseRelation: Before, and the default (last) relation. */
open class PhaseRelation {
    class Before : PhaseRelation()

    object DEFAULT {
        @JvmField
        val relation = PhaseRelation()
    }
}

/** Ktor's PhaseContent as InterceptorPipeline keeps it. */
class PhaseInterceptors<TSubject : Any, TContext : Any>(@JvmField val phase: Phase, @JvmField val relation: PhaseRelation) {
    @JvmField
    var interceptors: MutableList<PipelineInterceptor<TSubject, TContext>> = mutableListOf()

    @JvmField
    var copyLocked = false
}

/** Ktor's PipelineContext as the pipeline executes it. */
interface PipelineExecutor<TSubject : Any, TContext : Any> {
    suspend fun execute(context: TContext): TSubject
}

/** Ktor's pipeline instrumentation flag. */
object PipelineFlags {
    @JvmField
    val INSTRUMENT_INTERCEPTORS = false
}

/** Ktor's DebugPipelineContext (plain: returns the subject). */
class DebugPipelineExecutor<TSubject : Any, TContext : Any>(
    private val subject: TSubject,
    private val interceptors: List<PipelineInterceptor<TSubject, TContext>>,
    private val context: TContext,
    private val coroutineContext: CoroutineContext,
) : PipelineExecutor<TSubject, TContext> {
    override suspend fun execute(context: TContext): TSubject = subject
}

/** Ktor's SuspendFunctionGun (plain: returns the subject). */
class FastPipelineExecutor<TSubject : Any, TContext : Any>(
    private val context: TContext,
    private val subject: TSubject,
    private val interceptors: List<PipelineInterceptor<TSubject, TContext>>,
) : PipelineExecutor<TSubject, TContext> {
    override suspend fun execute(context: TContext): TSubject = subject
}

/** Ktor's ClientHook over the renamed client. */
interface PipelineHook<H> {
    fun install(client: PipelineClient, handler: H)
}

/** Ktor's HttpClient: its receive pipeline. */
class PipelineClient {
    @JvmField
    val receivePipeline = ReceivePipeline()
}

/** Ktor's HttpReceivePipeline, with its phase list open. */
class ReceivePipeline {
    @JvmField
    val phases: MutableList<Any> = mutableListOf(ReceivePhases.receive)

    private val interceptors = mutableListOf<Pair<Phase, Any>>()

    fun hasPhase(phase: Phase): Boolean = findPhaseIndex(phase) != -1

    fun findPhaseIndex(phase: Phase): Int = phases.indexOfFirst { it === phase || (it is PhaseEntry && it.phase === phase) }

    fun intercept(phase: Phase, interceptor: Any) {
        interceptors += phase to interceptor
    }
}

/** Ktor's HttpReceivePipeline.Phases. */
object ReceivePhases {
    @JvmField
    val receive = Phase("Receive")
}

/** Ktor's PhaseContent as a phase-list entry. */
class PhaseEntry(@JvmField val phase: Phase, @JvmField val relation: PhaseRelation)

/** The hook's interceptor lambda. */
class BeforeReceiveInterceptor(
    @JvmField val handler: suspend (Any?, Any?) -> Unit,
    completion: Continuation<*>?,
)

/** R8's merged helper object ReceiveBodyHook holds. */
class BufferHelper

/** The class-name message of a failed ViewModel creation. */
object ClassMessages {
    @JvmStatic
    fun describe(cls: Class<*>, prefix: String): String = prefix + cls
}


/** kotlinx-io's Source: its buffer, whose head segment gives data, pos, limit and size. */
class IoSource {
    @JvmField
    val buffer = Buffer()

    class Buffer {
        @JvmField
        var head: Segment? = null

        fun exhausted(): Boolean = head.let { it == null || it.pos == it.limit }

        fun skip(byteCount: Long) {
            head!!.pos += byteCount.toInt()
        }
    }

    class Segment(@JvmField val data: ByteArray) {
        @JvmField
        var pos = 0

        @JvmField
        var limit = data.size

        fun size(): Int = limit - pos
    }
}

/** kotlinx-coroutines' select instance: its context. */
interface SelectHandle {
    fun getContext(): CoroutineContext
}

/** kotlinx-coroutines' channel markers. */
object ChannelMarkers {
    @JvmField
    val NO_RECEIVE_RESULT = Symbol("NO_RECEIVE_RESULT")
}

/** kotlinx-coroutines' callUndeliveredElement. */
object UndeliveredElements {
    @JvmStatic
    fun callHandler(handler: ((Any?) -> Unit)?, element: Any?, context: CoroutineContext) {
        handler?.callOnCancellation(element, context)
    }
}

/** kotlinx-coroutines' OnUndeliveredElement.callUndeliveredElement. */
fun ((Any?) -> Unit).callOnCancellation(element: Any?, context: CoroutineContext) {
    invoke(element)
}

/** kotlinx-coroutines' ConcurrentLinkedListNode: the next node and removal. */
abstract class ChainNode<N : ChainNode<N>>(prev: N?) {
    private var next: N? = null

    private var prev: N? = prev

    fun nextNode(): N? = next

    fun remove() {
        val prev = prev
        val next = next
        prev?.next = next
        next?.prev = prev
    }
}

/** kotlinx-coroutines' removable list node. */
interface Removable {
    val isRemoved: Boolean
}

/** The context a cancelled slot reports. */
interface SlotContext
