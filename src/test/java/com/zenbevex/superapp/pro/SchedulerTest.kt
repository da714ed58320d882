package com.zenbevex.superapp.pro

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerStorage
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.HomeFragment
import unnamed.RepeatType
import unnamed.ScheduleCategory
import unnamed.ScheduleItem
import unnamed.Scheduler
import unnamed.StorageStats2

@RunWith(RobolectricTestRunner::class)
class SchedulerTest {

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /** WorkManager as its test helper sets it up: an in-memory database and work run where it is started. */
    private fun testWorkManager(): WorkManagerImpl {
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), config, WorkManagerTaskExecutor(now), true))
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()) as WorkManagerImpl
    }

    /** Starts the app at Home and opens the bottom bar's scheduler tab. */
    private fun openScheduler(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        activity.requireViewById<android.view.View>(R.id.schedulerTabBtn).performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is Scheduler }
        return activity
    }

    @Test
    fun userAddsAScheduleAndTheStoredOnesJobCleansAndNotifies() {
        val app = RuntimeEnvironment.getApplication()
        val work = testWorkManager()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val big = File(Environment.getExternalStorageDirectory(), "Download/big.zip").apply {
            parentFile!!.mkdirs()
            RandomAccessFile(this, "rw").use { it.setLength(10_000_000) }
        }
        val small = File(Environment.getExternalStorageDirectory(), "Download/small.txt").apply { writeText("keep") }
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        // A schedule stored earlier: once, big files, deleted for good.
        SchedulerStorage.saveItems(app, listOf(ScheduleItem("s1", 0L, true, name = "Nightly", hour = 3,
            repeatType = RepeatType.ONCE, categories = setOf(ScheduleCategory.BIG_FILES),
            deleteAction = StorageStats2.DeleteMode.DeletePermanently)))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // The bottom bar's scheduler tab lists the stored schedule; its job is queued.
        activity.requireViewById<android.view.View>(R.id.schedulerTabBtn).performClick()
        settle { screen() is Scheduler }
        val cards = activity.requireViewById<ViewGroup>(R.id.schedulesContainer)
        val names = { (0 until cards.childCount).map { cards.getChildAt(it).requireViewById<TextView>(R.id.nameText).text.toString() } }
        assertEquals(listOf("Nightly"), names())
        val job = { id: String -> work.getWorkInfosForUniqueWork("scheduler_notification_$id").get().single() }
        assertEquals(WorkInfo.State.ENQUEUED, job("s1").state)

        // The user adds a schedule: it is saved enabled and gets its own job.
        activity.requireViewById<android.view.View>(R.id.addNewBtn).performClick()
        activity.requireViewById<android.view.View>(R.id.saveBtn).performClick()
        activity.requireViewById<android.view.View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Nightly", app.getString(R.string.scheduler_default_name)), names())
        val added = SchedulerStorage.loadItems(app).single { it.id != "s1" }
        assertTrue(added.enabled)
        assertEquals(WorkInfo.State.ENQUEUED, job(added.id).state)

        // The stored schedule's time comes: its job deletes the big file and posts its notification
        // (its closing reschedule drops the spent once job, so the run ends as cancelled).
        work.startWork(job("s1").id.toString())
        settle { job("s1").state.isFinished }
        assertFalse(big.exists())
        assertTrue(small.exists())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("scheduler_cleanup_channel_id", posted.channelId)
        assertEquals(app.getString(R.string.scheduler_notification_title), posted.extras.getCharSequence("android.title").toString())
        // A once schedule is off after its run; the added one keeps its job.
        assertFalse(SchedulerStorage.loadItems(app).single { it.id == "s1" }.enabled)
        assertEquals(WorkInfo.State.ENQUEUED, job(added.id).state)

        // Tapping the notification (action MAIN_FRAGMENT) opens the main screen.
        val tapped = Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        settle { tapped.supportFragmentManager.findFragmentById(R.id.containerView) is HomeFragment }
        assertTrue(tapped.supportFragmentManager.findFragmentById(R.id.containerView) is HomeFragment)
    }

    @Test
    fun userPicksTwoCategoriesAndATimeAndTheJobCleansOnlyThose() {
        val app = RuntimeEnvironment.getApplication()
        val work = testWorkManager()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val root = Environment.getExternalStorageDirectory()
        val log = File(root, "Download/app.log").apply { parentFile!!.mkdirs(); writeText("log lines") }
        val emptyFolder = File(root, "Old/Empty").apply { mkdirs() }
        val big = File(root, "Download/big.zip").apply { RandomAccessFile(this, "rw").use { it.setLength(10_000_000) } }
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()

        val activity = openScheduler()

        // The user adds a schedule two hours from now, named, deleted for good, with System files
        // and Empty folders switched on.
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        activity.requireViewById<android.view.View>(R.id.addNewBtn).performClick()
        activity.requireViewById<EditText>(R.id.hourInput).setText(at.get(Calendar.HOUR_OF_DAY).toString())
        activity.requireViewById<EditText>(R.id.minuteInput).setText(at.get(Calendar.MINUTE).toString())
        activity.requireViewById<EditText>(R.id.nameInput).setText("Evening")
        activity.requireViewById<android.view.View>(R.id.deletePermanentlyOption).performClick()
        activity.requireViewById<android.view.View>(R.id.saveBtn).performClick()
        activity.requireViewById<android.view.View>(R.id.systemSwitch).performClick()
        activity.requireViewById<android.view.View>(R.id.emptyFoldersSwitch).performClick()
        activity.requireViewById<android.view.View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val cards = activity.requireViewById<ViewGroup>(R.id.schedulesContainer)
        assertEquals("Evening", cards.getChildAt(0).requireViewById<TextView>(R.id.nameText).text.toString())
        val saved = SchedulerStorage.loadItems(app).single()
        assertEquals(setOf(ScheduleCategory.SYSTEM, ScheduleCategory.EMPTY_FOLDERS), saved.categories)
        // Its job waits until the time picked: two hours less the seconds already gone in this minute.
        val job = work.getWorkInfosForUniqueWork("scheduler_notification_${saved.id}").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, job.state)
        val delay = work.workDatabase.workSpecDao().getWorkSpec(job.id.toString())!!.initialDelay
        assertTrue("delay $delay", delay in Duration.ofHours(2).minusMinutes(2).toMillis()..Duration.ofHours(2).toMillis())

        // The time comes: the log file and the empty folder go, the big file of the category left
        // off stays.
        work.startWork(job.id.toString())
        settle { work.getWorkInfoById(job.id).get().state.isFinished }
        assertFalse(log.exists())
        assertFalse(emptyFolder.exists())
        assertTrue(big.exists())
    }

    @Test
    fun aMonthlyScheduleForThe31stRunsOnTheLastDayOfEachShorterMonth() {
        val app = RuntimeEnvironment.getApplication()
        val work = testWorkManager()
        // A monthly schedule saved for January 31 of last year, at 03:00.
        val saved = ZonedDateTime.now().minusYears(1).withMonth(1).withDayOfMonth(31).withHour(3).withMinute(0).withSecond(0).withNano(0)
        SchedulerStorage.saveItems(app, listOf(ScheduleItem("m1", saved.toInstant().toEpochMilli(), true, name = "Monthly",
            hour = 3, repeatType = RepeatType.MONTHLY, categories = setOf(ScheduleCategory.BIG_FILES))))
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()

        val activity = openScheduler()

        // Its job waits for the next 31st, or the last day of a shorter month (January 31 plus n months).
        val next = generateSequence(0L) { it + 1 }.map { saved.plusMonths(it) }.first { it.isAfter(ZonedDateTime.now()) }
        val job = work.getWorkInfosForUniqueWork("scheduler_notification_m1").get().single()
        val delay = work.workDatabase.workSpecDao().getWorkSpec(job.id.toString())!!.initialDelay
        val expected = Duration.between(ZonedDateTime.now(), next).toMillis()
        assertTrue("delay $delay, expected $expected", Math.abs(delay - expected) < Duration.ofMinutes(5).toMillis())
    }
}
