package unnamed

object EmptyHolder {

    const val ZERO: Int = 0

    init {
        // An instance is built and discarded when the object first initializes.
        MutableEmptySet<Any?>(0)
    }

    /** Returns a new empty set instance. */
    @JvmStatic
    fun <E> create(): MutableEmptySet<E> = MutableEmptySet(null)
}
