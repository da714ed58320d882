package unnamed

import android.widget.FrameLayout

/** The activity's view binding as the ad task reads it: the root that it posts to. */
open class ActivityBinding(@JvmField val root: FrameLayout)
