/*
 * Launches MainActivity as a returning user and checks the home screen's category cards. The
 * main-screen flag is set before launch, and the main looper is advanced past the splash. The test
 * expects HomeFragment in the container and compares the card titles, premium card left out, with
 * the titles of TaskCatalog's categories in catalog order.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * The fragment currently in the activity's main container, or null.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.containerView)

    @Test
    fun returningUserSeesHomeWithACardPerCategory() {
        val app = RuntimeEnvironment.getApplication()
        // The main screen was presented before: the flag HomeFragment writes.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // The splash runs out; a returning user goes on to the main screen (SplashFragment, launch type 2).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

        val home = activity.shown()
        assertTrue("shown: $home", home is HomeFragment)
        val cards = home!!.requireView().requireViewById<android.widget.LinearLayout>(R.id.funcButtonsContainer)
        // Children without a title view are skipped by mapNotNull.
        val titles = (0 until cards.childCount).mapNotNull { cards.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        // Order matters: the nth card must carry the nth category's title.
        assertEquals(TaskCatalog.categories.map { app.getString(it.category.titleRes) }, titles.filter { it != app.getString(R.string.premium) })
    }
}
