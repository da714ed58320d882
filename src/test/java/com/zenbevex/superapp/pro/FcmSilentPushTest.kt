/*
 * Checks that a push handled with no activity running queues the unique token-sync work, and that
 * this work delivers the messaging token to a local server. The server gets a free port and is
 * stopped in finally.
 */
package com.zenbevex.superapp.pro

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.google.firebase.messaging.FirebaseMessagingService
import com.zenbevex.superapp.pro.utils.notification.FcmRegistration
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmSilentPushTest {

    @Test
    fun aSilentPushInAFreshProcessQueuesTheTokenSyncThatReachesTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port).apply { start() }
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        try {
            // No activity: FCM starts the process for the service the manifest registers and hands it the push.
            val registered = app.packageManager
                .queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
                .single().serviceInfo.name
            val service = Robolectric.buildService(Class.forName(registered).asSubclass(FirebaseMessagingService::class.java)).create().get()
            // The push carries only a message id and fsm=1, with no title or text.
            service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-2").putExtra("fsm", "1"))

            // Asserted right after handleIntent, so the work must be queued during that call, with
            // exactly one entry under this unique name.
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("garneno_fcm_force_sync").get().size)
            // A 20 s real-time limit. Each round idles the main looper and sleeps 20 ms so the
            // queued work can reach the server.
            val deadline = System.currentTimeMillis() + 20_000
            while (server.fcmTokens.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The first token the server received must equal the app's current messaging token.
            assertEquals(FcmRegistration.token, server.fcmTokens.first().getString("token"))
        } finally {
            server.stop()
        }
    }
}
