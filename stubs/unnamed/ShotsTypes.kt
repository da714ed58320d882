// Stand-ins for the keyed-value container internals that BindingUpdateAction3's kind 0 calls:
// its container with a store registry and the registered factories, the provider that builds a
// keyed value, the default store key and the store factory. Members called only.
package unnamed

/** A provider that builds the value of its key from the registered factory. */
interface KeyedProvider {
    fun getKey(): Any?
    fun create(factory: kotlin.jvm.functions.Function1<*, *>): Any?
    fun onCreated(value: Any?, container: Container)
}

/** The container: its value stores and its registered definitions. */
class Container(@JvmField val storeRegistry: StoreRegistry, @JvmField val definitions: Definitions)

/** The registered factories, by key. */
class Definitions(@JvmField val factories: Map<Any?, Any?>)

/** The container's stores, each made once by the factory given. */
interface StoreRegistry {
    fun getOrCreate(key: Any?, factory: StoreFactory): ValueStore
}

/** Makes a value store for the registry. */
class StoreFactory

/** The key of the container's default store. */
object StoreKeys {
    @JvmField val DEFAULT: Any = "default"
}
