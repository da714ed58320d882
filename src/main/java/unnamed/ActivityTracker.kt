package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference

/**
 * The MainActivity last started or resumed, set by AppLifecycleHandler. Held weakly so a destroyed
 * MainActivity is not kept in memory.
 */
object ActivityTracker {
    var currentActivity: WeakReference<MainActivity>? = null
}
