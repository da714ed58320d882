/*
 * Runs the password leaks tool end to end against a local server seeded with SHA-1 hashes and
 * their counts. The test opens the tool from Home's security card and confirms that an empty input
 * is refused. It then checks a leaked password through the paywall and its offer, and a strong
 * password that has no match. Finally it leaves the tool by Back, once from the input form and
 * once while a check is running. The server records each range query, so the test can confirm that
 * only a five-character hash prefix goes out; finally stops the server even when an assertion
 * fails.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.net.ServerSocket
import java.security.MessageDigest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.PasswordHackingFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class PasswordLeaksTest {

    /**
     * Checks the condition before idling, so a condition already met returns at once. After 200
     * rounds it gives up without failing.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /**
     * Upper-case hex SHA-1 of the UTF-8 bytes, 40 characters long, in the same form as the keys in
     * the server's map.
     */
    private fun sha1(text: String) =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }

    @Test
    fun userChecksALeakedPasswordAndThenOneTheListDoesNotHold() {
        val app = RuntimeEnvironment.getApplication()
        val clean = "Quiet-Harbor-42"
        // The list holds "password" and, under the clean password's hash prefix, another leaked one.
        val hashes = mapOf(sha1("password") to 3861493, sha1(clean).take(5) + "0".repeat(35) to 2)
        // Binds port 0 to obtain a free port, then closes the socket so the server can bind that
        // port.
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port, passwordHashes = hashes).apply { start() }
        // Points the SDK's default base URL at the local server before the activity is built.
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        try {
            val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
            // Waits until the SDK reports that it is initialized, so the checks below run against
            // a ready SDK.
            settle { GarneNoSdk.isInitialized() }
            val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
            assertTrue(screen() is HomeFragment)

            // Home's security card, then its Password leaks tool.
            fun rows(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }
            fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()
            fun shown(id: Int) = activity.findViewById<View>(id)?.visibility == View.VISIBLE
            // Waits until Home has filled its card list, because the rows helper reads the
            // children exactly as they are at call time.
            settle { activity.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0 }
            rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(ToolCategory.SECURITY.titleRes) }.performClick()
            settle { screen() is CategoryFragment }
            rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(R.string.password_leaks) }.performClick()
            // The tool counts as ready only when its input form is visible, not merely when the
            // fragment is attached.
            settle { screen() is PasswordHackingFragment && shown(R.id.inputContainer) }

            // Types the password and taps Next. When paywall is true, it skips the regular paywall
            // and then the offer paywall before waiting for the result view with resultId.
            fun check(password: String, paywall: Boolean, resultId: Int) {
                activity.requireViewById<EditText>(R.id.passwordInput).setText(password)
                activity.requireViewById<View>(R.id.nextBtn).performClick()
                if (paywall) {
                    // An unpaid user's first check passes the paywall and its yearly offer.
                    settle { screen() is unnamed.PayWallFragment }
                    screen()!!.requireView().requireViewById<TextView>(R.id.skipBtn).performClick()
                    settle { screen() is unnamed.OfferPaywallFragment }
                    screen()!!.requireView().requireViewById<TextView>(R.id.skipBtn).performClick()
                }
                settle { screen() is PasswordHackingFragment && shown(resultId) }
            }

            // An empty password starts nothing.
            activity.requireViewById<View>(R.id.nextBtn).performClick()
            assertTrue(shown(R.id.inputContainer))
            assertTrue(shown(R.id.passwordInputErrorIcon))

            // The leaked password: only its hash's first five characters go out, and the count shows.
            check("password", paywall = true, resultId = R.id.badNewsContainer)
            // single() shows that the first check sent exactly one query, and that the query held
            // only the prefix.
            assertEquals("mode=password&passwordSha1Prefix=5BAA6", server.hibpQueries.single())
            assertEquals(app.getString(R.string.password_hacking_leaks_found_description, 3861493), text(activity.window.decorView, R.id.leakSummaryTitle))
            // The last result is kept in preferences, and it is true after leaks were found.
            assertTrue(prefs.getBoolean("PASSWORD_LEAKS_LAST_CHECK_RESULT", false))

            // Another, strong password that the list does not hold: no leaks.
            activity.requireViewById<View>(R.id.checkAnotherPasswordBtn).performClick()
            assertTrue(shown(R.id.inputContainer))
            // No paywall this time: after the first check passed it, this check goes straight to
            // the result.
            check(clean, paywall = false, resultId = R.id.goodNewsContainer)
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.badNewsContainer).visibility)
            // last() is used because the query list keeps growing across checks.
            assertEquals("mode=password&passwordSha1Prefix=" + sha1(clean).take(5), server.hibpQueries.last())
            // The default here is true, so a false read must come from a stored value.
            assertEquals(false, prefs.getBoolean("PASSWORD_LEAKS_LAST_CHECK_RESULT", true))

            // Back on the input form leaves for the Security category.
            activity.requireViewById<View>(R.id.checkAnotherPasswordBtn).performClick()
            // Back is pressed on the input form reached through Check another, and it leaves the
            // tool instead of returning to the earlier result.
            activity.onBackPressed()
            settle { screen() is CategoryFragment }
            assertTrue(screen() is CategoryFragment)

            // Back while a check runs leaves too; the tool opened again starts fresh and checks another.
            fun open() {
                rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(R.string.password_leaks) }.performClick()
                settle { screen() is PasswordHackingFragment && shown(R.id.inputContainer) }
            }
            open()
            activity.requireViewById<EditText>(R.id.passwordInput).setText("123456")
            activity.requireViewById<View>(R.id.nextBtn).performClick()
            // Back is pressed only once the progress container shows, so the user leaves in the
            // middle of a check.
            settle { shown(R.id.progressContainer) }
            activity.onBackPressed()
            settle { screen() is CategoryFragment }
            assertTrue(screen() is CategoryFragment)
            open()
            // The reopened tool must show the input form again and check normally with no paywall,
            // and its result still carries the seeded count.
            check("password", paywall = false, resultId = R.id.badNewsContainer)
            assertEquals(app.getString(R.string.password_hacking_leaks_found_description, 3861493), text(activity.window.decorView, R.id.leakSummaryTitle))
        } finally {
            server.stop()
        }
    }
}
