/*
 * Runs a screen that searches storage for junk, lists what it finds for selection, deletes or
 * moves the chosen items, and ends on a result screen with native and interstitial ads.
 * startAction asks the view model's cleanerState to begin a run, then drives a 25-second
 * ProgressAnimator whose ticks fill the progress bar and show item paths. renderState reads
 * cleanerState.status and picks the views, an interstitial, or one of several result screens.
 * updateBackState pauses a run and resumeProgress continues it, while onDestroyView resets the
 * per-view fields so a new view rebuilds its timer and result screen from cleanerState.
 * viewModelFactory must be injected by onAttachHook before onInitViews creates viewModel.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.documentfile.provider.DocumentFile
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.launch

/**
 * viewModel and its cleanerState outlive the view, while binding, adapter and countdownTimer
 * belong to one view and are rebuilt from that state after re-creation.
 */
class JunkFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.JUNK
    /**
     * Set at the end of onCreateView and cleared after super.onDestroyView, so code that can run
     * without a view reads it through a null check or withBinding.
     */
    var binding: FragmentJunkBinding? = null
    /**
     * Assigned in onInitViews; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: JunkViewModel

    /**
     * Filled by onAttachHook through the application's component, and read by onInitViews.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This Gson instance is handed to viewModel.scan as its second argument whenever a search
     * starts.
     */
    val progressTracker = Gson()
    /**
     * startAction sets this true once a run's progress is on screen, and renderState sets it again
     * from the status. While it is true, back presses pause the run instead of leaving, and
     * updateActionButton leaves sizeInfoContainer alone.
     */
    var isReady = false
    /**
     * True once updateBackState has paused the run on this fragment; onPause skips a second pause,
     * and renderState pauses again when this is false or the activity has changed.
     */
    var isStateApplied = false
    /**
     * Key for the state listeners registered in renderState. onDestroyView swaps in a fresh
     * object, so registrations made under the old key no longer match.
     */
    var updateToken = Any()
    /**
     * Rebuilt by initAdapter whenever the items or the result change; null before the first build
     * and after onDestroyView.
     */
    var adapter: JunkAdapter? = null
    /**
     * Set by setParams from the CLICKED_TRIGGER_NOTIFICATION entry, and read only for the
     * push_start event.
     */
    var pushData: PushPayload? = null
    /**
     * One animator per shown run. A null here while the status is PROGRESS tells renderState to
     * call startAction again, which builds a new animator for the new view.
     */
    var countdownTimer: ProgressAnimator? = null
    /**
     * True only while startAction calls tryStart and launches the work. renderState does nothing
     * in that window, so callbacks fired during the start cannot run startAction a second time.
     */
    var isLoading = false
    /**
     * True while the selectable list is shown, so a change to junkItems shows the list again.
     * startAction and a rendered result clear it.
     */
    var isCleaning = false
    /**
     * Timestamp of the last RESULT state turned into a full result screen, or -1 for none. A later
     * render of the same result only refreshes the freed figures.
     */
    var lastStateTimestamp: Long = -1L

    // Runs the block only while the binding exists and the view lifecycle is alive; every skip or failure is reported.
    private inline fun withBinding(block: FragmentJunkBinding.() -> Unit) {
        // Reported as the fragment field of every analytics event below.
        val simpleName = JunkFragment::class.java.simpleName
        // A failed read of binding counts as no binding: it is logged as binding_getter_error and
        // falls through to the skip branch.
        val current = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(JunkFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                )
            )
            null
        }
        val viewPresent = view != null
        // Both checks are needed, because binding is cleared only after super.onDestroyView, so
        // binding and view can disagree for a moment.
        if (current != null && viewPresent) {
            // A failure to read the view lifecycle counts as an unknown state, which skips the
            // block as if destroyed.
            val lifecycleState = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Any state but DESTROYED runs the block, INITIALIZED included.
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    // An exception stops the rest of the block but is logged and swallowed, so the
                    // caller carries on with its next statement.
                    current.block()
                } catch (e: Exception) {
                    ErrorLogger.log(JunkFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        )
                    )
                }
            } else {
                // Here binding and view both exist, so only the lifecycle state explains the skip,
                // and binding_null is always false.
                WarningLogger.log(JunkFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE"),
                    )
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in ",
                simpleName,
                "BaseFragment"
            )
            // The state is read only if a view exists; with no view it is recorded as NO_VIEW, and
            // a failed read as UNAVAILABLE.
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState,
                )
            )
        }
    }

    /**
     * Called each time the view lifecycle reaches STARTED. It undoes updateBackState by resuming
     * the animation, clearing the pause flags and the saved activity, and un-pausing cleanerState,
     * then re-renders before the timer resumes.
     */
    fun resumeProgress() {
        withBinding {
            animation.resumeAnimation()
            isStateApplied = false
            viewModel.activityRef = null
            viewModel.cleanerState.updatePaused(false)
            renderState()
            val timer = countdownTimer
            // A timer at 99 percent stays paused until interstitialReady is true; a null counts as
            // not ready. For example, a percent of 99.6 truncates to 99 and waits, while 98.9
            // truncates to 98 and resumes. The interstitialReady observer re-renders once the ad
            // is ready.
            if (timer != null && timer.percent.toInt() == 99 && viewModel.interstitialReady.value != true) {
                return@withBinding
            }
            countdownTimer?.resume()
        }
    }

    /**
     * Builds the view model from the fragment's own store, so it survives view re-creation. The
     * key follows ViewModelProvider's default key format, so any lookup by class alone in this
     * store returns the same instance.
     */
    override fun onInitViews() {
        val provider = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
        val modelClass = JunkViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
    }

    /**
     * Must run before onInitViews, which reads the injected viewModelFactory.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@JunkFragment)
    }

    /**
     * Every parameter is kept, but only CLICKED_TRIGGER_NOTIFICATION is read. A non-null value
     * there is cast to PushPayload and throws ClassCastException if it has another type, while a
     * null value leaves pushData unchanged.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        for ((key, value) in params) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                pushData = value as PushPayload
            }
        }
    }

    /**
     * With false, it first asks for storage permission and calls itself with true once permission
     * is granted. With true, a selection of exactly zero is turned into select-all (a null count
     * is left alone), so Clean all deletes every listed item. The delete run then starts with the
     * ad allowed, after the activity's own permission check. No run starts when getMainActivity
     * returns null.
     */
    fun requestPermissions(granted: Boolean) {
        if (!granted) {
            requestStoragePermission { requestPermissions(true) }
            return
        }
        val selectedCount = viewModel.selectedCount.value
        if (selectedCount != null && selectedCount == 0) {
            adapter?.setAllSelected(true)
            updateActionButton(true)
        }
        val startCleaning = { startAction(R.raw.cleaner_action_delete, false) }
        val activity = WeakReference(getMainActivity()).get()
        activity?.checkStoragePermission { startCleaning() }
    }

    /**
     * Leaves for the next screen in the scan flow, on behalf of JUNK.
     */
    fun navigateToScans() {
        ScanFlowRouter(ScreenType.JUNK, getMainActivity(), this).navigateNext()
    }

    /**
     * Each of the six ad-session callbacks re-renders, so any ad event under the junk tag
     * refreshes the screen. Called from onResume and again after a run starts.
     */
    fun observeState() {
        val adBinder = viewModel.cleanerState.adSession.binder
        adBinder.bind(
            viewLifecycleOwner,
            "junk",
            { renderState() },
            { renderState() },
            { renderState() },
            { renderState() },
            { renderState() },
            { renderState() },
        )
    }

    /**
     * Freezes a run in this order: timer, animation, then the shared paused flag. It records the
     * reason and a weak activity reference so renderState can tell whether the pause was applied
     * to the current activity, then asks the activity for the stop dialog.
     */
    fun updateBackState(reason: BackEvent) {
        countdownTimer?.pause()
        withBinding { animation.pauseAnimation() }
        viewModel.cleanerState.updatePaused(true)
        isStateApplied = true
        viewModel.backStackPolicy = reason
        val activity = getMainActivity()
        viewModel.activityRef = if (activity != null) WeakReference(activity) else null
        getMainActivity()?.showStopScanDialog(reason)
    }

    /**
     * Builds a new adapter over the current junkItems, or an empty list. Its first two callbacks
     * recompute the view model totals, and the last two choose between the list and the
     * nothing-found screen. The recycler gets the adapter only in showJunkList.
     */
    fun initAdapter() {
        val context = getSafeContext()
        val items = viewModel.junkItems.value ?: ArrayList()
        adapter = JunkAdapter(
            context,
            items,
            { viewModel.updateTotals() },
            { viewModel.updateTotals() },
            { showJunkList() },
            { showNoJunkFound() },
        )
    }

    /**
     * Does nothing without a binding, while not resumed, or during a start. Otherwise it registers
     * listeners, re-applies a pause, and shows a finished progress view for READY and AD. It then
     * acts on the status: it rebuilds a missing PROGRESS timer, shows the result interstitial for
     * READY, or builds the result screen once for each RESULT timestamp.
     */
    fun renderState() {
        if (binding != null && isResumed && !isLoading) {
            val state = viewModel.cleanerState
            val activity = getMainActivity()
            if (activity != null) {
                // Registration repeats on every render under the same token.
                state.listeners.register(activity, updateToken)
            }
            if (state.paused) {
                val activityRef = viewModel.activityRef
                // A paused run is paused again here when the activity has been re-created or this
                // fragment has not yet applied the pause, so the stop dialog comes back.
                if (activityRef?.get() != getMainActivity() || !isStateApplied) {
                    updateBackState(viewModel.backStackPolicy)
                }
            }
            val status = state.status
            // READY and AD show a finished run: the progress is filled, the text reads 100%, and
            // the animation holds its last frame. isReady stays true only for READY.
            if (status == CleanerState.CleanerStatus.READY || status == CleanerState.CleanerStatus.AD) {
                isReady = status == CleanerState.CleanerStatus.READY
                val current = binding
                if (current != null) {
                    val animation = current.animation
                    val progressBar = current.cleanStatusProgressBar
                    current.backBtn.visibility = View.GONE
                    current.actionBtnContainer.visibility = View.GONE
                    current.progressContainer.visibility = View.VISIBLE
                    current.loaderAnimationContainer.visibility = View.VISIBLE
                    current.sizeInfoContainer.visibility = View.GONE
                    current.centerInfo.visibility = View.GONE
                    current.recycler.visibility = View.GONE
                    // Both values come from cleanerState and are cast to Int.
                    progressBar.max = state.maxProgress.toInt()
                    progressBar.progress = state.progress.toInt()
                    current.cleanStatusProgressText.text = "100%"
                    current.searchStatus.text = getString(R.string.done)
                    animation.setAnimation(state.animationRes)
                    animation.progress = 1.0f
                }
            }
            // The timer moves only for a running, unpaused PROGRESS run.
            if (state.running && !state.paused && state.status == CleanerState.CleanerStatus.PROGRESS) {
                countdownTimer?.resume()
            }
            when (state.status) {
                CleanerState.CleanerStatus.PROGRESS -> {
                    // A run in progress with no timer means this view is new. startAction with
                    // skipAd true skips tryStart, because the status is not IDLE or RESULT, and
                    // rebuilds only the progress views and an animator that starts at
                    // state.progress.
                    if (countdownTimer == null && !isLoading) {
                        startAction(state.animationRes, true)
                        return
                    }
                }

                CleanerState.CleanerStatus.READY -> {
                    if (!state.paused) {
                        val mainActivity = getMainActivity()
                        if (mainActivity != null) {
                            // A non-null duration leads to one result interstitial, with the
                            // duration passed on when the ad closes. A null leaves the READY
                            // screen as it is.
                            val duration = state.takeDuration(true)
                            if (duration != null) {
                                isReady = false
                                mainActivity.showInterstitialAd(
                                    "junk",
                                    "result",
                                    { state.onResultAdClosed(duration) },
                                    state.listeners
                                )
                                return
                            }
                        }
                    }
                }

                CleanerState.CleanerStatus.RESULT -> {
                    // The full result screen is built once per result timestamp, and the check
                    // below handles later renders of the same result.
                    if (lastStateTimestamp != state.timestamp) {
                        lastStateTimestamp = state.timestamp
                        isCleaning = false
                        isReady = false
                        val current = binding
                        if (current != null) {
                            current.backBtn.visibility = View.VISIBLE
                            current.noPermHeadLogo.visibility = View.GONE
                            current.trashManagerHint.root.visibility = View.GONE
                        }
                        FragmentAdTracker.track(this, state.resultAdConfig)
                        // Result branches in order: error, then no storage permission, then a
                        // finished delete, then a non-empty list, and otherwise nothing found.
                        if (state.hasError) {
                            showResultAd(true)
                            withBinding {
                                backBtn.visibility = View.VISIBLE
                                progressContainer.visibility = View.GONE
                                loaderAnimationContainer.visibility = View.GONE
                                sizeInfoContainer.visibility = View.GONE
                                recycler.visibility = View.GONE
                                noPermissionsHint.root.visibility = View.GONE
                                permRequestHint.visibility = View.GONE
                                actionBtnContainer.visibility = View.VISIBLE
                                centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                                centerInfoMessage.setText(R.string.error)
                                // The explanation depends on the run: a delete run shows the
                                // cleanup error, and any other run shows the scan error.
                                freedSize.setText(
                                    if (viewModel.cleanerState.animationRes == R.raw.cleaner_action_delete) {
                                        R.string.cleanup_error_explanation
                                    } else {
                                        R.string.scan_error_explanation
                                    }
                                )
                                btnCont.visibility = View.GONE
                                actionBtn.setText(R.string.next)
                                actionBtn.setOnClickListener(SafeClickListener { navigateToScans() })
                                retryScanLink.visibility = View.VISIBLE
                                retryScanLink.setOnClickListener(SafeClickListener {
                                    // Builds a DeferredClickAction with 0, this binding and this
                                    // fragment, and invokes it on each tap.
                                    DeferredClickAction(0, this@withBinding, this@JunkFragment).invoke()
                                })
                            }
                            onResultShown()
                            return
                        }
                        // A fresh adapter gets the view model's deleted count and freed size,
                        // which showCleanedResult reads back.
                        initAdapter()
                        val junkAdapter = adapter
                        junkAdapter?.deletedCount = viewModel.deletedCount
                        junkAdapter?.freedSize = viewModel.freedSize
                        // resultHandled lives in cleanerState, so completion is reported once per
                        // result even across views. Task stats and the session flag count only
                        // with storage permission.
                        if (!state.resultHandled) {
                            state.resultHandled = true
                            viewModel.onToolCompleted(this, ScreenType.JUNK)
                            if (viewModel.hasStoragePermission()) {
                                CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.JUNK_TASK_TODAY_COMPLETED)
                                AppSession.JUNK.isCompleted = true
                            }
                            // A delete run's freed bytes join the session's cleaned bytes, as System's do.
                            if (state.animationRes == R.raw.cleaner_action_delete) AppSession.totalCleanedBytes += viewModel.freedSize
                        }
                        // Without storage permission, this completion screen shows the permission
                        // hint instead of a list. Tapping the hint calls
                        // onPermissionGranted(false), which requests permission first.
                        if (!viewModel.hasStoragePermission()) {
                            AnalyticsTracker.instance.logEvent("fake_junk_result")
                            showResultAd(true)
                            withBinding {
                                progressContainer.visibility = View.GONE
                                loaderAnimationContainer.visibility = View.GONE
                                noPermissionsHint.root.visibility = View.GONE
                                actionBtnContainer.visibility = View.VISIBLE
                                btnCont.visibility = View.GONE
                                recycler.visibility = View.GONE
                                centerInfoIcon.setImageResource(R.drawable.no_permissions_action_junk)
                                centerInfoMessage.text = getString(R.string.junk_cleaning_completed)
                                freedSize.visibility = View.GONE
                                backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
                                actionBtn.text = getString(R.string.next)
                                actionBtn.setOnClickListener(SafeClickListener { navigateToScans() })
                                permRequestHint.visibility = View.VISIBLE
                                permRequestHint.setOnClickListener(SafeClickListener { onPermissionGranted(false) })
                            }
                            onResultShown()
                            return
                        }
                        if (state.animationRes == R.raw.cleaner_action_delete) {
                            showCleanedResult()
                            return
                        }
                        if ((adapter?.itemCount ?: 0) > 0) {
                            showJunkList()
                            return
                        }
                        showNoJunkFound()
                        return
                    }
                    // A repeated render of a finished delete only refreshes the freed size and
                    // deleted count on screen.
                    if (state.animationRes == R.raw.cleaner_action_delete && !state.hasError) {
                        val junkAdapter = adapter
                        junkAdapter?.deletedCount = viewModel.deletedCount
                        junkAdapter?.freedSize = viewModel.freedSize
                        withBinding {
                            freedSize.text = getString(R.string.you_freed) + " " + SizeFormatter.format(viewModel.freedSize)
                            foundItemsCount.text = getString(R.string.deleted) + ": " + viewModel.deletedCount + " " +
                                getString(R.string.items)
                            foundItemsSize.text = getString(R.string.freed) + ": " + SizeFormatter.format(viewModel.freedSize)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Shows the center info block with a native ad placed for JUNK_RESULT, or hides both.
     */
    fun showResultAd(show: Boolean) {
        withBinding {
            val nativeAd = centerInfoNativeAd
            centerInfo.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                AdLoader.show(nativeAd, viewLifecycleOwner, context, ScanStartAction.JUNK_RESULT, null)
                return@withBinding
            }
            AdLoader.hide(nativeAd)
        }
    }

    /**
     * Shows the delete result from the adapter's figures (0 bytes freed when there is no adapter)
     * and tells the activity the tool finished.
     */
    fun showCleanedResult() {
        showResultAd(true)
        val activity = getMainActivity()
        if (activity != null) {
            MainActivity.onToolFinished(activity)
        }
        withBinding {
            btnCont.visibility = View.GONE
            centerInfoMessage.setText(R.string.perfectly)
            retryScanLink.visibility = View.GONE
            actionsContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.finish_screen_cleaners)
            freedSize.text = getString(R.string.you_freed) + " " + SizeFormatter.format(adapter?.freedSize ?: 0L)
            val deleted = getString(R.string.deleted)
            val deletedCount: Long? = adapter?.deletedCount
            val items = getString(R.string.items)
            foundItemsCount.text = "$deleted: $deletedCount $items"
            foundItemsSize.text = getString(R.string.freed) + ": " + SizeFormatter.format(adapter?.freedSize ?: 0L)
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { navigateToScans() })
        }
        onResultShown()
    }

    /**
     * deleteMode comes from the selectedCount observer as count != 0. For example, 3 selected
     * shows the actions row and a Delete button, and 0 selected shows Clean all.
     */
    fun updateActionButton(deleteMode: Boolean) {
        if (!isReady) {
            binding?.sizeInfoContainer?.visibility = if (!deleteMode) View.VISIBLE else View.GONE
        }
        binding?.actionsContainer?.visibility = if (deleteMode) View.VISIBLE else View.GONE
        binding?.actionBtn?.text = getString(if (deleteMode) R.string.delete else R.string.clean_all)
    }

    /**
     * Marks the list as shown, so changes to junkItems re-show it, and attaches the current
     * adapter to the recycler. The button here starts the delete flow.
     */
    fun showJunkList() {
        isCleaning = true
        viewModel.markResultShown()
        withBinding {
            actionBtn.setText(R.string.clean_all)
            actionBtn.setOnClickListener(SafeClickListener { requestPermissions(true) })
            btnCont.visibility = View.VISIBLE
            showResultAd(false)
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            recycler.adapter = this@JunkFragment.adapter
        }
        onResultShown()
    }

    /**
     * The "all right" screen for an empty scan; both the hint and the button lead to the next
     * scan.
     */
    fun showNoJunkFound() {
        showResultAd(true)
        val activity = getMainActivity()
        if (activity != null) {
            MainActivity.onToolFinished(activity)
        }
        withBinding {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.success_screen_cleaners)
            centerInfoMessage.text = getString(R.string.all_right)
            freedSize.text = getString(R.string.junk_not_found)
            hintContainer.setOnClickListener(SafeClickListener { navigateToScans() })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { navigateToScans() })
        }
        onResultShown()
    }

    /**
     * Starts or re-shows a run given as a raw animation resource. A new run needs IDLE or RESULT,
     * and with skipAd false an interstitial comes first; any other status only rebuilds the
     * progress views and the timer.
     */
    fun startAction(action: Int, skipAd: Boolean) {
        isCleaning = false
        // With no binding or before attach, the call is recorded as error_show_animation and
        // nothing else happens.
        if (!isAdded || binding == null) {
            AnalyticsTracker.instance.logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "JunkFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed,
                )
            )
            return
        }

        // Only search and delete have event names. Any other action gets null, which never
        // triggers the pre-run ad.
        val analyticsEvent = when (action) {
            R.raw.cleaner_action_search -> if (viewModel.hasStoragePermission()) "junk_start" else "fake_junk_start"
            R.raw.cleaner_action_delete -> "junk_clean"
            else -> null
        }

        val idleOrResult = setOf(CleanerState.CleanerStatus.IDLE, CleanerState.CleanerStatus.RESULT)
        // For example, a search from IDLE with skipAd false loads an interstitial tagged
        // junk_start, or fake_junk_start without permission, and its callback calls
        // startAction(search, true), which then passes this check.
        if (!skipAd && analyticsEvent != null) {
            if (idleOrResult.contains(viewModel.cleanerState.status)) {
                loadInterstitialAd(analyticsEvent, emptyMap()) { startAction(action, true) }
                return
            }
        }

        withBinding {
            if (!viewModel.hasStoragePermission()) {
                noPermissionsHint.root.visibility = View.VISIBLE
                noPermHeadLogo.visibility = View.VISIBLE
            }
        }

        val isIdleOrResult = idleOrResult.contains(viewModel.cleanerState.status)
        if (isIdleOrResult) {
            isLoading = true
            try {
                // A refused start returns with no change to the screen, and finally still clears
                // isLoading.
                if (!viewModel.cleanerState.tryStart(action)) {
                    return
                }
                observeState()
                if (action == R.raw.cleaner_action_delete) {
                    val context = requireContext()
                    // A delete works on the adapter's current items, or on none when there is no
                    // adapter.
                    viewModel.deleteItems(context, adapter?.currentItems ?: emptyList())
                } else {
                    val context = requireContext()
                    val tracker = progressTracker
                    val applicationContext = context.applicationContext
                    // A search runs the scan with the application context, so the work holds no
                    // reference to this fragment's context.
                    viewModel.cleanerState.startScan(false) { viewModel.scan(applicationContext, tracker) }
                }
            } finally {
                isLoading = false
            }
        }

        // Navigation stays disabled while a run is on screen.
        setNavigationEnabled(false)
        isReady = true
        showResultAd(false)
        binding?.retryScanLink?.visibility = View.GONE
        binding?.cleanStatusProgressBar?.isIndeterminate = false
        binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        binding?.backBtn?.visibility = View.GONE

        // push_start is logged only when a new search starts and notification data is present.
        if (isIdleOrResult && action == R.raw.cleaner_action_search && pushData != null) {
            AnalyticsTracker.instance.logEvent(
                "push_start",
                mapOf(
                    "push_name" to pushData!!.name,
                    "push_type" to pushData!!.type,
                    "push_action" to pushData!!.action.value,
                )
            )
        }

        // The trash hint appears only for a delete in MoveToTrash mode.
        if (action == R.raw.cleaner_action_delete &&
            StorageStats2.getDeleteMode(getSafeContext()) == StorageStats2.DeleteMode.MoveToTrash
        ) {
            withBinding {
                trashManagerHint.root.visibility = View.VISIBLE
                noPermHeadLogo.visibility = View.VISIBLE
            }
        }

        // Preloads an interstitial only when this call started a new run.
        if (isIdleOrResult) {
            AdTracker.instance.loadAd(AdFormat.INTER, getMainActivity())
        }

        val current = binding
        if (current != null) {
            AdLoader.show(current.loaderNative, viewLifecycleOwner, context, ScanStartAction.JUNK_LOADER, null)
        }
        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.animation?.setAnimation(action)
        binding?.animation?.playAnimation()
        binding?.cleanStatusProgressBar?.progress = 0
        // The bar's max matches the animator's 25000 ms, and onTick sets the progress to the
        // elapsed milliseconds.
        binding?.cleanStatusProgressBar?.max = 25000

        // These items only supply paths for searchStatus. A delete cycles through the selected
        // items, and a search through the non-empty second values of MessageFormatter2's entries.
        val progressSteps: List<JunkItem> = if (action == R.raw.cleaner_action_delete) {
            viewModel.selectedItems
        } else {
            val scannedItems = ArrayList<JunkItem>()
            for (entry in MessageFormatter2.getEntries(getSafeContext())) {
                val path = entry.second
                if (path != null && path.isNotEmpty()) {
                    scannedItems.add(JunkItem(path, DocumentFile.fromFile(File("")), 0, 0L))
                }
            }
            scannedItems
        }

        // For example, 4 items give ceil(6250.0) + 1 = 6251 ms per path, so an elapsed time of
        // 12600 ms shows index 2. The +1 keeps the last index under the 25000 ms limit.
        val stepDuration = ceil(25000.0 / progressSteps.size).toInt() + 1
        var currentIndex = -1
        // A rebuilt animator starts from the run's stored progress, not from zero.
        val startProgress = viewModel.cleanerState.progress
        val onTick = { elapsed: Long ->
            val index = (elapsed / stepDuration).toInt()
            if (index != currentIndex && index in progressSteps.indices) {
                currentIndex = index
                binding?.searchStatus?.text = progressSteps[index].path
            }
            binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
        }
        // Tied to the view lifecycle, with onTick and then renderState as callbacks, and the
        // stored progress as its starting point.
        val timer = ProgressAnimator(viewLifecycleOwner, 25000L, onTick, { renderState() }, startProgress)
        countdownTimer = timer
        timer.start()

        // A run that was paused before the view was rebuilt starts frozen, timer and animation
        // both.
        if (viewModel.cleanerState.paused) {
            countdownTimer?.pause()
            binding?.animation?.pauseAnimation()
        }
    }

    /**
     * With false, it requests permission and calls itself with true once permission is granted.
     * With true, it re-renders once the view is available, then shows nothing-found for an empty
     * adapter and the list otherwise, including when there is no adapter.
     */
    fun onPermissionGranted(granted: Boolean) {
        if (!granted) {
            requestStoragePermission { onPermissionGranted(true) }
            return
        }
        FragmentTasks.runOnView(this) { renderState() }
        val junkAdapter = adapter
        if (junkAdapter != null && junkAdapter.itemCount == 0) {
            showNoJunkFound()
            return
        }
        showJunkList()
    }

    /**
     * Always consumes the back press. During a run it pauses and asks for confirmation, and
     * otherwise the view model handles navigation.
     */
    override fun onBackPressed(): Boolean {
        if (isReady) {
            updateBackState(BackEvent.ON_BACK_PRESSED)
        } else {
            viewModel.navigateBack(this)
        }
        return true
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and the first missing
     * one leaves the run block with id holding its id, so the exception names it. Some views are
     * only checked for presence and not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_junk, container, false)
        var id = R.id.actionBtn
        run findViews@{
            val actionBtn = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.actionBtnContainer
            val actionBtnContainer = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.actionsContainer
            val actionsContainer = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.addToProtected
            val addToProtected = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@findViews
            id = R.id.animation
            val animation = ViewLookup.findChildViewById(id, rootView) as LottieAnimationView? ?: return@findViews
            id = R.id.backBtn
            val backBtn = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@findViews
            id = R.id.btnCont
            val btnCont = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.centerInfo
            val centerInfo = ViewLookup.findChildViewById(id, rootView) as RelativeLayout? ?: return@findViews
            id = R.id.centerInfoIcon
            val centerInfoIcon = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@findViews
            id = R.id.centerInfoMessage
            val centerInfoMessage = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.centerInfoNativeAd
            val centerInfoNativeAdView = ViewLookup.findChildViewById<View>(id, rootView) ?: return@findViews
            val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
            id = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = ViewLookup.findChildViewById(id, rootView) as ProgressBar? ?: return@findViews
            id = R.id.cleanStatusProgressText
            val cleanStatusProgressText = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.content
            ViewLookup.findChildViewById(id, rootView) as RelativeLayout? ?: return@findViews
            id = R.id.deselectAll
            val deselectAll = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@findViews
            id = R.id.foundItemsCount
            val foundItemsCount = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.foundItemsSize
            val foundItemsSize = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.freedSize
            val freedSize = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.headerContent
            ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.hintContainer
            val hintContainer = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.hintContinueSetup
            ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.hintDescription
            ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.hints
            ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.loaderAnimationContainer
            val loaderAnimationContainer = ViewLookup.findChildViewById(id, rootView) as ConstraintLayout? ?: return@findViews
            id = R.id.loaderNative
            val loaderNativeView = ViewLookup.findChildViewById<View>(id, rootView) ?: return@findViews
            val loaderNative = NativeAdBinding.bind(loaderNativeView)
            id = R.id.noPermHeadLogo
            val noPermHeadLogo = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@findViews
            id = R.id.noPermissionsHint
            val noPermissionsHintView = ViewLookup.findChildViewById<View>(id, rootView) ?: return@findViews
            val noPermissionsHint = NoPermissionsHintBinding(noPermissionsHintView as LinearLayout)
            id = R.id.permRequestHint
            val permRequestHint = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.progressContainer
            val progressContainer = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.recycler
            val recycler = ViewLookup.findChildViewById(id, rootView) as RecyclerView? ?: return@findViews
            id = R.id.retryScanLink
            val retryScanLink = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.searchStatus
            val searchStatus = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.selectAll
            val selectAll = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@findViews
            id = R.id.selectedItemsCount
            val selectedItemsCount = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.sizeInfoContainer
            val sizeInfoContainer = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.startCleanBtn
            ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@findViews
            id = R.id.title
            ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@findViews
            id = R.id.trashManagerHint
            val trashManagerHintView = ViewLookup.findChildViewById<View>(id, rootView) ?: return@findViews
            val trashManagerHint = TrashManagerHintBinding(trashManagerHintView as LinearLayout)

            binding = FragmentJunkBinding(
                rootView as FrameLayout, actionBtn, actionBtnContainer, actionsContainer, addToProtected,
                animation, backBtn, btnCont, centerInfo, centerInfoIcon, centerInfoMessage, centerInfoNativeAd,
                cleanStatusProgressBar, cleanStatusProgressText, deselectAll, foundItemsCount, foundItemsSize,
                freedSize, hintContainer, loaderAnimationContainer, loaderNative, noPermHeadLogo,
                noPermissionsHint, permRequestHint, progressContainer, recycler, retryScanLink, searchStatus,
                selectAll, selectedItemsCount, sizeInfoContainer, trashManagerHint,
            )

            // The observers are tied to the view lifecycle. Selection changes toggle the action
            // button, the junk size fills the count text, and progress or ad readiness triggers a
            // render.
            viewModel.selectedCount.observe(viewLifecycleOwner) { count -> updateActionButton(count != 0) }
            viewModel.junkSize.observe(viewLifecycleOwner) { size ->
                binding?.selectedItemsCount?.text = size.toString()
            }
            viewModel.scanProgress.observe(viewLifecycleOwner) { renderState() }
            viewModel.interstitialReady.observe(viewLifecycleOwner) { renderState() }
            // binding was set just above, so the assertion holds.
            return binding!!.root
        }
        // Reached only when a lookup failed; id is the missing view's id.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Releases the ad session and unregisters listeners, then resets every per-view field. With no
     * timer and a timestamp of -1, the next view's renderState rebuilds the animator and the
     * result screen from cleanerState. binding is cleared last, after super.onDestroyView.
     */
    override fun onDestroyView() {
        viewModel.cleanerState.adSession.release()
        viewModel.cleanerState.listeners.unregister(updateToken)
        updateToken = Any()
        isStateApplied = false
        countdownTimer?.cancel()
        countdownTimer = null
        isLoading = false
        isCleaning = false
        adapter = null
        lastStateTimestamp = -1L
        viewModel.selectedCount.removeObservers(this)
        viewModel.junkSize.removeObservers(this)
        viewModel.scanProgress.removeObservers(this)
        viewModel.interstitialReady.removeObservers(this)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Listeners are dropped before pausing, and renderState registers them again on return.
        viewModel.cleanerState.listeners.unregister(updateToken)
        super.onPause()
        // A visible run that is not yet paused is paused as ON_BACK_STACKED, while one already
        // paused by a back press is left as it is.
        if (isReady && !isStateApplied) {
            updateBackState(BackEvent.ON_BACK_STACKED)
        }
    }

    /**
     * Binds the ad callbacks again and resumes the ad session each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        observeState()
        viewModel.cleanerState.adSession.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every change to junkItems rebuilds the adapter.
        viewModel.junkItems.observe(viewLifecycleOwner) {
            initAdapter()
            // A list on screen (isCleaning) that changes, as "Add to protected" does, is shown again.
            if (isCleaning) onPermissionGranted(true)
        }

        // Re-renders each time the view reaches RESUMED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                renderState()
            }
        }
        // Calls resumeProgress each time the view reaches STARTED, undoing a pause from onPause or
        // a back press.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                resumeProgress()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { runJunkBindingJob() }
        viewLifecycleOwner.lifecycleScope.launch { runJunkViewCreatedJob() }

        // Only an IDLE state acts here. With no cached result a search starts, ad allowed, and
        // otherwise the cached list is shown. Other statuses are left to renderState.
        if (viewModel.cleanerState.status == CleanerState.CleanerStatus.IDLE) {
            if (!viewModel.hasCachedResult) {
                startAction(R.raw.cleaner_action_search, false)
            } else {
                initAdapter()
                showJunkList()
            }
        }

        withBinding {
            backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
            actionBtn.setOnClickListener(SafeClickListener { requestPermissions(true) })
            // Runs ActionDispatcher with this fragment and 0 on each tap.
            deselectAll.setOnClickListener(SafeClickListener { ActionDispatcher(this@JunkFragment, 0).invoke() })
            selectAll.setOnClickListener(SafeClickListener { adapter?.setAllSelected(true) })
            addToProtected.setOnClickListener(SafeClickListener {
                // Passes the adapter's current items, or an empty list when there is no adapter.
                viewModel.addToProtected(adapter?.currentItems ?: emptyList())
            })
            btnCont.setOnClickListener(SafeClickListener { navigateToScans() })
        }
    }

    /** Starts the junk search, or, with one underway, brings its progress back on screen; skipAd as in startAction. */
    fun updateScan(skipAd: Boolean) {
        startAction(R.raw.cleaner_action_search, skipAd)
    }

    /** Switched on by DelegatingThunk's case 0; none until one is set. */
    @JvmField var controller: ScanController? = null

    companion object {
        /** Read by the Java actions of this screen before they touch it. */
        const val classInitMarker = 0

        const val STABILITY = 0
    }
}
