package unnamed

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.lang.ref.WeakReference
import unnamed.SafeClickListener
import unnamed.CompressionStats
import unnamed.ErrorLogger
import unnamed.ResultClickAction
import unnamed.ScreenType
import unnamed.SizeFormatter
import unnamed.TrustedClickAction
import unnamed.WarningLogger

/**
 * Registers a result callback on the main activity that picks the finish screen from the adapter
 * counts. View work uses the referent of weakFragment. Stats tracking and the safeContext call go
 * through the strong fragment reference.
 */
internal class ShowResultCoroutine(
    private val weakFragment: WeakReference<AppsManagerFragment>,
    private val fragment: AppsManagerFragment
) {

    suspend fun run() {
        // If the fragment has already been collected, or mainActivity is null, no callback is
        // registered.
        val current = weakFragment.get() ?: return
        current.mainActivity?.registerResultCallback(
            "apps_manager",
            "result",
            object : MainActivity.ActivityCallback {
                override fun onComplete() {
                    val adapter = current.adapter
                    // The outcome depends on the counts. With no adapter, or with both counts
                    // zero, the empty state is shown. Items with no deletions show the list. Items
                    // with deletions show the freed-space screen. No items with deletions show the
                    // trusted-list screen. For example, itemCount 3 with deletedCount 0 shows the
                    // list, and itemCount 0 with deletedCount 2 shows the trusted-list screen.
                    if (adapter != null && (adapter.itemCount > 0 || adapter.deletedCount > 0L)) {
                        if (adapter.itemCount != 0 && adapter.deletedCount == 0L) {
                            current.showAppsList(true)
                        } else if (adapter.itemCount != 0 && adapter.deletedCount != 0L) {
                            // The banner is shown and hidden before the binding check, so both
                            // calls run even when the view update is skipped.
                            AppsManagerFragment.showResultBanner(current)
                            current.mainActivity?.hideBanner()
                            // This is the same guard as the other binding updates: a getter
                            // failure is logged and reported, then treated as null.
                            val binding = try {
                                current.binding
                            } catch (e: Exception) {
                                ErrorLogger.log(AppsManagerFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                                AnalyticsTracker.instance.logEvent(
                                    "binding_getter_error",
                                    mapOf(
                                        "fragment" to AppsManagerFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    )
                                )
                                null
                            }
                            val viewPresent = current.view != null
                            if (binding != null && viewPresent) {
                                val state = try {
                                    current.viewLifecycleOwner.lifecycle.currentState
                                } catch (e: Exception) {
                                    null
                                }
                                // A null or DESTROYED state skips the view changes but still
                                // reports the skip.
                                if (state != null && state != Lifecycle.State.DESTROYED) {
                                    try {
                                        with(binding) {
                                            // Only this screen hides resultGroupHidden and shows
                                            // resultFooter. The trusted-list branch leaves both as
                                            // they are.
                                            resultGroupHidden.visibility = View.GONE
                                            scanGroup.visibility = View.GONE
                                            listGroup.visibility = View.GONE
                                            emptyGroup.visibility = View.GONE
                                            resultGroup.visibility = View.VISIBLE
                                            resultFooter.visibility = View.VISIBLE
                                            stopButton.visibility = View.GONE
                                            resultImage.setImageResource(R.drawable.finish_screen_tools)
                                            resultTitle.text = current.getString(R.string.perfectly)
                                            // Freed bytes fall back to 0 when the adapter is gone,
                                            // so the message reads as a zero size instead of
                                            // failing.
                                            resultMessage.text = current.getString(R.string.you_freed) + " " +
                                                    SizeFormatter.format(current.adapter?.freedBytes ?: 0L)
                                            deletedText.text =
                                                current.getString(R.string.deleted) + ": " + current.adapter?.deletedCount + " " + current.getString(
                                                    R.string.items
                                                )
                                            freedText.text = current.getString(R.string.freed) + ": " + SizeFormatter.format(
                                                current.adapter?.freedBytes ?: 0L
                                            )

                                            nextButton.text = current.getString(R.string.next)
                                            nextButton.setBackgroundResource(R.drawable.blue_btn)
                                            nextButton.backgroundTintList =
                                                ColorStateList.valueOf(current.getItemColor(ScreenType.APPS_MANAGER))
                                            // This branch wires the next button to
                                            // ResultClickAction; the trusted-list branch uses
                                            // TrustedClickAction.
                                            nextButton.setOnClickListener(SafeClickListener(ResultClickAction(current, 0)))
                                        }
                                    } catch (e: Exception) {
                                        // A failure inside the view block is logged and reported,
                                        // and the callback still goes on to renderPendingResult
                                        // and stats tracking.
                                        ErrorLogger.log(AppsManagerFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                        AnalyticsTracker.instance.logEvent(
                                            "binding_block_error",
                                            mapOf(
                                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                                "error" to (e.message ?: "unknown"),
                                                "error_type" to e.javaClass.simpleName,
                                                "stackTrace" to Log.getStackTraceString(e)
                                            )
                                        )
                                    }
                                } else {
                                    WarningLogger.log(AppsManagerFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_update_skipped",
                                        mapOf(
                                            "fragment" to AppsManagerFragment::class.java.simpleName,
                                            "binding_null" to "false",
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                        )
                                    )
                                }
                            } else {
                                WarningLogger.log(
                                    "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                                    AppsManagerFragment::class.java.simpleName,
                                    "BaseFragment"
                                )
                                // If the lifecycle read fails the state is reported as
                                // "UNAVAILABLE"; with no view it is reported as "NO_VIEW".
                                val lifecycleState = if (viewPresent) {
                                    try {
                                        current.viewLifecycleOwner.lifecycle.currentState.name
                                    } catch (e: Exception) {
                                        "UNAVAILABLE"
                                    }
                                } else {
                                    "NO_VIEW"
                                }
                                AnalyticsTracker.instance.logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        "fragment" to AppsManagerFragment::class.java.simpleName,
                                        "binding_null" to (binding == null).toString(),
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to lifecycleState
                                    )
                                )
                            }
                            // Runs whatever happened to the binding update above.
                            current.renderPendingResult()
                        } else {
                            // Reached only when itemCount is 0 and deletedCount is above 0. Unlike
                            // the freed-space branch, hideBanner is not called here.
                            AppsManagerFragment.showResultBanner(current)
                            val binding = try {
                                current.binding
                            } catch (e: Exception) {
                                ErrorLogger.log(AppsManagerFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                                AnalyticsTracker.instance.logEvent(
                                    "binding_getter_error",
                                    mapOf(
                                        "fragment" to AppsManagerFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    )
                                )
                                null
                            }
                            val viewPresent = current.view != null
                            if (binding != null && viewPresent) {
                                val state = try {
                                    current.viewLifecycleOwner.lifecycle.currentState
                                } catch (e: Exception) {
                                    null
                                }
                                if (state != null && state != Lifecycle.State.DESTROYED) {
                                    try {
                                        with(binding) {
                                            scanGroup.visibility = View.GONE
                                            listGroup.visibility = View.GONE
                                            emptyGroup.visibility = View.GONE
                                            resultGroup.visibility = View.VISIBLE
                                            stopButton.visibility = View.GONE
                                            resultImage.setImageResource(R.drawable.all_trusted_list_apps_manager)
                                            resultTitle.text = current.getString(R.string.good)
                                            resultMessage.text =
                                                current.getString(R.string.all_applications_have_been_added_to_the_trusted_list)
                                            deletedText.text =
                                                current.getString(R.string.deleted) + ": " + current.adapter?.deletedCount + " " + current.getString(
                                                    R.string.items
                                                )
                                            // The deleted and freed texts are set here as well,
                                            // even though this screen's message is about the
                                            // trusted list.
                                            freedText.text = current.getString(R.string.freed) + ": " + SizeFormatter.format(
                                                current.adapter?.freedBytes ?: 0L
                                            )

                                            nextButton.text = current.getString(R.string.next)
                                            nextButton.setBackgroundResource(R.drawable.blue_btn)
                                            nextButton.backgroundTintList =
                                                ColorStateList.valueOf(current.getItemColor(ScreenType.APPS_MANAGER))
                                            nextButton.setOnClickListener(SafeClickListener(TrustedClickAction(current, 0)))
                                        }
                                    } catch (e: Exception) {
                                        ErrorLogger.log(AppsManagerFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                        AnalyticsTracker.instance.logEvent(
                                            "binding_block_error",
                                            mapOf(
                                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                                "error" to (e.message ?: "unknown"),
                                                "error_type" to e.javaClass.simpleName,
                                                "stackTrace" to Log.getStackTraceString(e)
                                            )
                                        )
                                    }
                                } else {
                                    WarningLogger.log(AppsManagerFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_update_skipped",
                                        mapOf(
                                            "fragment" to AppsManagerFragment::class.java.simpleName,
                                            "binding_null" to "false",
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                        )
                                    )
                                }
                            } else {
                                WarningLogger.log(
                                    "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                                    AppsManagerFragment::class.java.simpleName,
                                    "BaseFragment"
                                )
                                val lifecycleState = if (viewPresent) {
                                    try {
                                        current.viewLifecycleOwner.lifecycle.currentState.name
                                    } catch (e: Exception) {
                                        "UNAVAILABLE"
                                    }
                                } else {
                                    "NO_VIEW"
                                }
                                AnalyticsTracker.instance.logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        "fragment" to AppsManagerFragment::class.java.simpleName,
                                        "binding_null" to (binding == null).toString(),
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to lifecycleState
                                    )
                                )
                            }
                            current.renderPendingResult()
                        }
                    } else {
                        current.showEmptyState()
                    }

                    // The app context is only checked for availability, and tracking uses
                    // fragment.safeContext. If getAppContext throws, tracking is skipped.
                    val context = try {
                        App.getAppContext()
                    } catch (e: Exception) {
                        null
                    }
                    if (context != null) {
                        CompressionStats.markTaskCompleted(
                            fragment.safeContext,
                            CompressionStats.APPS_MANAGER_TASK_TODAY_COMPLETED
                        )
                    }

                    // Runs for every outcome, including the empty state, after tracking.
                    fragment.viewModel.handleIntentExtras(current, ScreenType.APPS_MANAGER)
                }
            },
            null
        )
    }
}
