/*
 * Stand-ins for renamed kotlinx-coroutines internals that the first-commit JobHolder.kt names:
 * the lock-free list node it extends, the job that holds it, the node list it may report as its
 * scope, and the debug-string helper its toString calls; and the Firebase and kotlinx-serialization
 * internals named further down.
 */
package unnamed

import kotlinx.serialization.builtins.serializer

/** kotlinx-coroutines' internal lock-free linked-list node (renamed), the base of JobHolder. */
open class ListNode

/** kotlinx-coroutines' JobSupport as a JobHolder sees it: the job that can drop one of its holders. */
interface ParentJob : Job {
    fun removeHolder(holder: JobHolder)
}

/** kotlinx-coroutines' internal node list (renamed), the scope a JobHolder may report. */
interface HolderScope : Scope

/** kotlinx-coroutines' debug-string helpers (renamed): the hexadecimal identity hash of a value. */
object DebugStrings {
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

// --- Firebase internals that the first-commit ProtoEncodable.java and ComponentFactory.java name ---

/** Firebase's generated proto encoder configurator (renamed), the one ProtoEncodable's encoder is built with. */
class ProtoConfigurator private constructor() : com.google.firebase.encoders.config.Configurator {
    override fun configure(config: com.google.firebase.encoders.config.EncoderConfig<*>) {}

    companion object {
        @JvmField
        val CONFIGURATOR = ProtoConfigurator()
    }
}

/** Firebase's scoped Dagger factory (renamed) that ComponentFactory implements. */
interface ScopedFactory {
    fun get(): Any?
}

/** Firebase's Dagger providers (renamed) of a component's store, client and monitor. */
interface ComponentStoreProvider {
    fun get(): Any?
}

interface ComponentClientProvider {
    fun get(): Any?
}

interface ComponentMonitorProvider {
    fun get(): Any?
}

/** Firebase's component parts (renamed) that ComponentFactory builds a Component from. */
class ComponentConfig

class ComponentState

interface ComponentStore

interface ComponentClient

interface ComponentMonitor

/** Firebase's component (renamed): it keeps the parts it is built from. */
class Component(
    @JvmField val config: ComponentConfig,
    @JvmField val state: ComponentState,
    @JvmField val store: ComponentStore,
    @JvmField val client: ComponentClient,
    @JvmField val monitor: ComponentMonitor
)

// --- kotlinx-serialization's primitive-array serializer pieces under R8's names, for UShortArraySerializer.kt ---

/** kotlinx-serialization's primitive-array serializer base (R8's `um6`): [b] is the element descriptor. */
abstract class um6<E, A, B : sm6>(primitive: kotlinx.serialization.KSerializer<E>) {
    val b: kotlinx.serialization.descriptors.SerialDescriptor = primitive.descriptor

    /** The empty array. */
    abstract fun j(): A

    /** The array's size. */
    abstract fun d(array: A): Int

    /** A builder holding the array's elements. */
    abstract fun g(array: A): B

    /** Writes the first [size] elements. */
    abstract fun k(encoder: y81, array: A, size: Int)

    /** Reads the element at [index] into the builder. */
    abstract fun f(decoder: x81, index: Int, builder: B)
}

/** kotlinx-serialization's primitive-array builder base (R8's `sm6`). */
abstract class sm6 {
    /** The builder's fill position. */
    abstract fun d(): Int

    /** Grows the buffer to at least [requiredCapacity] elements. */
    abstract fun b(requiredCapacity: Int)

    companion object {
        /** Makes room for one more element. */
        @JvmStatic
        fun c(builder: sm6) = builder.b(builder.d() + 1)
    }
}

/** The unsigned-short array (R8's `nx8`) over its [c] storage. */
class nx8(@JvmField val c: ShortArray)

/** The unsigned-short array builder (R8's `ox8`): buffer [a], fill position [b]. */
class ox8 : sm6() {
    @JvmField
    var a: ShortArray = ShortArray(0)

    @JvmField
    var b: Int = 0

    override fun d(): Int = b

    override fun b(requiredCapacity: Int) {
        if (a.size < requiredCapacity) a = a.copyOf(maxOf(requiredCapacity, a.size * 2))
    }
}

/** The unsigned-short element serializer (R8's `qx8.a`). */
object qx8 {
    @JvmField
    val a: kotlinx.serialization.KSerializer<UShort> = UShort.serializer()
}

/** kotlinx-serialization's composite encoder (R8's `y81`): [m] gives the inline encoder of an element. */
interface y81 {
    fun m(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Element

    interface Element {
        fun p(value: Short)
    }
}

/** kotlinx-serialization's composite decoder (R8's `x81`): [e] gives the inline decoder of an element. */
interface x81 {
    fun e(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Element

    interface Element {
        fun t(): Short
    }
}

// --- WorkManager's constraint-tracker pieces (renamed), for ListenableValueStore.kt ---

/** WorkManager's task executor (renamed): the executor a tracker dispatches its listeners on. */
interface TaskExecutors {
    val executor: java.util.concurrent.Executor
}

/** The tracker's listener dispatch: hands the store's current value to each listener of the snapshot. */
class ListenerDispatch(
    @JvmField val kind: Int,
    @JvmField val listeners: List<ValueListener<*>>,
    @JvmField val store: ListenableValueStore<*>
) : Runnable {
    override fun run() {
        val value = store.currentValue
        for (listener in listeners) {
            @Suppress("UNCHECKED_CAST")
            (listener as ValueListener<Any?>).onValue(value)
        }
    }
}

// --- Ktor's request pieces (renamed), for ForwardingWrapper.kt and DelegatingRequestData.kt ---

/** What a ForwardingWrapper forwards to (Ktor's client as its delegated call holds it, renamed). */
interface ForwardingDelegate

/** Ktor's request (renamed) as DelegatingRequestData shows it: five of HttpRequest's members. */
interface RequestData {
    val call: io.ktor.client.call.HttpClientCall
    val attributes: io.ktor.util.Attributes
    val coroutineContext: kotlin.coroutines.CoroutineContext
    val method: io.ktor.http.HttpMethod
    val url: io.ktor.http.Url
}
