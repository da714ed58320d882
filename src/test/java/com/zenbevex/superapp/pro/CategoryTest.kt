package com.zenbevex.superapp.pro

import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import unnamed.BaseFragment2
import unnamed.CategoryFragment
import unnamed.FunctionStarter
import unnamed.HomeFragment
import unnamed.InformerAdapter
import unnamed.InformerType
import unnamed.ScanFlowRouter
import unnamed.ScreenType
import unnamed.TaskCatalog
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.containerView)
    private fun setAllFilesAccess(granted: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun ViewGroup.rows() = (0 until childCount).map { getChildAt(it) }

    /** A returning user at Home. Tool screens not in the build open as a plain screen that keeps its params. */
    private fun startAtHome(): ActivityController<MainActivity> {
        // As on a device, there is a primary external storage (the all-files access check reads it).
        ShadowEnvironment.addExternalDir("sdcard")
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putBoolean("JUNK_TASK_TODAY_COMPLETED", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, className: String): Fragment = try {
                super.instantiate(loader, className)
            } catch (e: Fragment.InstantiationException) {
                BaseFragment2().apply { arguments = android.os.Bundle().apply { putString("class", className) } }
            }
        }
        controller.setup()
        idle(26)
        // Home's cards come from background work: wait (in real time too) until they show.
        repeat(100) {
            if ((controller.get().shown() as? HomeFragment)?.view?.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0) return controller
            Thread.sleep(20)
            idle()
        }
        return controller
    }

    private fun MainActivity.openedTool(): Pair<String?, Map<String, Any?>> =
        (shown() as BaseFragment2).let { (it.arguments?.getString("class") ?: it.javaClass.name) to it.params }

    @Test
    fun aCategoryShowsItsToolsAndAToolButtonAsksForItsPermissionThenOpensTheTool() {
        setAllFilesAccess(false)
        val controller = startAtHome()
        val activity = controller.get()
        val cards = activity.shown()!!.requireView().requireViewById<ViewGroup>(R.id.funcButtonsContainer)
        cards.rows().first { it.text(R.id.title) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
        idle()

        val category = activity.shown()
        assertTrue("shown: $category", category is CategoryFragment)
        val view = category!!.requireView()
        assertEquals(app.getString(ToolCategory.MEMORY_CLEANER.titleRes), view.text(R.id.title))
        // Junk is done today: 1 of the 4 tasks that count (trash does not) is 25%.
        assertEquals("25%", view.text(R.id.cleanStatusProgressText))
        val tools = view.requireViewById<ViewGroup>(R.id.funcButtonsContainer).rows().filter { it.findViewById<View>(R.id.badge) != null }
        val tasks = TaskCatalog.findCategory(ToolCategory.MEMORY_CLEANER).tasks
        assertEquals(tasks.map { app.getString(it.title) }, tools.map { it.text(R.id.title) })
        assertEquals(listOf("Done", "Not done", "Not done", "Not done", "Advanced"), tools.map { it.text(R.id.badge) })
        val informers = view.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.informersRecycler).adapter as InformerAdapter
        assertEquals(listOf(InformerType.PREMIUM, InformerType.MEMORY_USED, InformerType.RAM_USED, InformerType.BATTERY_LEFT), informers.informers)

        // System files needs storage, not granted: the app's dialog names it; its Continue opens the
        // all-files access settings, nothing else.
        tools[1].performClick()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = activity.requireViewById<View>(R.id.realtimePermissionManagerDialog)
        assertEquals(app.getString(R.string.storage_access_framework), dialog.text(R.id.permissionDialogTitle))
        // Back closes it and drops the request: the category stays, nothing is asked, and a grant
        // made meanwhile opens nothing.
        activity.onBackPressed()
        idle()
        assertEquals(View.GONE, dialog.visibility)
        setAllFilesAccess(true)
        controller.pause().resume()
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.shown() is CategoryFragment)
        setAllFilesAccess(false)
        tools[1].performClick()
        idle()
        dialog.requireViewById<View>(R.id.permissionDialogContinueBtn).performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertEquals(View.GONE, dialog.visibility)
        assertTrue(io.appmetrica.analytics.AppMetrica.reportedEvents().any { it.name == "perm_dialog_storage_btn_continue" })
        assertTrue(activity.shown() is CategoryFragment)

        // Granted there and back in the app: the tool opens with its category.
        setAllFilesAccess(true)
        controller.pause().resume()
        idle()
        val (screen, params) = activity.openedTool()
        assertEquals("unnamed.SystemFragment", screen)
        assertEquals("MEMORY_CLEANER", params["category_id"])
    }

    @Test
    fun nextAfterAToolFollowsTheCategoryTheStepperOrTheFirstRunChain() {
        setAllFilesAccess(true)
        val activity = startAtHome().get()
        fun next(step: ScreenType, vararg params: Pair<String, Any?>) {
            ScanFlowRouter(step, activity, BaseFragment2().apply { this.params = mapOf(*params) }).navigateNext()
            idle()
        }

        // Opened from a category: back to that category.
        next(ScreenType.EMAIL_THREATS, "category_id" to "SECURITY")
        assertEquals(ToolCategory.SECURITY, (activity.shown() as CategoryFragment).getCategory())

        // The category's stepper: the task after the current one, still in the stepper.
        next(ScreenType.SYSTEM, "category_id" to "MEMORY_CLEANER", "category_stepper_active" to true)
        val (screen, params) = activity.openedTool()
        assertEquals("unnamed.BigFilesFragment", screen)
        assertEquals(true, params["category_stepper_active"])

        // After the category's last task the stepper ends on the category screen.
        next(ScreenType.TRASH, "category_id" to "MEMORY_CLEANER", "category_stepper_active" to true)
        assertEquals(ToolCategory.MEMORY_CLEANER, (activity.shown() as CategoryFragment).getCategory())

        // Private folder opens its own screen.
        FunctionStarter(ScreenType.PRIVATE_FOLDER, activity).startFunction()
        idle()
        assertEquals("unnamed.ListFragment", activity.openedTool().first)

        // Before the main screen was first shown, the fixed chain: dangerous apps, then e-mail threats.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", false).commit()
        next(ScreenType.DANGEROUS_APPS)
        val (chained, chainParams) = activity.openedTool()
        assertEquals("unnamed.EmailThreatsFragment", chained)
        assertEquals(true, chainParams["start_from_next"])
        assertNull(chainParams["category_id"])
        // The chain goes on past memory analysis instead of back to the apps manager.
        next(ScreenType.MEMORY_ANALYSIS)
        assertEquals("unnamed.DeadPixelsFragment", activity.openedTool().first)
    }
}
