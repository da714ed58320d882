package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/** View binding of trusted_item. */
class TrustedItemBinding(
    val root: LinearLayout,
    val icon: ImageView,
    val itemRoot: RelativeLayout,
    val kind: TextView,
    val name: TextView,
    val untrustBtn: LinearLayout,
)
