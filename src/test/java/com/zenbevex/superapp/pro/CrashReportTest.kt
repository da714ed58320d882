/*
 * Starts MainActivity under Robolectric against a local GarneNo server that accepts only a token
 * other than the app's, lets the launch run, then checks what was reported. The server must be
 * running and the SDK base URL pointed at its port before the activity is built, and the finally
 * block stops the server even if the launch throws. The checks need exactly one Crashlytics
 * exception mentioning init_token_rejected, a splash_create_view AppMetrica event, and no
 * garneno_init_started event.
 */
package com.zenbevex.superapp.pro

import android.os.Looper
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import io.appmetrica.analytics.AppMetrica
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    @Test
    fun aRejectedGarneNoStartIsRecordedAtCrashlytics() {
        val app = RuntimeEnvironment.getApplication()
        // Binding port 0 lets the OS choose a free port; the socket is closed at once so the
        // server can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        // The backend knows another token than the app's.
        val server = GarneNoLocalServer(setOf("another-token"), port = port).apply { start() }
        // Set before the activity is built so the SDK's requests go to the local server.
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            // Forty rounds of 500 ms give 20 s of main-looper time, and the 50 ms real sleep in
            // each round gives work off the main thread wall-clock time to finish.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(50)
            }
        } finally {
            server.stop()
        }

        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions()
        // Exactly one: a repeated report of the rejection would fail here.
        assertEquals(1, recorded.size)
        assertTrue(recorded.single().message!!.contains("init_token_rejected"))
        // The SDK's own events stay buffered: its analytics adapters were never set up.
        val names = AppMetrica.reportedEvents().map { it.name }
        assertTrue("splash_create_view" in names && "garneno_init_started" !in names)
    }
}
