/*
 * Maps each wake lock to a tag, dropping entries once locks are collected.
 */
package unnamed

import android.os.PowerManager
import java.util.WeakHashMap

object WakeLockRegistry {
    val wakeLockTags = WeakHashMap<PowerManager.WakeLock, String>()
}
