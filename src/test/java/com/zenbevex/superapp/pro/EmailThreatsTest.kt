/*
 * Walks the e-mail leak check against a local breach server on a free port, where one address has
 * one breach and any other has none. The test opens the tool from Home's security category and
 * checks that a blank address is refused without a request. It then checks the leaked address
 * through both paywalls, opens the breach detail, and returns once by its back button and once by
 * the system Back. Finally it checks a clean address and reopens the tool to see the stored last
 * check. The server's recorded queries show what was sent, and finally stops the server even when
 * an assertion fails.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.net.ServerSocket
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CategoryFragment
import unnamed.EmailThreatsFragment
import unnamed.HomeFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class EmailThreatsTest {

    /**
     * Polls the condition up to 200 times, advancing the main looper by 500 ms of virtual time and
     * sleeping 5 ms between tries. It returns quietly if the condition never holds, leaving the
     * failure to the next assertion.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    @Test
    fun userChecksALeakedAddressAndThenOneTheListDoesNotHold() {
        val app = RuntimeEnvironment.getApplication()
        // The only breach the server knows, returned for the leaked address. It carries no
        // Description field.
        val adobe = JSONObject().put("Name", "Adobe").put("Title", "Adobe").put("Domain", "adobe.com")
            .put("BreachDate", "2013-10-04").put("DataClasses", JSONArray(listOf("Email addresses", "Passwords"))).put("IsVerified", true)
        // Binding port 0 lets the system choose a free port. The socket closes at once and only
        // its number is passed to the server.
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port, emailBreaches = mapOf("leaked@example.com" to listOf(adobe)))
            .apply { start() }
        // Set before the activity is built, so the SDK sends its very first request to the local
        // server.
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        try {
            app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
            // Waits for the SDK to finish initializing against the local server before Home is
            // used.
            settle { GarneNoSdk.isInitialized() }
            val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
            assertTrue(screen() is HomeFragment)

            // Home's security card, then its E-mail threats tool.
            fun rows(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }
            fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()
            // Elvis binds tighter than >, so this reads (childCount ?: 0) > 0. A container not yet
            // inflated counts as empty, and the wait goes on.
            settle { activity.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0 }
            rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(ToolCategory.SECURITY.titleRes) }.performClick()
            settle { screen() is CategoryFragment }
            rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(R.string.email_threats) }.performClick()
            // The wait needs both the fragment and its input area visible before the next checks
            // read the views.
            settle { screen() is EmailThreatsFragment && activity.findViewById<View>(R.id.inputContainer)?.visibility == View.VISIBLE }

            // Before the first check (mode 0): the database-update title, the info card and the last check.
            val visible = { id: Int -> activity.requireViewById<View>(id).visibility == View.VISIBLE }
            assertEquals(app.getString(R.string.email_hacking_database_update_title), text(activity.requireViewById(R.id.content), R.id.title))
            assertTrue(visible(R.id.importantInfoContainer) && visible(R.id.lastCheckInfoContainer))

            val results = { activity.requireViewById<View>(R.id.resultsContainer) }
            // Types the address and taps next. When paywall is true, it skips the paywall and then
            // the offer paywall, in that order. It returns once the tool is current again with its
            // results shown.
            fun check(address: String, paywall: Boolean) {
                activity.requireViewById<EditText>(R.id.emailInput).setText(address)
                activity.requireViewById<View>(R.id.nextBtn).performClick()
                if (paywall) {
                    // An unpaid user's first check passes the paywall and its yearly offer.
                    settle { screen() is unnamed.PayWallFragment }
                    screen()!!.requireView().requireViewById<TextView>(R.id.skipBtn).performClick()
                    settle { screen() is unnamed.OfferPaywallFragment }
                    screen()!!.requireView().requireViewById<TextView>(R.id.skipBtn).performClick()
                }
                settle { screen() is EmailThreatsFragment && activity.findViewById<View>(R.id.resultsContainer)?.visibility == View.VISIBLE }
            }

            // An empty address is refused: the input stays, marked, and the server is not asked.
            activity.requireViewById<EditText>(R.id.emailInput).setText("   ")
            // The test expects a whitespace-only address to be refused just like an empty one.
            activity.requireViewById<View>(R.id.nextBtn).performClick()
            // idle runs only the tasks already due, without moving the clock forward, which is
            // enough when nothing is sent.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen() is EmailThreatsFragment)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.inputContainer).visibility)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.emailInputErrorIcon).visibility)
            // No request of any kind reached the server.
            assertTrue(server.hibpQueries.isEmpty())

            // The leaked address: its breach is listed.
            check("leaked@example.com", paywall = true)
            val list = activity.requireViewById<RecyclerView>(R.id.leaksRecycler)
            settle { list.childCount == 1 }
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.leakSummaryContainer).visibility)
            assertEquals(listOf("Adobe" to "2013-10-04"), rows(list).map { text(it, R.id.title) to text(it, R.id.date) })
            // The query carries mode=email and the address with @ percent-encoded as %40. single()
            // also proves the blank attempt sent nothing.
            assertEquals("mode=email&email=leaked%40example.com", server.hibpQueries.single())

            // The breach opens its detail screen: where, when and what leaked; back returns to the list.
            rows(list).single().performClick()
            // The detail screen is detected as any BindingFragment whose view has been created.
            settle { (screen() as? unnamed.BindingFragment)?.view != null }
            val detail = screen()!!.requireView()
            // Each data class becomes one bullet line, and the lines are joined by newlines with
            // none trailing: two classes give exactly two lines.
            assertEquals(listOf("adobe.com", "2013-10-04", "\u2022 Email addresses\n\u2022 Passwords"),
                listOf(R.id.domainValue, R.id.breachDateValue, R.id.compromisedDataList).map { text(detail, it) })
            // The breach data gives no Description, and the test expects its container to be
            // hidden.
            assertEquals(View.GONE, detail.requireViewById<View>(R.id.descriptionContainer).visibility)
            detail.requireViewById<View>(R.id.backBtn).performClick()
            settle { screen() is EmailThreatsFragment && activity.findViewById<View>(R.id.resultsContainer)?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, results().visibility)
            // Coming back keeps the results mode, so the input stays hidden.
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.inputContainer).visibility)
            // The system Back from the detail returns to the list too.
            rows(activity.requireViewById(R.id.leaksRecycler)).single().performClick()
            settle { (screen() as? unnamed.BindingFragment)?.view != null }
            activity.onBackPressedDispatcher.onBackPressed()
            settle { screen() is EmailThreatsFragment && activity.findViewById<View>(R.id.resultsContainer)?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, results().visibility)
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.inputContainer).visibility)
            assertEquals(app.getString(R.string.email_hacking_check_another_email), text(activity.requireViewById(R.id.resultsContainer), R.id.checkAnotherEmailBtn))

            // Another address, one the list does not hold: no leaks.
            activity.requireViewById<View>(R.id.checkAnotherEmailBtn).performClick()
            // No settle is needed here: tapping check-another hides the results synchronously.
            assertEquals(View.GONE, results().visibility)
            // The e-mail input (mode 1): its own title, the last check and no info card.
            assertEquals(app.getString(R.string.email_hacking_title), text(activity.requireViewById(R.id.content), R.id.title))
            assertTrue(!visible(R.id.importantInfoContainer) && visible(R.id.lastCheckInfoContainer))
            // It shows the stored last check: its date and its leaks.
            val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            // Recomputed on each call, so it formats whichever time was stored last. The format is
            // yyyy.MM.dd in the default time zone, placed inside the last_check string.
            val lastCheck = { app.getString(R.string.last_check, java.text.SimpleDateFormat("yyyy.MM.dd").format(prefs.getLong("EMAIL_THREATS_LAST_CHECK_TIME", 0L))) }
            // The first check stored a nonzero time.
            assertTrue(prefs.getLong("EMAIL_THREATS_LAST_CHECK_TIME", 0L) > 0)
            // Before the second check, the stored result still comes from the first one: leaks
            // found.
            assertEquals(lastCheck() to app.getString(R.string.password_hacking_leaks_found), text(activity.requireViewById(R.id.content), R.id.lastCheckDate) to text(activity.requireViewById(R.id.content), R.id.lastCheckResult))
            // The test expects no paywall on the second check.
            check("clean@example.com", paywall = false)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.successContainer).visibility)
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.leaksRecycler).visibility)
            // last() is used because the server now holds both queries.
            assertEquals("mode=email&email=clean%40example.com", server.hibpQueries.last())

            // Back from the results leaves for the Security category.
            activity.onBackPressed()
            settle { screen() is CategoryFragment }
            assertTrue(screen() is CategoryFragment)
            // Opened again, the input keeps the last check: the clean address.
            rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(R.string.email_threats) }.performClick()
            settle { screen() is EmailThreatsFragment && activity.findViewById<View>(R.id.inputContainer)?.visibility == View.VISIBLE }
            // The stored result now comes from the clean address: no leaks found.
            assertEquals(lastCheck() to app.getString(R.string.password_hacking_no_leaks_found), text(activity.requireViewById(R.id.content), R.id.lastCheckDate) to text(activity.requireViewById(R.id.content), R.id.lastCheckResult))
        } finally {
            server.stop()
        }
    }
}
