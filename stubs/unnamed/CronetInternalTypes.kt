/*
 * Stands in for renamed internals of Cronet's Java wrapper (trace sections, the buffered upload's
 * state, the platform upload-sink adapter, the file-channel source, the state check and the
 * bidirectional-stream error report), and for R8-renamed pieces of Compose's state, kotlinx
 * coroutines' job nodes and flows, and kotlinx serialization's descriptors, that no served
 * artifact holds under these names.
 */
package unnamed

import android.os.Trace
import android.util.Log
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.descriptors.SerialDescriptor
import org.chromium.net.CronetException

object TraceSection {
    @JvmStatic
    fun begin(name: String) {
        Trace.beginSection(name)
    }
}

/** The buffered output stream's upload buffer: length -1 until the size is known. */
class UploadBufferState(@JvmField val buffer: ByteBuffer) {
    @JvmField var length: Int = -1
    @JvmField var flipped: Boolean = false
}

/** Passes the calls of Cronet's upload sink on to the platform's upload sink. */
class DataSinkAdapter(private val sink: android.net.http.UploadDataSink) : org.chromium.net.UploadDataSink() {
    override fun onReadSucceeded(finalChunk: Boolean) = sink.onReadSucceeded(finalChunk)
    override fun onReadError(exception: Exception) = sink.onReadError(exception)
    override fun onRewindSucceeded() = sink.onRewindSucceeded()
    override fun onRewindError(exception: Exception) = sink.onRewindError(exception)
}

fun interface FileChannelSource {
    fun open(): FileChannel
}

object StateChecks {
    /** A failed state check (MetadataPacketReader) throws. */
    @JvmStatic
    fun check(expression: Boolean) {
        check(expression) { "state check failed" }
    }

    @JvmStatic
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}

/** The stream's listener that errors are reported for. */
interface StreamCallback

class CronetError(@JvmField val code: Int)

object StreamEvents {
    @JvmStatic
    fun reportStreamError(
        callback: StreamCallback?, url: String?, headers: Collection<*>?, info: Any?, status: Int,
        error: CronetError?, exception: CronetException?,
    ) {
        Log.w("cn_StreamEvents", "stream to $url failed with status $status (error ${error?.code})", exception)
    }
}

/** Compose's mutable state under its R8 name. */
typealias jr5<T> = androidx.compose.runtime.MutableState<T>

/** Compose's produce-state scope under its R8 name: a state with a coroutine scope. */
interface np6<T> : CoroutineScope, jr5<T>

/** A job node under its R8 name: q tells whether it runs on cancelling, r runs it with the cause. */
abstract class gh4 {
    abstract fun q(): Boolean
    abstract fun r(e: Throwable?)
}

/** A disposable handle under its R8 name; b disposes. */
interface ld2 {
    fun b()
}

/** A shared flow's collect, which never returns. */
interface ValueStream<T> {
    suspend fun collect(collector: FlowCollector<T>): Nothing
}

/** Runs the subscription action on the downstream collector, then passes each value on. */
class SubscribingCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit,
) : FlowCollector<T> {
    suspend fun onSubscription() = collector.action()
    override suspend fun emit(value: T) = collector.emit(value)
}

/** The names that a descriptor's elements answer to. */
interface StringSetProvider {
    val keys: Set<String>
}

object DescriptorStrings {
    @JvmStatic
    fun describe(descriptor: SerialDescriptor): String =
        (0 until descriptor.elementsCount).joinToString(", ", "${descriptor.serialName}(", ")") {
            descriptor.getElementName(it) + ": " + descriptor.getElementDescriptor(it).serialName
        }
}

/** Reads a Ktor byte channel as a blocking input stream. */
class ChannelInputStream(channel: io.ktor.utils.io.ByteReadChannel) : java.io.InputStream() {
    private val stream = channel.toInputStream()
    override fun read(): Int = stream.read()
    override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)
    override fun available(): Int = stream.available()
    override fun close() = stream.close()
}

/** HttpRequestRetry's logger, which Ktor keeps private. */
object RetryDefaults {
    @JvmField
    val logger: org.slf4j.Logger = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.HttpRequestRetry")
}

/** The scope of a channel reader under its R8 name. */
interface xl0

/** An HTTP message under its R8 name: f holds its headers, whose a(name) gives a header's value. */
interface pq0 {
    val f: Headers

    fun interface Headers {
        fun a(name: String): String?
    }
}

/** Ktor's ContentType under its R8 name; its companion a parses a header value. */
class ff5 {
    class a {
        fun a(value: String): Any? = io.ktor.http.ContentType.parse(value)
    }
}

/** Tink's failure: throws a GeneralSecurityException with the message. */
object CryptoErrors {
    @JvmStatic
    @Throws(java.security.GeneralSecurityException::class)
    fun fail(message: String) {
        throw java.security.GeneralSecurityException(message)
    }
}

/** okio's queue of pending timeouts: a min-heap on timeoutAt from index 1, each node keeping its index. */
class TimeoutHeap {
    var nodes: Array<AsyncTimeout?> = arrayOfNulls(8)
    var size: Int = 0

    /** Puts node at index and moves it up past every later-expiring parent. */
    fun insertAt(index: Int, node: AsyncTimeout) {
        var i = index
        while (i > 1) {
            val parent = nodes[i / 2]!!
            if (parent.timeoutAt <= node.timeoutAt) break
            nodes[i] = parent
            parent.queueIndex = i
            i /= 2
        }
        nodes[i] = node
        node.queueIndex = i
    }

    /** Takes node out and puts the last node in its place. */
    fun remove(node: AsyncTimeout) {
        val index = node.queueIndex
        val last = nodes[size]!!
        nodes[size] = null
        size--
        node.queueIndex = -1
        if (last === node) return
        var i = index
        while (true) {
            var child = i * 2
            if (child > size) break
            if (child + 1 <= size && nodes[child + 1]!!.timeoutAt < nodes[child]!!.timeoutAt) child++
            val next = nodes[child]!!
            if (last.timeoutAt <= next.timeoutAt) break
            nodes[i] = next
            next.queueIndex = i
            i = child
        }
        insertAt(i, last)
    }
}

/** The engine's interceptor: intercept runs it on a request. */
interface EngineInterceptor {
    suspend fun intercept(request: Any?): Any?
}

/** A map entry whose value can be set, over a plain key. */
class RawEntry<K, V>(override val key: K, override var value: V) : MutableMap.MutableEntry<K, V> {
    override fun setValue(newValue: V): V {
        val old = value
        value = newValue
        return old
    }
}

/** A map entry whose key is the case-blind StringKey of the given string. */
class RawKey<V>(key: String, override var value: V) : MutableMap.MutableEntry<StringKey, V> {
    override val key: StringKey = StringKey(key)

    override fun setValue(newValue: V): V {
        val old = value
        value = newValue
        return old
    }
}

/** Ktor's StringValues under its R8 name: a entries, b case-insensitive names, c forEach. */
interface y58 {
    fun a(): Set<Map.Entry<String, List<String>>>
    fun b(): Boolean
    fun c(body: (String, List<String>) -> Unit)
    operator fun get(name: String): String?
    fun isEmpty(): Boolean
}

/** WorkManager's work-name DAO under its R8 name: b gives the unique names of a work spec. */
interface rl9 {
    fun b(workSpecId: String): List<String>
}

/** WorkManager's system-id DAO under its R8 name: c gives the entry held for a generational id. */
interface xc8 {
    fun c(id: en9.a): a?

    /** A system-id entry: a the work spec id, b its generation, c the id the system scheduler uses. */
    data class a(@JvmField val a: String, @JvmField val b: Int, @JvmField val c: Int)
}

/** WorkManager's work spec under its R8 name: a its id, c its worker's class name. */
class gm9(
    @JvmField val a: String,
    @JvmField val c: String,
    @JvmField val state: androidx.work.WorkInfo.State,
    @JvmField val generation: Int,
)

/** WorkManager's work-spec helpers under their R8 name: b gives a spec's generational id. */
object en9 {
    data class a(@JvmField val a: String, @JvmField val b: Int)

    @JvmStatic
    fun b(spec: gm9): a = a(spec.a, spec.generation)
}
