/*
 * Provides static text helpers in the companion. indentText prefixes each line with four spaces,
 * trimIndent strips the smallest indent shared by the non-blank lines, and trimMarginPrefix strips
 * everything up to and including a leading "|". The last two helpers also drop a blank first or
 * last line and join the result with \n.
 */
package unnamed

public open class TextIndentUtils : TreeUtils() {
    public companion object {
        public fun indentText(text: String): String {
            // lineSequence splits on \n, \r\n or \r, and the output is joined with \n; blank lines
            // get the four spaces too, and empty text gives four spaces.
            return text.lineSequence()
                .map { line -> "    $line" }
                .joinToString("\n")
        }

        public fun trimIndent(text: String): String {
            val lines = text.lines()
            // Blank lines do not count toward the minimum: for "  a" and "    b" it is 2, and when
            // every line is blank it is 0.
            val minIndent = lines
                .filterNot { it.isBlank() }
                .map { line -> line.indexOfFirst { !it.isWhitespace() }.let { if (it == -1) line.length else it } }
                .minOrNull()
                ?: 0
            // For one-line text the first and last index are both 0, so a single blank line yields
            // an empty string.
            val lastIndex = lines.size - 1
            // Blank first and last lines are dropped.
            val result = lines.mapIndexedNotNull { index, line ->
                if ((index == 0 || index == lastIndex) && line.isBlank()) {
                    null
                } else {
                    // Every kept line loses minIndent characters, so an inner blank line shorter
                    // than that becomes empty.
                    line.drop(minIndent)
                }
            }
            return result.joinTo(StringBuilder(text.length), "\n").toString()
        }

        public fun trimMarginPrefix(text: String): String? {
            val marginPrefix = "|"
            return if (marginPrefix.isBlank()) {
                Logger3.error("marginPrefix must be non-blank string.")
                null
            } else {
                val lines = text.lines()
                val lastIndex = lines.size - 1
                val result = lines.mapIndexedNotNull { index, line ->
                    if ((index == 0 || index == lastIndex) && line.isBlank()) {
                        null
                    } else {
                        // A line such as "  |foo" becomes "foo", while a line without the prefix
                        // after its leading whitespace stays unchanged, whitespace included.
                        val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
                        val stripped = if (firstNonWhitespace == -1 ||
                            !line.startsWith(marginPrefix, firstNonWhitespace)
                        ) {
                            null
                        } else {
                            line.substring(firstNonWhitespace + marginPrefix.length)
                        }
                        stripped ?: line
                    }
                }
                result.joinTo(StringBuilder(text.length), "\n").toString()
            }
        }
    }
}
