package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Gives the notification manager through which the app asks whether it may post notifications. */
class NotificationPermissionChecker(context: Context) {
    @JvmField
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
