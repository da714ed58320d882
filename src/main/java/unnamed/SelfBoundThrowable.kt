package unnamed

/**
 * A throwable type that is bound to itself.
 *
 * @param T A type that extends [Throwable] and implements [SelfBoundThrowable].
 */
interface SelfBoundThrowable<T> where T: Throwable, T: SelfBoundThrowable<T> {
    /**
     * Gives callers the concrete type T without a cast.
     */
    fun unwrap(): T
}
