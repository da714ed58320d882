/*
 * Runs an email leak check screen with three panes (input, progress, results) and moves between
 * them as the user types an address, starts a run and reads the outcome. onCreateView builds the
 * binding, and onViewCreated wires the adapter, listeners and observers before opening the pane
 * that fits the current data. startScan and startDatabaseUpdate launch work on a private IO scope
 * and start a fixed 6000 ms ProgressAnimator. The fields state, mode, scanStarted and
 * navigatedAway record which pane is shown, which kind of run is active and how back should
 * behave. Every view change goes through withBinding, which skips the change and logs it once the
 * view is gone.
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
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EmailThreatsFragment : BaseFragment2() {
    /**
     * Filled by onAttachHook through the app component, and onInitViews reads it, so injection has
     * to run before onInitViews.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onInitViews; reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AppViewModel


    override fun onInitViews() {
        // The provider is built on this fragment's own viewModelStore, so the AppViewModel is
        // scoped to this fragment rather than shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras).get(
            AppViewModel::class.java
        )
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * Null before onCreateView succeeds and again after onDestroyView; withBinding checks it so
     * that late callbacks do nothing.
     */
    var binding: EmailHackingBinding? = null
    private var adapter: LeaksAdapter? = null
    /**
     * A standalone scope that is not tied to any lifecycle, so it has to be cancelled by hand:
     * before each new run and in onDestroyView.
     */
    private var scanJob: CoroutineScope? = null
    /**
     * Set by startProgressAnimation. While it is true, back goes through exitWith and onPause
     * hands the screen off to the activity.
     */
    @JvmField var scanStarted = false
    /**
     * Set by exitWith so that onPause does not send a second back event after one has already been
     * sent.
     */
    var navigatedAway = false
    /**
     * The running stage timer; exitWith and onDestroyView cancel it.
     */
    @JvmField var progressTimer: ProgressAnimator? = null
    /**
     * Seeded from App.appActive in onViewCreated, then overwritten by the observer on
     * viewModel.enabled.
     */
    private var proUser = false
    /**
     * Pane marker as set here: 3 for input, 0 while the progress pane is prepared, 5 for results.
     */
    var state = 1
    /**
     * ZERO selects the three database-update stage labels and 1 selects the five scanning labels
     * in startProgressAnimation.
     */
    @JvmField var mode = ZERO
    private var stepsStarted = false
    private var stepsFinished = false

    /**
     * Returned from getFallbackItem.
     */
    private val screen = ScreenType.EMAIL_THREATS
    override fun getFallbackItem(): ScreenType = screen


    companion object {
        const val ZERO = 0
    }

    /**
     * Looks up each child in a fixed order and writes its id into id before each lookup. The first
     * null lookup leaves the run block, so id still names the missing view for the exception. The
     * lookups of content, inputDescription, inputTitle, noLeaksDescription, noLeaksTitle and
     * resultsEmpty only check that the view is present and are not passed to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_hacking, container, false)
        // id of the view that is looked up last, reported when it is missing
        var id = R.id.animation
        // return@run exits only this block, never the function, so a failed lookup falls through
        // to the throw below.
        run {
            val animation = ViewLookup.findChildViewById(id, view) as LottieAnimationView? ?: return@run
            id = R.id.backBtn
            val backBtn = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.checkAnotherEmailBtn
            val checkAnotherEmailBtn = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = ViewLookup.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = R.id.cleanStatusProgressText
            val cleanStatusProgressText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.content
            ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.emailInput
            val emailInput = ViewLookup.findChildViewById(id, view) as EditText? ?: return@run
            id = R.id.emailInputErrorIcon
            val emailInputErrorIcon = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.headerContent
            val headerContent = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.importantDescription
            val importantDescription = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.importantInfoContainer
            val importantInfoContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.inputContainer
            val inputContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.inputDescription
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.inputTitle
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.lastCheckDate
            val lastCheckDate = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.lastCheckInfoContainer
            val lastCheckInfoContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.lastCheckResult
            val lastCheckResult = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.leakSummaryContainer
            val leakSummaryContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.leakSummaryDescription
            val leakSummaryDescription = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.leakSummaryTitle
            val leakSummaryTitle = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.leaksRecycler
            val leaksRecycler = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@run
            id = R.id.navBigActionBtn
            val navBigActionBtn = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.navBigActionBtnContainer
            val navBigActionBtnContainer = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.nextBtn
            val nextBtn = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.noLeaksContainer
            val noLeaksContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.noLeaksDescription
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.noLeaksTitle
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.progressContainer
            val progressContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.resultsActionButtonsContainer
            val resultsActionButtonsContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.resultsContainer
            val resultsContainer = ViewLookup.findChildViewById(id, view) as ScrollView? ?: return@run
            id = R.id.resultsEmpty
            ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.searchStatus
            val searchStatus = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.stepInfoContainer
            val stepInfoContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.stepInfoDescription
            val stepInfoDescription = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.stepInfoTitle
            val stepInfoTitle = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.successContainer
            val successContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.successDescription
            val successDescription = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.successTitle
            val successTitle = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.title
            val title = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run

            // The layout's root has to be a FrameLayout; any other root type fails this cast with
            // a ClassCastException.
            val root = view as FrameLayout
            binding = EmailHackingBinding(
                root,
                animation, backBtn, checkAnotherEmailBtn, cleanStatusProgressBar, cleanStatusProgressText,
                emailInput, emailInputErrorIcon, headerContent, importantDescription, importantInfoContainer,
                inputContainer, lastCheckDate, lastCheckInfoContainer, lastCheckResult, leakSummaryContainer,
                leakSummaryDescription, leakSummaryTitle, leaksRecycler, navBigActionBtn, navBigActionBtnContainer,
                nextBtn, noLeaksContainer, progressContainer, resultsActionButtonsContainer, resultsContainer,
                searchStatus, stepInfoContainer, stepInfoDescription, stepInfoTitle, successContainer,
                successDescription, successTitle, title
            )
            return root
        }
        // Reached only when some lookup returned null. For example, if nextBtn is missing, id is
        // R.id.nextBtn and its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the app-wide flag until the observer on viewModel.enabled reports a value.
        proUser = App.appActive.value
        // Opening the screen marks the session task and the internal daily flag as completed,
        // before any check has run.
        AppSession.EMAIL_THREATS.isCompleted = true

        setInternalFlag("EMAIL_THREATS_TASK_TODAY_COMPLETED")
        setToolbarVisible(false)

        // A remove action on a row goes to viewModel.removeLeaksItem; the adapter only displays
        // the list.
        adapter = LeaksAdapter(getSafeContext()) {
                leak -> viewModel.removeLeaksItem(leak)
        }

        withBinding {
            it.leaksRecycler.adapter = adapter
            it.backBtn.setOnClickListener { handleBack() }
        }

        // Null values are ignored. A false value hands a ScanRetryAction of kind 0 to
        // trackActionStarted, the same call startDatabaseUpdate(false) makes.
        val enabledObserver = FunctionObserver<Boolean?> { isEnabled ->
            if (isEnabled == null) return@FunctionObserver

                if (!isEnabled) {
                    val retryAction = ScanRetryAction(this, 0)
                    trackActionStarted("email_threats_start",
                        AdExtras.ACTION_START, retryAction)
                }
        }
        // This observer is attached to viewModel.premium, not to viewModel.enabled.
        viewModel.premium.observe(viewLifecycleOwner, enabledObserver)

        // Only updates proUser; it does not change which pane is shown.
        val premiumObserver = FunctionObserver<Boolean?> { isPremium ->
            if (isPremium == null) return@FunctionObserver

            proUser = isPremium
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.enabled.observe(viewLifecycleOwner, premiumObserver)

        // The collector lives in the view's lifecycleScope and stops with the view, not with the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            // Back handed on to the activity (exitWith) comes back through the navigator and leaves the screen.
            viewModel.navigator.dialogAnswers.collect { if (it is NavigationViewModel.NavigationEvent.Back) viewModel.navigateBack(this@EmailThreatsFragment) }
        }

        withBinding { binding ->
            binding.nextBtn.setOnClickListener {
                // The typed address is checked first (ActionRunner2 kind 1); a valid one goes to
                // startScan with false, which routes through showPaywallIfNeeded first. The email
                // travels inside ScanInputAction.
                ActionRunner2(this, 1).invoke()
            }
            // Returns to the input pane without clearing the results shown before.
            binding.checkAnotherEmailBtn.setOnClickListener { showInput() }
            binding.navBigActionBtn.setOnClickListener {
                handleBack()
            }
        }

        // A result already held by the view model wins: the early return skips both the refresh
        // and the input pane, so a returning user sees the last result again.
        if (viewModel.user.value != null) {
            showResults(checkNotNull(viewModel.user.value))
            return
        }
        // With false, startDatabaseUpdate only passes a ScanRetryAction to trackActionStarted and
        // returns; the refresh itself runs only on a call with true.
        if (proUser) {
            startDatabaseUpdate(false)
        } else {
            showInput()
        }
    }

    /**
     * The IO scope and the timer outlive the view unless they are cancelled here.
     */
    override fun onDestroyView() {
        scanJob?.cancel(null)
        progressTimer?.cancel()
        // After this, withBinding skips every update, so work that finishes late cannot touch
        // views that are gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * If the app is left during or after a run, the screen is handed to the activity with
     * ON_BACK_STACKED.
     */
    override fun onPause() {
        super.onPause()
        // Nothing happens before any run has started, or when exitWith has already run. That keeps
        // the event to one per exit.
        if (!scanStarted || navigatedAway) return

            exitWith(BackEvent.ON_BACK_STACKED)
    }

    override fun onBackPressed(): Boolean {
        handleBack()
        return true
    }

    override fun onResume() {
        super.onResume()
        setToolbarVisible(false)
    }

    /**
     * Once a run has started, back stops it through ON_STOP_SECURE. Before that, routing is left
     * to viewModel.routeIntent.
     */
    private fun handleBack() {
        AnalyticsTracker.instance.logEvent("email_threats_btn_back")
        // scanStarted stays true after the results show, so back from the results also takes this
        // branch.
        if (scanStarted)
            exitWith(BackEvent.ON_STOP_SECURE)
        else
            viewModel.routeIntent(this)
    }

    /**
     * Stops the timer and the animation first, so no stage callback fires after the activity takes
     * over.
     */
    private fun exitWith(m: BackEvent) {
        progressTimer?.cancel()
        binding?.animation?.cancelAnimation()
        navigatedAway = true
        // If getMainActivity returns null, no event is sent, but navigatedAway is already true.
        getMainActivity()?.handleBackEvent(m)
    }

    /**
     * Hides all three panes before ViewStateAction of kind 0 receives the binding; this method
     * itself never makes inputContainer visible.
     */
    fun showInput() {
        AnalyticsTracker.instance.logEvent("email_threats_open_input")
        state = 3
        withBinding {
            it.inputContainer.visibility = View.GONE
            it.progressContainer.visibility = View.GONE
            it.resultsContainer.visibility = View.GONE
        }
        withBinding {
            ViewStateAction(this, 0).invoke(it)
            // The last check's date and result, as the password check's input shows them (PasswordLeakScanBinder).
            val prefs = viewModel.prefs.prefs
            // A stored time of 0 means no check has been recorded; it drives the placeholder text,
            // the empty result and the inactive colour below.
            val time = prefs.getLong("EMAIL_THREATS_LAST_CHECK_TIME", 0L)
            val leaks = prefs.getBoolean("EMAIL_THREATS_LAST_CHECK_RESULT", false)
            // A non-zero time is shown as year.month.day in the device locale.
            val date = if (time == 0L) getString(R.string.password_hacking_wasnt_carried_out) else SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(time))
            it.lastCheckDate.text = getString(R.string.last_check, date)
            // With no check recorded the result text is empty. Otherwise, a stored true shows the
            // leaks-found text and false shows the no-leaks text.
            it.lastCheckResult.text = if (time == 0L) "" else getString(if (leaks) R.string.password_hacking_leaks_found else R.string.password_hacking_no_leaks_found)
            // One colour is used for both lines. For example, time 0 gives the inactive tab
            // colour, while a recorded check with leaks gives the not-done badge colour.
            val color = requireContext().getColor(if (time == 0L) R.color.color_tabbar_content_non_active else if (leaks) R.color.color_badge_notdone else R.color.color_badge_done)
            it.lastCheckDate.setTextColor(color)
            it.lastCheckResult.setTextColor(color)
        }
    }

    /**
     * allowed false only reports the start with a retry action. allowed true runs the refresh.
     */
    fun startDatabaseUpdate(allowed: Boolean) {
        if (!allowed) {
            val retryAction = ScanRetryAction(this, 0)
            trackActionStarted("email_threats_start",
                AdExtras.ACTION_START, retryAction)
            return
        }

        AnalyticsTracker.instance.logEvent("email_threats_db_update_start")
        // Has to be set before startProgressAnimation, which reads mode to choose the stage
        // labels.
        mode = ZERO
        // Despite its name, this also switches the screen to the progress pane (state 0).
        showInterstitialAd()

        // Cancels any earlier run first, so two background jobs never write into the view model at
        // the same time.
        scanJob?.cancel(null)
        scanJob = CoroutineScope(Dispatchers.IO)
        // The refresh is not awaited. The progress animation runs for its fixed time whether
        // refreshAll finishes sooner or later.
        scanJob?.launch { viewModel.refreshAll() }
        startProgressAnimation()
    }

    /**
     * grantBypass false sends the request through showPaywallIfNeeded with the email packed into
     * ScanInputAction(1, …). Only a call with true actually starts the scan.
     */
    fun startScan(email: String, grantBypass: Boolean) {
        if (!grantBypass) {
            showPaywallIfNeeded(ScanInputAction(1, this, email))
            return
        }
        // Users without pro have the start reported with an empty callback; the scan continues
        // either way.
        if (!proUser)
            trackActionStarted("email_threats_start", AdExtras.ACTION_START) {}

        AnalyticsTracker.instance.logEvent("email_threats_start_scan")
        // Mode 1 makes startProgressAnimation use the five scanning labels.
        mode = 1
        showInterstitialAd()
        scanJob?.cancel(null)
        scanJob = CoroutineScope(Dispatchers.IO)

        scanJob?.launch { viewModel.fetchProfile(email) }
        startProgressAnimation()
    }

    /**
     * Hides every pane, requests an interstitial load for the main activity, and then shows only
     * the progress pane.
     */
    private fun showInterstitialAd() {
        state = 0
        withBinding {
            it.inputContainer.visibility = View.GONE
            it.progressContainer.visibility = View.GONE
            it.resultsContainer.visibility = View.GONE
        }
        // The load is requested without waiting for it; the progress pane is shown right after.
        AdTracker.instance.loadAd(
            AdFormat.INTER,
            getMainActivity()
        )
        withBinding {
            it.progressContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Splits a fixed 6000 ms run across the stage labels and hands each step to
     * ProgressStepCallback, with ActionInvoker4 of kind 1 as the finishing action.
     */
    private fun startProgressAnimation() {
        // From here on, back and onPause treat the screen as being in a run.
        scanStarted = true
        withBinding {
            it.searchStatus.visibility = View.VISIBLE
        }

        val baseStages = mutableListOf<String>()

        if (mode == ZERO) {
            baseStages.addAll(listOf(
                "${getString(R.string.database_update)}: ${getString(R.string.email_hacking_database_update_connecting)}",
                "${getString(R.string.database_update)}: ${getString(R.string.email_hacking_database_update_checking)}",
                "${getString(R.string.database_update)}: ${getString(R.string.email_hacking_database_update_downloading)}"
            ))
        } else {
            baseStages.addAll(listOf(
                "${getString(R.string.searching_leaks)}: ${getString(R.string.email_hacking_scanning_step_1)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.email_hacking_scanning_step_2)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.email_hacking_scanning_step_3)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.email_hacking_scanning_step_4)}",
                "${getString(R.string.searching_leaks)}: ${getString(R.string.email_hacking_scanning_step_5)}"
            ))
        }

        val itemsList = baseStages.toList()

        // Time per stage, rounded up. Mode ZERO has 3 labels, so ceil(6000/3) = 2000 ms; mode 1
        // has 5 labels, so 1200 ms.
        val rawPerStep = ceil(6000.0 / itemsList.size).toInt()
        // The clamp keeps the step at 1 ms or more.
        val perStep = if (rawPerStep < 1) 1 else rawPerStep
        // A mutable holder shared with ProgressStepCallback, starting at -1.
        val sc = ClickOption()
        sc.value = -1
        // Bound to viewLifecycleOwner, with a total of 6000 ms to match the step split above.
        progressTimer = ProgressAnimator(
            viewLifecycleOwner, 6000L,
            ProgressStepCallback(this, perStep, itemsList, sc),
            ActionInvoker4(this, 1),
            0L
        )
        progressTimer?.start()
    }

    /**
     * Logs the outcome, switches to the results pane (state 5), fills the adapter and then calls
     * renderPendingResult.
     */
    fun showResults(result: EmailThreatsState) {
        val leaks = result.leaks
        // The choice of panel depends on the list size, not on hasLeaks. For example, 0 leaks
        // shows the success block and hides both the summary and the list.
        val size = leaks.size
        AnalyticsTracker.instance.logEvent("email_threats_scan_result",
            mapOf(
                Pair("has_leaks", result.hasLeaks.toString()),
                Pair("leaks_count", size.toString())
            )
        )

        state = 5
        withBinding {
            it.inputContainer.visibility = View.GONE
            it.progressContainer.visibility = View.GONE
            it.resultsContainer.visibility = View.GONE
        }
        withBinding {
            it.resultsContainer.visibility = View.VISIBLE
            if (size > 0) {
                it.leakSummaryContainer.visibility = View.VISIBLE
                it.successContainer.visibility = View.GONE
                it.leaksRecycler.visibility = View.VISIBLE
            } else {
                it.leakSummaryContainer.visibility = View.GONE
                it.successContainer.visibility = View.VISIBLE
                it.leaksRecycler.visibility = View.GONE
            }
        }

        // Submits the list even when it is empty, so rows from an earlier result do not remain.
        adapter?.submit(leaks)
        renderPendingResult()
    }

    /**
     * Runs dl only when the binding and the view both exist and the view lifecycle is not
     * DESTROYED. Otherwise it logs and reports a skip and returns. Errors from dl are logged and
     * never rethrown.
     */
    fun withBinding(dl: (EmailHackingBinding) -> Unit) {
        // The read is wrapped so that a failure while getting the binding counts as null instead
        // of crashing.
        val cachedBinding = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(
                EmailThreatsFragment::class.java, "withBinding getter failed in ", "BaseFragment", e
            )
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    Pair("fragment", EmailThreatsFragment::class.java.simpleName),
                    Pair("error", e.message ?: "unknown"),
                    Pair("error_type", e::class.java.simpleName),
                    Pair("stackTrace", Log.getStackTraceString(e))
                )
            )
            null
        }
        // The view is checked as well as the binding, because the binding is cleared only in
        // onDestroyView.
        val viewPresent = view != null

        // The event records which of the two was missing and, where it can be read, the lifecycle
        // state.
        if (cachedBinding == null || !viewPresent) {
            WarningLogger.log(
                "withBinding skipped (binding=${cachedBinding != null}, viewPresent=$viewPresent) in ",
                EmailThreatsFragment::class.java.simpleName,
                "BaseFragment"
            )
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    Pair("fragment",            EmailThreatsFragment::class.java.simpleName),
                    Pair("binding_null",        (cachedBinding == null).toString()),
                    Pair("view_null",           (!viewPresent).toString()),
                    Pair("lifecycle_state", if (viewPresent) {
                        try { viewLifecycleOwner.lifecycle.currentState.name }
                        catch (e: Exception) { "UNAVAILABLE" }
                    } else "NO_VIEW")
                )
            )
            return
        }

        // viewLifecycleOwner throws when the fragment has no view, so that case becomes null and
        // is treated like DESTROYED.
        val lifecycleState = try {
            viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) { null }

        // Blocks the update once the view lifecycle has ended, even if a binding reference
        // remains.
        if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
            WarningLogger.log(
                EmailThreatsFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment"
            )
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    Pair("fragment",         EmailThreatsFragment::class.java.simpleName),
                    Pair("binding_null",     "false"),
                    Pair("view_null",        (!viewPresent).toString()),
                    Pair("lifecycle_state", lifecycleState?.name ?: "UNAVAILABLE")
                )
            )
            return
        }

        // An exception stops the rest of the block, and earlier view changes in it are not undone;
        // it is then logged and reported.
        try {
            dl(cachedBinding)
        } catch (e: Exception) {
            ErrorLogger.log(EmailThreatsFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_block_error",
                mapOf(
                    Pair("fragment",    EmailThreatsFragment::class.java.simpleName),
                    Pair("error",       e.message ?: "unknown"),
                    Pair("error_type",  e::class.java.simpleName),
                    Pair("stackTrace",  Log.getStackTraceString(e))
                )
            )
        }
    }

    /** Marks a result rendered after the screen changed state (see renderPendingResult). */
    fun updateScreen() = renderPendingResult()

    /** Set when the last typed address was refused (empty or malformed). */
    @JvmField var emailInvalid = false
}
