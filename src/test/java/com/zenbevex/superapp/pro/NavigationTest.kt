/*
 * Drives MainActivity's navigator with a bare Screen fragment that carries a name argument, so the
 * shown screen can be read back from the container. A command sent before setup is applied once
 * the activity is up. Pushes and a replace change the top screen, and back pops one entry. After
 * navigate to a new screen, a single back finishes the activity.
 */
package com.zenbevex.superapp.pro

import android.os.Looper
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigateBack
import unnamed.NavigationCommand

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    class Screen : Fragment()

    /**
     * The lambda builds a fresh fragment each time the command is applied, tagged with the given
     * name.
     */
    private fun screen(name: String) = NavigationCommand({ Screen().apply { arguments = android.os.Bundle().apply { putString("name", name) } } }, true)

    private fun MainActivity.shown(): String? =
        supportFragmentManager.findFragmentById(R.id.containerView)?.arguments?.getString("name")

    @Test
    fun commandsWaitForTheActivityThenForwardReplaceRootAndBackChangeTheContainer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.get()
        // Sent before the activity is resumed: applied once it is.
        val navigator = (activity.application as com.zenbevex.superapp.pro.presentation.app.App).appComponent.navigator
        navigator.navigate(screen("splash"))
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("splash", activity.shown())

        navigator.push(screen("home"))
        navigator.push(screen("junk"))
        // replace swaps junk for system, so the next back lands on home rather than junk.
        navigator.replace(screen("system"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("system", activity.shown())

        navigator.navigate(NavigateBack())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("home", activity.shown())

        navigator.navigate(screen("start"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start", activity.shown())
        // Nothing is left behind "start", so this back finishes the activity instead of showing an
        // earlier screen.
        navigator.navigate(NavigateBack())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
