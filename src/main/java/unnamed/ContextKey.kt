package unnamed

/**
 * Being an object, this key has exactly one instance.
 */
object ContextKey : bi1.c<qz8>
