/*
 * Drives a fresh install through subscription flow 3, closes that flow's paywall step, waits for
 * the onboarding step, then taps its terms link and checks that AppMetrica recorded both of the
 * link's events. The activity's container hosts a SubscriptionFlowFragment whose child container
 * holds the current step. The step lambda looks up that nesting again on each call, so it follows
 * the step as it changes. The settle helper and the task-by-task loop advance the main looper so
 * that posted and delayed work can run.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import io.appmetrica.analytics.AppMetrica
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.OnboardingNewGirlFragment
import unnamed.SubscriptionFlowFragment

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Checks the condition before each half second of looper time, so a condition that is already
     * true costs nothing. After 200 rounds it returns without failing, and the next lookup that
     * needs the view fails instead.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    @Test
    fun theOnboardingTermsLinkReportsItsTap() {
        val app = RuntimeEnvironment.getApplication()
        // A new install in flow 3: its paywall, then the onboarding.
        app.getSharedPreferences("startup_monetization_v1", Context.MODE_PRIVATE).edit().putString("segment", "subscription_first").commit()
        // The flow id travels as an extra on the launch intent, next to the segment stored in its
        // own preferences file above.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("subscription_flow_id", 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Runs every task scheduled within the first 26 seconds of virtual time before any screen
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        // Null while the container holds anything other than the flow fragment, or while the flow
        // has no step yet. The safe casts keep polling from throwing.
        val step = { (activity.supportFragmentManager.findFragmentById(R.id.containerView) as? SubscriptionFlowFragment)?.childFragmentManager?.findFragmentById(R.id.container) }
        settle { step()?.view?.findViewById<View>(R.id.closeButton) != null }
        step()!!.requireView().requireViewById<View>(R.id.closeButton).performClick()
        // Task by task: the onboarding moves on by itself after a while.
        repeat(2000) { if (step()?.view == null || step() !is OnboardingNewGirlFragment) shadowOf(Looper.getMainLooper()).runOneTask() }

        // Runs after the loop above, which stops stepping the looper once the step is an
        // OnboardingNewGirlFragment with a view. If it never got there, this line fails.
        step()!!.requireView().requireViewById<View>(R.id.termsOfService).performClick()
        // Read right after the click without idling the looper, so only events reported during the
        // click itself or earlier are seen.
        val names = AppMetrica.reportedEvents().map { it.name }
        assertTrue(names.toString(), "onboarding_new_girl_btn_tos" in names && "onboard_btn_tos" in names)
    }
}
