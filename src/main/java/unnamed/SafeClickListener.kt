package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Runs action for a click, ignoring further clicks on the same listener within
 * MIN_INTERVAL_MS of the last one that ran.
 */
class SafeClickListener(private val action: () -> Unit) : View.OnClickListener {
    private var lastClickAt: Long? = null

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        if (last != null && now - last < MIN_INTERVAL_MS) return
        lastClickAt = now
        action()
    }

    private companion object {
        const val MIN_INTERVAL_MS = 600L
    }
}
