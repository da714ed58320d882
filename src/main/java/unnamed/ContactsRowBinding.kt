package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of one duplicate group's row (layout contacts_adapter_row). */
class ContactsRowBinding(
    @JvmField val root: LinearLayout,
    @JvmField val attributeName: TextView,
    @JvmField val duplicateRecyclerView: RecyclerView,
    @JvmField val isChecked: ImageView,
)
