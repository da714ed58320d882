package unnamed

import android.widget.LinearLayout

/** The hint that deleted files go to the recycle bin (Move to trash mode). */
class TrashManagerHintBinding(val root: LinearLayout)
