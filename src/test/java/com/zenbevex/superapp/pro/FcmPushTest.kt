/*
 * Sends a data message to the app's registered messaging service and checks the notification it
 * posts and where a tap leads. WorkManager is first replaced with a synchronous instance, so any
 * work the service queues runs at once. The test waits for the notification and checks its title,
 * its text and the received-push log. It then launches the activity with the notification's saved
 * intent and checks that the duplicate-photos push screen opens and logs push_screen.
 */
package com.zenbevex.superapp.pro

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.messaging.FirebaseMessagingService
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.PushScreenFragment

@RunWith(RobolectricTestRunner::class)
class FcmPushTest {

    @Test
    fun aPushPostsItsNotificationAndATapOpensTheScreenItNames() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager as its test helper sets it up: an in-memory database and work run where it is started.
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        // After setDelegate, WorkManager.getInstance returns this instance for the rest of the
        // test.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(now), true))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // FCM hands a data message to the service the manifest registers for MESSAGING_EVENT.
        val registered = app.packageManager
            .queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        // The service class is found through the manifest's MESSAGING_EVENT filter; single() fails
        // unless exactly one such service is registered in this package.
        val service = Robolectric.buildService(Class.forName(registered).asSubclass(FirebaseMessagingService::class.java)).create().get()
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1")
                .putExtra("titleText", "Duplicates found")
                .putExtra("description", "12 photos are taken twice")
                .putExtra("action", "duplicate")
                .putExtra("uuid", "push-42")
        )
        // Up to 100 rounds of a 50 ms sleep and a main-looper idle. return@repeat ends only the
        // current round, so once the notification exists the remaining rounds do nothing.
        repeat(100) {
            if (notifications.allNotifications.isNotEmpty()) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ShadowLog.getLogsForTag("AnalyticsInfo").any { it.msg.startsWith("fcm_received {uuid=push-42, fcm_message_id=m-1}") })
        // single() also fails if more than one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("Duplicates found", shadowOf(posted).contentTitle.toString())
        assertEquals("12 photos are taken twice", shadowOf(posted).contentText.toString())

        // The tap opens the app on the screen the push names: the duplicates checklist.
        val clicked = shadowOf(posted.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, clicked).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val shown = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        assertTrue("shown: $shown", shown is PushScreenFragment)
        // The action extra duplicate is expected to lead to the duplicate-photos title.
        assertEquals(app.getString(R.string.dublicate_photos_func), shown!!.requireView().requireViewById<TextView>(R.id.title).text.toString())
        assertTrue(ShadowLog.getLogsForTag("AnalyticsInfo").any { it.msg.startsWith("push_screen {push_name=push-42, push_type=fcm,") })
    }
}
