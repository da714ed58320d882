package com.zenbevex.superapp.pro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app under Robolectric as a launcher would (App first, then the launcher activity),
 * prints the screen it shows, lets the splash run out, and prints the next screen. Run it with the
 * command in the README; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        print(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        print(activity)
    }

    private fun print(activity: MainActivity) {
        val screen = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        val texts = ArrayList<String>()
        screen?.view?.let { collectTexts(it, texts) }
        println("Screen: ${screen?.javaClass?.simpleName}  texts: $texts")
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
