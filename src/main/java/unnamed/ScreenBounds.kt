package unnamed

import android.app.Activity
import android.graphics.Rect

/** The bounds of the activity's window in pixels. */
object ScreenBounds {
    @JvmStatic
    fun of(activity: Activity): Rect = activity.windowManager.currentWindowMetrics.bounds
}
