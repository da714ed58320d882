/*
 * Holds a volatile current-activity reference and a copy-on-write set of listeners.
 */
package unnamed

import androidx.activity.ComponentActivity
import java.util.concurrent.CopyOnWriteArraySet

class ActivityHolder {
    @Volatile
    var activity: ComponentActivity? = null
    val listeners = CopyOnWriteArraySet<Any>()
}
