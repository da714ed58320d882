/*
 * Holds a result of type o.d together with a reversed flag.
 */
package unnamed

import androidx.recyclerview.widget.o

class DiffChange(
    val result: o.d,
    val reversed: Boolean
)
