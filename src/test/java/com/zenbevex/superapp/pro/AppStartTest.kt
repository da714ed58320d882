/*
 * Launches the app as a new user under Robolectric. It checks that the splash screen hands over to
 * the start screen and that the start screen shows its Start button.
 */
package com.zenbevex.superapp.pro

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SplashFragment
import unnamed.StartScreenFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The fragment in the main container, which is the screen the user sees.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.containerView)

    @Test
    fun newUserSeesTheSplashThenTheStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // App.appContext must be the application itself once the activity is set up.
        assertSame(app, App.appContext)

        val splash = activity.shown()
        assertTrue(splash is SplashFragment)
        // The splash timer speeds up 30x on its first tick, so the splash gives way within a few seconds.
        repeat(30) { if (activity.shown() is SplashFragment) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // The loop allows at most 30 rounds of 100 ms, so the start screen must show within 3 s of
        // looper time.
        val start = activity.shown()
        assertTrue("shown: $start", start is StartScreenFragment)
        val startButton = start!!.requireView().requireViewById<TextView>(R.id.startBtn)
        // The label is compared as literal English text, not through a string resource.
        assertEquals("Start", startButton.text.toString())
    }
}
