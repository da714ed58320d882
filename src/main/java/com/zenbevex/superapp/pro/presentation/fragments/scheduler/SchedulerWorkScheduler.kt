/*
 * Runs scheduled cleanups through WorkManager, with one delayed one-time job per enabled schedule.
 * reschedule cancels jobs whose schedule ids are no longer enabled and enqueues a fresh request
 * for each enabled schedule, using the delay computed by buildWorkRequest. The worker gets the
 * schedule id from its input data and reloads the schedules from SchedulerStorage. It runs the
 * cleanup, posts a notification with the result and turns off ONCE schedules. At the end it calls
 * reschedule again, so the next run comes from that call. Both parts share state in
 * INTERNAL_PREFERENCES: the schedule list and the list of tracked work ids.
 */
package com.zenbevex.superapp.pro.presentation.fragments.scheduler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlin.random.nextInt
import unnamed.AnalyticsTracker
import unnamed.OverlayChecker
import unnamed.PushPayload
import unnamed.RepeatType
import unnamed.ScheduleItem
import unnamed.SizeFormatter
import unnamed.TriggerNotifier.InstanceHolder.PushAction
import unnamed.saveString

object SchedulerWorkScheduler {

    private val gson = Gson()
    /**
     * The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so
     * loadTrackedWorkIds can parse the stored JSON array into strings.
     */
    private val workIdListType = object : TypeToken<List<String>>() {}.type

    /**
     * WorkManager creates this worker from the class named in buildWorkRequest, so it needs this
     * two-argument constructor.
     */
    class SchedulerNotificationWorker(
        appContext: Context,
        params: WorkerParameters
    ) : CoroutineWorker(appContext, params) {

        /**
         * Missing input, an unknown id or a disabled schedule each end in success with nothing
         * done. Otherwise the result follows whether performCleanup threw. The notification and
         * storage update happen only after a successful cleanup.
         */
        override suspend fun doWork(): Result {
            // These early returns also skip the reschedule call below, so no new run is planned
            // from here for that id.
            val inputId = inputData.getString("INPUT_SCHEDULE_ID") ?: return Result.success()

            val schedules = SchedulerStorage.loadItems(applicationContext)
            val schedule  = schedules.firstOrNull { it.id == inputId } ?: return Result.success()

            if (!schedule.enabled) return Result.success()

            // A thrown exception is caught into the Result, so the worker still reaches reschedule
            // and then reports failure.
            val cleanup = runCatching {
                SchedulerCleanupHelper.performCleanup(applicationContext, schedule)
            }
            val success = cleanup.isSuccess

            if (success) {
                val cleanupResult = cleanup.getOrThrow()
                val cleanedBytes = cleanupResult.cleanedBytes
                val cleanedItemsCount = cleanupResult.cleanedItemsCount

                // Уведомляем пользователя
                val notificationId = Random.nextInt(0 until Int.MAX_VALUE)
                val channelId = "scheduler_cleanup_channel_id"
                val notificationManager: NotificationManager =
                    applicationContext.getSystemService(NotificationManager::class.java)!!

                // Создаём канал с IMPORTANCE_HIGH
                val channel = NotificationChannel(
                    channelId,
                    "Scheduled Cleanup",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description         = "Notifications after scheduled cleanup"
                    enableLights(true)
                    lightColor          = Color.CYAN
                    enableVibration(true)
                    setShowBadge(true)
                }
                // This runs on every successful cleanup; creating a channel that already exists
                // does not change the importance Android already stored for it.
                notificationManager.createNotificationChannel(channel)

                val title    = applicationContext.getString(R.string.scheduler_notification_title)
                val quantityDesc = applicationContext.resources.getQuantityString(
                    R.plurals.scheduler_cleaned_files_count, cleanedItemsCount, cleanedItemsCount
                )
                // Example: 3 items and 0 bytes shows only the plural text. 0 items, or any
                // positive byte count, adds the formatted size after a comma.
                val description = if (cleanedItemsCount > 0 && cleanedBytes <= 0L) {
                    quantityDesc
                } else {
                    "$quantityDesc, ${SizeFormatter.formatSize(cleanedBytes)}"
                }
                val title2    = applicationContext.getString(R.string.scheduler_notification_description, description)
                val text2     = applicationContext.getString(R.string.scan)
                // This is used only by the merged small layout when App.isA is true.
                val bigTitle  = "$title $title2"

                var spannableTitle = SpannableString(title)
                // The bold span covers the whole title; the same is done for the action text
                // below.
                spannableTitle.setSpan(StyleSpan(Typeface.BOLD), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                var scannableText  = SpannableString(text2)
                scannableText.setSpan(StyleSpan(Typeface.BOLD), 0, scannableText.length,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val remoteViewSmall: RemoteViews
                // App.isA picks the small layout. False uses separate title and description
                // views, and true uses the test layout with both merged into one view.
                if (!App.isA) {
                    remoteViewSmall = RemoteViews(applicationContext.packageName, R.layout.trigger_notification_small)
                    remoteViewSmall.setTextViewText(R.id.notification_title,       spannableTitle)
                    remoteViewSmall.setTextViewText(R.id.notification_description, title2)
                    remoteViewSmall.setTextViewText(R.id.check, scannableText)
                } else {
                    remoteViewSmall = RemoteViews(applicationContext.packageName, R.layout.trigger_notification_small_test)
                    remoteViewSmall.setTextViewText(R.id.notification_description, bigTitle)
                    remoteViewSmall.setTextViewText(R.id.check, scannableText)
                }

                // The expanded view always shows the title and description separately, whatever
                // the small layout is.
                val remoteViewLarge = RemoteViews(applicationContext.packageName, R.layout.trigger_notification_large)
                remoteViewLarge.setViewVisibility(R.id.notification_title, View.VISIBLE)
                remoteViewLarge.setTextViewText(R.id.notification_title,       spannableTitle)
                remoteViewLarge.setTextViewText(R.id.notification_description, title2)
                remoteViewLarge.setTextViewText(R.id.check, scannableText)

                // The payload travels as JSON under the CLICKED_TRIGGER_NOTIFICATION extra of the
                // intent that opens MainActivity.
                val pushPayload = PushPayload(
                    name         = "scheduler_cleanup_complete",
                    type         = "trigger_scheduler",
                    titleRes     = R.string.scheduler_notification_title,
                    descriptionRes = R.string.scheduler_notification_description,
                    actionTextRes = R.string.scan,
                    action       = PushAction.MAIN_FRAGMENT,
                    extras       = null
                )
                val intent  = Intent(applicationContext, MainActivity::class.java).apply {
                    putExtra("CLICKED_TRIGGER_NOTIFICATION", Gson().toJson(pushPayload))
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                // Each notification gets a random request code, so this call gives a new
                // PendingIntent rather than matching an existing one for an equal intent.
                val pending = PendingIntent.getActivity(
                    applicationContext,
                    Random.nextInt(0 until Int.MAX_VALUE),
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )

                val notification = NotificationCompat.Builder(applicationContext, channelId).apply {
                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    setContentTitle(title)
                    setContentText(title2)
                    setSmallIcon(R.drawable.notification_schedule_icon)
                    setCustomContentView(remoteViewSmall)
                    setCustomBigContentView(remoteViewLarge)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    setColor(applicationContext.getColor(R.color.notification_icon_bg))
                    setAllowSystemGeneratedContextualActions(true)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setNumber(1)
                    setAutoCancel(true)
                    setContentIntent(pending)
                    // A custom heads-up view is set only when the overlay check returns false.
                    if (!OverlayChecker.canDrawOverlays(applicationContext)) setCustomHeadsUpContentView(remoteViewSmall)
                }

                // The id is random, so each run posts a separate notification instead of replacing
                // the previous one.
                notificationManager.notify(notificationId, notification.build())

                AnalyticsTracker.instance.logEvent(
                    "scheduler_notification_show",
                    mapOf(
                        "cleaned_size" to SizeFormatter.formatSize(cleanedBytes),
                        "cleaned_bytes" to cleanedBytes.toString(),
                        "cleaned_items_count" to cleanedItemsCount.toString()
                    )
                )

                // The list is read again and searched by id; if the schedule is gone, nothing is
                // saved. The repeat type comes from the copy loaded at the start. A ONCE schedule
                // is saved as disabled, so the reschedule below cancels its work instead of
                // enqueuing it again.
                val updated = SchedulerStorage.loadItems(applicationContext)
                val idx     = updated.indexOfFirst { it.id == inputId }
                if (idx >= 0) {
                    updated[idx] = when (schedule.repeatType) {
                        RepeatType.ONCE -> updated[idx].copy(enabled = false)
                        else            -> updated[idx]
                    }
                    SchedulerStorage.saveItems(applicationContext, updated)
                }
            }

            // Перепланируем ближайший запуск после завершения задачи
            reschedule(applicationContext, SchedulerStorage.loadItems(applicationContext))

            // reschedule has already run by now on both paths, so a failed cleanup does not stop
            // later runs of repeating schedules.
            return if (success) Result.success() else Result.failure()
        }
    }

    /**
     * Планирует следующий запуск уведомления для каждого включённого расписания
     * и отменяет задачи расписаний, которые больше не активны.
     *
     * @param context — для доступа к планировщику задач и SharedPreferences
     * @param schedules — все сохранённые расписания
     */
    fun reschedule(context: Context, schedules: List<ScheduleItem>) {
        // The ids of enabled schedules double as work ids.
        val activeSchedules = schedules.filter { it.enabled }
        val desiredWorkIds = activeSchedules
            .map { it.id }
            .toSet()

        val storedWorkIds = loadTrackedWorkIds(context).toMutableList()

        // Example: tracked [a, b] and enabled {b, c} cancels only a. Ids that were never tracked
        // need no cancelling because they have no queued work.
        storedWorkIds
            .filterNot { it in desiredWorkIds }
            .forEach { workId ->
                WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName(workId))
            }

        for (schedule in activeSchedules) {
            val request = buildWorkRequest(
                schedule = schedule,
                scheduleId = schedule.id
            )
            // REPLACE drops any pending request with the same name, so every call recomputes the
            // delay from the current time.
            WorkManager.getInstance(context).enqueueUniqueWork(
                uniqueWorkName(schedule.id),
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        // The saved list is exactly the enabled ids, for example [c, b]. The next call compares
        // against it to find work to cancel, even for schedules deleted from storage.
        val updatedIds = desiredWorkIds.toList().sortedDescending()
        saveTrackedWorkIds(context, updatedIds)

        // This flag is true whenever at least one schedule is enabled.
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("SCHEDULER_TASK_TODAY_COMPLETED", activeSchedules.isNotEmpty())
            .apply()
    }

    /**
     * This builds a one-time request, delayed until the schedule's next occurrence, that carries
     * the schedule id.
     */
    private fun buildWorkRequest(
        schedule: ScheduleItem,
        scheduleId: String
    ): OneTimeWorkRequest {
        val now = Calendar.getInstance()
        val firstRun = Calendar.getInstance()

        when (schedule.repeatType) {
            // The stored date is ignored here; only the hour and minute count. Example: at 14:30,
            // a 09:00 schedule runs tomorrow at 09:00, and a 15:00 schedule runs today. An exact
            // match with now also moves to tomorrow.
            RepeatType.ONCE, RepeatType.DAILY -> {
                firstRun.set(Calendar.HOUR_OF_DAY, schedule.hour)
                firstRun.set(Calendar.MINUTE, schedule.minute)
                firstRun.set(Calendar.SECOND, 0)
                firstRun.set(Calendar.MILLISECOND, 0)
                if (!firstRun.after(now)) {
                    firstRun.add(Calendar.DAY_OF_YEAR, 1)
                }
            }

            // The weekday comes from the stored timeMillis. The loop steps whole weeks from that
            // date, and a stored date already in the future is used as is. Example: stored last
            // Monday 08:00, now Monday 10:00: adding 7 days gives today 08:00, which is past, so
            // the run lands on next Monday.
            RepeatType.WEEKLY -> {
                val targetDayOfWeek = Calendar.getInstance().apply {
                    timeInMillis = schedule.timeMillis
                    set(Calendar.HOUR_OF_DAY, schedule.hour)
                    set(Calendar.MINUTE, schedule.minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    while (!after(now)) {    // если сегодня уже позже — переносим на следующую неделю
                        add(Calendar.DAY_OF_YEAR, 7)
                    }
                }
                firstRun.timeInMillis = targetDayOfWeek.timeInMillis
            }

            RepeatType.MONTHLY -> {
                // MONTHLY steps one month at a time from the stored date. Calendar clamps the day,
                // so January 31 plus one month becomes the last day of February; each step goes back
                // to the stored day where the month has it, so March gives the 31st again.
                val targetDayOfMonth = Calendar.getInstance().apply {
                    // The day is read before the loop changes the date, so clamping in a short
                    // month does not carry over into later months.
                    timeInMillis = schedule.timeMillis
                    val storedDay = get(Calendar.DAY_OF_MONTH)
                    set(Calendar.HOUR_OF_DAY, schedule.hour)
                    set(Calendar.MINUTE, schedule.minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    while (!after(now)) {    // если сегодня уже позже — переносим на следующий месяц
                        add(Calendar.MONTH, 1)
                        set(Calendar.DAY_OF_MONTH, min(storedDay, getActualMaximum(Calendar.DAY_OF_MONTH)))
                    }
                }
                firstRun.timeInMillis = targetDayOfMonth.timeInMillis
            }
        }

        // Вычисляем задержку до первого запуска
        val delayMillis = max(
            firstRun.timeInMillis - now.timeInMillis,
            60_000L                                       // минимум 1 минута
        )

        // Передаём ID расписания через inputData
        val inputData = Data.Builder()
            .putString("INPUT_SCHEDULE_ID", scheduleId)
            .build()

        // Example: a first run 30 seconds away gets a 60-second delay. The input key must match
        // the one doWork reads.
        return OneTimeWorkRequest.Builder(SchedulerNotificationWorker::class.java)
            .setInputData(inputData)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Cancelling and enqueuing both build the name here, so each schedule id maps to exactly one
     * unique work.
     */
    private fun uniqueWorkName(scheduleId: String): String = "scheduler_notification_$scheduleId"

    /**
     * Blank or unparsable JSON gives an empty list, and then reschedule cancels nothing.
     */
    private fun loadTrackedWorkIds(context: Context): List<String> {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val json = prefs.getString("SCHEDULER_TRACKED_WORK_IDS_KEY", "") ?: ""
        if (json.isBlank()) return emptyList()
        return runCatching { gson.fromJson(json, workIdListType) as List<String>? ?: emptyList() }
            .getOrDefault(emptyList())
    }

    /**
     * The whole stored list is overwritten each time.
     */
    private fun saveTrackedWorkIds(context: Context, ids: List<String>) {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        prefs.saveString("SCHEDULER_TRACKED_WORK_IDS_KEY", gson.toJson(ids))
    }
}
