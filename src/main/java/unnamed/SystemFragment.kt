/*
 * Runs a scan-then-clean screen for system files. A button press goes through launchAction, which
 * may first load an interstitial ad, then starts the view model's task runner and a progress
 * animation with a fixed 25000 scale. When that animation ends, or the runner's binder fires,
 * updateProgressState reads the runner's status and draws the progress, ad, result, error or
 * no-access screen. The view model and its runner are scoped to the fragment, so run status,
 * paused state and cleaned counts outlive the view, while the fragment keeps view-scoped flags,
 * some of which onDestroyView resets. Pausing by back press or onPause goes through
 * onLifecycleEvent and the stop dialog, which onResume shows again while the runner stays paused.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

class SystemFragment : BaseFragment2() {

    /**
     * Tells the base class which screen this is; the same value is passed to ScanFlowRouter and
     * markTaskCompleted.
     */
    override val screenType: ScreenType? = ScreenType.SYSTEM

    /**
     * Null before onCreateView builds it and again after onDestroyView. Code outside withBinding
     * reads it with ?. so callbacks that arrive late do nothing instead of throwing.
     */
    var binding: FragmentJunkBinding? = null

    /**
     * Set in onInitViews from the injected factory; viewModelFactory must be injected before then,
     * or reading the lateinit property throws.
     */
    lateinit var viewModel: SystemViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Only used as the argument to fillDataset when a search starts.
     */
    val systemScanner = Gson()

    /**
     * Set true by launchAction once a run's progress screen is up, set from the status on READY or
     * AD, and cleared when a new result is drawn. While true, back press and onPause pause the run
     * behind the stop dialog instead of navigating, and updateButtons leaves sizeInfoContainer
     * alone.
     */
    var isResultReady = false
    /**
     * Set true by onLifecycleEvent when the run is paused for the stop dialog; while true,
     * resumeProgress does nothing and onPause does not pause again.
     */
    var dataApplied = false

    /**
     * Rebuilt by setupAdapter on each categories change and each new result, and nulled in
     * onDestroyView, so every reader checks it first.
     */
    var adapter: SystemAdapter? = null

    /**
     * Filled by setParams from the notification entry; only read to log push_start when a new
     * search starts.
     */
    var pushPayload: PushPayload? = null

    /**
     * The current progress animation, replaced on each launchAction and cancelled in
     * onDestroyView. Ordinal 1 of updateProgressState reads null here as "no animation started for
     * this view yet".
     */
    var scanTimer: ProgressAnimator? = null

    /**
     * True only while launchAction starts the runner, so an updateProgressState call made during
     * tryStart or startScan returns early instead of launching again.
     */
    var isLaunching = false
    /**
     * True while the results list is on screen, so a categories change redraws the list.
     */
    var isSearchActive: Boolean = false
    /**
     * Key under which the activity is registered with the runner's listeners; onPause and
     * onDestroyView unregister by it, and onDestroyView swaps in a fresh one for the next view.
     */
    var observerToken: Any = Any()
    /**
     * Timestamp of the run whose result was last drawn, -1 for none; lets updateProgressState tell
     * a new result from a repeat call for one already on screen.
     */
    var lastId: Long = -1L

    override fun onInitViews() {
        // Scoped to this fragment's viewModelStore, so the view model and its task runner survive
        // view re-creation.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[SystemViewModel::class.java]
    }

    override fun onAttachHook() {
        // Fills the @Inject fields; the application must be an App or the cast throws.
        val application = requireActivity().application
        (application as App).appComponent.inject(this)
    }

    /**
     * Keeps all params and pulls out the notification payload. A non-null value under that key
     * must be a PushPayload or the cast throws; a null value leaves any earlier payload in place.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        for ((key, value) in params) {
            if (key == "CLICKED_TRIGGER_NOTIFICATION" && value != null) {
                pushPayload = value as PushPayload
            }
        }
    }

    /**
     * Runs [block] only while the binding and the view lifecycle are usable;
     * otherwise reports why the update was skipped.
     */
    private inline fun withBinding(block: (FragmentJunkBinding) -> Unit) {
        // A throw while reading the binding is logged and counts as no binding, so the block is
        // skipped.
        val current: FragmentJunkBinding? = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(SystemFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to SystemFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // Both a binding and a view are required; the view lifecycle owner is only read when a
        // view exists, since getViewLifecycleOwner throws without one.
        val viewPresent = view != null
        if (current != null && viewPresent) {
            // A throw here yields null, which the next check treats like DESTROYED.
            val state: Lifecycle.State? = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Every state other than DESTROYED runs the block, INITIALIZED and CREATED included. A
            // throw from the block is logged and swallowed, so one failed update does not end the
            // screen.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    block(current)
                } catch (e: Exception) {
                    ErrorLogger.log(SystemFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to SystemFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Reached with a binding and a view but a destroyed or unreadable view lifecycle.
                WarningLogger.log(SystemFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to SystemFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in ",
                SystemFragment::class.java.simpleName,
                "BaseFragment"
            )
            // Read only for the analytics event; a view whose lifecycle cannot be read reports
            // UNAVAILABLE.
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
                    "fragment" to SystemFragment::class.java.simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /**
     * Builds a fresh adapter over the current categories (an empty list before the first scan) and
     * wires row callbacks to the view model by category type. Each callback force-unwraps its
     * item, so the adapter must pass non-null items. Cleaned counts are copied over because
     * showCleanFinished reads them from the adapter.
     */
    fun setupAdapter() {
        val currentCategories = viewModel.categories.getValue() ?: ArrayList()
        adapter = SystemAdapter(
            currentCategories,
            { item: CleanCategory?, position: Int -> viewModel.toggleCategory(item!!.categoryType()) },
            { item: CleanCategory?, position: Int -> viewModel.onViewMoreClick(this, item!!.categoryType()) },
            { item: CleanCategory?, isExpanded: Int? -> viewModel.toggleExpand(item!!.categoryType()) },
            ServiceRunner(this, 1) as () -> Unit
        )
        adapter!!.cleaningCount = viewModel.cleanedItemCount
        adapter!!.cleaningBytes = viewModel.cleanedBytes
        // Attached only when a view exists; showResultsList attaches it again when the list is
        // shown.
        binding?.let { it ->
            it.recycler.setAdapter(adapter)
        }
    }

    /**
     * false asks for storage access and re-enters with true once it is granted. With access, a
     * selection of zero picks every item first, so Clean all deletes everything; a null count
     * skips that step. The delete starts only after the activity's own storage check passes, and
     * nothing starts without an activity.
     */
    fun onPermissionGranted(hasPermission: Boolean) {
        if (!hasPermission) {
            requestStoragePermission { onPermissionGranted(true) }
            return
        }
        val selectedCount =
            viewModel.selectedItemCount.getValue()
        if (selectedCount != null && selectedCount == 0) {
            adapter?.selectAll(true)
            updateButtons(true)
        }
        val startAction = { launchAction(R.raw.cleaner_action_delete) }
        val activity = WeakReference(mainActivity).get()
        if (activity != null) {
            activity.checkStoragePermission { startAction() }
        }
    }

    /**
     * Leaves this screen for the next step of the scan flow; every Next and Continue button here
     * calls it.
     */
    fun runScanTask() {
        val navigator = ScanFlowRouter(
            ScreenType.SYSTEM,
            this.mainActivity,
            this
        )
        navigator.navigateNext()
    }

    /**
     * Binds all six runner callbacks to updateProgressState under the view lifecycle, so every
     * runner event redraws from the runner's status. Called from onResume and after each new
     * start.
     */
    fun observeState() {
        val screenStep = viewModel.taskRunner.adSession.binder
        val owner = viewLifecycleOwner
        screenStep.bind(
            owner, "system",
            { updateProgressState() },
            { updateProgressState() },
            { updateProgressState() },
            { updateProgressState() },
            { updateProgressState() },
            { updateProgressState() }
        )
    }

    /**
     * Pauses a run behind the stop dialog: the timer and animation halt and the runner is marked
     * paused. The cause and the activity are stored in the view model so onResume can show the
     * dialog again after re-creation or an activity change.
     */
    fun onLifecycleEvent(source: BackEvent) {
        scanTimer?.pause()
        withBinding {
            it.animation.pauseAnimation()
        }
        dataApplied = true
        viewModel.taskRunner.updatePaused(true)
        viewModel.backStackState = source
        viewModel.activityRef = mainActivity?.let { WeakReference(it) }
        mainActivity?.showStopScanDialog(source)
    }

    /**
     * Turns the runner's status into screen state; called by the runner binder, the end of the
     * progress animation, resumeProgress and launchAction's ad step. It returns early without a
     * view, while not resumed, or during launchAction's start, and such calls are dropped, not
     * queued.
     */
    fun updateProgressState() {
        if (binding == null || !isResumed || isLaunching) return

        val runner = viewModel.taskRunner

        // Registers the activity on every call; onPause unregisters it by the same token.
        mainActivity?.let { runner.listeners.register(it, observerToken) }

        val status = runner.status
        // READY and AD both draw the finished bar at 100% with Done over the run's animation held
        // on its last frame; only READY sets isResultReady, AD clears it.
        if (status === CleanerState.CleanerStatus.READY ||
            status === CleanerState.CleanerStatus.AD
        ) {
            isResultReady = status === CleanerState.CleanerStatus.READY

            binding?.let {
                val anim = it.animation
                val loader = it.cleanStatusProgressBar

                it.progressContainer.visibility = View.VISIBLE
                it.loaderAnimationContainer.visibility = View.VISIBLE
                it.sizeInfoContainer.visibility = View.GONE
                it.centerInfo.visibility = View.GONE
                it.recycler.visibility = View.GONE

                // Here the bar takes the runner's own max and progress, unlike the fixed 25000
                // scale launchAction sets.
                loader.max = runner.maxProgress.toInt()
                loader.progress = runner.progress.toInt()
                it.cleanStatusProgressText.text = "100%"
                it.searchStatus.text = getString(R.string.done)

                anim.setAnimation(runner.animationRes)
                anim.progress = 1f
            }
        }

        // Branches follow the declaration order of CleanerState.CleanerStatus.
        when (runner.status.ordinal) {
            // Ordinal 0: when the view model's isScanning is set, the list is shown again;
            // otherwise this screen starts a search itself, through the ad step.
            0 -> {
                if (viewModel.isScanning) {
                    showResultsList()
                } else {
                    launchAction(R.raw.cleaner_action_search)
                }
            }

            // Ordinal 1: a view with no progress animation yet, such as one re-created mid-run,
            // starts one with the run's animation and skips the ad; a running, unpaused run
            // resumes the timer.
            1 -> {
                if (scanTimer == null && !isLaunching) {
                    launchAction(runner.animationRes, true)
                }
                if (runner.running && !runner.paused) {
                    scanTimer?.resume()
                }
            }

            // Ordinal 2: the result interstitial is shown only when takeDuration(true) returns a
            // non-null id, and closing the ad hands that id back to the runner. A paused run or a
            // missing activity skips this call.
            2 -> {
                if (!runner.paused) {
                    val activity = mainActivity
                    if (activity != null) {
                        val id = runner.takeDuration(true)
                        if (id != null) {
                            isResultReady = false
                            activity.showInterstitialAd(
                                "system",
                                "result",
                                { runner.onResultAdClosed(id) },
                                runner.listeners
                            )
                        }
                    }
                }
            }

            // Ordinal 3 adds nothing beyond the READY/AD block above.
            3 -> {}

            // Ordinal 4: the run's timestamp decides between refreshing a drawn result and drawing
            // a new one. Example: a view re-created after a result starts with lastId -1, so its
            // first call takes the else branch and draws; later calls with the same timestamp only
            // refresh the cleaned counts.
            4 -> {
                val runId = runner.timestamp
                if (lastId == runId) {
                    // The refresh applies only after a delete that ended without error; a search
                    // result is left as drawn.
                    if (runner.animationRes == R.raw.cleaner_action_delete && !runner.hasError) {
                        val adapter = this.adapter
                        if (adapter != null) {
                            adapter.cleaningCount = viewModel.cleanedItemCount
                        }
                        if (adapter != null) {
                            adapter.cleaningBytes = viewModel.cleanedBytes
                        }
                        withBinding {
                            it.freedSize.text = stringOf(R.string.you_freed) + " " +
                                    SizeFormatter.format(viewModel.cleanedBytes)
                            it.foundItemsCount.text = stringOf(R.string.deleted) + ": " +
                                    viewModel.cleanedItemCount + " " + stringOf(R.string.items)
                            it.foundItemsSize.text = stringOf(R.string.freed) + ": " +
                                    SizeFormatter.format(viewModel.cleanedBytes)
                        }
                    }
                } else {
                    // Recording the timestamp first makes the code below run once per run for each
                    // view.
                    lastId = runId
                    isSearchActive = false
                    isResultReady = false
                    binding?.backBtn?.visibility = View.VISIBLE
                    setupAdapter()

                    FragmentAdTracker.track(this, runner.resultAdConfig)

                    // resultHandled lives on the runner, so completion is marked once per run even
                    // across re-created views, unlike lastId.
                    if (!runner.resultHandled) {
                        runner.resultHandled = true
                        if (!runner.hasError) {
                            viewModel.markTaskCompleted(this, ScreenType.SYSTEM)
                        }
                        // Both markings need a run without error; the daily task flag also needs
                        // storage access.
                        if (!runner.hasError && viewModel.hasStoragePermission) {
                            CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.SYSTEM_TASK_TODAY_COMPLETED)
                            AppSession.SYSTEM_FILES.isCompleted = true
                        }
                    }

                    when {
                        // The error screen's explanation depends on whether the run was a delete
                        // or a search. Next leaves the flow, and the retry link starts a new
                        // search through the ad step.
                        runner.hasError -> {
                            setLoading(true)
                            withBinding {
                                it.backBtn.visibility = View.VISIBLE
                                it.progressContainer.visibility = View.GONE
                                it.loaderAnimationContainer.visibility = View.GONE
                                it.sizeInfoContainer.visibility = View.GONE
                                it.recycler.visibility = View.GONE
                                it.noPermissionsHint.root.visibility = View.GONE
                                it.permRequestHint.visibility = View.GONE
                                it.actionBtnContainer.visibility = View.VISIBLE
                                it.centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                                it.centerInfoMessage.setText(R.string.error)
                                it.freedSize.setText(
                                    if (viewModel.taskRunner.animationRes == R.raw.cleaner_action_delete)
                                        R.string.cleanup_error_explanation
                                    else R.string.scan_error_explanation
                                )
                                it.btnCont.visibility = View.GONE
                                it.actionBtn.setText(R.string.next)
                                it.actionBtn.setOnClickListener(SafeClickListener { runScanTask() })
                                it.retryScanLink.visibility = View.VISIBLE
                                it.retryScanLink.setOnClickListener(SafeClickListener { launchAction(R.raw.cleaner_action_search) })
                            }
                            onResultShown()
                        }
                        // With access, a finished delete shows the freed summary; a finished
                        // search shows the list, or the nothing-found screen when the adapter is
                        // empty.
                        viewModel.hasStoragePermission -> {
                            if (runner.animationRes == R.raw.cleaner_action_delete) {
                                showCleanFinished()
                            } else {
                                val adapter = this.adapter
                                // A null adapter falls through to the list.
                                if (adapter != null && adapter.items.size == 0) {
                                    showNothingFound()
                                } else {
                                    showResultsList()
                                }
                            }
                        }
                        else -> {
                            // Without storage access the screen still shows the system-cleaning
                            // done message, hides the freed size, and offers a hint that asks for
                            // access.
                            AnalyticsTracker.instance.logEvent("fake_system_result")
                            setLoading(true)
                            withBinding {
                                it.progressContainer.visibility = View.GONE
                                it.loaderAnimationContainer.visibility = View.GONE
                                it.noPermissionsHint.root.visibility = View.GONE
                                it.actionBtnContainer.visibility = View.VISIBLE
                                it.btnCont.visibility = View.GONE
                                it.recycler.visibility = View.GONE
                                it.centerInfoIcon.setImageResource(R.drawable.no_permissions_action_system)
                                it.centerInfoMessage.text = stringOf(R.string.system_cleaning_done)
                                it.freedSize.visibility = View.GONE
                                it.backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
                                it.actionBtn.text = stringOf(R.string.next)
                                it.actionBtn.setOnClickListener(SafeClickListener { runScanTask() })
                                it.permRequestHint.visibility = View.VISIBLE
                                // onPermissionGranted(false) asks for access and, once it is
                                // granted, goes on to start a delete.
                                it.permRequestHint.setOnClickListener(SafeClickListener { onPermissionGranted(false) })
                            }
                            onResultShown()
                        }
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Starts a search or a delete, named by its animation resource, and draws its progress screen.
     * When an ad key applies and the runner is idle or holding a result, the first call only loads
     * an interstitial and returns; its callback calls again with skipAd true, which starts the
     * run. A run already in progress is not restarted, but its progress screen and timer are
     * rebuilt over it.
     */
    fun launchAction(action: Int, skipAd: Boolean = false) {
        isSearchActive = false
        // Without an attached fragment or a view, the call is logged and dropped.
        if (!isAdded || binding == null) {
            AnalyticsTracker.instance.logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "SystemFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }

        val isCleaner = action == R.raw.cleaner_action_search
        // Searches log system_start with storage access and fake_system_start without it; a delete
        // logs system_clean. Any other animation gets no key and skips the ad step.
        val analyticsKey: String? = when {
            isCleaner -> {
                if (viewModel.hasStoragePermission) {
                    "system_start"
                } else {
                    "fake_system_start"
                }
            }

            action == R.raw.cleaner_action_delete -> "system_clean"
            else -> null
        }

        if (!skipAd && analyticsKey != null) {
            val idleStates = setOf(CleanerState.CleanerStatus.IDLE, CleanerState.CleanerStatus.RESULT)
            if (viewModel.taskRunner.status in idleStates) {
                loadInterstitialAd(analyticsKey, emptyMap()) { launchAction(action, true) }
                return
            }
        }

        val runner = viewModel.taskRunner
        val state = runner.status
        // Every status other than IDLE or RESULT counts as running.
        val alreadyRunning = state !== CleanerState.CleanerStatus.IDLE &&
                state !== CleanerState.CleanerStatus.RESULT

        if (!alreadyRunning) {
            isLaunching = true
            try {
                runner.tryStart(action)
                observeState()

                val vm = viewModel
                if (isCleaner) {
                    val context = requireContext()
                    val scanner = systemScanner
                    val applicationContext = context.applicationContext
                    // The scan lambda captures only the view model, the application context and
                    // the Gson instance, not the fragment.
                    vm.taskRunner.startScan(false) { vm.fillDataset(applicationContext, scanner) }
                } else {
                    vm.cleanSelected(requireContext())
                }
            } finally {
                // Cleared in finally, so a throw from tryStart or the start calls does not leave
                // updateProgressState blocked.
                isLaunching = false
            }
        }

        setBottomBarVisible(false)
        isResultReady = true
        setLoading(false)
        binding?.retryScanLink?.visibility = View.GONE
        binding?.cleanStatusProgressBar?.isIndeterminate = false
        binding?.loaderAnimationContainer?.visibility = View.VISIBLE
        binding?.backBtn?.visibility = View.GONE

        // push_start is logged only for a newly started search opened from a notification.
        if (!alreadyRunning && isCleaner && pushPayload != null) {
            AnalyticsTracker.instance.logEvent(
                "push_start",
                mapOf(
                    "push_name" to pushPayload!!.name,
                    "push_type" to pushPayload!!.type,
                    "push_action" to pushPayload!!.action.name
                )
            )
        }

        if (action == R.raw.cleaner_action_delete) {
            val context = getSafeContext()
            // When deletes move files to the trash, the trash hint and its logo are shown during
            // the run.
            if (StorageStats2.getDeleteMode(context) == StorageStats2.DeleteMode.MoveToTrash) {
                withBinding {
                    it.trashManagerHint.root.visibility = View.VISIBLE
                    it.noPermHeadLogo.visibility = View.VISIBLE
                }
            }
        }

        // The next interstitial is preloaded only when this call started the run.
        if (!alreadyRunning) {
            AdTracker.instance.loadAd(AdFormat.INTER, mainActivity)
        }

        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.recycler?.visibility = View.GONE
        binding?.animation?.setAnimation(action)
        binding?.animation?.playAnimation()
        binding?.cleanStatusProgressBar?.progress = 0
        // Matches the animator's 25000 length below, so elapsed maps one to one onto the bar.
        binding?.cleanStatusProgressBar?.max = 25000

        // A delete cycles through the picked category names; a search cycles through the default
        // scan hints.
        val hintList = if (action == R.raw.cleaner_action_delete)
            viewModel.selectedCategoryNames
        else
            SystemDefaults.scanHints

        // Elapsed span per hint. With 4 hints: ceil(25000 / 4) is 6250, plus 1 is 6251, so an
        // elapsed of 25000 gives index 3, not the out-of-range 4 that an exact 6250 would give.
        val btnChange =
            1 + Math.ceil(25000.0 / hintList.size).toInt()

        // Holds the hint index last written to searchStatus; -1 makes the first tick write.
        val background = ClickOption()
        background.value = -1
        val owner = viewLifecycleOwner
        val startProgress = viewModel.taskRunner.progress

        val timer = ProgressAnimator(
            owner,
            25000L,
            { elapsed: Long ->
                val index = (elapsed / btnChange).toInt()
                // Text is set only when the index changes and lies inside the list.
                if (index != background.value && index in hintList.indices) {
                    background.value = index
                    binding?.searchStatus?.setText(hintList[index].titleRes)
                }
                binding?.cleanStatusProgressBar?.progress = elapsed.toInt()
                // Example: an elapsed of 12500 shows 50%.
                binding?.cleanStatusProgressText?.text = "${elapsed * 100 / 25000}%"
            },
            { updateProgressState() },
            startProgress
        )
        scanTimer = timer
        timer.start()

        // A run paused behind the stop dialog keeps its new timer and animation halted.
        if (viewModel.taskRunner.paused) {
            scanTimer?.pause()
            binding?.animation?.pauseAnimation()
        }
    }

    /**
     * Final screen after a delete; freed bytes and count come from the adapter, which setupAdapter
     * and the ordinal-4 refresh fill from the view model. MainActivity is told the tool has
     * finished.
     */
    fun showCleanFinished() {
        setLoading(true)
        mainActivity?.let { MainActivity.onToolFinished(it) }
        withBinding {
            it.btnCont.visibility = View.GONE
            it.centerInfoMessage.setText(R.string.perfectly)
            it.retryScanLink.visibility = View.GONE
            it.actionsContainer.visibility = View.GONE
            it.sizeInfoContainer.visibility = View.VISIBLE
            it.progressContainer.visibility = View.GONE
            it.loaderAnimationContainer.visibility = View.GONE
            it.actionBtnContainer.visibility = View.VISIBLE
            it.recycler.visibility = View.GONE
            it.centerInfoIcon.setImageResource(R.drawable.finish_screen_cleaners)
            it.freedSize.text = stringOf(R.string.you_freed) + " " +
                    SizeFormatter.format(if (adapter != null) adapter!!.cleaningBytes else 0L)
            it.foundItemsCount.text = stringOf(R.string.deleted) + ": " +
                    (if (adapter != null) adapter!!.cleaningCount else null) + " " + stringOf(R.string.items)
            it.foundItemsSize.text = stringOf(R.string.freed) + ": " +
                    SizeFormatter.format(if (adapter != null) adapter!!.cleaningBytes else 0L)

            it.actionBtn.text = stringOf(R.string.next)
            it.actionBtn.setOnClickListener(SafeClickListener { runScanTask() })
        }
        onResultShown()
    }

    /**
     * true shows the selection actions and a Delete button; false hides them and shows Clean all.
     * sizeInfoContainer flips the other way only while isResultReady is false.
     */
    fun updateButtons(selected: Boolean) {
        if (!isResultReady) {
            binding?.sizeInfoContainer?.visibility = if (selected) View.GONE else View.VISIBLE
        }
        binding?.actionsContainer?.visibility = if (selected) View.VISIBLE else View.GONE
        binding?.actionBtn?.text = stringOf(if (selected) R.string.delete else R.string.clean_all)
    }

    /**
     * Sets isSearchActive so later category changes redraw the list; the action button runs
     * onPermissionGranted(true), which picks all items when none are picked and then deletes.
     */
    fun showResultsList() {
        isSearchActive = true
        viewModel.onResultsShown()
        withBinding {
            it.actionBtn.setText(R.string.clean_all)
            it.actionBtn.setOnClickListener(SafeClickListener { onPermissionGranted(true) })
            it.btnCont.visibility = View.VISIBLE
            it.centerInfo.visibility = View.GONE
            it.progressContainer.visibility = View.GONE
            it.sizeInfoContainer.visibility = View.VISIBLE
            it.loaderAnimationContainer.visibility = View.GONE
            it.actionBtnContainer.visibility = View.VISIBLE
            it.recycler.visibility = View.VISIBLE
            it.recycler.adapter = adapter
        }
        onResultShown()
    }

    /**
     * Shown when a search finds nothing; both the hint and Next leave for the next step of the
     * flow.
     */
    fun showNothingFound() {
        setLoading(true)
        mainActivity?.let { MainActivity.onToolFinished(it) }
        withBinding {
            it.btnCont.visibility = View.GONE
            it.progressContainer.visibility = View.GONE
            it.loaderAnimationContainer.visibility = View.GONE
            it.actionBtnContainer.visibility = View.VISIBLE
            it.recycler.visibility = View.GONE
            it.sizeInfoContainer.visibility = View.GONE
            it.centerInfoIcon.setImageResource(R.drawable.success_screen_cleaners)
            it.centerInfoMessage.text = stringOf(R.string.well)
            it.freedSize.text = stringOf(R.string.system_files_not_found)
            it.hintContainer.setOnClickListener(SafeClickListener { runScanTask() })

            it.actionBtn.text = stringOf(R.string.next)
            it.actionBtn.setOnClickListener(SafeClickListener { runScanTask() })
        }
    }

    /**
     * true shows centerInfo with a native ad for the system result slot; false hides both. Result
     * screens call it with true, launchAction with false.
     */
    fun setLoading(visible: Boolean) {
        withBinding {
            it.centerInfo.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                AdLoader.show(
                    it.centerInfoNativeAd,
                    viewLifecycleOwner,
                    context,
                    ScanStartAction.SYSTEM_RESULT,
                    null
                )
            } else {
                AdLoader.hide(it.centerInfoNativeAd)
            }
        }
    }

    /**
     * Goes through getSafeContext rather than requireContext.
     */
    fun stringOf(resId: Int): String {
        return getSafeContext().getString(resId)
    }

    /**
     * Same access pattern as onPermissionGranted: a refusal asks for access and re-enters with
     * true. An empty adapter shows nothing-found; a filled or null adapter shows the list.
     */
    fun onResultsPermissionResult(granted: Boolean) {
        if (!granted) {
            requestStoragePermission { onResultsPermissionResult(true) }
            return
        }
        val adapter = this.adapter
        if (adapter != null && adapter.items.size == 0) {
            showNothingFound()
            return
        }
        showResultsList()
    }

    /** The stop panel's Continue: the paused animation and timer go on, or a finished run's result is drawn. */
    fun resumeScanning() {
        withBinding { it.animation.resumeAnimation() }
        resumeProgress()
    }

    /**
     * Called each time the view reaches STARTED and from Continue. It does nothing once
     * dataApplied is set or while the runner is paused; a run no longer in PROGRESS is redrawn
     * from its status, and one still in PROGRESS resumes the timer.
     */
    fun resumeProgress() {
        if (!dataApplied) {
            val runner = viewModel.taskRunner
            if (!runner.paused) {
                if (runner.status != CleanerState.CleanerStatus.PROGRESS) {
                    updateProgressState()
                    return
                }
                scanTimer?.resume()
            }
        }
    }

    /**
     * Always returns true, so the press is consumed: during a run it pauses behind the stop
     * dialog, otherwise the view model navigates back.
     */
    override fun onBackPressed(): Boolean {
        if (isResultReady) {
            onLifecycleEvent(BackEvent.ON_BACK_PRESSED)
        } else {
            viewModel.navigateBack(this)
        }
        return true
    }

    /**
     * Builds the binding by hand. Each lookup sets id first, so when a view is missing the labeled
     * block exits and the exception names that id. Some ids are looked up only to require that
     * they exist. Observers are attached after the binding is set, so their first callbacks can
     * reach it.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_system, group, false)
        var id = R.id.actionBtn
        run bind@{
            val actionBtn = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.actionBtnContainer
            val actionBtnContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.actionsContainer
            val actionsContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.addToProtected
            val addToProtected = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.animation
            val animation = ViewLookup.findChildViewById(id, view) as LottieAnimationView? ?: return@bind
            id = R.id.backBtn
            val backBtn = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.btnCont
            val btnCont = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.centerInfo
            val centerInfo = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@bind
            id = R.id.centerInfoIcon
            val centerInfoIcon = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.centerInfoMessage
            val centerInfoMessage = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.centerInfoNativeAd
            // Included layouts are found as plain views and wrapped in their own bindings.
            val centerInfoNativeAdView = ViewLookup.findChildViewById<View>(id, view) ?: return@bind
            val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
            id = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = ViewLookup.findChildViewById(id, view) as ProgressBar? ?: return@bind
            id = R.id.cleanStatusProgressText
            val cleanStatusProgressText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.content
            ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@bind
            id = R.id.deselectAll
            val deselectAll = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.foundItemsCount
            val foundItemsCount = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.foundItemsSize
            val foundItemsSize = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.freedSize
            val freedSize = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.headerContent
            ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.hintContainer
            val hintContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.hintContinueSetup
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.hintDescription
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.hints
            ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.loaderAnimationContainer
            val loaderAnimationContainer = ViewLookup.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.loaderNative
            val loaderNativeView = ViewLookup.findChildViewById<View>(id, view) ?: return@bind
            val loaderNative = NativeAdBinding.bind(loaderNativeView)
            id = R.id.noPermHeadLogo
            val noPermHeadLogo = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.noPermissionsHint
            val noPermissionsHintView = ViewLookup.findChildViewById<View>(id, view) ?: return@bind
            val noPermissionsHint = NoPermissionsHintBinding(noPermissionsHintView as LinearLayout)
            id = R.id.permRequestHint
            val permRequestHint = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.progressContainer
            val progressContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.recycler
            val recycler = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@bind
            id = R.id.retryScanLink
            val retryScanLink = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.searchStatus
            val searchStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.selectAll
            val selectAll = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@bind
            id = R.id.selectedItemsCount
            val selectedItemsCount = ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.sizeInfoContainer
            val sizeInfoContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.startCleanBtn
            ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.title
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.trashManagerHint
            val trashManagerHintView = ViewLookup.findChildViewById<View>(id, view) ?: return@bind
            val trashManagerHint = TrashManagerHintBinding(trashManagerHintView as LinearLayout)

            binding = FragmentJunkBinding(
                view as FrameLayout, actionBtn, actionBtnContainer, actionsContainer, addToProtected,
                animation, backBtn, btnCont, centerInfo, centerInfoIcon, centerInfoMessage,
                centerInfoNativeAd, cleanStatusProgressBar, cleanStatusProgressText, deselectAll,
                foundItemsCount, foundItemsSize, freedSize, hintContainer, loaderAnimationContainer,
                loaderNative, noPermHeadLogo, noPermissionsHint, permRequestHint, progressContainer, recycler,
                retryScanLink, searchStatus, selectAll, selectedItemsCount, sizeInfoContainer,
                trashManagerHint
            )

            viewModel.selectedItemCount.observe(viewLifecycleOwner, Observer { count ->
                // The picked count is written; after a run's result only a list on screen refreshes the buttons.
                BindingUpdateFunction2(this@SystemFragment, 1).invoke(count)
            })
            viewModel.totalItemCount.observe(viewLifecycleOwner, Observer { count ->
                DispatchingInvoker(this@SystemFragment, 1).invoke(count)
            })
            viewModel.selectedSize.observe(viewLifecycleOwner, Observer { size ->
                CallbackDispatcher2(this@SystemFragment, 1).invoke(size)
            })
            // found is the value of the view model's isCleaning.
            viewModel.isCleaning.observe(viewLifecycleOwner, Observer { found ->
                // A search that ran without storage access shows the access hint.
                binding?.noPermissionsHint?.root?.visibility =
                    if (found || viewModel.hasStoragePermission) View.GONE else View.VISIBLE
            })
            // Each category change rebuilds the adapter from the new list.
            viewModel.categories.observe(viewLifecycleOwner, Observer {
                setupAdapter()
                // A list on screen that changes (a pick, "Add to protected") is shown again.
                if (isSearchActive) showResultsList()
            })

            return binding!!.root
        }
        // Reached only when a lookup above returned null; id still holds the missing view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Releases the ad session and unregisters the activity before the view goes, then resets
     * view-scoped state; the binding is cleared last, after super.onDestroyView.
     */
    override fun onDestroyView() {
        viewModel.taskRunner.adSession.release()

        viewModel.taskRunner.listeners.unregister(observerToken)
        // A fresh token means registrations from the next view never share a key with this one.
        observerToken = Any()

        scanTimer?.cancel()
        scanTimer = null
        isLaunching = false
        isSearchActive = false
        // -1 makes the next view draw the current result afresh.
        lastId = -1
        adapter = null

        viewModel.selectedItemCount.removeObservers(this)
        viewModel.totalItemCount.removeObservers(this)
        viewModel.selectedSize.removeObservers(this)
        viewModel.isCleaning.removeObservers(this)

        super.onDestroyView()
        binding = null
    }

    /**
     * The activity is unregistered before super.onPause. A run in progress that is not already
     * paused is paused with ON_BACK_STACKED, so leaving the screen brings up the stop dialog.
     */
    override fun onPause() {
        viewModel.taskRunner.listeners.unregister(observerToken)
        super.onPause()
        if (isResultReady && !dataApplied) {
            onLifecycleEvent(BackEvent.ON_BACK_STACKED)
        }
    }

    /**
     * Rebinds runner callbacks and resumes the ad session on every resume. A paused run shows the
     * stop dialog again, with the stored back-stack event, when the activity stored at pause
     * differs from the current one or this fragment has not shown it yet. Example: after activity
     * re-creation the stored reference points to the old activity, so the dialog appears on the
     * new one.
     */
    override fun onResume() {
        super.onResume()
        observeState()
        viewModel.taskRunner.adSession.resume()
        val mainActivity = mainActivity
        if (mainActivity == null) return
        if (viewModel.taskRunner.paused &&
            (viewModel.activityRef?.get() !== mainActivity || !dataApplied)
        ) {
            onLifecycleEvent(viewModel.backStackState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collector restarts each time the view reaches RESUMED and is cancelled when it
        // leaves.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner
                .repeatOnLifecycle(Lifecycle.State.RESUMED) { ViewStateCollectJob(this@SystemFragment).invokeSuspend() }
        }

        // Each return to STARTED resumes progress, unless the run is paused or the stop dialog was
        // used.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle
                .repeatOnLifecycle(Lifecycle.State.STARTED) { resumeProgress() }
        }

        // Runs once for the view's lifetime, cancelled with the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch { BindingUpdateJob(this@SystemFragment).invokeSuspend() }

        withBinding {
            it.backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
            it.actionBtn.setOnClickListener(SafeClickListener { onPermissionGranted(true) })
            // Select and deselect change the adapter's rows, then have the view model recompute
            // totals.
            it.deselectAll.setOnClickListener(SafeClickListener { adapter?.selectAll(false); viewModel.recalculateTotals() })
            it.selectAll.setOnClickListener(SafeClickListener { adapter?.selectAll(true); viewModel.recalculateTotals() })
            it.addToProtected.setOnClickListener(SafeClickListener { viewModel.addToProtected(getSafeContext()) })
            it.btnCont.setOnClickListener(SafeClickListener { runScanTask() })
        }
    }

    companion object {
        @JvmField
        val STABLE = 0
        const val screenTag = 0
        const val DEFAULT_STATE = 0
    }
}
