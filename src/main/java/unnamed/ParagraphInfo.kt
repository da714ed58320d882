/*
 * Pairs a paragraph with its character range, line range and vertical bounds.
 */
package unnamed

data class ParagraphInfo(
    val paragraph: Paragraph,
    val startIndex: Int,
    val endIndex: Int,
    val startLineIndex: Int,
    val endLineIndex: Int,
    val top: Float,
    val bottom: Float
)
