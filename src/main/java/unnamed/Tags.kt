package unnamed

/**
 * A holder class for storing <Key, Value> pairs.
 */
internal data class Tags(private val tags: Map<Class<*>, Any?>) {

    companion object {
        /**
         * This is a shared empty instance. Because Tags is a data class, any Tags with an empty
         * map equals EMPTY.
         */
        val EMPTY = Tags(emptyMap())
    }

}
