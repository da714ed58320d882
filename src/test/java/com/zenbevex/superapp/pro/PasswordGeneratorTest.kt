/*
 * Walks one user path through the running app: Home's tools card, then the private folder unlocked
 * by a PIN entered twice, then the passwords tab's add form and its password generator dialog. In
 * the dialog the test sets the length slider by touch, turns off letters and symbols, and
 * generates a password. It then copies the password, pastes it into the form and saves, and checks
 * both the saved list and the view model. Most navigating clicks are followed by half a second of
 * looper time so fragment transactions and the dialog can settle.
 */
package com.zenbevex.superapp.pro

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.customView.password.PasswordScreenView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.ListFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class PasswordGeneratorTest {

    @Test
    fun userGeneratesADigitsOnlyPasswordOfThirtyCopiesAndSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Local helper giving half a second of virtual time after a navigating click.
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The long first idle lets launch-time work finish before the test asserts that Home is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's tools card, its private folder, a new PIN typed twice, then the passwords tab's add form.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // Cards are found by their title text, compared with the string resource, so the match
        // holds in whatever locale the test runs.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.TOOLS.titleRes) }.performClick()
        idle()
        assertTrue(screen() is CategoryFragment)
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.private_folder) }.performClick()
        idle()
        assertTrue(screen() is ListFragment)
        val pad = activity.requireViewById<PasswordScreenView>(R.id.passwordView)
        // The PIN pad's keys are looked up by a tag equal to the digit. The four digits are
        // entered twice, with an idle after each pass.
        repeat(2) { "2580".forEach { pad.findViewWithTag<View>(it.toString()).performClick() }; idle() }
        activity.requireViewById<View>(R.id.passwordsTab).performClick()
        activity.requireViewById<View>(R.id.addBtn).performClick()
        activity.requireViewById<View>(R.id.generateBtn).performClick()
        idle()

        // The generator: the slider to its right end (30), numbers only, Generate.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val slider = dialog.requireViewById<View>(R.id.sliderTrack)
        // A down event at x = width + 50 lands past the track's right end. The assertion below
        // expects the slider to clamp there to the maximum length of 30.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width + 50f, 5f, 0))
        // Read straight after the touch with no idle, so the label must update synchronously.
        assertEquals(app.getString(R.string.secret_folder_password_length, 30), dialog.requireViewById<TextView>(R.id.lengthLabel).text.toString())
        // Tapping these two rows turns letters and symbols off, leaving digits as the only
        // character set.
        dialog.requireViewById<View>(R.id.lettersRow).performClick()
        dialog.requireViewById<View>(R.id.symbolsRow).performClick()
        dialog.requireViewById<View>(R.id.generateBtn).performClick()
        val shown = dialog.requireViewById<TextView>(R.id.passwordText).text.toString()
        // The shown text wraps the password in a format string. Everything after the first ": " is
        // taken as the password, and the next assertion rebuilds the full text to confirm the
        // split.
        val password = shown.substringAfter(": ")
        assertEquals(app.getString(R.string.secret_folder_password_risky, password), shown)
        assertEquals(30, password.length)
        assertTrue(password, password.all { it in '0'..'9' })

        // Copy puts it on the clipboard.
        dialog.requireViewById<View>(R.id.copyBtn).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The clip's first item must equal the generated password exactly.
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Pasted into the form with a site and login, Save keeps it in the passwords tab.
        dialog.dismiss()
        // Fields 0, 1 and 2 receive the site, login and password in that order, so this step
        // depends on the form's EditText order.
        val fields = ListFragment.collectEditTexts(activity.requireViewById(R.id.formContainer))
        listOf("example.org", "ann", clipboard.primaryClip!!.getItemAt(0).text.toString()).forEachIndexed { i, v -> fields[i].setText(v) }
        activity.requireViewById<View>(R.id.addBtn).performClick()
        idle()
        val list = activity.requireViewById<RecyclerView>(R.id.galleryList)
        // Each row's name joins the site and login with a space, and exactly one row exists.
        assertEquals(listOf("example.org ann"), (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.name).text.toString() })
        // The third element of the stored triple is the password, checked against the generated
        // one.
        assertEquals(password, (screen() as ListFragment).viewModel.getSecretPasswords().single().third)
    }
}
