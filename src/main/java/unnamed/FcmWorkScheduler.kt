package unnamed

import android.content.Context

/** Where the FCM registrar's background work is queued: the application context for WorkManager. */
class FcmWorkScheduler(val context: Context)
