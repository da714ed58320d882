/*
 * Drives the app's main activity under Robolectric to check that the paywall shows store prices
 * and that a cancelled purchase leaves the user unpaid. The test marks the main screen as already
 * presented in the private preferences and launches the activity. It advances the main looper by
 * 26 seconds, then waits until the app config holds the three subscription products. It then
 * pushes a paywall destination through the navigator, waits for the weekly price in the bottom
 * description, and clicks continue.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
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
class PayWallTest {

    /** Lets the billing stand-in's thread answer and its results reach the main thread. */
    private fun settle(until: () -> Boolean = { false }) {
        // This makes at most 100 rounds of 100 ms looper time plus a 20 ms real sleep, so work on
        // another thread can post back between rounds. The default condition is never true, so a
        // bare settle() runs every round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun paywallShowsStorePricesAndBuyingLeavesUserUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        settle { activity.appConfig.subscriptionProducts.size == 3 }
        assertEquals(listOf("subsweek", "subsyear", "subsyearspec"), activity.appConfig.subscriptionProducts.map { it.productId })

        activity.navigator.push(NavigationCommand(PaywallDestination(emptyMap()), true))
        val description = { activity.findViewById<TextView>(R.id.billingBottomDescriptionText)?.text?.toString().orEmpty() }
        settle { description().contains("$6.99") }
        val paywall = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        assertTrue("shown: $paywall", paywall is PayWallFragment)
        assertEquals(View.VISIBLE, paywall!!.requireView().visibility)
        // The weekly plan is picked first; its regular price from the store is shown.
        assertTrue(description(), description().contains("$6.99"))

        // The store answers the purchase as cancelled: the user stays unpaid on the paywall.
        activity.findViewById<View>(R.id.btnCont)!!.performClick()
        // With no condition, all 100 rounds run, so the purchase result has had every chance to
        // arrive before premium is checked.
        settle()
        assertFalse(App.isPremium())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is PayWallFragment)
    }
}
