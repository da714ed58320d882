/*
 * Drives MainActivity through pause and resume while watching App.appActive, the background job
 * kept in app.settings and the posted notifications. A pause followed at once by a resume must
 * leave that job cancelled and post nothing. A second pause is left to finish: the test awaits its
 * job, runs the main looper five seconds on, and expects exactly one notification whose tap opens
 * MainActivity with a t_pnc_splash trigger.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLifecycleHandlerTest {

    @Test
    fun leavingTheAppPostsTheReminderOnceAQuickReturnDoesNot() {
        val app = RuntimeEnvironment.getApplication() as App
        // PNC reminders go to black-flow users only.
        app.getSharedPreferences(TrafficFinalState.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(TrafficFinalState.KEY_FINAL_STATE, TrafficFinalState.BLACK.name).commit()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(App.appActive.value)

        // Back within the wait: the background job is cancelled and nothing is posted.
        controller.pause()
        assertFalse(App.appActive.value)
        // Kept so its cancellation can be checked after the resume.
        val quick = app.settings!!
        controller.resume()
        assertTrue(App.appActive.value)
        assertTrue(quick.isCancelled)

        controller.pause()
        // Blocks the test thread until the second pause's job ends; the idle that follows runs any
        // main-thread work it left.
        runBlocking { app.settings!!.await() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Exactly one: the cancelled first job must have posted nothing.
        assertEquals(1, notifications.allNotifications.size)
        // savedIntent is the Intent wrapped by the notification's PendingIntent.
        val clicked = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, clicked.component!!.className)
        assertTrue(clicked.getStringExtra("CLICKED_TRIGGER_NOTIFICATION")!!.contains("t_pnc_splash"))
    }
}
