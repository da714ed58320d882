/*
 * Drives MainActivity through the subscription-first launch with a flow id on the launch intent,
 * for two flows. For flow 5 the test follows the steps inside SubscriptionFlowFragment's own child
 * container. It continues past the onboarding, checks the weekly price and starts a purchase that
 * ends unpaid. It then closes the paywall and backs through the rest of the steps, noting every
 * fragment class the factory creates. For flow 1 it follows the top-level screen through the three
 * paywall onboarding pages into the standard paywall. In both, the onboarding-shown flag ends up
 * set and the user ends up not premium.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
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
import unnamed.AdResult
import unnamed.OnboardingQuizFragment
import unnamed.OnboardingScreen
import unnamed.PayWallFragment
import unnamed.PaywallOnboardingFragment
import unnamed.PaywallWeekTrialFragment
import unnamed.SubscriptionFlowFragment

@RunWith(RobolectricTestRunner::class)
class SubscriptionFlowTest {

    /** Lets the billing stand-in's thread answer and the flow's timers run on the main thread. */
    private fun settle(until: () -> Boolean = { false }) {
        // Each of up to 100 rounds advances the main looper by 100 ms before testing the
        // condition, so a wait lasts at most 10 s of looper time. With the default condition every
        // round runs, which is how the bare settle() calls let a page change finish.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            // The real-time sleep lets threads off the main looper post their results before the
            // next idle.
            Thread.sleep(20)
        }
    }

    @Test
    fun newUserGoesThroughTheFlowToItsPaywallStaysUnpaidAndMovesOnToFirstScan() {
        val app = RuntimeEnvironment.getApplication()
        // A new install in the subscription-first segment; the launch names subscription flow 5.
        app.getSharedPreferences("startup_monetization_v1", Context.MODE_PRIVATE).edit()
            .putString("segment", "subscription_first").commit()
        // The extra rides on the launcher's own intent, so the start is a normal launch that also
        // carries the flow id.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("subscription_flow_id", 5)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch)
        val opened = ArrayList<String>()
        // The factory is set before setup() so that it sees fragments created during creation.
        // Only fragments the fragment manager builds from a class name pass through it, and each
        // such name lands in opened.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                opened += className
                // First scan is another part's screen: a blank one stands in for it here.
                return if (className == "unnamed.FirstScanFragment") Fragment() else super.instantiate(classLoader, className)
            }
        }
        val activity = controller.setup().get()
        // 26 s of looper time lets the launch's timed screens run out before the flow is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

        // Both lookups are lambdas, so every call reads the current fragment. The flow sits in the
        // activity's containerView and its steps sit in the flow's child container.
        val flow = { activity.supportFragmentManager.findFragmentById(R.id.containerView) as? SubscriptionFlowFragment }
        val step = { flow()?.childFragmentManager?.findFragmentById(R.id.container) }
        // Waits until the first step's view is visible, not merely created.
        settle { step()?.view?.visibility == View.VISIBLE }
        assertTrue("step: ${step()}", step() is OnboardingScreen)
        step()!!.requireView().requireViewById<View>(R.id.continueButton).performClick()

        // The flow's paywall shows the store's weekly price.
        val price = { step()?.view?.findViewById<TextView>(R.id.weeklyPrice)?.text?.toString().orEmpty() }
        // Waits on both the step type and a dollar sign in the price, so the assert below does not
        // read an empty price label.
        settle { step() is PaywallWeekTrialFragment && price().contains("$") }
        val paywall = step()!!
        assertTrue("step: $paywall", paywall is PaywallWeekTrialFragment)
        // The store's weekly price is expected to read $6.99.
        assertTrue(price(), price().contains("$6.99"))

        // The store answers the purchase as cancelled: the user stays unpaid on the paywall.
        paywall.requireView().requireViewById<View>(R.id.continueButton).performClick()
        // The purchase is over once the launch tracker has counted exactly one attempt and holds
        // no active one. Waiting on the counter alone could stop while the attempt is still open.
        settle { activity.appConfig.launchTracker.attemptCounter == 1L && !activity.appConfig.launchTracker.hasActiveAttempt() }
        assertEquals(1L, activity.appConfig.launchTracker.attemptCounter)
        assertFalse(App.isPremium())
        // Reference equality shows that the same paywall instance is still the current step, not a
        // newly built one.
        assertTrue(step() === paywall)

        // Closing the paywall moves the flow on to its quiz; back walks the rest of the steps,
        // and the last one hands over to first scan.
        paywall.requireView().requireViewById<View>(R.id.closeButton).performClick()
        settle { step() is OnboardingQuizFragment }
        assertTrue("step: ${step()}", step() is OnboardingQuizFragment)
        val steps = ArrayList<String>()
        // Five rounds leave room for one back press more than the four expected steps. Once the
        // flow has left the container, step() is null and the round adds nothing, so an extra step
        // would show up as a fifth name.
        repeat(5) {
            val before = step() ?: return@repeat
            steps += before.javaClass.simpleName
            activity.onBackPressed()
            // Waits until the back press either removes the flow or replaces the step captured
            // before it.
            settle { flow() == null || step() !== before }
        }
        // The order of names is the order in which back walked the steps after the quiz.
        assertEquals(listOf("OnboardingQuizFragment", "TrialLoaderFragment", "WeekYearPaywallFragment", "PaywallOfferFragment"), steps)
        assertTrue(opened.toString(), "unnamed.FirstScanFragment" in opened)
        // The screen that markPending reports for the navigator is expected to be an AdResult.
        assertTrue(activity.navigator.markPending()?.screen is AdResult)
        // The same onboarding-shown flag that flow 1 sets is also set by the end of flow 5.
        assertTrue(app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false))
        assertFalse(App.isPremium())
    }

    @Test
    fun newUserInFlowOneStepsThroughThePaywallOnboardingToThePaywall() {
        val app = RuntimeEnvironment.getApplication()
        // A new install in the subscription-first segment; the launch names subscription flow 1.
        app.getSharedPreferences("startup_monetization_v1", Context.MODE_PRIVATE).edit()
            .putString("segment", "subscription_first").commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("subscription_flow_id", 1)
        // No custom factory here: this flow is followed at the top level, not inside a child
        // container.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        val title = { screen()?.view?.findViewById<TextView>(R.id.titleText)?.text?.toString() }
        // Waits for the title as well, because the fragment can be current before its view is
        // bound.
        settle { screen() is PaywallOnboardingFragment && title() != null }
        assertTrue("shown: ${screen()}", screen() is PaywallOnboardingFragment)
        assertEquals(app.getString(R.string.paywall_onboarding_title_1), title())

        // Continue walks the three steps; after the last one the standard paywall opens and the
        // onboarding counts as shown.
        val onboarding = screen()!!
        onboarding.requireView().requireViewById<View>(R.id.continueButton).performClick()
        // A bare settle() spends its full 10 s of looper time, enough for the page to change.
        settle()
        assertEquals(app.getString(R.string.paywall_onboarding_title_2), title())
        onboarding.requireView().requireViewById<View>(R.id.continueButton).performClick()
        settle()
        assertEquals(app.getString(R.string.paywall_onboarding_title_3), title())
        // The flag is still false on the third page, so it is written on leaving that page, not on
        // showing it.
        assertFalse(app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false))
        onboarding.requireView().requireViewById<View>(R.id.continueButton).performClick()
        settle { screen() is PayWallFragment }
        assertTrue("shown: ${screen()}", screen() is PayWallFragment)
        // After the last continue the flag is set and the standard paywall is showing.
        assertTrue(app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false))
        assertFalse(App.isPremium())
    }
}
