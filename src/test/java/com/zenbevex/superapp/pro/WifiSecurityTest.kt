/*
 * Builds a Wi-Fi connection to a WPA2 network named Home through Robolectric's WifiManager and
 * ConnectivityManager shadows, then opens the Wi-Fi security tool from Home's security category.
 * connectToHome runs before openWifiSecurity, so the state is in place when the activity starts.
 * One test walks every step: connected-network details, database update and the nearby list with
 * the connected network first. It also checks the stored check time and verdict and the return to
 * the category. Another recreates the tool's view mid-step on the 6 GHz band, and the last maps
 * capability strings to verdicts directly, without the UI.
 */
package com.zenbevex.superapp.pro

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.ToolCategory
import unnamed.WifiSecurityFragment
import unnamed.WifiSecurityLevel

@RunWith(RobolectricTestRunner::class)
class WifiSecurityTest {
    /**
     * Read once per test instance, so every helper and test body works on the same application
     * object.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Checks the condition first, then idles 500 ms of looper time, for at most 200 rounds, and
     * returns quietly on timeout.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /**
     * Lists only the group's direct children, in child order.
     */
    private fun rows(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /**
     * Null when the view holds no TextView with that id, so comparisons against it simply fail to
     * match.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()

    /** Connected to "Home" (WPA2 personal) on the given frequency, with the given networks in range. */
    private fun connectToHome(frequency: Int, vararg inRange: ScanResult) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // These become the scan results the WifiManager shadow returns.
        shadowOf(wifi).setScanResults(inRange.toList())
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Home")
        // The same BSSID is given to the Home scan result in each test, and the nearby list
        // expects the connected row to show the active icon.
        shadowOf(info).setBSSID("aa:bb:cc:00:00:01")
        shadowOf(info).setFrequency(frequency)
        shadowOf(info).setRssi(-45)
        // The system reports the connection's security type (WPA2 personal).
        WifiInfo::class.java.getMethod("setCurrentSecurityType", Int::class.java).invoke(info, WifiInfo.SECURITY_TYPE_PSK)
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100A8C0 })
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiCaps = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifiCaps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives the first network Wi-Fi transport capabilities; first() throws if the shadow lists
        // no networks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.allNetworks.first(), wifiCaps)
    }

    /** From the launcher to the main screen, then Home's security card and its Wi-Fi security tool. */
    private fun openWifiSecurity(): MainActivity {
        // The flag makes the launch land on Home, which is asserted a few lines below.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // 26 s of looper time lets the launch's timed screens run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)
        // Waits for the cards to be added; a missing container counts as zero, since the elvis
        // applies before the comparison.
        settle { activity.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0 }
        rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(ToolCategory.SECURITY.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        // first() throws if the category lists no card with the Wi-Fi security title.
        rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(R.string.wifi_security) }.performClick()
        settle { screen() is WifiSecurityFragment }
        return activity
    }

    @Test
    fun userChecksTheConnectedAndTheNearbyNetworks() {
        // Connected to "Home" (WPA2, 5 GHz); "Cafe" nearby is open.
        connectToHome(
            5180,
            ShadowScanResult.newInstance("Cafe", "aa:bb:cc:00:00:02", "[ESS]", -70, 2437),
            ShadowScanResult.newInstance("Home", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 5180),
        )
        // Only this test grants fine location; the 6 GHz test stops after step 1 and never reaches
        // the nearby list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val activity = openWifiSecurity()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        // Each step advance waits for the continue panel, idles one more second of looper time and
        // then taps continue.
        val go = { settle { activity.findViewById<View>(R.id.continueLayout)?.visibility == View.VISIBLE }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.requireViewById<View>(R.id.continueButton).performClick() }
        val status = { activity.requireViewById<TextView>(R.id.statusTitle).text.toString() }

        // Step 1: the connected network.
        go()
        // Step 1 is done when the title reports Home as secure.
        settle { status() == app.getString(R.string.wifi_security_connection_secure, "Home") }
        assertEquals(app.getString(R.string.wifi_security_connection_secure, "Home"), status())
        val details = activity.requireViewById<TextView>(R.id.statusDescription).text.toString()
        // For 5180 MHz the details give band 5 GHz and channel 36, following the Wi-Fi channel
        // plan ((5180 - 5000) / 5 = 36).
        assertEquals(app.getString(R.string.wifi_security_connection_details, "WPA2", "5 GHz", "36", "192.168.0.1", "100"), details)

        // Step 2: the database; step 3: the nearby networks, connected first.
        go()
        settle { status() == app.getString(R.string.wifi_security_database_update_success) }
        go()
        val list = activity.requireViewById<RecyclerView>(R.id.resultList)
        // Two rows are expected, one per scan result.
        settle { list.visibility == View.VISIBLE && list.childCount == 2 }
        // Each row yields its name, status, distance text and whether the active icon is visible.
        val shown = rows(list).map { listOf(text(it, R.id.ssid), text(it, R.id.status), text(it, R.id.distanceText), it.requireViewById<View>(R.id.activeIcon).visibility == View.VISIBLE) }
        // Home, the connected WPA2 network, comes first with the icon; Cafe, open, is marked
        // dangerous.
        assertEquals(listOf(
            listOf("Home", app.getString(R.string.wifi_security_status_secure), "1 m", true),
            listOf("Cafe", app.getString(R.string.wifi_security_status_dangerous), "30 m", false),
        ), shown)

        // Done: the check's time and verdict are kept.
        go()
        // 0 is the default when unset, so a positive value means a time was stored.
        settle { prefs.getLong("WIFI_SECURITY_LAST_CHECK_TIME", 0) > 0 }
        assertTrue(prefs.getLong("WIFI_SECURITY_LAST_CHECK_TIME", 0) > 0)
        // The default passed is true, so reading false means the check stored false.
        assertFalse(prefs.getBoolean("WIFI_SECURITY_LAST_CHECK_RESULT", true))
        // The last continue goes back to the security category.
        go()
        settle { screen() is CategoryFragment }
        // The last continue returns to the security category.
        assertEquals(ToolCategory.SECURITY, (screen() as CategoryFragment).getCategory())
    }

    @Test
    fun userLeavesDuringTheCheckOfA6GhzNetworkAndComesBackToItsResult() {
        // Connected to "Home" (WPA2) on the 6 GHz band.
        connectToHome(5975, ShadowScanResult.newInstance("Home", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -45, 5975))
        val activity = openWifiSecurity()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        val shown = { activity.findViewById<View>(R.id.continueLayout)?.visibility == View.VISIBLE }
        // Waits for the tool and its continue panel, then, like go, idles one more second before
        // the tap.
        settle { screen() is WifiSecurityFragment && shown() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.continueButton).performClick()

        // Step 1 runs; the screen's view goes away and comes back before the step ends: the step
        // goes on to its result and its continue.
        assertFalse(shown())
        val tool = screen()!!
        // commitNow detaches and reattaches synchronously, so the fragment's view is destroyed and
        // rebuilt while step 1 is still running.
        activity.supportFragmentManager.beginTransaction().detach(tool).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(tool).commitNow()
        // The step's result must reach the rebuilt view and show the continue panel again.
        settle { shown() }
        assertTrue("continue shown after coming back", shown())
        settle { activity.requireViewById<TextView>(R.id.statusDescription).text.isNotEmpty() }
        assertEquals(app.getString(R.string.wifi_security_connection_secure, "Home"), activity.requireViewById<TextView>(R.id.statusTitle).text.toString())
        // The 6 GHz details show "-" where the 5 GHz case shows channel 36.
        assertEquals(app.getString(R.string.wifi_security_connection_details, "WPA2", "6 GHz", "-", "192.168.0.1", "100"),
            activity.requireViewById<TextView>(R.id.statusDescription).text.toString())
    }

    @Test
    fun verdictFollowsTheEncryption() {
        // Seven capability strings: three naming WPA2, SAE or WPA3; one WPA with TKIP; WEP; ESS
        // alone with no encryption; and an empty string.
        val verdicts = listOf("[WPA2-PSK-CCMP][ESS]", "[RSN-SAE-CCMP][ESS]", "[WPA3-SAE][ESS]", "[WPA-PSK-TKIP][ESS]", "[WEP][ESS]", "[ESS]", "")
            .map { WifiSecurityLevel.fromCapabilities(it) }
        // The first three map to secure, TKIP and WEP to risky, and the open and empty strings to
        // dangerous.
        assertEquals(listOf(
            WifiSecurityLevel.SECURE, WifiSecurityLevel.SECURE, WifiSecurityLevel.SECURE,
            WifiSecurityLevel.RISKY, WifiSecurityLevel.RISKY, WifiSecurityLevel.DANGEROUS, WifiSecurityLevel.DANGEROUS,
        ), verdicts)
    }
}
