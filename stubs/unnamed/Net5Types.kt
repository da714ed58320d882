@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNUSED_PARAMETER")

/*
 * Stands in for R8-renamed and renamed library internals that the network and coroutine copies call
 * (AndroidEngineExecuteState, PartHeadersContinuation, FirstOrNullContinuation, InvokeSafelyContinuation,
 * HttpResponseMapper, SocketIo, CounterFlow, ConflatedValueChannel, JournalFlushTask, FloatArraySerializer):
 * Kotlin's coroutine debug metadata, continuation and ContinuationImpl (ft1, dh1, fh1), Ktor's Android engine
 * pieces, okio's buffer, segment, source, sink and timeouts, kotlinx-coroutines' shared flow and deferred,
 * OkHttp's disk cache and kotlinx-serialization's primitive array serializer, with only the members called.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/** Kotlin's coroutine debug metadata (class, file, line, method). */
annotation class ft1(val c: String = "", val f: String = "", val l: IntArray = [], val m: String = "")

/** Kotlin's Continuation. */
typealias dh1<T> = Continuation<T>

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

/** listOf over an array. */
object i31 {
    @JvmStatic
    fun <T> g(elements: Array<T>): List<T> = elements.asList()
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
