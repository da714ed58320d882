/*
 * Wraps text as a Sequence whose iterator comes from LineIterator.
 */
package unnamed

class CharSequenceLines(val text: CharSequence) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator(text)
}
