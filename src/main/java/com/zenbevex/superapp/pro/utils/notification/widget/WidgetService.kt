/*
 * Keeps a device-health notification posted as a foreground service notification and coordinates
 * starting, refreshing and stopping it. The companion builds the notification (custom RemoteViews
 * layouts, or a plain template on restricted devices or after a failure), decides eligibility
 * through canShowWidget, and guards starts with foregroundActive, startPending and
 * startInProgress, mostly under the companion object's monitor. A start runs requestStart →
 * startInternal → WidgetStarter.startForegroundWidget, which sends a START_FOREGROUND intent, or →
 * enqueueRepairWork, whose worker calls startViaWorkManager. onStartCommand clears startPending,
 * promotes the service with a placeholder and swaps in the real notification 100 ms later, and
 * onCreate refreshes it every five minutes. stopWidget, stopOrRecover and onDestroy reset the
 * flags so that a later start can proceed.
 */
package com.zenbevex.superapp.pro.utils.notification.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlin.random.nextInt
import unnamed.AnalyticsTracker
import unnamed.CompressionStats
import unnamed.DeviceUtil
import unnamed.LifecycleGuard
import unnamed.OverlayChecker
import unnamed.StorageStats2

/**
 * Foreground service whose only job is to hold the widget notification; all coordination state
 * lives in the companion, so it is shared by the service instance, WidgetStarter and the worker.
 */
class WidgetService : Service() {
    companion object {
        /**
         * Held only while startInternal makes its start attempt; compareAndSet lets exactly one
         * concurrent attempt through, and the finally block there always releases it.
         */
        private val startInProgress = AtomicBoolean(false)
        /**
         * True from the moment startForegroundWidget claims it until onStartCommand, onDestroy,
         * stopWidget or a failed send clears it; while it is set, new start attempts and
         * startViaWorkManager return without acting.
         */
        private val startPending = AtomicBoolean(false)

        /**
         * One ID is shared by startForeground, every notify and every cancel, so each rebuilt
         * notification replaces the previous one and a stop removes whatever is shown.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 123
        @Volatile
        private var foregroundActive = false

        /**
         * Fills one layout with the three texts and two progress bars: a tap on the content area
         * fires openIntent and a tap on the cross fires closeIntent. Both bars receive the same
         * value and callers hide whichever one is not wanted. INVISIBLE hides the cross but keeps
         * its space in the layout.
         */
        fun buildRemoteViews(
            context: Context,
            layoutId: Int,
            closeIntent: PendingIntent,
            openIntent: PendingIntent,
            progress: Int,
            title: SpannableString,
            status: SpannableString,
            action: SpannableString
        ): RemoteViews {
            val views = RemoteViews(context.packageName, layoutId)
            views.setOnClickPendingIntent(R.id.content, openIntent)
            views.setOnClickPendingIntent(R.id.cross, closeIntent)
            if (GarneNoAppSignals.isCloseHidden(context)) {
                views.setViewVisibility(R.id.cross, View.INVISIBLE)
            }
            views.setTextViewText(R.id.notification_title, title)
            views.setTextViewText(R.id.notification_status_text, status)
            views.setTextViewText(R.id.check, action)
            // Zero is raised to 5 so the bar never looks empty; for example 0 gives 5 and 42 stays
            // 42 on a 0–100 scale.
            val shownProgress = if (progress == 0) 5 else progress
            views.setProgressBar(R.id.widgetProgressBarLow, 100, shownProgress, false)
            views.setProgressBar(R.id.widgetProgressBarHigh, 100, shownProgress, false)
            return views
        }

        /**
         * Creates or updates the channel, then reads it back and returns true only if that read
         * finds it. Registering an existing channel ID again is allowed by the platform, which is
         * why every post path calls this first. Any exception, including a null manager hitting
         * !!, is logged and reported, and the method returns false.
         */
        fun createChannel(context: Context): Boolean {
            val channel: NotificationChannel?
            try {
                val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                val newChannel = NotificationChannel(
                    "widget_notices_channel_id",
                    "Widget Notices",
                    NotificationManager.IMPORTANCE_HIGH
                )
                newChannel.description = "Widget"
                notificationManager.createNotificationChannel(newChannel)
                channel = notificationManager.getNotificationChannel("widget_notices_channel_id")
            } catch (error: Exception) {
                AnalyticsTracker.instance.logEvent(
                    "widget_channel_error",
                    mapOf("reason" to "Create channel exception: ${error.message}")
                )
                Log.e("WidgetService", "Channel error: ${error.javaClass.simpleName}", error)
                return false
            }
            return channel != null
        }

        /**
         * Builds the custom-layout notification from the current health value and falls back to
         * buildSimpleNotification on restricted devices or when building the layouts throws.
         */
        fun createNotification(context: Context): Notification {
            val openIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Intent equality ignores extras, so the open and disable intents would otherwise
            // resolve to the same PendingIntent; a random request code from 0 to Int.MAX_VALUE - 1
            // keeps them distinct.
            val openPendingIntent = PendingIntent.getActivity(
                context,
                Random.nextInt(0 until Int.MAX_VALUE),
                openIntent,
                PendingIntent.FLAG_MUTABLE
            )
            val disableIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                putExtra("CLICKED_WIDGET_DISABLE_NOTIFICATION", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            val disablePendingIntent = PendingIntent.getActivity(
                context,
                Random.nextInt(0 until Int.MAX_VALUE),
                disableIntent,
                PendingIntent.FLAG_MUTABLE
            )

            // Health is read once and drives the title, the status text, the choice of action
            // label and the bar values of both layouts.
            val health = DeviceUtil.getDeviceHealth(context)
            val title = SpannableString(context.getString(R.string.device_health) + ": ").apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val status = SpannableString("$health%").apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A value of 100 or more shows the improve label and anything lower shows the fix-now
            // label.
            val actionText = context.getString(if (health >= 100) R.string.improve else R.string.fix_now)
            val action = SpannableString(actionText).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // This restricted-device check runs after the spans are built, so those are discarded
            // and the simple template is used instead.
            if (isRestrictedDevice()) {
                return buildSimpleNotification(context)
            }

            val smallLayout = R.layout.widget_notification_small
            val largeLayout = R.layout.widget_notification_large
            val icon = try {
                R.drawable.notification_junk_icon
            } catch (error: Exception) {
                Log.e("WidgetService", "Error getting icon resource, using fallback: ${error.message}")
                Log.d("AnalyticsInfo", error.message.toString())
                android.R.drawable.ic_dialog_info
            }

            return try {
                val smallViews = buildRemoteViews(
                    context, smallLayout, disablePendingIntent, openPendingIntent, health, title, status, action
                )
                // The large layout turns 0 into 3 before buildRemoteViews, which only remaps
                // exactly 0; with health 0 the small bar shows 5 and the large bar shows 3.
                val largeViews = buildRemoteViews(
                    context, largeLayout, disablePendingIntent, openPendingIntent,
                    if (health == 0) 3 else health, title, status, action
                )
                // At 100 or more both bars are hidden and the status text "100%" is replaced with
                // the completed string; below 100 only the High bar is hidden, so the Low bar is
                // the one users see.
                if (health >= 100) {
                    for (views in listOf(smallViews, largeViews)) {
                        views.setViewVisibility(R.id.widgetProgressBarLow, View.GONE)
                        views.setViewVisibility(R.id.widgetProgressBarHigh, View.GONE)
                        views.setTextViewText(R.id.notification_status_text, context.getString(R.string.completed))
                    }
                } else {
                    for (views in listOf(smallViews, largeViews)) {
                        views.setViewVisibility(R.id.widgetProgressBarHigh, View.GONE)
                    }
                }
                // The content click comes from the RemoteViews, not from setContentIntent; ongoing
                // with autoCancel off keeps it in place until it is cancelled by ID, and
                // DecoratedCustomViewStyle wraps the custom views in the system header.
                NotificationCompat.Builder(context, "widget_notices_channel_id")
                    .setSmallIcon(icon)
                    .setCustomContentView(smallViews)
                    .setCustomBigContentView(largeViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setSilent(true)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setColor(context.getColor(R.color.notification_icon_bg))
                    .setLocalOnly(true)
                    .build()
            } catch (error: Exception) {
                // Any failure while filling the layouts or building is logged with the small
                // layout's entry name, reported, and answered with the simple template.
                Log.e(
                    "WidgetService",
                    "Notification layout ${context.resources.getResourceEntryName(smallLayout)} failed: ${error.message}"
                )
                AnalyticsTracker.instance.logEvent(
                    "widget_ntf_create_error",
                    mapOf(
                        "reason" to (error.message ?: "unknown"),
                        "layout" to context.resources.getResourceEntryName(smallLayout)
                    )
                )
                Log.w("WidgetService", "Widget layouts failed, using simple notification")
                buildSimpleNotification(context)
            }
        }

        /**
         * Standard-template version of the widget, used on restricted devices and as the first
         * fallback. Content tap and the single action both fire the same open intent, and the
         * result passes through showImmediately.
         */
        fun buildSimpleNotification(context: Context): Notification {
            Log.d("WidgetService", "Using simple notification for restricted RemoteViews device")
            val health = DeviceUtil.getDeviceHealth(context)
            // Same 0→5 rule as buildRemoteViews; the title keeps the raw value, so health 0 shows
            // "…: 0%" over a bar at 5.
            val progress = if (health == 0) 5 else health
            val title = context.getString(R.string.device_health) + ": " + health + "%"
            val actionText = if (health >= 100) {
                context.getString(R.string.improve)
            } else {
                context.getString(R.string.fix_now)
            }
            val openIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            val openPendingIntent = PendingIntent.getActivity(
                context,
                Random.nextInt(0 until Int.MAX_VALUE),
                openIntent,
                PendingIntent.FLAG_MUTABLE
            )
            val icon = try {
                R.drawable.notification_junk_icon
            } catch (error: Exception) {
                Log.e("WidgetService", "Error getting icon resource, using fallback: ${error.message}")
                Log.d("AnalyticsInfo", error.message.toString())
                android.R.drawable.ic_dialog_info
            }
            // If reading the color resource throws, a fixed ARGB constant is used instead.
            val color = try {
                context.getColor(R.color.notification_icon_bg)
            } catch (error: Exception) {
                Log.e("WidgetService", "Error getting notification color, using fallback: ${error.message}")
                0xFF6200EE.toInt()
            }
            val actionTitle = SpannableString(actionText).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return NotificationCompat.Builder(context, "widget_notices_channel_id")
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(actionText)
                .setContentIntent(openPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOngoing(true)
                .setAutoCancel(false)
                .setSilent(true)
                .setColor(color)
                .setLocalOnly(true)
                .setProgress(100, progress, false)
                .addAction(icon, actionTitle, openPendingIntent)
                .build()
                .showImmediately(context)
        }

        /**
         * NotificationCompat 1.6 has no setForegroundServiceBehavior, so the flag is set on the
         * platform builder, which has it from API 31.
         */
        private fun Notification.showImmediately(context: Context): Notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Rebuilding a platform builder from the finished notification lets the flag be
                // added without rebuilding through NotificationCompat.
                // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the notification at once
                // instead of applying the deferral it may use for foreground service
                // notifications; below API 31 the notification is returned unchanged.
                Notification.Builder.recoverBuilder(context, this)
                    .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                    .build()
            } else {
                this
            }

        /**
         * Minimal placeholder passed to startForeground and used as the last fallback in
         * updateNotification. The fixed request code plus FLAG_UPDATE_CURRENT makes every call
         * reuse and update the same immutable PendingIntent instead of creating new ones.
         */
        fun buildInitialNotification(context: Context): Notification {
            val openIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("CLICKED_WIDGET_NOTIFICATION", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            val builder = NotificationCompat.Builder(context, "widget_notices_channel_id")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Initializing Widget")
                .setContentText("Widget is starting...")
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        FOREGROUND_NOTIFICATION_ID,
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOngoing(true)
                .setSilent(true)
            return try {
                val notification = builder.build()
                try {
                    // If showImmediately fails, the already built notification is still returned
                    // without the immediate flag.
                    notification.showImmediately(context)
                } catch (ignored: Throwable) {
                    notification
                }
            } catch (error: Throwable) {
                // Only a failure of build() itself reaches here; the retry drops the content
                // intent, category, ongoing and silent settings.
                AnalyticsTracker.instance.logEvent(
                    "widget_ntf_error",
                    mapOf("reason" to "Notification create error: ${error.message}")
                )
                Log.e("WidgetService", "Using fallback channel: ${error.message}")
                NotificationCompat.Builder(context, "widget_notices_channel_id")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Initializing Widget")
                    .setContentText("Widget is starting...")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build()
            }
        }

        // Devices on which custom RemoteViews notifications are replaced by the simple notification
        fun isRestrictedDevice(): Boolean {
            // Checks the manufacturer, brand and model values. Which rules apply depends on the
            // exact SDK level: 29 uses the brand list, 30 adds Motorola, 31–33 never count as
            // restricted, and 34 and later add OPPO and realme. For example, a manufacturer of
            // "OPPO" is restricted on SDK 34 but not on SDK 30.
            val values = listOf(Build.MANUFACTURER, Build.BRAND, Build.MODEL)
            val sdk = Build.VERSION.SDK_INT
            if (sdk == 29) {
                return values.any { value -> value != null && isRestrictedBrand(value) }
            }
            if (sdk == 30) {
                return values.any { value -> value != null && (isRestrictedBrand(value) || isMotorola(value)) }
            }
            if (sdk >= 34) {
                return values.any { value ->
                    value != null && (
                        isRestrictedBrand(value) ||
                            value.lowercase(Locale.ROOT).trim().let {
                                // The value must equal the name or start with it followed by a
                                // space or hyphen, so "oppo" and "OPPO-X1" match while "opponent"
                                // does not; realme uses the same rule.
                                it == "oppo" || it.startsWith("oppo ") || it.startsWith("oppo-")
                            } ||
                            value.lowercase(Locale.ROOT).trim().let {
                                it == "realme" || it.startsWith("realme ") || it.startsWith("realme-")
                            } ||
                            isMotorola(value)
                        )
                }
            }
            return false
        }

        /**
         * Returns true only when every condition holds: "blocked" is stored as false, widget
         * protection is enabled, POST_NOTIFICATIONS is granted on API 33 and later, app
         * notifications are enabled, and the channel is absent or not set to IMPORTANCE_NONE. Any
         * exception yields false. Callers check it again before each state change because the
         * answer can change between calls.
         */
        fun canShowWidget(context: Context): Boolean {
            var canShow = false
            try {
                // A missing "blocked" key counts as blocked
                if (!context.getSharedPreferences("widget_subscription_state", Context.MODE_PRIVATE)
                        .getBoolean("blocked", true)
                ) {
                    if (CompressionStats.isWidgetProtectionEnabled(context.applicationContext) &&
                        (
                            Build.VERSION.SDK_INT < 33 ||
                                ContextCompat.checkSelfPermission(
                                    context,
                                    "android.permission.POST_NOTIFICATIONS"
                                ) == PackageManager.PERMISSION_GRANTED
                            )
                    ) {
                        val notificationsEnabled = try {
                            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                .areNotificationsEnabled()
                        } catch (error: Exception) {
                            Log.e("DeviceUtil", "Notification settings check failed: ${error.message}")
                            false
                        }
                        if (notificationsEnabled) {
                            // A channel that does not exist yet still allows showing, because
                            // createChannel runs later on the start and post paths; only a channel
                            // set to none blocks the widget.
                            val channel = context.getSystemService(NotificationManager::class.java)!!
                                .getNotificationChannel("widget_notices_channel_id")
                            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                                return canShow
                            }
                            canShow = true
                        }
                    }
                }
            } catch (error: Exception) {
                Log.e("WidgetService", "Unable to read widget eligibility", error)
            }
            return canShow
        }

        /**
         * Case-insensitive match without trimming. "mi" counts only as the whole value or before a
         * space, hyphen or underscore, because a bare substring would match many unrelated names.
         * For example, "Redmi Note" contains "redmi" and "SM-A515F" lowercases to a value starting
         * with "sm-", so both return true.
         */
        fun isRestrictedBrand(value: String): Boolean {
            val lower = value.lowercase(Locale.ROOT)
            if (lower.contains("xiaomi") || lower.contains("redmi") || lower.contains("poco") ||
                lower == "mi" || lower.startsWith("mi ") || lower.startsWith("mi-") || lower.startsWith("mi_")
            ) {
                return true
            }
            if (lower.contains("samsung") || lower.startsWith("sm-") || lower.startsWith("sm ")) {
                return true
            }
            return lower.contains("tecno") || lower.contains("infinix") || lower.contains("itel") ||
                lower.startsWith("tecno ") || lower.startsWith("infinix ") || lower.startsWith("itel ")
        }

        /**
         * Trims the value before matching; "motorola" may appear anywhere, while "moto" must be
         * the whole value or be followed by a space, hyphen or underscore, so "moto g54" matches
         * and "motorsport" does not.
         */
        fun isMotorola(value: String): Boolean {
            val lower = value.lowercase(Locale.ROOT).trim()
            return lower.contains("motorola") || lower == "moto" || lower.startsWith("moto ") ||
                lower.startsWith("moto-") || lower.startsWith("moto_")
        }

        @Synchronized
        fun requestStart(
            context: Context,
            allowAttemptWhenBlocked: Boolean
        ) {
            try {
                startInternal(
                    context = context,
                    allowAttemptWhenBlocked = allowAttemptWhenBlocked
                )
            } catch (error: Exception) {
                Log.e("WidgetService", "Unable to request widget start", error)
            }
        }

        /**
         * Ineligible means stop or cancel. Already foreground means only a repair job when
         * overlays cannot be drawn, plus recovery scheduling. Otherwise the caller is logged and
         * reported, and one direct or deferred start is attempted.
         */
        private fun startInternal(
            context: Context,
            allowAttemptWhenBlocked: Boolean
        ) {
            if (!canShowWidget(context)) {
                stopOrRecover(context)
                return
            }

            if (foregroundActive) {
                if (!OverlayChecker.canDrawOverlays(context)) {
                    WidgetStarter.enqueueRepairWork(context)
                }
                WidgetRecoveryWorker.RecoveryScheduler.scheduleWidgetRecovery(context.applicationContext)
                return
            }

            var callerClassName: String? = null

            // First stack frame outside this service names the caller
            for (element in Throwable().stackTrace) {
                if (element.className.startsWith(WidgetService::class.java.name)) continue
                if (element.className.startsWith("${WidgetService::class.java.name}\$Companion")) continue
                callerClassName = element.className
                break
            }

            // The nearest outside frame's class name is cut to its simple outer name, so a name
            // like a.b.Caller$inner$1 becomes "Caller"; if every frame belongs to this service,
            // "Unknown" is reported.
            val caller = callerClassName
                ?.substringAfterLast('.')
                ?.substringBefore('$')
                ?: "Unknown"

            Log.i("WidgetService", "start by $caller")

            runCatching {
                AnalyticsTracker.instance.logEvent(
                    "widget_start_intent",
                    mapOf("caller" to caller)
                )
            }.onFailure { error ->
                Log.e("WidgetService", "Unable to report widget start request", error)
            }

            val appContext = context.applicationContext

            synchronized(this) {
                // Eligibility is checked again inside the block. A start is attempted only when
                // nothing is foreground, no start is pending and this call wins the compareAndSet
                // on startInProgress.
                if (!canShowWidget(appContext)) {
                    stopOrRecover(appContext)
                } else if (!foregroundActive && !startPending.get() &&
                    startInProgress.compareAndSet(false, true)
                ) {
                    try {
                        // From API 31, a start while the app is not active and without
                        // allowAttemptWhenBlocked goes through WorkManager instead of a direct
                        // foreground start.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !App.appActive.value && !allowAttemptWhenBlocked) {
                            WidgetStarter.enqueueRepairWork(appContext)
                        } else {
                            WidgetStarter.startForegroundWidget(
                                context = appContext,
                                requestEvent = "widget_fg_success"
                            )
                        }
                    } catch (error: Exception) {
                        // If the direct start throws, the failure is reported and the WorkManager
                        // path is tried instead.
                        runCatching {
                            AnalyticsTracker.instance.logEvent(
                                "widget_start_error",
                                mapOf("reason" to "Direct start Exception: ${error.message.orEmpty()}")
                            )
                        }
                        WidgetStarter.enqueueRepairWork(appContext)
                    } finally {
                        // Releases the flag whether the start was sent, deferred or failed, so a
                        // later request can try again.
                        startInProgress.set(false)
                    }
                }
            }

            // Recovery is scheduled on every path that reaches this line, including when the
            // locked block made no attempt.
            WidgetRecoveryWorker.RecoveryScheduler.scheduleWidgetRecovery(context.applicationContext)
        }

        /**
         * Recovery work is cancelled and startPending is cleared first, so a stale pending start
         * cannot keep blocking future starts. foregroundActive is cleared and the notification
         * cancelled only after stopService returns; if that throws, both are left as they were and
         * the error is reported.
         */
        @Synchronized
        fun stopWidget(context: Context) {
            WidgetRecoveryWorker.RecoveryScheduler.cancelWidgetWork(context)
            startPending.set(false)

            try {
                context.applicationContext.stopService(Intent(context, WidgetService::class.java))
                foregroundActive = false
                context.getSystemService(NotificationManager::class.java)!!
                    .cancel(FOREGROUND_NOTIFICATION_ID)
                AnalyticsTracker.instance.logEvent("widget_stop_call")
            } catch (error: Exception) {
                Log.e("WidgetService", "Error stopping service: ${error.message}")
                AnalyticsTracker.instance.logEvent(
                    "widget_stop_error",
                    mapOf("error" to error.message.orEmpty())
                )
            }
        }

        /**
         * Performs a full stop when the service is foreground, a start is pending or overlays can
         * be drawn; otherwise it only cancels the scheduled widget work.
         */
        @Synchronized
        fun stopOrRecover(context: Context) {
            if (foregroundActive || startPending.get() || OverlayChecker.canDrawOverlays(context)) {
                stopWidget(context)
            } else {
                WidgetRecoveryWorker.RecoveryScheduler.cancelWidgetWork(context)
            }
        }

        /**
         * Exception-swallowing wrapper around updateNotification, used by the periodic loop, the
         * post-start refresh and startViaWorkManager.
         */
        fun refreshNotification(context: Context) {
            try {
                updateNotification(context)
            } catch (error: Exception) {
                Log.e("WidgetService", "Unable to publish widget notification", error)
            }
        }

        /**
         * Works in three phases: under the lock it checks eligibility and the channel, it builds
         * the notification outside the lock, then under the lock it checks eligibility again and
         * posts. It returns true once something has been posted, even through a fallback, and
         * false when the widget is ineligible or the channel cannot be created.
         */
        fun updateNotification(context: Context): Boolean {
            synchronized(this) {
                if (!canShowWidget(context)) {
                    stopOrRecover(context)
                    return false
                }
                if (!createChannel(context)) {
                    runCatching {
                        AnalyticsTracker.instance.logEvent(
                            "widget_start_error",
                            mapOf("reason" to "createNotificationChannel is failed in updateNotification")
                        )
                    }
                    return false
                }
            }

            Log.d("WidgetService", "Updating notification")
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!

            // Any exception from either builder falls back to the placeholder, so a notification
            // always exists for the post step.
            val notification = try {
                if (isRestrictedDevice()) {
                    buildSimpleNotification(context)
                } else {
                    createNotification(context)
                }
            } catch (error: Exception) {
                Log.e(
                    "WidgetService",
                    "Widget layout preparation failed; using lightweight notification",
                    error
                )
                buildInitialNotification(context)
            }

            synchronized(this) {
                if (canShowWidget(context)) {
                    try {
                        // notify with the shared ID replaces the currently shown notification,
                        // including the placeholder that startForeground posted.
                        notificationManager.notify(FOREGROUND_NOTIFICATION_ID, notification)
                    } catch (error: RuntimeException) {
                        Log.e("WidgetService", "notify() failed for custom widget notification: ${error.message}")
                        runCatching {
                            AnalyticsTracker.instance.logEvent(
                                "widget_ntf_notify_error",
                                mapOf(
                                    "reason" to (error.message ?: "unknown"),
                                    "fallback" to "simple"
                                )
                            )
                        }
                        // Posting falls back in three steps: custom layout, then the simple
                        // template, then the placeholder. An exception from the last notify is not
                        // caught here and propagates to the caller, where refreshNotification
                        // catches it.
                        try {
                            val simple = buildSimpleNotification(context)
                            notificationManager.notify(FOREGROUND_NOTIFICATION_ID, simple)
                        } catch (fallbackError: RuntimeException) {
                            Log.e("WidgetService", "Fallback notify() also failed: ${fallbackError.message}")
                            runCatching {
                                AnalyticsTracker.instance.logEvent(
                                    "widget_ntf_notify_error",
                                    mapOf(
                                        "reason" to (fallbackError.message ?: "unknown"),
                                        "fallback" to "static"
                                    )
                                )
                            }
                            val safe = buildInitialNotification(context)
                            notificationManager.notify(FOREGROUND_NOTIFICATION_ID, safe)
                        }
                    }
                    return true
                }

                // Reached when eligibility was lost while the notification was being built; the
                // freshly built notification is discarded.
                stopOrRecover(context)
                return false
            }
        }
    }

    /**
     * IO-dispatcher scope for the periodic loop and the post-start refresh; SupervisorJob keeps
     * one failed child from cancelling the others, and onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lifecycleGuard = LifecycleGuard()

    /**
     * Run by the unique "WidgetServiceTask" job that enqueueRepairWork schedules. It always
     * reports success, so WorkManager never retries it, whatever startViaWorkManager did.
     */
    class WidgetServiceWorker(
        context: Context,
        workerParameters: WorkerParameters
    ) : Worker(context, workerParameters) {

        override fun doWork(): Result {
            WidgetStarter.startViaWorkManager(applicationContext)
            return Result.success()
        }
    }

    object WidgetStarter {
        /**
         * Decides under the lock and acts after it. Ineligible means stop. A pending start means
         * nothing. Already foreground, or API 31+ with the app inactive, means only a notification
         * refresh. Otherwise it tries a foreground start and refreshes instead if that throws.
         * Because synchronized is inline, the returns inside the block exit this whole method.
         */
        fun startViaWorkManager(context: Context) {
            val shouldRefreshExistingNotification = synchronized(WidgetService) {
                if (!canShowWidget(context)) {
                    stopOrRecover(context)
                    return
                }
                if (startPending.get()) return
                // From API 31 the platform restricts foreground service starts from the
                // background, so while the app is inactive only the existing notification is
                // refreshed.
                if (foregroundActive || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !App.appActive.value)) {
                    true
                } else {
                    try {
                        startForegroundWidget(
                            context = context,
                            requestEvent = "widget_wm_fg_success"
                        )
                        false
                    } catch (error: Exception) {
                        Log.e("WidgetService", "Widget service recovery failed; restoring notification", error)
                        runCatching {
                            AnalyticsTracker.instance.logEvent(
                                "widget_start_error",
                                mapOf("reason" to "WorkManager start Exception: ${error.message.orEmpty()}")
                            )
                        }
                        true
                    }
                }
            }

            if (shouldRefreshExistingNotification) {
                refreshNotification(context)
            }
        }

        /**
         * Enqueues a one-time WidgetServiceWorker under a fixed unique name with KEEP, so while
         * that job is queued or running, further calls add nothing and bursts of repair requests
         * collapse into one run.
         */
        fun enqueueRepairWork(context: Context) {
            synchronized(WidgetService) {
                if (!canShowWidget(context)) {
                    stopOrRecover(context)
                    return
                }

                try {
                    val request = OneTimeWorkRequestBuilder<WidgetServiceWorker>()
                        .build()

                    // Initializes WorkManager with a default configuration when no instance exists
                    // yet; both branches then fetch the instance the same way.
                    val instance = if (WorkManagerImpl.getInstance() == null) {
                        WorkManager.initialize(
                            context.applicationContext,
                            Configuration.Builder().build()
                        )
                        WorkManager.getInstance(context.applicationContext)
                    } else {
                        WorkManager.getInstance(context.applicationContext)
                    }

                    instance.enqueueUniqueWork(
                        "WidgetServiceTask",
                        ExistingWorkPolicy.KEEP,
                        request
                    )
                } catch (error: Exception) {
                    Log.e("WidgetService", "Unable to enqueue widget notification repair", error)
                    runCatching {
                        AnalyticsTracker.instance.logEvent(
                            "widget_start_error",
                            mapOf("reason" to "enqueueWorkManagerTask Exception: ${error.message.orEmpty()}")
                        )
                    }
                }
            }
        }

        /**
         * Returns quietly when the widget is ineligible, already foreground, or when another start
         * holds startPending; winning the compareAndSet claims that slot. Channel failure becomes
         * an IllegalStateException through check. On any exception startPending is reset before
         * rethrowing, so the callers' catch blocks can fall back without a stuck flag.
         */
        fun startForegroundWidget(
            context: Context,
            requestEvent: String
        ) {
            if (!canShowWidget(context) || foregroundActive || !startPending.compareAndSet(false, true)) return

            try {
                check(createChannel(context)) {
                    "Widget notification channel is unavailable"
                }

                val startIntent = Intent(context, WidgetService::class.java).apply {
                    // onStartCommand reads only the ACTION extra, and START_FOREGROUND is one of
                    // the two values it accepts for a start.
                    putExtra("ACTION", "START_FOREGROUND")
                    putExtra("RESULT_CODE", 0)
                    putExtra("DATA", null as Parcelable?)
                }

                // A null ComponentName from startForegroundService is treated as a failed start. A
                // successful call obliges the service to call startForeground soon, which
                // onStartCommand does.
                checkNotNull(context.startForegroundService(startIntent)) {
                    "Widget service start was not accepted"
                }

                runCatching {
                    AnalyticsTracker.instance.logEvent(requestEvent)
                }.onFailure { error ->
                    Log.e("WidgetService", "Unable to report widget service request", error)
                }
            } catch (error: Exception) {
                startPending.set(false)
                throw error
            }
        }
    }

    /**
     * The loop delays first, so its first refresh comes five minutes (300,000 ms) after creation;
     * the immediate refresh comes from onStartCommand. Refresh and trash clearing are guarded
     * separately so one failure skips neither the other nor the next round, and cancelling the
     * scope ends the loop at the delay.
     */
    override fun onCreate() {
        try {
            super.onCreate()
            scope.launch {
                while (isActive) {
                    delay(5 * 60 * 1000L)

                    try {
                        refreshNotification(applicationContext)
                    } catch (error: Exception) {
                        Log.d("AnalyticsInfo", error.message.toString())
                        Log.e("WidgetService", "Error updating notification: ${error.message}")
                    }

                    try {
                        StorageStats2.clearTrashBin(applicationContext)
                    } catch (error: Exception) {
                        Log.d("AnalyticsInfo", error.message.toString())
                        Log.e("WidgetService", "Error executing trash bin clearing: ${error.message}")
                    }
                }
            }
        } catch (error: Exception) {
            Log.e("WidgetService", "Error in onCreate: ${error.message}")
        }
    }

    /**
     * Clearing both flags under the shared lock lets the next start request proceed. Cancelling
     * the scope stops the periodic loop and any post-start refresh that has not yet run.
     */
    override fun onDestroy() {
        Log.i("WidgetService", "Service onDestroy called")
        synchronized(WidgetService) {
            foregroundActive = false
            startPending.set(false)
        }
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The whole body runs under the companion lock. startPending is cleared first because the
     * awaited start intent has now arrived, whatever happens next. The service stops and returns
     * NOT_STICKY unless it is eligible and the action is START_FOREGROUND or START.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(WidgetService) {
            var startState = START_NOT_STICKY
            super.onStartCommand(intent, flags, startId)
            startPending.set(false)

            // && binds tighter than ||, so this reads as three alternatives: ineligible, ACTION is
            // STOP, or ACTION is STOP_FOREGROUND.
            if (
                !canShowWidget(this) ||
                intent?.hasExtra("ACTION") == true &&
                intent.getStringExtra("ACTION") == "STOP" ||
                intent?.hasExtra("ACTION") == true &&
                intent.getStringExtra("ACTION") == "STOP_FOREGROUND"
            ) {
                WidgetRecoveryWorker.RecoveryScheduler.cancelWidgetWork(this)
                foregroundActive = false
                stopForeground(STOP_FOREGROUND_REMOVE)
                getSystemService(NotificationManager::class.java)!!.cancel(FOREGROUND_NOTIFICATION_ID)
                stopSelf()
                return startState
            }

            // A null intent, which the platform passes when it recreates a sticky service, is
            // treated as a START_FOREGROUND request.
            val effectiveIntent = intent ?: Intent(this, WidgetService::class.java).apply {
                putExtra("ACTION", "START_FOREGROUND")
                putExtra("RESULT_CODE", 0)
                putExtra("DATA", null as Parcelable?)
            }

            if (
                effectiveIntent.hasExtra("ACTION") &&
                effectiveIntent.getStringExtra("ACTION") == "START_FOREGROUND" ||
                effectiveIntent.hasExtra("ACTION") &&
                effectiveIntent.getStringExtra("ACTION") == "START"
            ) {
                // The channel must exist before startForeground posts onto it; if it cannot be
                // created, the service stops instead of starting without a notification.
                if (!createChannel(this)) {
                    AnalyticsTracker.instance.logEvent(
                        "widget_start_error",
                        mapOf("reason" to "createNotificationChannel failed before startForeground")
                    )
                    stopSelf()
                    startState = START_NOT_STICKY
                } else {
                    try {
                        // The cheap placeholder satisfies startForeground; the delayed refresh
                        // below then replaces it under the same ID with the full widget
                        // notification.
                        startForeground(
                            FOREGROUND_NOTIFICATION_ID,
                            buildInitialNotification(this)
                        )
                        foregroundActive = true
                        WidgetRecoveryWorker.RecoveryScheduler.scheduleWidgetRecovery(this)
                        runCatching {
                            AnalyticsTracker.instance.logEvent("widget_fg_success_started")
                        }.onFailure { error ->
                            Log.e("WidgetService", "Unable to report widget foreground start", error)
                        }
                        scope.launch {
                            try {
                                delay(100)
                                refreshNotification(this@WidgetService)
                                AnalyticsTracker.instance.logEvent("widget_ntf_progress_new")
                            } catch (error: CancellationException) {
                                throw error
                            } catch (error: Exception) {
                                Log.e(
                                    "WidgetService",
                                    "Widget update failed; keeping foreground notification",
                                    error
                                )
                            }
                        }
                        // START_STICKY is returned only after a successful foreground start, so
                        // only then may the system recreate the service with the null-intent
                        // handling above.
                        startState = START_STICKY
                    } catch (error: Exception) {
                        Log.e("WidgetService", "Start error: ${error.message}", error)
                        AnalyticsTracker.instance.logEvent(
                            "widget_start_error",
                            mapOf("reason" to "startForeground Exception: ${error.message.orEmpty()} ")
                        )
                        stopSelf()
                        startState = START_NOT_STICKY
                    }
                }
            } else {
                // Any other ACTION is reported and the service stops; startState is still
                // START_NOT_STICKY here.
                AnalyticsTracker.instance.logEvent(
                    "widget_start_error",
                    mapOf("reason" to "invalid Start Foreground Intent ${effectiveIntent.getStringExtra("ACTION")}")
                )
                stopSelf()
            }

            return startState
        }
    }

    /**
     * Returning null makes the service start-only; clients cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * When the app's task is removed and the widget is still eligible, a WidgetRecoveryWorker is
     * scheduled one minute later. REPLACE means repeated removals restart that delay instead of
     * stacking jobs, and scheduling failures are only logged.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val appContext = applicationContext
        synchronized(WidgetService) {
            if (canShowWidget(appContext)) {
                runCatching {
                    val request = OneTimeWorkRequestBuilder<WidgetRecoveryWorker>()
                        .setInitialDelay(1, TimeUnit.MINUTES)
                        .build()

                    if (WorkManagerImpl.getInstance() == null) {
                        WorkManager.initialize(
                            appContext.applicationContext,
                            Configuration.Builder().build()
                        )
                    }
                    WorkManager.getInstance(appContext.applicationContext).enqueueUniqueWork(
                        "WidgetTaskRemovedRecovery",
                        ExistingWorkPolicy.REPLACE,
                        listOf(request)
                    )
                }.onFailure { error ->
                    Log.e("WidgetRecoveryWorker", "Unable to schedule task-removed recovery", error)
                }
            }
        }
        super.onTaskRemoved(rootIntent)
    }
}
