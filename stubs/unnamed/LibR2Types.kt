/*
 * Stand-ins for renamed kotlinx-coroutines internals that the first-commit JobHolder.kt names:
 * the lock-free list node it extends, the job that holds it, the node list it may report as its
 * scope, and the debug-string helper its toString calls.
 */
package unnamed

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
