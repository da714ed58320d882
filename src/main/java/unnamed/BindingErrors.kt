package unnamed

/** How a view binding reports a required view missing from its layout. */
object BindingErrors {
    @JvmStatic
    fun fail(message: String): Unit = throw NullPointerException(message)
}
