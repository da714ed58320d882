package unnamed

/** Hands out one part of the object graph. */
interface ProviderRef<T> {
    fun get(): T
}
