package unnamed

import android.widget.LinearLayout

/** The hint a cleaner shows while storage access is missing. */
class NoPermissionsHintBinding(val root: LinearLayout)
