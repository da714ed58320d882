/*
 * Checks the widget notification that WidgetService builds on a fresh application. It must be
 * ongoing, and its expanded layout must show 0% health, a "Fix now" action and a hidden high
 * progress bar. The simple variant must ask to be shown in the foreground at once.
 */
package com.zenbevex.superapp.pro.utils.notification.widget

import android.app.Notification
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetServiceTest {

    @Test
    fun widgetNotificationIsOngoingAndFillsItsLayout() {
        val context = RuntimeEnvironment.getApplication()
        val notification = WidgetService.createNotification(context)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // No task is done yet, so health is 0%: the low bar stays and the action reads "Fix now".
        val large = notification.bigContentView.apply(context, FrameLayout(context))
        // The expanded RemoteViews were inflated into a throwaway FrameLayout so their text and
        // visibility can be read.
        assertEquals("0%", large.findViewById<TextView>(R.id.notification_status_text)!!.text.toString())
        assertEquals("Fix now", large.findViewById<TextView>(R.id.check)!!.text.toString())
        assertEquals(View.GONE, large.findViewById<View>(R.id.widgetProgressBarHigh)!!.visibility)

        val simple = WidgetService.buildSimpleNotification(context)
        // The simple notification must not wait for the system's foreground display delay.
        assertTrue(simple.shouldShowForegroundImmediately())
    }
}
