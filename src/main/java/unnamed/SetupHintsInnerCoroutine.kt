/*
 * Decides whether the home screen shows the notification-permission hint and wires up its buttons.
 * Each step first checks that the fragment's binding, view and view lifecycle are usable, and any
 * failure or skip is logged and reported as an analytics event. The hint appears only when
 * notifications are off and more than a day has passed since it was last closed. Otherwise the
 * hint, its dismiss button and its enable button are hidden.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import com.zenbevex.superapp.pro.R

fun SetupHintsInnerCoroutine(homeFragment: HomeFragment, context: Context) {
    // Reading the binding can throw. The exception is logged and tracked, and the null result
    // sends control to the skip branch at the end.
    val withBinding = try {
        homeFragment.binding
    } catch (e: Exception) {
        ErrorLogger.log(HomeFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
        AnalyticsTracker.instance
            .logEvent(
                "binding_getter_error", mapOf(
                    Pair(
                        "fragment",
                        HomeFragment::class.java.simpleName
                    ),
                    Pair("error", e.message ?: "unknown"),
                    Pair("error_type", e.javaClass.simpleName),
                    Pair("stackTrace", Log.getStackTraceString(e))
                )
            )
        null
    }
    // A binding can exist while the view is gone, so both are checked before any view is touched.
    val hasView = homeFragment.view != null

    if (withBinding != null && hasView) {
        // Reading the view lifecycle owner can throw when there is no view. That case is treated
        // the same as a DESTROYED state.
        val lifecycleState = try {
            homeFragment.viewLifecycleOwner.lifecycle.currentState
        } catch (_: Exception) {
            null
        }
        if (lifecycleState != null && lifecycleState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            try {
                val hintLayout = withBinding.hintContainer
                val dismissButton = withBinding.hintClose
                val getNotificationButton = withBinding.hintContinueSetup
                // This listener applies to the hidden case. The visible branch replaces it with a
                // different action.
                getNotificationButton.setOnClickListener(SafeClickListener(BindingClickAction(withBinding, 1)))
                // If the hint was never closed, the default is 0L, so the elapsed time is the full
                // current epoch time and the time condition passes.
                val lastClosedTime: Long = run {
                    val preferences =
                        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    preferences.getLong(
                        CompressionStats.NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY.key, 0L
                    )
                }
                // The threshold is 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day. For
                // example, a hint closed 90,000,000 ms ago passes the check, and one closed
                // 3,600,000 ms ago does not.
                val isEnoughTime =
                    System.currentTimeMillis() - lastClosedTime > (1 * 24 * 60 * 60 * 1000)
                val isNotificationEnabled =
                    NotificationPermissionChecker(context).notificationManager.areNotificationsEnabled()
                // The hint is hidden if notifications are already enabled or if it was closed less
                // than a day ago. It is shown only when neither is true.
                if (isNotificationEnabled || !isEnoughTime) {
                    dismissButton.visibility = View.GONE
                    getNotificationButton.visibility = View.GONE
                    hintLayout.visibility = View.GONE
                } else {
                    // The show event is tracked every time this function runs and takes this
                    // branch, not just the first time.
                    AnalyticsTracker.instance.logEvent("notifi_home_show")
                    dismissButton.visibility = View.VISIBLE
                    getNotificationButton.visibility = View.VISIBLE
                    hintLayout.visibility = View.VISIBLE
                    // This replaces the listener set above, so in the visible state the enable
                    // button also receives the context.
                    getNotificationButton.setOnClickListener(
                        SafeClickListener(BindingContextAction(1, withBinding, context))
                    )
                    withBinding.hintDescription.text =
                        homeFragment.getString(R.string.turn_on_notification_to_not_miss_important_security_suggestions)
                    hintLayout.visibility = View.VISIBLE
                    dismissButton.setOnClickListener(SafeClickListener(FragmentClickAction(homeFragment, 3)))
                }
            } catch (e: Exception) {
                ErrorLogger.log(HomeFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                AnalyticsTracker.instance
                    .logEvent(
                        "binding_block_error", mapOf(
                            Pair(
                                "fragment",
                                HomeFragment::class.java.simpleName
                            ),
                            Pair("error", e.message ?: "unknown"),
                            Pair("error_type", e.javaClass.simpleName),
                            Pair("stackTrace", Log.getStackTraceString(e))
                        )
                    )
            }
        } else {
            // This branch runs only when the binding and view exist but the lifecycle is missing
            // or destroyed, so binding_null is always "false" here and view_null is always "false"
            // too.
            WarningLogger.log(HomeFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            AnalyticsTracker.instance
                .logEvent(
                    "binding_update_skipped", mapOf(
                        Pair(
                            "fragment",
                            HomeFragment::class.java.simpleName
                        ),
                        Pair("binding_null", "false"),
                        Pair("view_null", hasView.not().toString()),
                        Pair("lifecycle_state", lifecycleState?.name ?: "UNAVAILABLE")
                    )
                )
        }
    } else {
        // This branch runs when the binding is null or the view is null.
        WarningLogger.log(
            "withBinding skipped (binding=${withBinding != null}, viewPresent=$hasView) in ",
            (HomeFragment::class.java.simpleName),
            "BaseFragment"
        )
        AnalyticsTracker.instance
            .logEvent(
                "binding_update_skipped", mapOf(
                    Pair(
                        "fragment",
                        HomeFragment::class.java.simpleName
                    ),
                    Pair("binding_null", (withBinding == null).toString()),
                    Pair("view_null", hasView.not().toString()),
                    Pair(
                        "lifecycle_state", if (hasView) {
                            // The lifecycle is read again only for reporting, and any error is
                            // reported as UNAVAILABLE.
                            try {
                                homeFragment.viewLifecycleOwner.lifecycle.currentState.name
                            } catch (_: Exception) {
                                "UNAVAILABLE"
                            }
                        } else {
                            "NO_VIEW"
                        }
                    )
                )
            )
    }
}
