package unnamed

import android.content.Context
import android.provider.Settings

object OverlayChecker {
    /** Whether the app may draw over other apps; notifications skip their custom heads-up view then. */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)
}
