/*
 * Drives the empty-folders screen: it binds the layout, starts a scan or delete through the view
 * model's deleteTask, and redraws the screen from that task's status. runAction starts the task
 * and a ProgressAnimator. The animator's callback, the six ad-session callbacks and each refresh
 * value all lead to updateUi, which switches on the status to show progress, an interstitial, or
 * an error, no-permission, finished, list or empty screen. The flags isLoading, isShowingAd,
 * isAdReady and isExiting, and lastCount, are shared across these paths and reset in
 * onDestroyView. finishWithReason pauses the task and shows the stop dialog, and a binding-update
 * navigation event unpauses it.
 */
package unnamed

import android.os.Bundle
import android.os.Environment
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
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CleanerState.CleanerStatus

@Suppress("NAME_SHADOWING", "TooManyFunctions")
class EmptyFoldersFragment : BaseFragment2() {

    /**
     * Gson instance passed to searchEmptyFolders each time a scan starts.
     */
    private val adHelper = Gson()
    /**
     * Non-null only from a successful onCreateView until onDestroyView; view updates go through it
     * or through withBinding.
     */
    var binding: FragmentEmptyFoldersBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onInitViews; as a lateinit property, reading it before that assignment throws.
     */
    lateinit var viewModel: EmptyFoldersViewModel

    /**
     * Rebuilt by createAdapter from the current folder list and null until first built, so every
     * use is a safe call.
     */
    var adapter: FoldersAdapter? = null
    /**
     * Created in showLoadingAnimation and cancelled and cleared in onDestroyView; updateUi resumes
     * it only while the task is in PROGRESS.
     */
    var progressAnimator: ProgressAnimator? = null
    /**
     * True from the start of runAction until showLoadingAnimation builds the animator; updateUi
     * returns early while it holds, so the task is not restarted twice.
     */
    private var isLoading = false
    /**
     * Set once an action runs or the status reaches READY; while true, back press and onPause
     * route through finishWithReason, and updateButtons keeps the clean-all state.
     */
    private var isAdReady = false
    /**
     * True only while runAction is starting the task, so updateUi calls fired during that start
     * are ignored.
     */
    private var isShowingAd = false
    private var resultPending = false
    /**
     * Timestamp of the last result drawn; -1 means none yet, so the first result is always drawn
     * and a repeat of the same timestamp skips the full redraw.
     */
    private var lastCount = -1L
    /**
     * Key under which the activity registers as a task listener; onDestroyView swaps in a fresh
     * object so the next view registers under a new key.
     */
    private var lifecycleToken: Any = Any()
    /**
     * True from finishWithReason until a binding-update event or onDestroyView; refreshIfIdle does
     * nothing while it holds.
     */
    @JvmField var isExiting = false
    override val screenType: ScreenType = ScreenType.EMPTY_FOLDERS

    companion object {
        /**
         * Compared with the selected count in startAction: when nothing is selected, every folder
         * is selected before deleting.
         */
        const val INITIAL_VALUE = 0

        const val STABILITY = 0
    }

    /** Lists the current folders, as the first display with storage access does (DeferredTask kind 0). */
    fun scanAndPrepare() {
        // The adapter must exist before showResults, which attaches it to the recycler.
        createAdapter()
        showResults()
    }

    /**
     * Always consumes the press; while an action runs, the task is paused and the stop dialog is
     * shown instead of leaving.
     */
    override fun onBackPressed(): Boolean {
        if (isAdReady) {
            finishWithReason(BackEvent.ON_BACK_PRESSED)
        } else {
            viewModel.navigateBack(this)
        }
        return true
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        // Scoped to this fragment, so the view model and its task outlive a recreated view.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(EmptyFoldersViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_empty_folders, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.actionBtn
        // Each failed cast-or-null leaves the block through return@lookup with id still naming the
        // missing view, so control falls to the throw after the block; the success path returns
        // from onCreateView inside it.
        run lookup@{
            val actionBtn = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.actionBtnContainer
            val actionBtnContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
            id = R.id.actionsContainer
            val actionsContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
            id = R.id.addToProtected
            val addToProtected = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.animation
            val animation = ViewLookup.findChildViewById(id, view) as LottieAnimationView? ?: return@lookup
            id = R.id.backBtn
            val backBtn = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.btnCont
            val btnCont = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.centerInfo
            val centerInfo = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@lookup
            id = R.id.centerInfoIcon
            val centerInfoIcon = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.centerInfoMessage
            val centerInfoMessage = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = ViewLookup.findChildViewById(id, view) as ProgressBar? ?: return@lookup
            id = R.id.cleanStatusProgressText
            val cleanStatusProgressText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.content
            // content, headerContent, hints and title are only checked for presence; they are not
            // passed to the binding.
            ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@lookup
            id = R.id.deselectAll
            val deselectAll = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.foundItemsCount
            val foundItemsCount = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.freedSize
            val freedSize = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.headerContent
            ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
            id = R.id.hints
            ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
            id = R.id.loaderAnimationContainer
            val loaderAnimationContainer = ViewLookup.findChildViewById(id, view) as ConstraintLayout? ?: return@lookup
            id = R.id.noPermHeadLogo
            val noPermHeadLogo = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.noPermissionsHint
            val noPermissionsHintView = ViewLookup.findChildViewById<View>(id, view) ?: return@lookup
            val noPermissionsHint = NoPermissionsHintBinding(noPermissionsHintView as LinearLayout)
            id = R.id.progressContainer
            val progressContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
            id = R.id.recycler
            val recycler = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@lookup
            id = R.id.retryScanLink
            val retryScanLink = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.searchStatus
            val searchStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.selectAll
            val selectAll = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.selectedItemsCount
            val selectedItemsCount = ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.sizeInfoContainer
            val sizeInfoContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@lookup
            id = R.id.title
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@lookup

            // The root must be a FrameLayout, or the cast throws.
            binding = FragmentEmptyFoldersBinding(
                view as FrameLayout, actionBtn,
                actionBtnContainer, actionsContainer, addToProtected, animation, backBtn,
                btnCont, centerInfo, centerInfoIcon, centerInfoMessage, cleanStatusProgressBar,
                cleanStatusProgressText, deselectAll, foundItemsCount, freedSize, loaderAnimationContainer,
                noPermHeadLogo, noPermissionsHint, progressContainer, recycler, retryScanLink,
                searchStatus, selectAll, selectedItemsCount, sizeInfoContainer
            )
            // Tied to the view lifecycle; a null selected count counts as zero, which gives the
            // clean-all buttons.
            viewModel.selectedCountLive.observe(viewLifecycleOwner) {
                this.updateButtons((it ?: 0) > 0)
            }
            viewModel.totalCountLive.observe(viewLifecycleOwner) {
                binding?.foundItemsCount?.text = it.toString()
            }
            // The loading flag only toggles the centerInfo message area.
            viewModel.isLoadingLive.observe(viewLifecycleOwner) {
                this.setProgressVisible(it)
            }
            return requireNotNull(binding).root
        }
        // Reached only when the lookup block exits early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On every resume of the view, an idle task redraws and restarts the animator through
        // refreshIfIdle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (viewModel.deleteTask.status == CleanerStatus.IDLE) refreshIfIdle()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // While started, refresh values are collected in a child coroutine so they run
            // alongside navigation events; both are cancelled on stop and restarted on the next
            // start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectRefreshes() }
                collectNavigationEvents()
            }
        }

        // Only an idle task picks the first screen. Without storage permission a search still
        // runs, under the fake tag, with the no-permission hint shown. A busy task is redrawn by
        // the updateUi callbacks.
        if (viewModel.deleteTask.status == CleanerStatus.IDLE) {
            if (!viewModel.storagePermissionGranted) {
                runAction(R.raw.cleaner_action_search, false)
            } else {
                createAdapter()
                showResults()
            }
        }

        withBinding {
            backBtn.setOnClickListener(
                SafeClickListener {
                    onBackPressed()
                }
            )
            // Passing true skips the storage-permission request in startAction.
            actionBtn.setOnClickListener(
                SafeClickListener {
                    startAction(true)
                }
            )
            btnCont.setOnClickListener(
                SafeClickListener {
                    cancelAction(true)
                }
            )
            deselectAll.setOnClickListener(
                SafeClickListener {
                    adapter?.setSelectionMode(false)
                }
            )
            selectAll.setOnClickListener(
                SafeClickListener {
                    adapter?.setSelectionMode(true)
                }
            )
            // Opens the next scan screen through ScanFlowRouter.
            addToProtected.setOnClickListener(
                SafeClickListener {
                    navigateToScan()
                }
            )
        }
    }

    /**
     * i is the raw animation resource naming the action (search or delete); v true means the
     * interstitial step is done. The flow is: check the view, optionally load an ad and re-enter
     * with v true, start the task, switch to the progress views, then launch the animation.
     */
    fun runAction(i: Int, v: Boolean) {
        resultPending = false
        // With no view the call only logs an analytics event and starts nothing.
        if (!isAdded || binding == null) {
            AnalyticsTracker.instance.logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "EmptyFoldersFragment",
                    "isAdded" to isAdded.toString(),
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed.toString()
                )
            )
            return
        }

        // The analytics tag depends on the action; any other resource gives null, which skips the
        // ad step.
        val screenTag = when (i) {
            R.raw.cleaner_action_search -> {
                if (viewModel.hasStoragePermission()) "emptyfolders_start"
                else "fake_emptyfolders_start"
            }

            R.raw.cleaner_action_delete -> "emptyfolders_clean"
            else -> null
        }

        // Only the first pass (v false) for a known action on an idle or finished task loads an
        // interstitial; its callback re-runs with v true, so this branch runs once per attempt.
        if (!v && screenTag != null && viewModel.deleteTask.status in setOf(
                CleanerStatus.IDLE, CleanerStatus.RESULT
            )
        ) {
            loadInterstitialAd(screenTag, emptyMap()) { runAction(i, true) }
            return
        }

        withBinding {
            if (!viewModel.hasStoragePermission()) {
                noPermissionsHint.root.isVisible = true
                noPermHeadLogo.isVisible = true
            }
        }

        isLoading = true
        // The task can start fresh only from IDLE or RESULT; otherwise the running task is kept
        // and only the views and animation are set up again.
        val contains = viewModel.deleteTask.status in setOf(CleanerStatus.IDLE, CleanerStatus.RESULT)
        if (contains) {
            // Cleared on every exit path, including thrown exceptions, which are rethrown after
            // resetting isLoading too.
            isShowingAd = true
            try {
                // If tryStart refuses, both flags are reset and the screen is left as it was.
                if (!viewModel.deleteTask.tryStart(i)) {
                    isShowingAd = false
                    isLoading = false
                    return
                }
                // Callbacks are bound before the work starts, so its state changes reach updateUi.
                observeState()
                if (i == R.raw.cleaner_action_delete) {
                    viewModel.deleteSelected(requireContext())
                } else {
                    // The scan lambda gets the application context, not the fragment's.
                    val applicationContext = requireContext().applicationContext
                    viewModel.deleteTask.startScan(false) {
                        viewModel.searchEmptyFolders(applicationContext, adHelper)
                    }
                }
            } catch (e: Throwable) {
                isShowingAd = false
                isLoading = false
                throw e
            }
            isShowingAd = false
        }

        // From here isAdReady routes back presses and pauses to finishWithReason.
        setNavigationEnabled(false)
        isAdReady = true
        binding?.retryScanLink?.isVisible = false
        withBinding {
            backBtn.isVisible = false
            if (contains) {
                // The interstitial is preloaded only for a freshly started task.
                AdTracker.instance.loadAd(AdFormat.INTER, getMainActivity())
            }
            actionBtnContainer.isVisible = false
            progressContainer.isVisible = true
            sizeInfoContainer.isVisible = false
            centerInfo.isVisible = false
            loaderAnimationContainer.isVisible = true
            recycler.isVisible = false
            animation.setAnimation(i)
            animation.playAnimation()
            cleanStatusProgressBar.progress = 0
        }
        // 25000 matches the 25000 ms duration given to ProgressAnimator in showLoadingAnimation.
        binding?.cleanStatusProgressBar?.max = 25000

        // Launched in the view's scope because listing folders suspends and switches to IO.
        viewLifecycleOwner.lifecycleScope.launch {
            showLoadingAnimation(i)
        }
    }

    /**
     * Binds six callbacks, each a full updateUi redraw, to the view lifecycle under one tag;
     * called from runAction and onResume.
     */
    private fun observeState() {
        viewModel.deleteTask.adSession.binder.bind(
            viewLifecycleOwner,
            "empty_folders",
            { updateUi() },
            { updateUi() },
            { updateUi() },
            { updateUi() },
            { updateUi() },
            { updateUi() }
        )
    }

    /**
     * With start false, storage permission is requested first and the call is retried with true;
     * the callers in this class pass true.
     */
    private fun startAction(start: Boolean) {
        if (!start) {
            requestStoragePermission { startAction(true) }
            return
        }
        val selectedCount = viewModel.selectedCountLive.value
        // A count of 0 switches selection on for every folder before deleting; a null count is not
        // equal to 0, so the selection is then left as it is.
        if (selectedCount == INITIAL_VALUE) {
            adapter?.setSelectionMode(true)
            updateButtons(true)
        }
        val activity = WeakReference(getMainActivity()).get()
        // TaskDispatcher kind 0 logs the Delete (clean all when every folder is picked) and runs the delete.
        activity?.checkStoragePermission { TaskDispatcher(this, 0).invoke() }
    }

    fun navigateToScan() {
        // The router gets this screen's type to pick the next screen.
        val router = ScanFlowRouter(ScreenType.EMPTY_FOLDERS, getMainActivity(), this)
        router.navigateNext()
    }

    /**
     * Same permission step as startAction when start is false.
     */
    private fun cancelAction(start: Boolean) {
        if (!start) {
            requestStoragePermission { cancelAction(true) }
            return
        }
        FragmentTasks.runOnView(this) { updateButtons(false) }
        // Only an adapter with exactly 0 items gives the empty state; a null adapter fails the
        // comparison and falls through to showResults.
        if (adapter?.items?.size == 0) {
            setProgressVisible(true)
            getMainActivity()?.let { MainActivity.onToolFinished(it) }
            showEmptyState()
            renderPendingResult()
            return
        }
        showResults()
    }

    /**
     * Replaces the action button's clean-all listener with one that opens the next screen.
     */
    fun showEmptyState() {
        withBinding {
            btnCont.isVisible = false
            progressContainer.isVisible = false
            loaderAnimationContainer.isVisible = false
            actionBtnContainer.isVisible = true
            recycler.isVisible = false
            sizeInfoContainer.isVisible = false
            centerInfoIcon.setImageResource(R.drawable.success_screen_cleaners)
            centerInfoMessage.text = getString(R.string.well)
            freedSize.text = getString(R.string.empty_folders_not_found)
            actionBtn.text = getString((R.string.next))
            actionBtn.setOnClickListener(SafeClickListener { navigateToScan() })
        }
    }

    /**
     * Built from the folders the view model has posted, or from an empty list; the recycler only
     * shows it after showResults attaches it.
     */
    private fun createAdapter() {
        val l = FoldersAdapterListener(this)
        val tn = FoldersAdapterCallback(this, 1)
        val emptyList = viewModel.foldersLive.value ?: ArrayList()
        adapter = FoldersAdapter(
            emptyList,
            l,
            tn,
            FoldersAdapterCallbackHelper(this, 1),
            FoldersAdapterDismiss(this, 0)
        )
    }

    /**
     * Toggles only the centerInfo message area.
     */
    private fun setProgressVisible(v: Boolean) {
        withBinding {
            centerInfo.isVisible = v
        }
    }

    /**
     * v means some folders are selected: true hides the size info, shows the selection actions and
     * labels the button delete; false does the opposite with clean all. While an action runs, both
     * containers are hidden whatever v is.
     */
    fun updateButtons(v: Boolean) {
        if (isAdReady) {
            binding?.sizeInfoContainer?.isVisible = false
            binding?.actionsContainer?.isVisible = false
            binding?.actionBtn?.text = getString(R.string.clean_all)
            return
        }
        binding?.sizeInfoContainer?.isVisible = if (v) false else true
        binding?.actionsContainer?.isVisible = v
        binding?.actionBtn?.text = getString(if (v) R.string.delete else R.string.clean_all)
    }

    /**
     * Central redraw, called by task callbacks, animator ticks and refreshes; it skips while there
     * is no binding, the fragment is not resumed, or runAction is still starting.
     */
    private fun updateUi() {
        if (binding == null || !isResumed || isLoading || isShowingAd) return

        val t = viewModel.deleteTask
        // Registration repeats on each call under the same token and is undone in onPause and
        // onDestroyView.
        getMainActivity()?.let { t.listeners.register(it, lifecycleToken) }

        // A paused task reopens the stop dialog unless this fragment is already exiting with the
        // same activity that showed it; after the activity is recreated the reference differs, so
        // the dialog shows again.
        if (t.paused && (viewModel.activityRef?.get() !== getMainActivity() || !isExiting)) {
            finishWithReason(viewModel.onBackPressedMode)
        }

        val s = t.status
        // READY and AD both draw the progress as finished at 100%; only READY keeps isAdReady set.
        if (s == CleanerStatus.READY || s == CleanerStatus.AD) {
            isAdReady = s == CleanerStatus.READY
            binding?.run {
                backBtn.isVisible = false
                actionBtnContainer.isVisible = false
                progressContainer.isVisible = true
                loaderAnimationContainer.isVisible = true
                sizeInfoContainer.isVisible = false
                centerInfo.isVisible = false
                recycler.isVisible = false
                cleanStatusProgressBar.max = t.maxProgress.toInt()
                cleanStatusProgressBar.progress = t.progress.toInt()
                cleanStatusProgressText.text = "100%"
                searchStatus.text = getString(R.string.done)
                animation.setAnimation(t.animationRes)
                animation.progress = 1f
            }
        }

        // The animator resumes only while the task is running, not paused and in PROGRESS.
        if (t.running && !t.paused && t.status == CleanerStatus.PROGRESS) progressAnimator?.resume()

        // Branches are keyed by the position of the state in its enum declaration
        when (t.status.ordinal) {
            // A task in this state with no animator, such as after the view is recreated, is
            // redrawn by runAction with v true, which skips the ad step.
            1 -> if (progressAnimator == null && !isLoading) runAction(t.animationRes, true)
            // takeDuration(true) returning null shows nothing; otherwise the result interstitial
            // is shown and closing it passes the value back to the task.
            2 -> if (!t.paused) {
                getMainActivity()?.let { activity ->
                    t.takeDuration(true)?.let { value ->
                        isAdReady = false
                        activity.showInterstitialAd("empty_folders", "result", { t.onResultAdClosed(value) }, t.listeners)
                    }
                }
            }

            4 -> {
                // A full redraw happens only when the result timestamp differs from the last one
                // drawn.
                val i = lastCount
                val value = t.timestamp
                if (i != value) {
                    lastCount = value
                    resultPending = false
                    isAdReady = false

                    binding?.run {
                        backBtn.isVisible = true
                        noPermHeadLogo.isVisible = false
                    }

                    FragmentAdTracker.track(this, t.resultAdConfig)
                    // Error screen: the action button opens the next screen and the retry link is
                    // shown.
                    if (t.hasError) {
                        setProgressVisible(true)
                        withBinding {
                            backBtn.isVisible = true
                            progressContainer.isVisible = false
                            loaderAnimationContainer.isVisible = false
                            sizeInfoContainer.isVisible = false
                            recycler.isVisible = false
                            noPermissionsHint.root.isVisible = false
                            actionBtnContainer.isVisible = true
                            centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                            centerInfoMessage.setText(R.string.error)
                            freedSize.setText(
                                if (viewModel.deleteTask.animationRes == R.raw.cleaner_action_delete)
                                    R.string.cleanup_error_explanation
                                else
                                    R.string.scan_error_explanation
                            )
                            btnCont.isVisible = false
                            actionBtn.setText(R.string.next)
                            actionBtn.setOnClickListener(SafeClickListener { navigateToScan() })
                            retryScanLink.isVisible = true
                            retryScanLink.setOnClickListener(SafeClickListener {
                                DeferredAction2(0, this@withBinding, this@EmptyFoldersFragment).invoke()
                            })
                        }
                        renderPendingResult()
                        return
                    }

                    // The adapter is rebuilt from the new folder list, and deletedCount takes
                    // deleteRequestId.
                    createAdapter()
                    adapter?.deletedCount = viewModel.deleteRequestId

                    // resultHandled makes completion reporting run once per result, however many
                    // redraws follow.
                    if (!t.resultHandled) {
                        t.resultHandled = true
                        viewModel.onTaskCompleted(this, ScreenType.EMPTY_FOLDERS)
                        if (viewModel.hasStoragePermission()) {
                            CompressionStats.markTaskCompleted(
                                requireAppContext(),
                                CompressionStats.EMPTY_FOLDERS_TASK_TODAY_COMPLETED
                            )
                            AppSession.EMPTY_FOLDERS.isCompleted = true
                        }
                    }
                    // Without permission the scan result is never listed; a grant-access screen
                    // replaces it.
                    if (!viewModel.hasStoragePermission()) {
                        AnalyticsTracker.instance.logEvent("fake_emptyfolders_result")
                        setProgressVisible(true)
                        withBinding {
                            progressContainer.isVisible = false
                            loaderAnimationContainer.isVisible = false
                            noPermissionsHint.root.isVisible = false
                            noPermHeadLogo.isVisible = false
                            actionBtnContainer.isVisible = true
                            btnCont.isVisible = false
                            recycler.isVisible = false
                            sizeInfoContainer.isVisible = false
                            centerInfoIcon.setImageResource(R.drawable.no_permissions_action_system)
                            centerInfoMessage.text = getString(R.string.empty_folders)
                            freedSize.text = getString(R.string.or_you_have_not_given_all_permissions)
                            backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
                            actionBtn.text = getString(R.string.grant_access)
                            actionBtn.setOnClickListener(SafeClickListener { navigateToScan() })
                        }
                        renderPendingResult()
                        return
                    }
                    // A delete counts as finished when a request id is set or the task stopped;
                    // for example, deleteRequestId 3 shows the you-got-rid text with 3.
                    if (t.animationRes == R.raw.cleaner_action_delete && (viewModel.deleteRequestId > 0L || !t.running)) {
                        setProgressVisible(true)
                        getMainActivity()?.let { MainActivity.onToolFinished(it) }
                        withBinding {
                            btnCont.isVisible = false
                            progressContainer.isVisible = false
                            loaderAnimationContainer.isVisible = false
                            actionBtnContainer.isVisible = true
                            recycler.isVisible = false
                            sizeInfoContainer.isVisible = false
                            centerInfoIcon.setImageResource(R.drawable.finish_screen_cleaners)
                            centerInfoMessage.text = getString(R.string.perfectly)
                            freedSize.text = getString(
                                R.string.you_got_rid_of_empty_folders,
                                adapter?.deletedCount?.toInt() ?: 0
                            )
                            actionBtn.text = getString(R.string.next)
                            actionBtn.setOnClickListener(SafeClickListener { navigateToScan() })
                        }
                        renderPendingResult()
                        return
                    }
                    // A scan that found folders shows the list; none found gives the empty state.
                    if ((adapter?.items?.size ?: 0) > 0) {
                        showResults()
                        return
                    }
                    setProgressVisible(true)
                    getMainActivity()?.let { MainActivity.onToolFinished(it) }
                    showEmptyState()
                    renderPendingResult()
                    return
                }
                // Same timestamp as last drawn: a running delete with request id 0 redraws the
                // list or the empty state; otherwise only the freed-count text is refreshed.
                if (t.animationRes == R.raw.cleaner_action_delete && !t.hasError) {
                    if (t.running && viewModel.deleteRequestId == 0L) {
                        createAdapter()
                        if ((adapter?.items?.size ?: 0) > 0) {
                            showResults()
                            return
                        }
                        showEmptyState()
                        return
                    }
                    adapter?.deletedCount = viewModel.deleteRequestId
                    withBinding {
                        freedSize.text = getString(
                            R.string.you_got_rid_of_empty_folders,
                            viewModel.deleteRequestId.toInt()
                        )
                    }
                }
            }
        }
    }

    private fun refreshIfIdle() {
        // Skipped while exiting or while the task is paused; otherwise it redraws and restarts the
        // animator.
        if (isExiting || viewModel.deleteTask.paused) return

        updateUi()
        progressAnimator?.start()
    }

    private fun finishWithReason(mode: BackEvent) {
        // Records the mode and the activity so updateUi can decide whether to reopen the dialog; a
        // binding-update event undoes the pause and clears both.
        viewModel.deleteTask.updatePaused(true)
        isExiting = true
        progressAnimator?.pause()
        viewModel.onBackPressedMode = mode
        viewModel.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.showStopScanDialog(mode)
    }

    private fun showResults() {
        // Rebinds the clean-all listener, overwriting the next-screen listener set by the finished
        // or empty screens, and shows the list.
        resultPending = true
        viewModel.updateSelectionCounts()

        withBinding {
            actionBtn.setText(R.string.clean_all)
            actionBtn.setOnClickListener(
                SafeClickListener {
                    startAction(true)
                }
            )
            btnCont.isVisible = true
            setProgressVisible(false)
            progressContainer.isVisible = false
            sizeInfoContainer.isVisible = true
            loaderAnimationContainer.isVisible = false
            actionBtnContainer.isVisible = true
            recycler.isVisible = true
            recycler.adapter = adapter
        }
        renderPendingResult()
    }

    // Runs the block on the binding only while the view is alive, reporting every skip or failure
    private inline fun withBinding(block: FragmentEmptyFoldersBinding.() -> Unit) {
        // Reading the binding is guarded too; a failure is logged and treated as no binding.
        val current = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(EmptyFoldersFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to EmptyFoldersFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // The block runs only when the binding and view exist and the view lifecycle is readable
        // and not DESTROYED.
        val viewPresent = view != null
        if (current != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    current.block()
                } catch (e: Exception) {
                    ErrorLogger.log(EmptyFoldersFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to EmptyFoldersFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                WarningLogger.log(
                    EmptyFoldersFragment::class.java,
                    "withBinding skipped (lifecycle destroyed) in ",
                    "BaseFragment"
                )
                // binding_null is fixed to false here because this branch already has a binding.
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to EmptyFoldersFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in ",
                EmptyFoldersFragment::class.java.simpleName,
                "BaseFragment"
            )
            // For analytics: the lifecycle state name, UNAVAILABLE if it cannot be read, or
            // NO_VIEW.
            val state = if (viewPresent) {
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
                    "fragment" to EmptyFoldersFragment::class.java.simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to state
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are bound again on each resume, before the ad session resumes.
        observeState()
        viewModel.deleteTask.adSession.resume()
    }

    override fun onPause() {
        // The activity stops receiving task events while paused; pausing during a running action
        // not already exiting pauses the task as ON_BACK_STACKED.
        viewModel.deleteTask.listeners.unregister(lifecycleToken)
        super.onPause()
        if (isAdReady && !isExiting) {
            finishWithReason(BackEvent.ON_BACK_STACKED)
        }
    }

    override fun onDestroyView() {
        // Resets all per-view state so a recreated view starts like a new one; the binding is
        // cleared last, after super.
        viewModel.deleteTask.adSession.release()
        viewModel.deleteTask.listeners.unregister(lifecycleToken)
        lifecycleToken = Any()
        isExiting = false
        progressAnimator?.cancel()
        progressAnimator = null
        isLoading = false
        isShowingAd = false
        resultPending = false
        lastCount = -1L
        viewModel.selectedCountLive.removeObservers(this)
        viewModel.totalCountLive.removeObservers(this)
        viewModel.isLoadingLive.removeObservers(this)
        super.onDestroyView()
        binding = null
    }

    private suspend fun collectNavigationEvents() {
        viewModel.events.collect(EmptyFoldersStateCollector())
    }
    private suspend fun collectRefreshes() {
        viewModel.operation.progress.values.collect(EmptyFoldersRefreshCollector())
    }
    private suspend fun loadFolders(): List<FolderItem> {
        // Lists every top-level entry of external storage, files included, on the IO dispatcher; a
        // null listing gives an empty list.
        return withContext(Dispatchers.IO) {
            File(Environment.getExternalStorageDirectory().path).listFiles()
                ?.map { file -> FolderItem(file.name, file.path) } ?: emptyList()
        }
    }
    private suspend fun showLoadingAnimation(animationRes: Int) {

        // A delete animates over the selected folders; a search animates over the storage listing.
        val list: List<FolderItem> = if (animationRes == R.raw.cleaner_action_delete) {
            viewModel.selectedFolders
        } else {
            loadFolders()
        }
        // Share of the 25 s animation per folder, never below 1
        val max = Math.max(list.size, 1)
        // For example, 100 entries give ceil(250.0) = 250 ms each, an empty list uses 1 and gets
        // 25000, and 30000 entries give ceil(0.83) = 1.
        val ceil = Math.ceil(25000.0 / max).toInt()
        val max2 = Math.max(ceil, 1)
        val clickOption = ClickOption()
        clickOption.value = -1
        // Cleared before the animator starts, so updateUi stops skipping.
        isLoading = false
        val ViewLifecycleOwner = getViewLifecycleOwner()
        // Runs for 25000 ms from the task's current progress, with each step handled by
        // ProgressUpdateCallback; its other callback redraws through updateUi.
        val animator = ProgressAnimator(
            ViewLifecycleOwner,
            25000L,
            ProgressUpdateCallback(
                this@EmptyFoldersFragment,
                animationRes,
                list,
                max2,
                clickOption
            ),
            { updateUi() },
            viewModel.deleteTask.progress
        ).also { it.start() }

        progressAnimator = animator
        // A task paused while the list loaded gets its animator and animation paused at once.
        if (viewModel.deleteTask.paused) {
            progressAnimator?.pause()
            binding?.animation?.pauseAnimation()
        }
    }

    /**
     * An Observer that forwards each value to the wrapped function; equality and hash follow that
     * function, so two adapters over the same function are equal.
     */
    class ConsumerFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function(t)
        }

        override fun equals(other: Any?): Boolean {
            var result = false
            if (other is Observer<*> && other is FunctionAdapter) {
                result = function.equals(other.functionDelegate)
            }
            return result
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }

    inner class EmptyFoldersRefreshCollector : FlowCollector<Long> {

        /**
         * The value itself is ignored; each refresh triggers a full redraw.
         */
        override suspend fun emit(value: Long) {
            updateUi()
        }
    }

    inner class EmptyFoldersStateCollector : FlowCollector<NavigationViewModel.ViewEvent> {

        override suspend fun emit(value: NavigationViewModel.ViewEvent) {
            // A binding update ends exiting, unpauses the task and redraws; a refresh cancels the
            // operation and routes again; any other event throws.
            if (value is NavigationViewModel.ViewEvent.ViewEventBindingUpdate) {
                isExiting = false
                viewModel.activityRef = null
                viewModel.deleteTask.updatePaused(false)
                refreshIfIdle()
            } else if (value is NavigationViewModel.ViewEvent.ViewEventRefresh) {
                viewModel.operation.cancel()
                viewModel.routeIntent(this@EmptyFoldersFragment)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
