package unnamed

/** Holds one instance, created by factory on first access. */
open class LazyInstance<T>(factory: () -> T) {
    val instance: T by lazy(factory)
}
