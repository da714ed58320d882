/*
 * Asks WidgetService to start after boot, with allowAttemptWhenBlocked true, unlike the
 * package-removed and unblock paths, which pass false.
 */
package com.zenbevex.superapp.pro.utils.notification.triggers.events.reboot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService

class RebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        WidgetService.requestStart(context, allowAttemptWhenBlocked = true)
    }
}
