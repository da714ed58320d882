package com.zenbevex.superapp.pro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.net.BindException
import java.net.ServerSocket
import java.net.URI
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app under Robolectric as a launcher would (App first, then the launcher activity),
 * with the GarneNo backend stand-in serving the data in stubs/ on the address the app's default
 * names, prints the screen it shows, lets the splash run out, and prints the next screen and what
 * the backend received. Run it with the command in the README; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    lateinit var backend: GarneNoLocalServer

    @Test
    fun start() {
        backend = startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            print(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            // The SDK's init and install report go out off the main thread.
            val deadline = System.currentTimeMillis() + 20_000
            while ((backend.installs.isEmpty() || backend.installReports.isEmpty()) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            print(activity)
            println("Backend ${GarneNoSdkEnvironment.defaultBaseUrl}: init ${backend.installs.size}, install reports ${backend.installReports.size}, FCM tokens ${backend.fcmTokens.size}")
        } finally {
            backend.stop()
        }
    }

    /** On the default address; on a free port (which the app is then pointed at) while another run holds that one. */
    private fun startBackend(): GarneNoLocalServer {
        val data = File(System.getProperty("garneno.server.data"))
        val server = try {
            GarneNoLocalServer.fromData(data, URI(GarneNoSdkEnvironment.defaultBaseUrl).port)
        } catch (e: BindException) {
            val port = ServerSocket(0).use { it.localPort }
            GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
            GarneNoLocalServer.fromData(data, port)
        }
        return server.apply { start() }
    }

    private fun print(activity: MainActivity) {
        val screen = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        val texts = ArrayList<String>()
        screen?.view?.let { collectTexts(it, texts) }
        println("Screen: ${screen?.javaClass?.simpleName}  texts: $texts")
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
