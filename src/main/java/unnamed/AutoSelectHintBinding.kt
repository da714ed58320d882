package unnamed

import android.widget.LinearLayout
import android.widget.TextView

/** The "apps were picked for you" hint above a list. */
class AutoSelectHintBinding(val root: LinearLayout, val autoSelectHintText: TextView)
