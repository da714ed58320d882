/*
 * Runs a quick-scan screen. It builds its view binding by hand, gets its view model through
 * injection, and keeps a progress animator, the checklist rows and an error panel in step with the
 * scan state held in viewModel.scope. refreshScanState is the central entry point. It is called on
 * resume, for each progress value collected while resumed, from the ad binder callbacks and from
 * the animator's end callback, and it acts on the scope's status. A back press or onPause during a
 * scan pauses the animation and opens a stop dialog. A Done navigation event handled by
 * ResultEventCollector later clears that pause.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.random.Random

class QuickScanFragment : BaseFragment2() {
    /**
     * Set in onCreateView and set to null at the very end of onDestroyView. While it is null,
     * refreshScanState returns early and withBinding skips its block.
     */
    @JvmField internal var binding: QuickScanBinding? = null
    /**
     * Created in startScan and cancelled and dropped in onDestroyView. A non-null animator in
     * PROGRESS status stops refreshScanState from building another one.
     */
    internal var scanAnimator: ProgressAnimator? = null
    /**
     * True only while startScan launches a run from IDLE. refreshScanState returns at once while
     * it is set, so callbacks arriving during the launch do not re-enter startScan.
     */
    private var isScanning: Boolean = false
    internal lateinit var viewModel: QuickScanViewModel
    /**
     * Set in startScan and cleared when the error panel or the result interstitial appears, so a
     * back press at that point navigates away directly.
     */
    private var stopSecurePending = false // scan progress is on screen, a back press pauses it
    /**
     * Key under which the activity is registered with scope.listeners. It is unregistered in
     * onPause and onDestroyView, and replaced by a fresh object when the view is destroyed.
     */
    private var observerToken: Any = Any()
    /**
     * Set by updateBinding and cleared by ResultEventCollector on Done. While it is true,
     * restoreProgress and the scanningFlow observer leave the animator paused.
     */
    internal var resultShown: Boolean = false // scan is paused until the user answers


    /**
     * Filled by inject in onAttachHook. onInitViews reads it, so injection must come first;
     * otherwise the lateinit access throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory


    /**
     * Injects only when the fragment is not being removed and the application is an App with a
     * component. Otherwise it logs and sends a back press, and viewModelFactory stays unset.
     */
    override fun onAttachHook() {
        val component =
            (requireActivity().takeIf { !isRemoving }?.application as? App)?.appComponent
        component?.inject(this)
            ?: run {
                Log.e("DI", "Invalid context for injection")
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
    }

    /**
     * The view model is scoped to this fragment, so backState, activityRef and scope outlive a
     * destroyed and recreated view.
     */
    override fun onInitViews() {
        viewModel =
            ViewModelProvider(this, viewModelFactory)[QuickScanViewModel::class.java]
    }

    private fun showInterstitial() {
        // Returns without side effects when no interstitial adapter exists.
        if (!AdTracker.instance.hasAdapterFor(AdFormat.INTER)) return

        AdTracker.instance.showAd(AdFormat.INTER, mainActivity, emptyMap()) {}
        // Set right after the request is made, without waiting for the ad to appear.
        viewModel.isInterstitialShowing = true
    }

    /**
     * Binds the "quick_scan" ad session to the view lifecycle. Every callback except the first
     * re-runs refreshScanState. Called on each resume and when a new scan launches.
     */
    private fun renderResults() {
        viewModel.scope.adSession.binder.bind(
            viewLifecycleOwner,
            "quick_scan",
            { },
            { refreshScanState() },
            { refreshScanState() },
            { refreshScanState() },
            { refreshScanState() },
            { refreshScanState() }
        )
    }

    /**
     * Pauses both animations and marks the scan paused in the fragment and the scope. It then
     * stores the back event and a weak reference to the activity, which onResume uses to reopen
     * the dialog on another activity instance.
     */
    private fun updateBinding(entry: BackEvent) {
        scanAnimator?.pause()
        withBinding {
            animation.pauseAnimation()
        }

        resultShown = true
        viewModel.scope.updatePaused(true)

        viewModel.backState = entry
        viewModel.activityRef = mainActivity?.let(::WeakReference)

        mainActivity?.showStopScanDialog(entry)
    }

    internal fun refreshScanState() {
        // Skips when there is no view, the fragment is not resumed, or a launch is under way.
        if (binding == null || !isResumed || isScanning) return

        val p = viewModel.scope
        // Registers the current activity under the current token on every refresh.
        mainActivity?.let { p.listeners.register(it, observerToken) }

        // Runs before the status dispatch, whatever the status. Once progress and animation have
        // both finished, the bar is set to the scope's progress out of its maximum and the tips
        // row shows done.
        if (p.progressFinished && p.animationFinished) binding?.apply {
            val d = progressBar
            val l = tipsItem
            d.max = p.maxProgress.toInt()
            d.progress = p.progress.toInt()
            progressText.text = "100%"
            l.scanningText.text = getString(R.string.done)
            l.scanningMark.isVisible = false
            memoryItem.title.setText(R.string.memory_analysis)
            l.title.setText(R.string.personal_tips)
        }

        // PROGRESS rebuilds the animator only when none exists, for example after view recreation.
        // IDLE goes through startScan's analytics step. RESULT shows the error panel or navigates.
        // READY shows the interstitial. AD does nothing.
        when (p.status) {
            CleanerState.CleanerStatus.PROGRESS -> {
                if (scanAnimator == null && !isScanning) {
                    startScan(isResume = true)
                }
            }
            CleanerState.CleanerStatus.IDLE -> startScan(isResume = false)
            CleanerState.CleanerStatus.RESULT -> {
                // The scope's tracker session is attached to this fragment before either branch
                // runs.
                FragmentAdTracker.attach(this, p.trackerSession)
                // Either show the error screen with retry and continue, or open the tips once
                // without it.
                if (p.hasError) {
                    stopSecurePending = false
                    withBinding {
                        val l = tipsItem
                        animation.pauseAnimation()
                        l.scanningText.setText(R.string.error)
                        l.scanningMark.isVisible = false
                        progressBarContainer.isVisible = false
                        scanErrorActions.isVisible = true
                        scanErrorText.setText(R.string.scan_error_explanation)
                        backBtn.isVisible = true
                        scanRetryBtn.setOnClickListener(SafeClickListener {
                            scanErrorActions.isVisible = false
                            // The ended run goes back to IDLE, from where startScan launches anew.
                            viewModel.scope.setStatus(CleanerState.CleanerStatus.IDLE)
                            startScan(isResume = false)
                        })
                        scanContinueBtn.setOnClickListener(SafeClickListener {
                            NavigationViewModel.navigateBack(viewModel)
                        })
                    }
                    mainActivity?.toggleOverlay(R.id.mainActivityContent, R.id.adPreparingLockDialog, 150L, 50L, false)
                } else if (!p.resultHandled) {
                    // Set before navigating, so a refresh triggered during navigation does not
                    // navigate again. The scan's result goes on to the personalized tips.
                    p.resultHandled = true
                    // Despite its name, this is the success path: it replaces this screen with the
                    // tips destination, passing true in the command.
                    val onError = { viewModel.navigateReplace(NavigationCommand(TipsDestination(), true)) }
                    val session = p.trackerSession
                    if (session != null) {
                        // run the handler with the scan's tracker session as the current one
                        val current = FragmentAdTracker.currentState
                        // Marks the session started the first time it becomes current.
                        if (!session.started) {
                            session.started = true
                        }
                        // The previous session is put back in finally, so the override lasts only
                        // for the navigation call, even if that call throws.
                        val previous = current.get()
                        current.set(session)
                        try {
                            onError()
                        } finally {
                            current.set(previous)
                        }
                    } else {
                        onError()
                    }
                }
            }
            CleanerState.CleanerStatus.READY -> {
                // Nothing opens once the result is shown or while takeDuration(true) is null.
                if (p.status != CleanerState.CleanerStatus.RESULT) {
                    mainActivity?.let { safeActivity ->
                        p.takeDuration(true)?.let { duration ->
                            stopSecurePending = false

                            // When the ad closes, the duration taken above goes back to the scope
                            // through onResultAdClosed.
                            safeActivity.showInterstitialAd(
                                "quick_scan",
                                "personalized_tips",
                                { p.onResultAdClosed(duration) },
                                p.listeners
                            )
                        }
                    }
                }
            }
            CleanerState.CleanerStatus.AD -> {}
        }
    }

    /**
     * Works in two passes. A non-resume call from IDLE only reports "new_scan_start" and passes a
     * callback that calls back with isResume true, and that second pass launches the run. When the
     * status is not IDLE, the launch is skipped and only the UI and animator are rebuilt,
     * continuing from scope.progress.
     */
    fun startScan(isResume: Boolean) {
        if (!isResume && viewModel.scope.status == CleanerState.CleanerStatus.IDLE) {
            trackActionStarted("new_scan_start", emptyMap()) { startScan(isResume = true) }
            return
        }
        if (viewModel.scope.status == CleanerState.CleanerStatus.IDLE) {
            // The flag is cleared in finally, so a throwing launch does not block later refreshes.
            isScanning = true
            try {
                viewModel.scope.tryStart(ZERO_CODE)
                renderResults()
                val vm = viewModel
                val appContext = requireContext().applicationContext
                // The work lambda captures the view model and the application context, not the
                // fragment.
                vm.scope.startScan(false) {
                    vm.runQuickScan(appContext)
                }
                showInterstitial()
            } finally {
                isScanning = false
            }
        }

        // From here on, a back press opens the stop dialog instead of leaving.
        stopSecurePending = true
        val total = viewModel.scope.maxProgress

        // UI reset
        withBinding {

            scanErrorActions.isVisible = false
            progressBarContainer.isVisible = true
            progressBar.isIndeterminate = false
            animation.playAnimation()

            memoryItem.icon.setImageResource(R.drawable.quick_scan_memory)
            tipsItem.icon.setImageResource(R.drawable.quick_scan_tips)
            memoryItem.title.text = requireContext().getString(R.string.memory_analysis)
            tipsItem.title.text = requireContext().getString(R.string.personal_tips)

            progressBar.progress = 0
            progressBar.max = total.toInt()

            val totalSeconds = total.toDouble()
            val messages = viewModel.scanMessages + viewModel.scanTitles
            // Example: a total of 30 with 4 preparing messages and 6 scan messages and titles
            // gives ceil(30 / 10) + 1 = 4.
            val times = ceil(totalSeconds / (viewModel.preparingMessages + messages).size).toInt() + 1
            // The -1 is copied into ClickOption's value when the callback is built, so later
            // changes to this local do not reach it.
            var scanIndex = -1
            // A single-element list used as a mutable flag shared with the progress callback; the
            // first checklist stage's loader and counter are started once.
            val firstStepDone = arrayListOf(false)

            // The animator runs from scope.progress up to total on the view lifecycle. It passes
            // each value to the progress callback and calls refreshScanState at the end.
            scanAnimator = ProgressAnimator(viewLifecycleOwner, total,
                ProgressUpdateCallback2(this@QuickScanFragment, total, ClickOption().apply { value = scanIndex }, times, firstStepDone) as (Long) -> Unit,
                { refreshScanState() }, viewModel.scope.progress)
            scanAnimator?.start()

            // A scan rebuilt while a result or the stop dialog is pending starts paused.
            if (viewModel.scope.status == CleanerState.CleanerStatus.RESULT || resultShown) scanAnimator?.pause()
        }
    }

    private fun restoreProgress() {
        // Refreshes only when no result or dialog is pending, then resumes the animator unless the
        // dialog is up.
        if (!(resultShown || viewModel.scope.status == CleanerState.CleanerStatus.RESULT)) refreshScanState()
        if (!resultShown) scanAnimator?.resume()
    }

    /**
     * During a scan a back press opens the stop dialog; otherwise it navigates back through the
     * view model. Both paths return true, so the press is always consumed.
     */
    override fun onBackPressed(): Boolean {
        if (stopSecurePending) {
            updateBinding(BackEvent.ON_STOP_SECURE)
            return true
        }

        NavigationViewModel.navigateBack(viewModel)
        return true
    }

    companion object { const val ZERO_CODE = 0 }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Each required view is looked up by id. A missing one throws NullPointerException naming
        // the resource, and the root must be a FrameLayout for the cast below.
        val rootView = inflater.inflate(R.layout.fragment_quick_scan, container, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val animation = rootView.findViewById<LottieAnimationView>(R.id.animation) ?: missing(R.id.animation)
        val backBtn = rootView.findViewById<ImageView>(R.id.backBtn) ?: missing(R.id.backBtn)
        // Looked up only to check that it exists.
        rootView.findViewById<RelativeLayout>(R.id.content) ?: missing(R.id.content)
        val memoryItem = rootView.findViewById<View>(R.id.memoryItem) ?: missing(R.id.memoryItem)
        // All three checklist rows share the ScanningViewBinding layout.
        val scanningMemoryBinding = ScanningViewBinding.bind(memoryItem)
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar) ?: missing(R.id.progressBar)
        val progressBarContainer = rootView.findViewById<LinearLayout>(R.id.progressBarContainer) ?: missing(R.id.progressBarContainer)
        val progressText = rootView.findViewById<TextView>(R.id.progressText) ?: missing(R.id.progressText)
        val scanContinueBtn = rootView.findViewById<Button>(R.id.scanContinueBtn) ?: missing(R.id.scanContinueBtn)
        val scanErrorActions = rootView.findViewById<LinearLayout>(R.id.scanErrorActions) ?: missing(R.id.scanErrorActions)
        val scanErrorText = rootView.findViewById<TextView>(R.id.scanErrorText) ?: missing(R.id.scanErrorText)
        val scanRetryBtn = rootView.findViewById<TextView>(R.id.scanRetryBtn) ?: missing(R.id.scanRetryBtn)
        val securityItem = rootView.findViewById<View>(R.id.securityItem) ?: missing(R.id.securityItem)
        val scanningStorageBinding = ScanningViewBinding.bind(securityItem)
        val tipsItem = rootView.findViewById<View>(R.id.tipsItem) ?: missing(R.id.tipsItem)
        val scanningBatteryBinding = ScanningViewBinding.bind(tipsItem)

        binding = QuickScanBinding(rootView as FrameLayout, animation, backBtn, scanningMemoryBinding, progressBar, progressBarContainer, progressText, scanContinueBtn, scanErrorActions, scanErrorText, scanRetryBtn, scanningStorageBinding, scanningBatteryBinding)
        return rootView
    }

    override fun onDestroyView() {
        // The old token is unregistered before being replaced, so a later registration starts from
        // a fresh key.
        viewModel.scope.listeners.unregister(observerToken)
        observerToken = Any()
        scanAnimator?.cancel()
        scanAnimator = null
        isScanning = false
        try {
            viewModel.scanningFlow.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
            // the view lifecycle owner may already be gone
        }
        super.onDestroyView()
        // Cleared only after super.onDestroyView returns.
        binding = null
    }

    override fun onPause() {
        viewModel.scope.listeners.unregister(observerToken)
        super.onPause()
        // Leaving the screen mid-scan with no dialog open pauses the scan and records
        // ON_BACK_STACKED.
        if (stopSecurePending && !resultShown) {
            updateBinding(BackEvent.ON_BACK_STACKED)
        }
    }

    override fun onResume() {
        super.onResume()
        renderResults()
        setBottomBarVisible(false)
        val activity = mainActivity
        if (activity != null) {
            // A completed scan whose dialog was opened before but is not shown on this activity
            // instance, for example after recreation, gets the dialog again with the stored back
            // event. Returning here skips restoreProgress, so the animator stays paused.
            if (viewModel.scope.status == CleanerState.CleanerStatus.RESULT) {
                // A non-null activityRef means the dialog was opened and no Done event has cleared
                // it yet. It reopens when the stored activity is not the current one, or when this
                // instance's resultShown is false, as after recreation.
                if (viewModel.activityRef != null && (viewModel.activityRef?.get() !== activity || !resultShown)) {
                    updateBinding(viewModel.backState)
                    refreshScanState()
                    return
                }
            }
            if (!resultShown) {
                restoreProgress()
            }
        }
        // Also runs after restoreProgress, so a resume may refresh twice.
        refreshScanState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each progress value emitted while resumed triggers a refresh through
                // ScanProgressCollector.
                viewModel.scopeRunner.progress.values.collect(ScanProgressCollector(this@QuickScanFragment))
            }
        }
        // A true value resumes the animator unless the stop dialog is pending.
        viewModel.scanningFlow.observe(viewLifecycleOwner, FunctionObserver { finished ->
            if (finished == true && !resultShown) scanAnimator?.resume()
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Navigation events are collected while started, which covers the dialog's answer.
                viewModel.navigationEvents.collect(ResultEventCollector(this@QuickScanFragment))
            }
        }
        if (params.containsKey("WIDGET_START_ACTION_KEY") && params["WIDGET_START_ACTION_KEY"] is String) {
            // When the params carry a widget start action string, it is logged as an analytics
            // event.
            AnalyticsTracker.instance.logEvent(params["WIDGET_START_ACTION_KEY"]!! as String)
        }
        withBinding {
            backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
            val animations = ScanAnimations.all
            // A random entry from ScanAnimations.all is chosen, and an empty list would make
            // nextInt throw.
            animation.setAnimation(animations[Random.nextInt(animations.size)])
            animation.playAnimation()
        }
    }

    // Runs the block only while the binding, the view and its lifecycle are alive;
    // skipped runs and failures are reported to analytics.
    internal inline fun withBinding(block: QuickScanBinding.() -> Unit) {
        // Name used in every log message and analytics event below.
        val fragmentName = QuickScanFragment::class.java.simpleName
        // A throwing getter is reported as binding_getter_error and treated as no binding.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to fragmentName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        if (current != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // A DESTROYED or unreadable lifecycle state skips the block and logs
            // binding_update_skipped.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Exceptions from the block are logged and reported, not rethrown, so the rest
                    // of a failing block does not run.
                    current.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to fragmentName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to fragmentName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in $fragmentName"
            )
            // Reports NO_VIEW without a view and UNAVAILABLE when reading the lifecycle throws.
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
                    "fragment" to fragmentName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /** The context the progress callback reads its strings and colours from. */
    fun getFragmentContext(): Context = getSafeContext()

    /** Starts the scan once, from the first progress update that reaches a live view. */
    fun startScanning() {
        // Set before the status check, so it is recorded even when no scan starts.
        viewModel.scanStarted = true
        if (viewModel.scope.status == CleanerState.CleanerStatus.IDLE) startScan(isResume = false)
    }
}
