/*
 * Both values are computed once, when the object is first used, by scanning Layout.Alignment
 * entries; a name that is absent leaves its property as ALIGN_NORMAL.
 */
package unnamed

import android.text.Layout

/**
 * Resolves the ALIGN_LEFT and ALIGN_RIGHT constants by name, falling back to ALIGN_NORMAL.
 */
object TextAlignments {

    val leftAlignment: Layout.Alignment
    val rightAlignment: Layout.Alignment

    init {
        val alignments = Layout.Alignment.entries.toTypedArray()
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        // A matching name replaces the default; other entries change neither value.
        alignments.forEach { alignment ->
            if (alignment.name == "ALIGN_LEFT") {
                left = alignment
            }
            if (alignment.name == "ALIGN_RIGHT") {
                right = alignment
            }
        }
        leftAlignment = left
        rightAlignment = right
    }
}
