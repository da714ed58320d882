package unnamed

/** A list callback by kind; kind 5 tells the video compressor that a row was picked or dropped. */
class OnSelectionChangedCallback(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 5) (owner as VideoCompressionFragment).onSelectionChanged()
    }
}
