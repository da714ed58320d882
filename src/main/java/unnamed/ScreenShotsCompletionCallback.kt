/*
 * Reacts to the main activity finishing the screenshots task by switching what the fragment shows.
 * When the view model reports the scan as complete, it picks the empty, result or selection state
 * from the adapter contents and the action. It then logs completion and marks the session.
 * Otherwise it plays the clean animation and rebuilds the view as an empty screen with settings,
 * next and backdrop handlers. Screen work reads the fragment through the weak reference, so a
 * collected fragment makes the whole call a no-op.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference

class ScreenShotsCompletionCallback(
    private val fragmentRef: WeakReference<ScreenShotsFragment>,
    private val action: Int,
    private val fragment: ScreenShotsFragment
) :
    MainActivity.ActivityCallback {
    override fun onComplete() {
        // Inside this block, the name fragment means the weakly referenced instance; this.fragment
        // is the one held by the constructor.
        fragmentRef.get()?.let { fragment ->
            if (fragment.viewModel.isScanComplete()) {
                // Because && binds tighter than ||, the empty state is chosen when there is no
                // adapter, or when it has no items and a total of zero or less. For example, 0
                // items with total 0 gives the empty state, while 0 items with total 5 falls
                // through to the next check.
                if (fragment.adapter == null || (fragment.adapter?.items?.size ?: 0) <= 0 && fragment.adapter?.total!! <= 0L
                ) {
                    fragment.showEmptyState()
                } else {
                    // Reaching here with zero items means the total is positive, which shows the
                    // result state rather than selection.
                    if (fragment.adapter?.items?.size == 0) {
                        ScreenShotsFragment.showResultState(fragment)
                    } else if (action == R.raw.photos_action_search) {
                        fragment.showSelectionState()
                    } else {
                        ScreenShotsFragment.showResultState(fragment)
                    }
                }

                // Completion is logged through the constructor-held fragment's safeContext, not
                // the weakly referenced one.
                CompressionStats.markTaskCompleted(this.fragment.safeContext, CompressionStats.SCREEN_SHOTS_TASK_TODAY_COMPLETED)

                // The session flag is set before the intent-extras handling, so it stays set even
                // if that step throws.
                AppSession.SCREENSHOTS_PHOTOS.isCompleted = true
                try {
                    // Fails while the view model is not initialized yet
                    this.fragment.viewModel
                    // Exceptions from both the view model access and the back navigation handling
                    // are swallowed, so completion still finishes.
                    this.fragment.viewModel.handleIntentExtras(
                        fragment,
                        ScreenType.SCREENSHOTS
                    )
                } catch (e: Exception) {
                }
            } else {
                // On the incomplete-scan path, the event is logged and the clean animation starts
                // before any view update is attempted.
                AnalyticsTracker.instance.logEvent("fake_screenshots_result")
                ScreenShotsFragment.showCleanAnimation(fragment)

                // A failing binding getter is logged to ErrorLogger and to analytics and turned
                // into null. renderPendingResult treats that null as a reason to skip.
                val binding = try {
                    fragment.binding
                } catch (e: Exception) {
                    ErrorLogger.log(
                        ScreenShotsFragment::class.java,
                        "withBinding getter failed in ",
                        "BaseFragment",
                        e
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to ScreenShotsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }

                // View presence is sampled once, before rendering, and reused for every check
                // below.
                val viewCreated = fragment.view != null

                // This is a local function so it can return early without leaving onComplete.
                // fragment.onResultShown still runs after it in every case.
                fun renderPendingResult() {
                    // A missing binding or view skips the update. lifecycle_state reports the view
                    // lifecycle name, UNAVAILABLE when reading it throws, or NO_VIEW.
                    if (binding == null || !viewCreated) {
                        WarningLogger.log(
                            "withBinding skipped (binding=${binding != null}, viewPresent=$viewCreated) in ",
                            ScreenShotsFragment::class.java.simpleName,
                            "BaseFragment"
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to ScreenShotsFragment::class.java.simpleName,
                                "binding_null" to (binding == null).toString(),
                                "view_null" to (!viewCreated).toString(),
                                "lifecycle_state" to if (viewCreated) {
                                    try {
                                        fragment.viewLifecycleOwner.lifecycle.currentState.name
                                    } catch (e: Exception) {
                                        "UNAVAILABLE"
                                    }
                                } else {
                                    "NO_VIEW"
                                }
                            )
                        )
                        return
                    }

                    val backdropView = binding.backdrop
                    val nextButton = binding.nextButton

                    // Reading viewLifecycleOwner can throw; that case maps to null so it counts as
                    // an unusable lifecycle.
                    fun lifecycleActiveState(): Lifecycle.State? =
                        try {
                            fragment.viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }

                    if (viewCreated) {
                        val lifecycleState = lifecycleActiveState()
                        // A missing or DESTROYED view lifecycle stops the update. binding_null is
                        // reported as a fixed "false" because the binding was already confirmed
                        // above.
                        if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                            WarningLogger.log(
                                ScreenShotsFragment::class.java,
                                "withBinding skipped (lifecycle destroyed) in ",
                                "BaseFragment"
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to ScreenShotsFragment::class.java.simpleName,
                                    "binding_null" to "false",
                                    "view_null" to (!viewCreated).toString(),
                                    "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                                )
                            )
                            return
                        }
                    }

                    // Hides the progress, content, banner, scanning, overlay and footer views and
                    // shows the permissions container with the screenshots empty icon and title.
                    // Any exception during this setup is logged to ErrorLogger and analytics
                    // instead of propagating.
                    try {
                        binding.progressContainer.setVisibility(View.GONE)
                        binding.contentContainer.setVisibility(View.GONE)
                        binding.bannerLayout.root.setVisibility(View.GONE)
                        binding.permissionsContainer.setVisibility(View.VISIBLE)
                        binding.scanningView.setVisibility(View.GONE)
                        binding.overlayView.setVisibility(View.GONE)
                        binding.emptyIcon.setImageResource(R.drawable.no_permissions_action_screenshots)
                        binding.emptyTitle.setText(fragment.getString(R.string.you_don_t_have_screenshots))
                        binding.footerView.setVisibility(View.GONE)
                        // Each click handler is wrapped in a SafeClickListener and bound to the
                        // weakly referenced fragment.
                        binding.settingsButton.setOnClickListener(
                            SafeClickListener(
                                ActionHandler(
                                    fragment,
                                    2
                                )
                            )
                        )
                        nextButton.setText(fragment.getString(R.string.next))
                        nextButton.setOnClickListener(
                            SafeClickListener(
                                NextActionHandler(
                                    fragment,
                                    1
                                )
                            )
                        )

                        // The backdrop is made visible and clickable last, after the buttons are
                        // wired.
                        backdropView.setVisibility(View.VISIBLE)
                        backdropView.setOnClickListener(
                            SafeClickListener(
                                ViewModelAccessor(
                                    fragment,
                                    2
                                ) as () -> Unit
                            )
                        )
                    } catch (error: Exception) {
                        ErrorLogger.log(
                            ScreenShotsFragment::class.java,
                            "withBinding ERROR in ",
                            "BaseFragment",
                            error
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_block_error",
                            mapOf(
                                "fragment" to ScreenShotsFragment::class.java.simpleName,
                                "error" to (error.message ?: "unknown"),
                                "error_type" to error.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(error)
                            )
                        )
                    }
                }

                // Rendering runs first, whether or not it skips, and onResultShown is always
                // called afterwards.
                renderPendingResult()
                fragment.onResultShown()
            }
        }
    }
}
