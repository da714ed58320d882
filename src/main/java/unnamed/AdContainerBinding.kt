package unnamed

import android.view.View

/** The frame a screen's native ad is shown in while it works (AdLoader.load). */
class AdContainerBinding(@JvmField val root: View)
