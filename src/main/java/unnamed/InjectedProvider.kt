package unnamed

/** A factory the object graph calls for a new instance. */
interface InjectedProvider {
    fun get(): Any?
}
