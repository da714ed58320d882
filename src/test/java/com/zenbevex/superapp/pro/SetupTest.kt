package com.zenbevex.superapp.pro

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import unnamed.FragmentDestination
import unnamed.HomeFragment
import unnamed.NavigationCommand
import unnamed.PermissionRepository
import unnamed.PrivacyFragment
import unnamed.SettingsFragment
import unnamed.SetupFragment
import unnamed.StartScreenFragment
import unnamed.StartingSetupFragment

@RunWith(RobolectricTestRunner::class)
class SetupTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    private fun shown(): Fragment? = controller.get().supportFragmentManager.findFragmentById(R.id.containerView)

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun tap(id: Int) {
        shown()!!.requireView().requireViewById<View>(id).performClick()
        idle()
    }

    private fun text(id: Int) = shown()!!.requireView().requireViewById<TextView>(id).text.toString()

    /** Leaves the app for a system screen and comes back. */
    private fun leaveAndComeBack() {
        controller.pause().stop().restart().start().resume()
        idle()
    }

    private fun startFromLauncher() {
        // The device's shared storage, which the storage checks ask about.
        ShadowEnvironment.addExternalDir("emulated/0")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        idle(26)
    }

    /** Sets what the system answers for one of the app's special accesses. */
    private fun access(op: String, mode: Int) {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        for (uid in setOf(Process.myUid(), app.applicationInfo.uid)) appOps.setMode(op, uid, app.packageName, mode)
    }

    /** Taps the settings list's row of that title. */
    private fun tapRow(title: Int) {
        val list = shown()!!.requireView().requireViewById<ViewGroup>(R.id.settingsList)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.title).text.toString() == app.getString(title) }.performClick()
        idle()
    }

    private fun open(fragmentClass: String) {
        controller.get().navigator.push(NavigationCommand(FragmentDestination(fragmentClass), true))
        idle()
    }

    @Test
    fun firstRunStartOpensPrivacyAndAcceptingGoesHome() {
        startFromLauncher()
        assertTrue("shown: ${shown()}", shown() is StartScreenFragment)
        tap(R.id.startBtn)
        assertTrue("shown: ${shown()}", shown() is PrivacyFragment)
        // The terms open in the browser.
        tap(R.id.tosLinkBtn)
        assertEquals("https://policy.example/startpage", shadowOf(app).nextStartedActivity.dataString)

        // Unticking the consent holds the user on the screen; ticking it again lets continue go on.
        tap(R.id.privacyCheckbox)
        tap(R.id.btnCont)
        assertTrue(shown() is PrivacyFragment)
        tap(R.id.privacyCheckbox)
        tap(R.id.btnCont)
        assertTrue("shown: ${shown()}", shown() is HomeFragment)
    }

    @Test
    fun setupAsksForContactsThenShowsTheGrant() {
        startFromLauncher()
        open("unnamed.SetupFragment")
        assertTrue("shown: ${shown()}", shown() is SetupFragment)
        assertEquals(app.getString(R.string.grant_access), text(R.id.enableContactsBtn))

        // First tap: the runtime prompt; the user denies it.
        tap(R.id.enableContactsBtn)
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toList())
        shadowOf(app).denyPermissions(*request.requestedPermissions)
        leaveAndComeBack()
        assertEquals(app.getString(R.string.grant_access), text(R.id.enableContactsBtn))

        // Asked again: the prompt is not shown twice, the app's settings open; the user grants there.
        tap(R.id.enableContactsBtn)
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        leaveAndComeBack()
        assertEquals(app.getString(R.string.enabled), text(R.id.enableContactsBtn))
        // Do not disturb opens its settings; the check kept for the return reads the system's grant (none).
        tap(R.id.doNotDisturbBtn)
        assertEquals(false, PermissionRepository.pendingAction!!(controller.get()))

        // Back goes on to the main screen.
        @Suppress("DEPRECATION")
        controller.get().onBackPressed()
        idle()
        assertTrue("shown: ${shown()}", shown() is HomeFragment)
    }

    @Test
    fun settingsSetupStepsUntilUsageAccessThenGoesToStart() {
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        startFromLauncher()
        access(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        access(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        // Home's settings button shows the settings list; its privacy row opens the policy page.
        tap(R.id.btnSettingsHead)
        assertTrue("shown: ${shown()}", shown() is SettingsFragment)
        tapRow(R.string.privacy_policy)
        assertEquals("https://vendor.example/privacy.html", shadowOf(app).nextStartedActivity.dataString)
        tapRow(R.string.setup_is_not_complete_short)
        assertTrue("shown: ${shown()}", shown() is StartingSetupFragment)
        // No storage access: step 1 of 2 (Android/data needs no grant on this Android version).
        assertEquals("1/2 " + app.getString(R.string.cleaning_your_device), text(R.id.setupTitle))

        // Allow on step 1 opens the all-files access settings; granted there, the return goes on to
        // the usage statistics step, whose Allow opens the usage access settings.
        tap(R.id.setupAllowBtn)
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)
        access(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        leaveAndComeBack()
        assertEquals(app.getString(R.string.usage_statistics), text(R.id.setupPermissionTitle))
        tap(R.id.setupAllowBtn)
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // All grants there on return: the setup is complete and goes back to the start, the main screen.
        access(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        leaveAndComeBack()
        assertTrue("shown: ${shown()}", shown() is HomeFragment)
    }
}
