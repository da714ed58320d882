/*
 * Declares a conversion from a T value to a V, given a ValueContext.
 */
package unnamed

internal interface ValueTransformer<T, V> {
    fun transform(
        value: T,
        valueContext: ValueContext,
    ): V
}
