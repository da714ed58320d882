/*
 * Holds a result of type o.d together with a reversed flag.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class DiffChange(
    val result: DiffUtil.DiffResult,
    val reversed: Boolean
)
