package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import java.lang.ref.WeakReference

/**
 * Posts the deferred PNC notification and tracks push_show. It holds the context weakly and does
 * nothing once that context is gone.
 */
class DelayedNotifyRunnable(
    private val notificationManager: NotificationManager,
    private val id: Int,
    private val builder: NotificationCompat.Builder,
    private val push: PushPayload,
    private val contextRef: WeakReference<Context>,
) : Runnable {
    override fun run() {
        contextRef.get() ?: return
        notificationManager.notify(id, builder.build())
        AnalyticsTracker.instance.logEvent(
            "push_show", mapOf(
                "push_name" to push.name,
                "push_type" to push.type,
                "push_action" to push.action.value
            )
        )
    }
}
