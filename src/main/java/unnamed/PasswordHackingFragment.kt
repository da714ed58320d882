/*
 * Runs one password-leak screen whose progress is held in the numbered state field: input form
 * (3), a timed progress phase (0), and results (4 clean or weak, 5 leaks found). onViewCreated
 * picks the opening path: a cached leak count from the view model, then the premium flag, then the
 * input form. A database update and a password scan both cancel any earlier IO coroutine held in
 * scope, start a new one, and then run a 6000 ms ProgressAnimator whose messages depend on
 * scanMode. Most view changes go through withBinding, which runs a block only while binding is set
 * and the view lifecycle is not destroyed, so work that arrives after onDestroyView is dropped and
 * reported instead of touching dead views.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * viewModel is lateinit and is only assigned in onInitViews, so that must run before
 * onViewCreated, which reads it straight away.
 */
class PasswordHackingFragment : BaseFragment2() {

    /**
     * Filled by appComponent.inject in onAttachHook and read only when onInitViews builds the
     * ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: PasswordHackingViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, withBinding skips every
     * block.
     */
    var binding: LayoutViewHolder? = null

    /**
     * Holds the IO scope of the current update or scan; it is cancelled before each restart and in
     * onDestroyView.
     */
    var scope: CoroutineScope? = null
    /**
     * Returned by getFallbackItem.
     */
    val screenScope = ScreenType.PASSWORD_LEAKS

    /**
     * Set by startProgressTimer; once true, back goes through leaveScreen, and onPause leaves the
     * screen instead of routing through the view model.
     */
    @JvmField var scanStarted = false
    /**
     * Set by leaveScreen so that onPause, which follows an explicit leave, does not send a second
     * back event.
     */
    var isLeaving = false

    /**
     * The running progress animation, cancelled by leaveScreen and onDestroyView.
     */
    var progressTimer: ProgressAnimator? = null

    /**
     * 1 until the first path is chosen; then 3 input, 0 progress, 4 clean or weak result, 5 leaks
     * found, and 6, which renderState handles.
     */
    @JvmField var state = 1

    /**
     * 0 for a database update and 1 for a password scan; startProgressTimer picks its message list
     * from it.
     */
    @JvmField var scanMode = 0

    @JvmField var hasSeenIntro = false
    @JvmField var isNewUser = false
    /**
     * Read from App.isPremium in onViewCreated; it chooses the opening path and whether
     * startPasswordScan tracks the start.
     */
    var isProUser = false

    /**
     * Injection happens on attach, before onInitViews needs viewModelFactory.
     */
    override fun onAttachHook() {
        val application = requireActivity().application
        (application as App).appComponent.inject(this)
    }

    override fun getFallbackItem() = screenScope

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_password_hacking, container, false)

        // Fails with the resource name of the first required view the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view is looked up; a missing one throws through missingView with its
        // resource name rather than failing later on a null.
        val animation = ViewLookup.findChildViewById<LottieAnimationView>(R.id.animation, view)
            ?: missingView(R.id.animation)
        val backBtn = ViewLookup.findChildViewById<ImageView>(R.id.backBtn, view)
            ?: missingView(R.id.backBtn)
        val badNewsContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.badNewsContainer, view)
            ?: missingView(R.id.badNewsContainer)
        // Lookups whose result is not kept still check that the layout contains these views, even
        // though LayoutViewHolder takes no reference to them.
        ViewLookup.findChildViewById<TextView>(R.id.badNewsDescription, view)
            ?: missingView(R.id.badNewsDescription)
        ViewLookup.findChildViewById<TextView>(R.id.badNewsTitle, view)
            ?: missingView(R.id.badNewsTitle)
        val checkAnotherPasswordBtn = ViewLookup.findChildViewById<TextView>(R.id.checkAnotherPasswordBtn, view)
            ?: missingView(R.id.checkAnotherPasswordBtn)
        val cleanStatusProgressBar = ViewLookup.findChildViewById<ProgressBar>(R.id.cleanStatusProgressBar, view)
            ?: missingView(R.id.cleanStatusProgressBar)
        val cleanStatusProgressText = ViewLookup.findChildViewById<TextView>(R.id.cleanStatusProgressText, view)
            ?: missingView(R.id.cleanStatusProgressText)
        ViewLookup.findChildViewById<RelativeLayout>(R.id.content, view)
            ?: missingView(R.id.content)
        val goodNewsContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.goodNewsContainer, view)
            ?: missingView(R.id.goodNewsContainer)
        ViewLookup.findChildViewById<TextView>(R.id.goodNewsDescription, view)
            ?: missingView(R.id.goodNewsDescription)
        ViewLookup.findChildViewById<TextView>(R.id.goodNewsTitle, view)
            ?: missingView(R.id.goodNewsTitle)
        val headerContent = ViewLookup.findChildViewById<LinearLayout>(R.id.headerContent, view)
            ?: missingView(R.id.headerContent)
        val importantDescription = ViewLookup.findChildViewById<TextView>(R.id.importantDescription, view)
            ?: missingView(R.id.importantDescription)
        val importantIcon = ViewLookup.findChildViewById<ImageView>(R.id.importantIcon, view)
            ?: missingView(R.id.importantIcon)
        val importantInfoContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.importantInfoContainer, view)
            ?: missingView(R.id.importantInfoContainer)
        val inputContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.inputContainer, view)
            ?: missingView(R.id.inputContainer)
        ViewLookup.findChildViewById<TextView>(R.id.inputDescription, view)
            ?: missingView(R.id.inputDescription)
        ViewLookup.findChildViewById<TextView>(R.id.inputTitle, view)
            ?: missingView(R.id.inputTitle)
        val lastCheckDate = ViewLookup.findChildViewById<TextView>(R.id.lastCheckDate, view)
            ?: missingView(R.id.lastCheckDate)
        val lastCheckInfoContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.lastCheckInfoContainer, view)
            ?: missingView(R.id.lastCheckInfoContainer)
        val lastCheckResult = ViewLookup.findChildViewById<TextView>(R.id.lastCheckResult, view)
            ?: missingView(R.id.lastCheckResult)
        val leakSummaryTitle = ViewLookup.findChildViewById<TextView>(R.id.leakSummaryTitle, view)
            ?: missingView(R.id.leakSummaryTitle)
        val navBigActionBtn = ViewLookup.findChildViewById<TextView>(R.id.navBigActionBtn, view)
            ?: missingView(R.id.navBigActionBtn)
        val navBigActionBtnContainer = ViewLookup.findChildViewById<RelativeLayout>(R.id.navBigActionBtnContainer, view)
            ?: missingView(R.id.navBigActionBtnContainer)
        val nextBtn = ViewLookup.findChildViewById<TextView>(R.id.nextBtn, view)
            ?: missingView(R.id.nextBtn)
        val notVeryGoodContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.notVeryGoodContainer, view)
            ?: missingView(R.id.notVeryGoodContainer)
        ViewLookup.findChildViewById<TextView>(R.id.notVeryGoodDescription, view)
            ?: missingView(R.id.notVeryGoodDescription)
        ViewLookup.findChildViewById<TextView>(R.id.notVeryGoodTitle, view)
            ?: missingView(R.id.notVeryGoodTitle)
        val passwordInput = ViewLookup.findChildViewById<EditText>(R.id.passwordInput, view)
            ?: missingView(R.id.passwordInput)
        val passwordInputErrorIcon = ViewLookup.findChildViewById<ImageView>(R.id.passwordInputErrorIcon, view)
            ?: missingView(R.id.passwordInputErrorIcon)
        val passwordVisibilityToggle = ViewLookup.findChildViewById<ImageView>(R.id.passwordVisibilityToggle, view)
            ?: missingView(R.id.passwordVisibilityToggle)
        val progressContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.progressContainer, view)
            ?: missingView(R.id.progressContainer)
        val resultsActionButtonsContainer =
            ViewLookup.findChildViewById<LinearLayout>(R.id.resultsActionButtonsContainer, view)
                ?: missingView(R.id.resultsActionButtonsContainer)
        val searchStatus = ViewLookup.findChildViewById<TextView>(R.id.searchStatus, view)
            ?: missingView(R.id.searchStatus)
        val stepInfoContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.stepInfoContainer, view)
            ?: missingView(R.id.stepInfoContainer)
        val stepInfoDescription = ViewLookup.findChildViewById<TextView>(R.id.stepInfoDescription, view)
            ?: missingView(R.id.stepInfoDescription)
        val stepInfoTitle = ViewLookup.findChildViewById<TextView>(R.id.stepInfoTitle, view)
            ?: missingView(R.id.stepInfoTitle)
        val successContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.successContainer, view)
            ?: missingView(R.id.successContainer)
        val successDescription = ViewLookup.findChildViewById<TextView>(R.id.successDescription, view)
            ?: missingView(R.id.successDescription)
        val successTitle = ViewLookup.findChildViewById<TextView>(R.id.successTitle, view)
            ?: missingView(R.id.successTitle)
        val title = ViewLookup.findChildViewById<TextView>(R.id.title, view)
            ?: missingView(R.id.title)

        // The root must be a FrameLayout or this cast throws; the arguments are positional, so
        // their order must match the LayoutViewHolder constructor.
        binding = LayoutViewHolder(
            view as FrameLayout,
            animation,
            backBtn,
            badNewsContainer,
            checkAnotherPasswordBtn,
            cleanStatusProgressBar,
            cleanStatusProgressText,
            goodNewsContainer,
            headerContent,
            importantDescription,
            importantIcon,
            importantInfoContainer,
            inputContainer,
            lastCheckDate,
            lastCheckInfoContainer,
            lastCheckResult,
            leakSummaryTitle,
            navBigActionBtn,
            navBigActionBtnContainer,
            nextBtn,
            notVeryGoodContainer,
            passwordInput,
            passwordInputErrorIcon,
            passwordVisibilityToggle,
            progressContainer,
            resultsActionButtonsContainer,
            searchStatus,
            stepInfoContainer,
            stepInfoDescription,
            stepInfoTitle,
            successContainer,
            successDescription,
            successTitle,
            title
        )

        // binding was set just above, so this returns the inflated root.
        return binding?.root
    }

    override fun onInitViews() {

        // Uses the fragment's own viewModelStore, so the same view model instance survives view
        // recreation within this fragment.
        val provider = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras,
        )
        val factory = PasswordHackingViewModel::class

        // Local and anonymous classes have no qualified name, so they are rejected before a key
        // can be built.
        val qualifiedName = factory.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // The key follows the AndroidX default-key format, so this lookup finds the same instance
        // a plain provider.get(PasswordHackingViewModel::class.java) would.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"

        viewModel = provider[key, factory.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appActive = App.appActive

        isProUser = App.isPremium()

        // The day's task is marked completed on opening, before any scan runs.
        AppSession.PASSWORD_LEAKS.isCompleted = true
        setInternalFlag("PASSWORD_LEAKS_TASK_TODAY_COMPLETED")
        setToolbarVisible(false)

        // Every UI step from here goes through withBinding and is skipped if the view is already
        // gone.
        withBinding(ToolbarBinder(this, 1))

        viewModel.apply {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are attached again on the next view.
            scanState.observe(viewLifecycleOwner, Observer(StateObserverAction(this@PasswordHackingFragment, 1)))
            scanCount.observe(viewLifecycleOwner, Observer(CountObserverAction(this@PasswordHackingFragment, 0)))
        }

        // Launched in the view lifecycle scope, so it is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = ScreenLoadCoroutine(this@PasswordHackingFragment, null))
        withBinding(UiActionFunction(this@PasswordHackingFragment, 2))

        // A count cached in the view model survives view recreation, so a finished result is
        // redrawn instead of repeating the check; for example, a cached 2 leads to
        // showScanResult(2) and state 5.
        val mostRecentCount = viewModel.leaksCount.value

        if (mostRecentCount != null) {
            showScanResult(mostRecentCount)
        } else if (isProUser) {
            // With no cached result, premium users start at the update path and everyone else
            // starts at the input form.
            startDatabaseUpdate(false)
        } else {
            showPasswordInput()
        }
    }

    /**
     * Background work and the timer are stopped before binding is cleared, and any block still
     * pending then finds no binding and is skipped.
     */
    override fun onDestroyView() {
        scope?.let { it.cancel(null) }
        progressTimer?.cancel()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hidden again on every resume, as well as in onViewCreated.
        setToolbarVisible(false)
    }

    override fun onPause() {
        super.onPause()
        // Pausing mid-scan leaves the screen as a back-stack event; isLeaving stops this after an
        // explicit leave.
        if (scanStarted && !isLeaving) leaveScreen(BackEvent.ON_BACK_STACKED)
    }

    override fun onBackPressed(): Boolean {
        handleBackAction()
        // Back is always consumed here, whatever handleBackAction does.
        return true
    }

    fun handleBackAction() {
        AnalyticsTracker.instance.logEvent("password_leaks_btn_back")
        if (scanStarted) {
            leaveScreen(BackEvent.ON_STOP_SECURE)
        } else {
            // Before any progress phase has started, back is handed to the view model's routing.
            viewModel.routeIntent(this)
        }
    }

    fun leaveScreen(event: BackEvent) {
        // The timer and animation are stopped and isLeaving is set before MainActivity gets the
        // event; with no MainActivity, the event is simply not sent.
        progressTimer?.cancel()
        binding?.animationView?.cancelAnimation()
        isLeaving = true
        val mainActivity: MainActivity? = getMainActivity()
        mainActivity?.handleBackEvent(event)
    }

    fun showPasswordInput() {
        AnalyticsTracker.instance.logEvent("password_leaks_open_input")
        // State 3 is set before the reset, so the binder sees the input state.
        state = 3
        resetViews()
        withBinding(PasswordLeakScanBinder(this@PasswordHackingFragment, 0))
    }

    /**
     * Called with false, it only tracks the start and hands control to CheckSettingsAction; the
     * update itself runs only on a call with true.
     */
    fun startDatabaseUpdate(forceUpdate: Boolean) {
        if (!forceUpdate) {
            trackActionStarted(
                "password_leaks_start",
                AdExtras.DEFAULT,
                CheckSettingsAction(this@PasswordHackingFragment, 3)
            )
            return
        }
        AnalyticsTracker.instance.logEvent("password_leaks_db_update_start")
        // scanMode is set before startProgressTimer, which reads it to choose the database-update
        // messages.
        scanMode = 0
        resetProgressAndShowAd()
        // The old scope is cancelled before a new one is made, so this fragment keeps at most one
        // update or scan coroutine in scope.
        scope?.let { it.cancel(null) }
        // scope is assigned before launch, so a later restart or onDestroyView can cancel this
        // job.
        CoroutineScope(Dispatchers.IO).also { scope = it }
            .launch { StartDatabaseUpdateCoroutine(this@PasswordHackingFragment).invokeSuspend() }
        startProgressTimer()
    }

    fun startPasswordScan(password: String, forceDbUpdate: Boolean) {
        if (!forceDbUpdate) {
            // Called with false, it only goes through the paywall check with the password carried
            // by PaywallBinder; the scan runs on a call with true.
            showPaywallIfNeeded(PaywallBinder(0, this@PasswordHackingFragment, password))
            return
        }
        // Non-premium users get the start tracked here; premium users skip it.
        if (!isProUser) {
            trackActionStarted(
                "password_leaks_start",
                AdExtras.DEFAULT,
                PaywallTrackAction(1)
            )
        }
        AnalyticsTracker.instance.logEvent("password_leaks_start_scan")
        scanMode = 1
        resetProgressAndShowAd()
        // The same replace-then-launch order as in startDatabaseUpdate, so a new scan cancels an
        // update or scan still running.
        scope?.let { it.cancel(null) }
        CoroutineScope(Dispatchers.IO).also { scope = it }
            .launch { startScan(password) }
        startProgressTimer()
    }

    fun resetProgressAndShowAd() {
        // State 0 marks the progress phase and is set before the views are reset.
        state = 0
        resetViews()
        // An interstitial load is requested from AdTracker each time a progress phase begins.
        AdTracker.instance.loadAd(AdFormat.INTER, getMainActivity())
        withBinding(ActionFunction(this@PasswordHackingFragment, 1))
    }

    /**
     * Writes to the given holder directly rather than through withBinding, so the caller must pass
     * a holder whose view is still alive.
     */
    fun showWeakPasswordWarning(holder: LayoutViewHolder) {
        holder.importantInfoContainer.visibility = View.VISIBLE
        val importantIcon = holder.importantIcon
        val context = requireContext()
        // The same color resource tints both the icon and the text.
        val warningColor = R.color.color_badge_notdone
        importantIcon.setColorFilter(context.getColor(warningColor))
        val importantDescription = holder.importantDescription
        importantDescription.setTextColor(requireContext().getColor(warningColor))
        importantDescription.setText(R.string.password_hacking_weak_password_warning)
        fadeIn(holder.importantInfoContainer)
    }

    fun startProgressTimer() {
        // Total duration passed to the animator; the per-message split below uses the literal
        // 6000.0, so the two must change together.
        val scanSteps = 6000L
        scanStarted = true
        // scanStarted is set before the timer exists, so back and onPause already treat the screen
        // as scanning.
        withBinding(ProgressStartBinder(this@PasswordHackingFragment, 1))
        val messages = if (scanMode == 0) {
            listOf(
                "${getString(R.string.database_update)}: ${getString(R.string.password_hacking_database_update_connecting)}",
                "${getString(R.string.database_update)}: ${getString(R.string.password_hacking_database_update_checking)}",
                "${getString(R.string.database_update)}: ${getString(R.string.password_hacking_database_update_downloading)}"
            )
        } else {
            listOf(
                "${getString(R.string.searching_leaks)}: ${getString(R.string.password_hacking_scanning_step_1)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.password_hacking_scanning_step_2)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.password_hacking_scanning_step_3)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.password_hacking_scanning_step_4)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.password_hacking_scanning_step_5)}"
            )
        }
        val divisor = messages.size
        val division = 6000.0 / divisor
        val ceiledInt = ceil(division).toInt()
        // The 6000 ms are split evenly across the messages and rounded up, with a floor of 1:
        // three update messages give 2000 ms each and five scan messages give 1200 ms each.
        val stepDuration = if (ceiledInt >= 1) ceiledInt else 1
        progressTimer = ProgressAnimator(
            viewLifecycleOwner,
            scanSteps,
            ProgressTickAction(this@PasswordHackingFragment, stepDuration, messages, Ref.IntRef().apply { element = -1 }),
            { ActionDispatcher5(this@PasswordHackingFragment, 3).invoke() },
            0L,
        )
        progressTimer?.start()
    }

    fun showScanResult(breachCount: Int) {
        // An unknown strength counts as strong, so without that value the result cannot fall into
        // the weak-password branch.
        val isStrong = viewModel.isPasswordStrong.value ?: true
        AnalyticsTracker.instance.logEvent(
            "password_leaks_scan_result",
            mapOf(
                "has_leaks" to (breachCount > 0).toString(),
                "leaks_count" to breachCount.toString(),
                "is_password_strong" to isStrong.toString()
            )
        )
        // Leaks take priority over strength: for example, breachCount 0 with isPasswordStrong
        // false gives state 4 with WeakPasswordBinder, and any positive count gives state 5
        // whatever the strength.
        if (breachCount > 0) {
            state = 5
            // Each branch sets state, clears the views, then binds its own result and calls
            // renderPendingResult, so no views from an earlier state stay visible.
            resetViews()
            withBinding(LeakFoundStateBinder(this@PasswordHackingFragment, breachCount))
            renderPendingResult()
        } else if (!isStrong) {
            state = 4
            resetViews()
            withBinding(WeakPasswordBinder(this@PasswordHackingFragment, 0))
            renderPendingResult()
        } else {
            state = 4
            resetViews()
            withBinding(SafeResultBinder(this@PasswordHackingFragment))
            renderPendingResult()
        }
    }

    fun resetViews() {
        // Goes through withBinding, so a reset after the view is gone is skipped and reported, not
        // thrown.
        withBinding(ResetBinder(0))
    }

    // Runs the block only while a binding and a live view lifecycle exist; failures and skips are reported
    fun withBinding(block: (LayoutViewHolder) -> Any?) {
        // A failing read is logged and reported, then treated like a missing binding.
        val currentBinding: LayoutViewHolder? = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PasswordHackingFragment::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PasswordHackingFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        var lifecycleState = "UNAVAILABLE"
        // The block needs both a binding and an attached view; if either is missing it falls to
        // the last branch.
        if (currentBinding != null && viewPresent) {
            var currentState: Lifecycle.State? = null
            try {
                // If reading the lifecycle throws, the state stays null and the block is skipped.
                currentState = viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                // the state stays unknown
            }
            // Any state other than DESTROYED runs the block, including INITIALIZED and CREATED.
            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                try {
                    // Exceptions from the block are logged and reported but not rethrown, so a
                    // failing UI step does not crash the screen and later steps still run.
                    block(currentBinding)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PasswordHackingFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PasswordHackingFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                Log.w(
                    "BaseFragment",
                    "withBinding skipped (lifecycle destroyed) in " + PasswordHackingFragment::class.java.simpleName
                )
                if (currentState != null) {
                    // The report carries the actual state name, or UNAVAILABLE when the state
                    // could not be read.
                    lifecycleState = currentState.name
                }
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to PasswordHackingFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to lifecycleState
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " +
                    PasswordHackingFragment::class.java.simpleName
            )
            val bindingNull = (currentBinding == null).toString()
            val viewNull = (!viewPresent).toString()
            if (viewPresent) {
                try {
                    lifecycleState = viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    // the state stays unavailable
                }
            } else {
                // With no view there is no view lifecycle to ask, so NO_VIEW is reported instead.
                lifecycleState = "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to PasswordHackingFragment::class.java.simpleName,
                    "binding_null" to bindingNull,
                    "view_null" to viewNull,
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /** Draws the current state afresh: 6, the finished check, shows its success views. */
    fun renderState() {
        resetViews()
        // For any other state, only what resetViews leaves remains visible.
        if (state == 6) withBinding { b -> b.successContainer.visibility = View.VISIBLE }
    }

    /** On a result: the input form again, for another password. */
    fun checkAnother() {
        // Sets state 3 and logs the open-input event, just as on first entry.
        showPasswordInput()
    }

    /** The day's password check counts as done. */
    fun saveProgress() {
        // Sets the same session flag as onViewCreated but not the internal daily flag.
        AppSession.PASSWORD_LEAKS.isCompleted = true
    }

    companion object {
        /**
         * The same value that resetProgressAndShowAd assigns to state for the progress phase.
         */
        const val STATE_IDLE = 0
    }

}
