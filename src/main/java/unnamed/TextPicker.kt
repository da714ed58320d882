package unnamed

/** Picks a notification text from the places a push may carry it, in order. */
object TextPicker {
    /** The first of texts that is neither null nor empty, else "". */
    fun firstNonEmpty(vararg texts: String?): String = texts.firstOrNull { !it.isNullOrEmpty() }.orEmpty()
}
