package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HomeFragment
import unnamed.OfferPaywallFragment
import unnamed.PayWallFragment

@RunWith(RobolectricTestRunner::class)
class OfferPaywallTest {

    private fun settle(until: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun paywallFromHomeShowsPlanPricesAndClosingItOpensOfferWithPriceAndCountdown() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // First opened 13 hours ago: Home's Premium card opens the regular paywall, not the offer.
        prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putLong("FIRST_OPEN_TIME", System.currentTimeMillis() - 13 * 3_600_000L).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        settle { activity.appConfig.subscriptionProducts.size == 3 }

        // Home's Premium card opens the paywall: each plan shows its store price, and the billing
        // text follows the plan the user taps.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        val text = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString().orEmpty() }
        val premium = {
            activity.requireViewById<ViewGroup>(R.id.funcButtonsContainer).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Premium" }
        }
        settle { premium() != null }
        premium()!!.performClick()
        settle { activity.findViewById<View>(R.id.skipBtn)?.isShown == true }
        assertTrue("shown: ${screen()}", screen() is PayWallFragment)
        val store = activity.appConfig.subscriptionProducts.associate { it.productId to it.offers.first().phases.last().formattedPrice }
        assertEquals(store["subsweek"], text(R.id.weeklyPrice))
        assertEquals(store["subsyear"], text(R.id.yearlyPrice))
        activity.findViewById<View>(R.id.yearlyContainer)!!.performClick()
        settle()
        assertTrue(text(R.id.billingBottomDescriptionText), text(R.id.billingBottomDescriptionText).contains(store["subsyear"]!!))

        // The user closes the regular paywall shortly after first opening the app.
        prefs.edit().putLong("FIRST_OPEN_TIME", System.currentTimeMillis()).commit()
        activity.findViewById<View>(R.id.skipBtn)!!.performClick()
        settle { screen() is OfferPaywallFragment && text(R.id.discountYearlyPrice).contains("$") }
        assertTrue("shown: ${screen()}", screen() is OfferPaywallFragment)

        // The offer's first-year price, the standard price it renews at, and the time left.
        assertEquals("$19.99", text(R.id.discountYearlyPrice))
        assertTrue(text(R.id.standardYearlyPrice), text(R.id.standardYearlyPrice).contains("$39.99"))
        val timer = text(R.id.timerText)
        assertTrue(timer, Regex("1[12]:\\d\\d:\\d\\d").matches(timer))
        settle { text(R.id.timerText) != timer }
        assertNotEquals(timer, text(R.id.timerText))

        // Buying the offer: the store answers cancelled and the user stays unpaid on the offer.
        activity.findViewById<View>(R.id.btnCont)!!.performClick()
        settle()
        assertFalse(App.isPremium())
        assertTrue(screen() is OfferPaywallFragment)

        // Closing the offer takes the returning user back to the main screen.
        activity.findViewById<View>(R.id.skipBtn)!!.performClick()
        settle { screen() is HomeFragment }
        assertTrue("shown: ${screen()}", screen() is HomeFragment)
    }
}
