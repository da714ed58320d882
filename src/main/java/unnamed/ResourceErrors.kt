package unnamed

/** Fails a view binding whose layout lacks a required view, as generated bindings do. */
object ResourceErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
