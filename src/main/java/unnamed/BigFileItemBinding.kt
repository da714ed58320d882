package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/** The views of a big-file row (layout big_file_item); the row's background shows its selection. */
class BigFileItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val deleteButton: LinearLayout,
    @JvmField val sizeText: TextView,
    @JvmField val itemRoot: RelativeLayout,
    @JvmField val nameText: TextView,
    @JvmField val pathText: TextView,
    @JvmField val trustButton: LinearLayout,
) {
    @JvmField
    val selectionView: View = itemRoot
}
