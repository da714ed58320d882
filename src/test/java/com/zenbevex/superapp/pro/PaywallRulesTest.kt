package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BaseFragment2
import unnamed.CompressionStats
import unnamed.PayWallFragment
import unnamed.YearlyOfferChecker

/** The rules the paywalls rest on, in the running app. */
@RunWith(RobolectricTestRunner::class)
class PaywallRulesTest {

    private fun settle(until: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun onePurchaseAtATimeTwelveHourOfferWindowAndPaywallCap() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val config = activity.appConfig
        settle { config.subscriptionProducts.size == 3 }

        // One purchase attempt at a time: a second buy while the first flow is open is dropped.
        val week = config.subscriptionProducts.first { it.productId == "subsweek" }
        config.purchase(week, activity)
        config.purchase(week, activity)
        settle()
        assertEquals(1L, config.launchTracker.attemptCounter)
        assertNull(config.launchTracker.activeAttempt)
        config.purchase(week, activity)
        settle()
        assertEquals(2L, config.launchTracker.attemptCounter)
        assertFalse(App.isPremium())

        // The yearly offer is there for 12 hours from the first open, and not after.
        val firstOpen = CompressionStats.getFirstOpenTime(app)
        prefs.edit().putLong("FIRST_OPEN_TIME", firstOpen - 11 * 3_600_000L).commit()
        assertTrue(YearlyOfferChecker.shouldShowYearlyOffer(app, config))
        prefs.edit().putLong("FIRST_OPEN_TIME", firstOpen - 13 * 3_600_000L).commit()
        assertFalse(YearlyOfferChecker.shouldShowYearlyOffer(app, config))

        // A useful action shows the paywall first; its action runs when the paywall closes.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        val host = screen() as BaseFragment2
        var runs = 0
        host.showPaywallIfNeeded { runs++ }
        settle { screen() is PayWallFragment && activity.findViewById<View>(R.id.skipBtn)?.isShown == true }
        assertTrue("shown: ${screen()}", screen() is PayWallFragment)
        assertEquals(0, runs)
        activity.findViewById<View>(R.id.skipBtn)!!.performClick()
        settle { runs == 1 }
        assertEquals(1, runs)
        assertTrue(screen() === host)

        // Within 60 s of that paywall the next action runs at once, with no paywall.
        settle { host.isResumed }
        host.showPaywallIfNeeded { runs++ }
        settle()
        assertEquals(2, runs)
        assertTrue(screen() === host)

        // Once the 60 s have passed, the paywall comes again.
        val key = "USEFUL_ACTION_PAYWALL_LAST_SHOWN_AT_KEY_V1"
        prefs.edit().putLong(key, prefs.getLong(key, 0L) - 61_000L).commit()
        host.showPaywallIfNeeded { runs++ }
        settle { screen() is PayWallFragment }
        assertTrue("shown: ${screen()}", screen() is PayWallFragment)
        assertEquals(2, runs)
    }
}
