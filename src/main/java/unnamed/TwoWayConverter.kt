package unnamed

/**
 * Holds a conversion from [T] to [V] and the conversion back.
 */
class TwoWayConverter<T, V : qm>(a: (T) -> V, b: (V) -> T) {
    @JvmField
    val a: (T) -> V = a

    @JvmField
    val b: (V) -> T = b

    /**
     * These names are crossed: a() returns the reverse function b, and b() returns a.
     */
    fun a(): (V) -> T {
        return b
    }

    fun b(): (T) -> V {
        return a
    }
}
