/*
 * Saves the widget's blocked flag and stops or restarts WidgetService to match, under the same
 * WidgetService lock that RecoveryScheduler takes.
 */
package com.zenbevex.superapp.pro.utils.notification.widget

import android.content.Context

object SubscriptionState {
    fun setBlocked(context: Context, blocked: Boolean) {
        synchronized(WidgetService) {
            if (blocked) {
                try {
                    context.getSharedPreferences("widget_subscription_state", Context.MODE_PRIVATE)
                        .edit().putBoolean("blocked", true).apply()
                } finally {
                    // The finally block makes the stop-or-recover call run even if writing the
                    // flag throws.
                    WidgetService.stopOrRecover(context)
                }
            } else {
                // When unblocking, request a start if the widget was blocked before.
                val wasBlocked = context.getSharedPreferences("widget_subscription_state", Context.MODE_PRIVATE)
                    .getBoolean("blocked", true)
                context.getSharedPreferences("widget_subscription_state", Context.MODE_PRIVATE)
                    .edit().putBoolean("blocked", false).apply()
                // A missing flag reads as true above, so the first unblock with no saved state
                // also requests a start. Unblocking when already unblocked does not.
                if (wasBlocked) {
                    WidgetService.requestStart(context, allowAttemptWhenBlocked = false)
                }
            }
        }
    }
}
