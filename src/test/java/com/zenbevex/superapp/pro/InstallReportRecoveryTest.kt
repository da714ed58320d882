/*
 * Checks that an install report the server rejects is sent again later by a recovery job.
 * WorkManager is made synchronous, the active network is faked as internet-capable and validated,
 * and the GarneNo local server is set to fail its first install report before MainActivity
 * launches. After a report lands, the test expects the failure counter to be used up, exactly one
 * stored report with trigger "recovery", and the sent flag set in the SDK's install preferences.
 */
package com.zenbevex.superapp.pro

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.net.ServerSocket
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class InstallReportRecoveryTest {

    @Test
    fun anInstallReportTheServerFailsIsSentAgainByTheRecoveryJob() {
        val app = RuntimeEnvironment.getApplication()
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(now), true))
        // The device is online (the recovery waits for a validated network).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches the capabilities to the current active network, so a network check made by the
        // job sees the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port).apply { start() }
        // The backend is down for the first install report.
        server.failingInstallReports.set(1)
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        val looper = shadowOf(Looper.getMainLooper())
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            val deadline = System.currentTimeMillis() + 20_000
            // The failed startup report is not stored, so this loop waits for the retried one. It
            // gives up after 20 s, and the asserts below then fail.
            while (server.installReports.isEmpty() && System.currentTimeMillis() < deadline) {
                looper.idle()
                Thread.sleep(20)
            }

            // Zero means the one planned failure was used up, so the startup attempt did reach the
            // server.
            assertEquals(0, server.failingInstallReports.get())
            val report = server.installReports.single()
            assertEquals("recovery", report.getString("trigger"))
            assertEquals(app.packageName, report.getString("packageName"))
            assertTrue(app.getSharedPreferences("garneno_sdk_install", 0).getBoolean("install_report_sent", false))
        } finally {
            server.stop()
        }
    }
}
