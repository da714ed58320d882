package com.zenbevex.superapp.pro

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.FirstScanFragment
import unnamed.HomeFragment
import unnamed.NavigationCommand
import unnamed.OfferPaywallFragment
import unnamed.PaywallDestination

@RunWith(RobolectricTestRunner::class)
class FirstScanTest {

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.containerView)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** From the launcher to the first scan: the onboarding paywall and its yearly offer are closed without buying. */
    private fun startFirstScan(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()
        idle(26_000)
        // The store's products load in the background (the yearly offer needs them).
        repeat(200) { if (activity.appConfig.subscriptionProducts.size < 3) { Thread.sleep(20); idle(20) } }

        // The onboarding paywall is closed without buying, then its yearly offer: first scan opens.
        activity.navigator.push(NavigationCommand(PaywallDestination(mapOf("TYPE" to "TYPE_ONBOARDING")), true))
        idle(500)
        activity.findViewById<View>(R.id.skipBtn)!!.performClick()
        idle(500)
        assertTrue("shown: ${activity.shown()}", activity.shown() is OfferPaywallFragment)
        activity.shown()!!.requireView().requireViewById<View>(R.id.skipBtn).performClick()
        idle(6_000)
        assertTrue("shown: ${activity.shown()}", activity.shown() is FirstScanFragment)
        return controller
    }

    @Test
    fun closingTheOnboardingPaywallRunsFirstScanThenOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val activity = startFirstScan().get()
        val scan = activity.shown()
        assertTrue("shown: $scan", scan is FirstScanFragment)
        val text = { id: Int -> scan!!.requireView().requireViewById<TextView>(id).text.toString() }
        // About half of the 12.4 s scan: the rows up to the screen are filled in.
        val percent = text(R.id.progressText).removeSuffix("%").toInt()
        assertTrue("$percent", percent in 45..59)
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(R.id.deviceText))
        assertEquals("Android " + Build.VERSION.RELEASE, text(R.id.osText))
        assertTrue(text(R.id.screenText), text(R.id.screenText).endsWith("DPI"))

        // The scan ends, and 3.1 s later the next screen opens: Home.
        idle(6_500)
        assertEquals("100%", text(R.id.progressText))
        assertEquals(app.getString(R.string.done), text(R.id.engineText))
        idle(3_500)
        assertTrue(App.firstScanCompleted)
        assertTrue("shown: ${activity.shown()}", activity.shown() is HomeFragment)
    }

    @Test
    fun turningThePhoneHalfWayThroughTheFirstScanStillEndsAtHome() {
        val controller = startFirstScan()
        val before = controller.get().shown()!!.requireView().requireViewById<TextView>(R.id.progressText).text.toString()
        assertTrue(before, before.removeSuffix("%").toInt() in 45..59)

        // The phone turns half-way: the turned screen runs its scan to the end and Home opens.
        controller.recreate()
        val activity = controller.get()
        idle(1_000)
        assertTrue("shown: ${activity.shown()}", activity.shown() is FirstScanFragment)
        idle(16_000)
        repeat(100) { if (activity.shown() !is HomeFragment) { Thread.sleep(20); idle(100) } }
        assertTrue("shown: ${activity.shown()}", activity.shown() is HomeFragment)
    }
}
