/*
 * Drives the dead-pixel check end to end under Robolectric. It marks the main screen as already
 * shown in the shared preferences, launches the launcher activity, and opens Home, then the tools
 * category, then the Dead pixels tool by clicking rows matched on their title text. It then plays
 * the three colour steps by moving the main looper's clock forward, and checks the background, the
 * window brightness, the finish screen and the stored results. settle polls a condition while
 * moving that paused clock, so each navigation waits for screens that appear after a delay.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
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
import unnamed.CategoryFragment
import unnamed.DeadPixelsFragment
import unnamed.HomeFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class DeadPixelsTest {

    /**
     * Checks the condition up to 200 times. Each miss moves the main looper 500 ms ahead and
     * sleeps 5 ms of real time so background work can post back. After about 100 s of looper time
     * it returns without failing, and the next assertion reports the problem.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    @Test
    fun userRunsTheThreeStepsAndTheCheckIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // commit writes synchronously, so the flag is stored before the activity is built.
        prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Running 26 s of looper time lets the activity's delayed start-up work finish before Home
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's tools card, then the category's Dead pixels tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        settle { rows(R.id.funcButtonsContainer).any { title(it) == app.getString(ToolCategory.TOOLS.titleRes) } }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.TOOLS.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.dead_pixels_title) }.performClick()
        settle { screen() is DeadPixelsFragment && activity.findViewById<View>(R.id.step1Button)?.isShown == true }
        // The daily-task flag is expected to be set as soon as the tool's screen shows, before any
        // step runs.
        assertTrue(prefs.getBoolean("DEAD_PIXELS_TASK_TODAY_COMPLETED", false))

        val colorView = activity.requireViewById<View>(R.id.colorView)
        val brightness = { activity.window.attributes.screenBrightness }
        // Wall-clock time taken before the steps, so that the stored check time can be compared
        // against it at the end.
        val before = System.currentTimeMillis()
        // A system brightness of its own: the window leaves it to the system again after each step.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        for (step in 1..3) {
            // Index step - 1 picks the matching button, for example step 2 takes step2Button.
            activity.requireViewById<View>(listOf(R.id.step1Button, R.id.step2Button, R.id.step3Button)[step - 1]).performClick()
            // 100 ms lets the click's posted work run; each step then shows the colour view with
            // the window brightness forced to 1f.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue(colorView.isShown)
            assertEquals(1f, brightness())
            when (step) {
                1 -> assertEquals(Color.RED, (colorView.background as ColorDrawable).color)
                2 -> assertEquals(app.getColor(R.color.dead_pixels_green), (colorView.background as ColorDrawable).color)
                3 -> assertTrue(colorView.background is BitmapDrawable)
            }
            if (step == 1) {
                // The colours cycle: green after a quarter of the step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
                assertEquals(Color.GREEN, (colorView.background as ColorDrawable).color)
            }
            // 13 s more carries each step past its end; the colour view must then be hidden and
            // the brightness override cleared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
            assertFalse(colorView.isShown)
            assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, brightness())
            // Answering every step with "not found" is what leads to the clean result on the
            // finish screen and the stored result of false.
            activity.requireViewById<View>(R.id.notFoundButton).performClick()
        }

        // The finish screen with a badge per step; the check's time and result are stored.
        assertTrue(activity.requireViewById<View>(R.id.finishLayout).isShown)
        assertEquals(app.getString(R.string.dead_pixels_result_clean), activity.requireViewById<TextView>(R.id.stepTitle).text.toString())
        assertEquals(
            (1..3).map { app.getString(R.string.dead_pixels_step_clean, it.toString()) },
            listOf(R.id.step1Badge, R.id.step2Badge, R.id.step3Badge).map { activity.requireViewById<TextView>(it).text.toString() }
        )
        // This holds only if the check time was written during this run.
        assertTrue(prefs.getLong("DEAD_PIXELS_LAST_CHECK_TIME", 0L) >= before)
        assertFalse(prefs.getBoolean("DEAD_PIXELS_LAST_CHECK_RESULT", true))
    }
}
