package com.zenbevex.superapp.pro

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.ScreenShotsFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class ScreenshotsTest {

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /** A small PNG under external storage. */
    private fun png(path: String) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun userDeletesTheScreenshotsAndKeepsOtherAndTrustedPictures() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val shot1 = png("Pictures/Screenshots/Screenshot_1.png")
        val shot2 = png("DCIM/Screenshots/Screenshot_2.png")
        val photo = png("Pictures/holiday.png")
        val trusted = png("Pictures/Screenshots/Screenshot_kept.png")
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("DELETE_MODE", "DeletePermanently")
            .putString("TRUSTED_LIST", """[{"name":"Screenshot_kept.png","path":"${trusted.path}","type":"TRUSTED_IMAGE"}]""")
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's card of the Screenshots tool's category, then the Screenshots tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.PHOTOS.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.screenshots_func) }.performClick()
        // The run's progress names the screenshot being searched, then the result shows.
        val status = { activity.findViewById<TextView>(R.id.searchStatus)?.text?.toString() }
        settle { status()?.startsWith("Search: ") == true }
        assertTrue(status(), status() in listOf("Search: Screenshot_1.png", "Search: Screenshot_2.png"))
        val grid = { activity.findViewById<RecyclerView>(R.id.recycler) }
        settle { grid()?.visibility == View.VISIBLE && grid()!!.childCount == 2 }
        assertTrue(screen() is ScreenShotsFragment)
        assertEquals(2, grid()!!.childCount)
        val found = activity.requireViewById<TextView>(R.id.foundItemsCount)
        assertEquals("Selected: 0 of 2 items", found.text.toString())
        assertEquals("Autoselect and clean", activity.requireViewById<TextView>(R.id.actionBtn).text.toString())

        // Picks one screenshot, then all, and deletes them after the confirm dialog.
        grid()!!.getChildAt(0).performClick()
        assertEquals("Selected: 1 of 2 items", found.text.toString())
        activity.requireViewById<View>(R.id.selectAll).performClick()
        assertEquals("2 items", activity.requireViewById<TextView>(R.id.selectedItemsCount).text.toString())
        assertEquals(app.getString(R.string.delete), activity.requireViewById<TextView>(R.id.actionBtn).text.toString())
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { status()?.startsWith("Delete: ") == true }
        settle { !shot1.exists() && activity.requireViewById<View>(R.id.centerInfo).visibility == View.VISIBLE }
        assertFalse(shot1.exists() || shot2.exists())
        assertTrue(photo.exists() && trusted.exists())
        assertEquals("Deleted: 2 items", found.text.toString())
    }

    @Test
    fun screenshotsRestoredAfterStorageAccessWasTakenBackShowsTheNoPermissionHint() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        png("Pictures/Screenshots/Screenshot_1.png")
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val activity = controller.get()
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.PHOTOS.titleRes) }.performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.screenshots_func) }.performClick()
        settle { activity.findViewById<RecyclerView>(R.id.recycler)?.let { it.visibility == View.VISIBLE && it.childCount == 1 } == true }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.noPermissionsHint).visibility)

        // In the settings the user takes back all-files access; the system ends the app, and going
        // back to it restores the Screenshots screen, which now names the missing permission.
        val saved = Bundle()
        controller.pause().saveInstanceState(saved).stop().destroy()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val again = Robolectric.buildActivity(MainActivity::class.java, launch).setup(saved).get()
        val hint = { again.findViewById<View>(R.id.noPermissionsHint) }
        settle { again.supportFragmentManager.findFragmentById(R.id.containerView) is ScreenShotsFragment && hint()?.visibility == View.VISIBLE }
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.containerView) is ScreenShotsFragment)
        assertEquals(View.VISIBLE, hint()!!.visibility)
        assertEquals(View.VISIBLE, again.requireViewById<View>(R.id.noPermHeadLogo).visibility)
    }
}
