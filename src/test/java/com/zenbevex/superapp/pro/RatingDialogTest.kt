/*
 * Launches MainActivity for a user whose preferences make the rating dialog due, and checks that
 * Home shows it. It then checks that the dialog's SvgRatingBar has five stars and is as wide as
 * five star bitmaps, and that the later button hides the dialog. settle idles the main looper in
 * 100 ms steps and checks after each one, because the dialog appears and disappears through posted
 * work.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.views.rating_bar.SvgRatingBar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CompressionStats

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {

    /**
     * The default condition never holds, so a bare settle() idles all 100 rounds, 10 s of looper
     * time in total.
     */
    private fun settle(until: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun returningUserWhoCleanedSeesTheStarRatingOnHomeAndCanPostponeIt() {
        val app = RuntimeEnvironment.getApplication()
        // A user who installed two days ago, has cleaned once and cleaned junk today.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putLong("FIRST_OPEN_TIME", System.currentTimeMillis() - 2 * 86_400_000L)
            .putInt("TOTAL_CLEANINGS_COUNT", 1)
            .putBoolean(CompressionStats.JUNK_TASK_TODAY_COMPLETED, true)
            .commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        // The dialog is a view in the activity's layout, shown and hidden through its visibility.
        val dialog = activity.requireViewById<View>(R.id.ratingDialog)
        settle { dialog.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, dialog.visibility)

        // The dialog's five stars are drawn by the star rating bar, one star image tiled across.
        val stars = activity.requireViewById<SvgRatingBar>(R.id.ratingBar)
        assertEquals(5, stars.numStars)
        // Measured without constraints, so the bar takes its own width: five tiles, so a 48 px
        // star would give 240.
        stars.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The tiled star image must exist once the bar has been measured.
        val tile = stars.starBitmap
        assertNotNull(tile)
        assertEquals(tile!!.width * 5, stars.measuredWidth)
        stars.rating = 4f
        assertEquals(4f, stars.rating)

        // Later closes it.
        activity.requireViewById<View>(R.id.laterButton).performClick()
        // Waits until the dialog is no longer visible, whether gone or invisible.
        settle { dialog.visibility != View.VISIBLE }
        assertTrue(dialog.visibility != View.VISIBLE)
    }
}
