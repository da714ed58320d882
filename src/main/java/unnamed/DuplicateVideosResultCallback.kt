/*
 * Runs when the duplicate-videos task completes and updates the fragment screen in one of two
 * modes, chosen by whether the view model reports a running task. In running mode it either goes
 * to the fragment's finish state or refresh, or, with no stats to show, draws a zero-result
 * success screen. Then it marks the task completed, sets the session flag and handles navigation
 * extras. Otherwise it logs an event and draws an alternative no-duplicates screen. Every screen
 * update checks the binding getter, the view and the view lifecycle, and a skip or failure is
 * logged and reported to analytics instead of thrown.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference

/**
 * Holds the fragment twice. The weak reference drives all screen updates, and the strong one is
 * used only for the category, the completion mark and the view-model access after the stats
 * branch.
 */
class DuplicateVideosResultCallback(
    private val fragmentRef: WeakReference<DuplicateVideosFragment>,
    private val actionId: Int,
    private val fragment: DuplicateVideosFragment
) : MainActivity.ActivityCallback {

    override fun onComplete() {
        // When the weakly held fragment has been collected, nothing happens at all, including the
        // completion bookkeeping.
        val current = fragmentRef.get()
        if (current != null) {
            // Running mode gets the real outcome and completion bookkeeping; the other mode only
            // shows the alternative screen and marks nothing completed.
            if (current.viewModel.isRunning()) {
                val stats = current.cleanStats

                // Stats are worth showing when items exist or a scan time above zero was recorded;
                // example, empty items with lastScanTime 0 falls through to the zero-result screen
                // below.
                if (stats != null && (stats.items.size > 0 || current.cleanStats?.lastScanTime!! > 0)) {
                    // Reached with no items only when a scan time is recorded, and that case goes
                    // straight to the finish state.
                    if (current.cleanStats != null && current.cleanStats!!.items.size == 0) {
                        DuplicateVideosFragment.showFinishState(current)
                    } else {
                        // With items present, the search action refreshes the results list, and
                        // any other action id shows the finish state.
                        if (actionId == R.raw.photos_action_search) {
                            current.refreshResults()
                        } else {
                            DuplicateVideosFragment.showFinishState(current)
                        }
                    }
                } else {
                    // No stats: the progress state is updated first, then the zero-result success
                    // screen is drawn on the binding if possible.
                    DuplicateVideosFragment.updateProgressState(current)
                    // A throwing binding getter is logged and reported, then yields null, so the
                    // update is skipped rather than crashing the callback.
                    val binding = try {
                        current.binding
                    } catch (e: Exception) {
                        ErrorLogger.log(
                            DuplicateVideosFragment::class.java,
                            "withBinding getter failed in ",
                            "BaseFragment",
                            e
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_getter_error",
                            mapOf(
                                "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e)
                            )
                        )
                        null
                    }
                    // Drawing needs both a binding and a fragment view; either one missing sends
                    // control to the skip report further down.
                    val viewPresent = current.view != null
                    if (binding != null && viewPresent) {
                        var state: Lifecycle.State? = null
                        // Reading the view lifecycle can throw; state then stays null and is
                        // handled like a destroyed view.
                        try {
                            state = current.viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            // the view lifecycle owner is not available
                        }
                        // Draws only while the view lifecycle is readable and not DESTROYED;
                        // example, CREATED passes, while null or DESTROYED goes to the warning.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                // Progress is hidden and the fragment is removed as observer of
                                // the three view-model streams, so later emissions no longer reach
                                // it.
                                binding.progressView.setVisibility(View.GONE)
                                current.viewModel.progress.removeObserver(current)
                                current.viewModel.results.removeObserver(current)
                                current.viewModel.status.removeObserver(current)
                                // The main activity refreshes its state only when one is found.
                                current.getMainActivity()?.let { it.refreshState() }

                                binding.resultsContainer.setVisibility(View.VISIBLE)
                                binding.loadingView.setVisibility(View.GONE)
                                // Both counters show a fixed 0 joined to the localized label and
                                // unit strings, since this path has no stats.
                                binding.foundText.setText("${current.getString(R.string.found)}: 0 ${current.getString(R.string.items)}")
                                binding.freedText.setText("${current.getString(R.string.can_be_freed)}: 0 ${current.getString(R.string.mb)}")

                                // Success layout: the actions section, empty group, button group
                                // and placeholder are hidden, and the success container is shown.
                                binding.actionsSection.root.setVisibility(View.GONE)

                                binding.emptyGroup.setVisibility(View.GONE)
                                binding.buttonGroup.setVisibility(View.GONE)
                                binding.successContainer.setVisibility(View.VISIBLE)
                                binding.placeholderView.setVisibility(View.GONE)

                                binding.imageView.setImageResource(R.drawable.success_screen_photos)
                                binding.titleText.setText(current.getString(R.string.all_right))
                                binding.subtitleText.setText(current.getString(R.string.duplicates_not_found))
                                // Close runs FinishAction and next runs NextAction, each wrapped
                                // in SafeClickListener.
                                binding.closeButton.setOnClickListener(SafeClickListener(FinishAction(current, 1)))
                                binding.nextButton.setText(current.getString(R.string.next))
                                binding.nextButton.setOnClickListener(
                                    SafeClickListener(
                                        NextAction(
                                            current,
                                            0
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                // Any exception while drawing is logged and reported as
                                // binding_block_error; views already changed before the throw keep
                                // their new state.
                                ErrorLogger.log(
                                    DuplicateVideosFragment::class.java,
                                    "withBinding ERROR in ",
                                    "BaseFragment",
                                    e
                                )
                                AnalyticsTracker.instance.logEvent(
                                    "binding_block_error",
                                    mapOf(
                                        "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    )
                                )
                            }
                        } else {
                            // Binding and view exist but the lifecycle is gone or unreadable, so a
                            // warning is logged and the state name or UNAVAILABLE is reported;
                            // binding_null is always false here.
                            WarningLogger.log(
                                DuplicateVideosFragment::class.java,
                                "withBinding skipped (lifecycle destroyed) in ",
                                "BaseFragment"
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                    "binding_null" to "false",
                                    "view_null" to (!viewPresent).toString(),
                                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                )
                            )
                        }
                    } else {
                        // Binding or view missing: both flags go into the log message, and the
                        // report says which one was absent.
                        WarningLogger.log(
                            "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                            DuplicateVideosFragment::class.java.simpleName,
                            "BaseFragment"
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                "binding_null" to (binding == null).toString(),
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to if (viewPresent) {
                                    // The lifecycle is read here only when a view exists,
                                    // otherwise NO_VIEW is reported; a throwing read becomes
                                    // UNAVAILABLE.
                                    try {
                                        current.viewLifecycleOwner.lifecycle.currentState.name
                                    } catch (e: Exception) {
                                        "UNAVAILABLE"
                                    }
                                } else {
                                    "NO_VIEW"
                                }
                            )
                        )
                    }
                    // Runs after every outcome of the no-stats branch, whether the screen was
                    // drawn, skipped or failed.
                    current.renderPendingResult()
                }
                // Completion bookkeeping follows every running-mode outcome, including the finish
                // and refresh paths. Today's task is marked through the strong fragment's
                // category, then the session flag is set, then intent extras are handled for the
                // duplicate-videos screen.
                CompressionStats.markTaskCompleted(
                    fragment.safeContext, CompressionStats.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED
                )
                AppSession.DUPLICATE_VIDEOS.isCompleted = true
                // fails fast when the view model is not initialized yet
                fragment.viewModel
                fragment.viewModel.handleIntentExtras(current, ScreenType.DUPLICATE_VIDEOS)
            } else {
                // Not running: the event is recorded and the alternative screen is shown, with no
                // completion flags set on this path.
                AnalyticsTracker.instance.logEvent("fake_dvideos_result")
                DuplicateVideosFragment.updateProgressState(current)
                // Same guarded binding read as the running path: a throwing getter is logged,
                // reported and becomes null.
                val binding = try {
                    current.binding
                } catch (e: Exception) {
                    ErrorLogger.log(
                        DuplicateVideosFragment::class.java,
                        "withBinding getter failed in ",
                        "BaseFragment",
                        e
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to DuplicateVideosFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val viewPresent = current.view != null
                if (binding != null && viewPresent) {
                    // The result view is fetched here but made visible only if drawing goes ahead.
                    val v = binding.fakeResultView
                    var state: Lifecycle.State? = null
                    try {
                        state = current.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        // the view lifecycle owner is not available
                    }
                    // Same gate as the running path: only a readable, non-DESTROYED view lifecycle
                    // is drawn on.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // Unlike the running path, this hides the secondary actions section
                            // and leaves the results container and loading view untouched.
                            binding.emptyGroup.setVisibility(View.GONE)
                            binding.buttonGroup.setVisibility(View.GONE)
                            binding.secondaryActionsSection.root.setVisibility(View.GONE)
                            binding.successContainer.setVisibility(View.VISIBLE)
                            binding.progressView.setVisibility(View.GONE)
                            binding.placeholderView.setVisibility(View.GONE)

                            binding.imageView.setImageResource(R.drawable.no_permissions_action_duplicate_videos)
                            binding.titleText.setText(current.getString(R.string.no_duplicates_found))
                            // The subtitle is hidden here instead of being filled with text.
                            binding.subtitleText.setVisibility(View.GONE)
                            // There are three click targets: the secondary button, the next button
                            // and the result view, each with its own action wrapped in
                            // SafeClickListener.
                            binding.secondaryButton.setOnClickListener(SafeClickListener(SecondaryButtonAction(current, 1)))
                            binding.nextButton.setText(current.getString(R.string.next))
                            binding.nextButton.setOnClickListener(
                                SafeClickListener(
                                    ContinueAction(
                                        current,
                                        1
                                    )
                                )
                            )
                            // The result view is shown last, after both buttons are wired.
                            v.setVisibility(View.VISIBLE)
                            v.setOnClickListener(SafeClickListener(ResultAction(current, 0)))
                        } catch (e: Exception) {
                            // A drawing failure is logged and reported as binding_block_error, and
                            // views already changed keep their new state.
                            ErrorLogger.log(
                                DuplicateVideosFragment::class.java,
                                "withBinding ERROR in ",
                                "BaseFragment",
                                e
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        // Lifecycle gone or unreadable: the same warning and
                        // binding_update_skipped report are sent as on the running path.
                        WarningLogger.log(
                            DuplicateVideosFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    // Binding or view missing: the same flag log and skip report are sent as on
                    // the running path.
                    WarningLogger.log(
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                        DuplicateVideosFragment::class.java.simpleName,
                        "BaseFragment"
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to DuplicateVideosFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                try {
                                    current.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
                // Runs after every outcome of this mode too, whether drawn, skipped or failed.
                current.renderPendingResult()
            }
        }
    }
}
