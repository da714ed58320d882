/*
 * Polls every 250 ms on the session's handler to decide when a native ad counts as seen. Each pass
 * checks an external condition, the view's display state and its visible area. visibleSince tracks
 * unbroken visibility, and once that lasts long enough the impression is logged, the callback
 * fires and polling stops.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Periodic visibility check task
 */
class FrameUpdateTask(
    @JvmField val state: AdSession,
    @JvmField val visibilityCheck: VisibilityCheck,
    @JvmField val adView: FrameLayout,
    @JvmField val adHolder: AdContainer
) : Runnable {

    override fun run() {
        // Ends polling, since nothing reposts the task after this return.
        if (state.destroyed || state.impressed) return

        val now = System.currentTimeMillis()
        val visible = if (visibilityCheck.invoke() as Boolean) {
            if (!adView.isShown || adView.width <= 0 || adView.height <= 0 || adView.windowVisibility != View.VISIBLE) {
                false
            } else {
                val rect = Rect()
                if (!adView.getGlobalVisibleRect(rect)) {
                    false
                } else {
                    val visibleArea = rect.width() * rect.height()
                    val totalArea = adView.width * adView.height
                    // Half-area rule: a 200x100 view with a 200x50 visible rect gives 10000 * 2 >=
                    // 20000, so it counts, while 200x49 gives 19600 and does not.
                    totalArea > 0 && visibleArea * 2 >= totalArea
                }
            }
        } else {
            false
        }

        if (!visible) {
            state.visibleSince = 0L
        } else {
            if (state.visibleSince == 0L) state.visibleSince = now
            // At least half of the view must stay visible for one second to count as an impression
            if (now - state.visibleSince >= 1000L) {
                state.impressed = true

                val placement = adHolder.placement
                AnalyticsTracker.instance.logEvent(
                    "garneno_native_impression",
                    mapOf("placement" to placement.adUnit.id)
                )
                state.onImpression.invoke(state.impressionParams)
                return
            }
        }

        state.handler.postDelayed(this, 250L)
    }
}
