/*
 * Groups text, style, line limit and font inputs, rejects a non-positive maxLines, and keeps two
 * mutable cache fields.
 */
package unnamed

class ParagraphParams(
    val text: vm,
    val style: gi8,
    val maxLines: Int,
    val ellipsize: Boolean,
    val overflow: Int,
    val density: b92,
    val fontFamilyResolver: me3.a,
) {
    val placeholders: List<vm.a<hh6>> = emptyList()

    init {
        check(maxLines > 0)
    }

    var cachedLayout: po5? = null
    var cachedState: wq4? = null
}
