/*
 * Runs the launch splash screen: it checks and binds the layout, records subscription flow
 * attribution, starts a 25000 ms progress timer, and finally leaves for a notification, a
 * shortcut, a paywall or the next screen. Setup happens in onCreateView and in the first onResume
 * pass. The routing is driven by the view model's uiState, which onViewCreated collects and hands
 * to routeByLaunchExtras once a state is ready. The timer, the consent state and the
 * pendingRestart flag decide when tryShowAppOpenAd runs, and it either shows an app-open ad or
 * goes straight to the main flow. viewModelFactory is a lateinit injected in onAttachHook, so
 * onInitViews would throw if it ran first.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConsentActivityHelper.ConsentState

class SplashFragment : BaseFragment2() {

    companion object {
        const val REQUEST_CODE = 0

        /**
         * In test mode, force_subscription_flow wins over everything, whether it is stored as the
         * Boolean true or as a string such as "TRUE" (toBoolean ignores case; "yes" gives false).
         * Otherwise paywall 1 to 3 route the same way except for the final fallback, and any other
         * value routes nowhere.
         */
        fun routeByLaunchExtras(fragment: SplashFragment, paywall: Int) {
            if (App.isTestMode()) {
                val inCheckFlow = fragment.params["force_subscription_flow"] as? Boolean == true
                if (inCheckFlow || fragment.params["force_subscription_flow"]?.toString()?.toBoolean() == true) {
                    fragment.openPaywall(forceCreateNewSubscriptionFlow = true)
                    return
                }
            }

            when (paywall) {
                1 -> {
                    when {
                        // The notification check comes first, so when both keys are present only
                        // the notification opens and the shortcut is ignored.
                        fragment.params.containsKey("CLICKED_TRIGGER_NOTIFICATION") -> {
                            fragment.getMainActivity()?.openNotification(
                                fragment.params["CLICKED_TRIGGER_NOTIFICATION"] as String
                            )
                        }

                        fragment.params.containsKey("START_FROM_SHORTCUT") -> {
                            fragment.getMainActivity()?.openShortcut(
                                fragment.params["START_FROM_SHORTCUT"] as String
                            )
                        }

                        else -> {
                            fragment.proceedToNextScreen()
                        }
                    }
                }

                2 -> {
                    when {
                        fragment.params.containsKey("CLICKED_TRIGGER_NOTIFICATION") -> {
                            fragment.getMainActivity()?.openNotification(
                                fragment.params["CLICKED_TRIGGER_NOTIFICATION"] as String
                            )
                        }

                        fragment.params.containsKey("START_FROM_SHORTCUT") -> {
                            fragment.getMainActivity()?.openShortcut(
                                fragment.params["START_FROM_SHORTCUT"] as String
                            )
                        }

                        else -> {
                            // Case 2 goes straight to MainDestination, skipping the onboarding
                            // paywall and black-flow choice that proceedToNextScreen applies in
                            // cases 1 and 3.
                            fragment.viewModel.navigateTo(
                                NavigationCommand(MainDestination(emptyMap()), true)
                            )
                        }
                    }
                }

                3 -> {
                    when {
                        fragment.params.containsKey("CLICKED_TRIGGER_NOTIFICATION") -> {
                            fragment.getMainActivity()?.openNotification(
                                fragment.params["CLICKED_TRIGGER_NOTIFICATION"] as String
                            )
                        }

                        fragment.params.containsKey("START_FROM_SHORTCUT") -> {
                            fragment.getMainActivity()?.openShortcut(
                                fragment.params["START_FROM_SHORTCUT"] as String
                            )
                        }

                        else -> {
                            fragment.proceedToNextScreen()
                        }
                    }
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so any reader outside a live view must
     * expect null.
     */
    @JvmField var binding: SplashBinding? = null
    lateinit var viewModel: SplashViewModel
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Only set by setParams; null means the launch did not come from a notification, which makes
     * viewModel.showSplashOnly true.
     */
    var notificationTrigger: String? = null
    /**
     * Set by the result callback registered on the first resume and consumed on the next onResume;
     * while it is true, tryShowAppOpenAd returns without doing anything.
     */
    var pendingRestart = false
    /**
     * Created once in the first onResume pass. onPause and an accepted consent state pause it,
     * onResume and a pending consent state resume it, and onDestroyView cancels it.
     */
    var splashTimer: ProgressAnimator? = null

    override fun onInitViews() {
        viewModel =
            ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[SplashViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * The trigger is only ever assigned, never cleared, so a later params map without the key
     * keeps the earlier trigger.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        params.forEach {
            if (it.key == "CLICKED_TRIGGER_NOTIFICATION" && it.value != null) {
                notificationTrigger = it.value as String
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Every back press gets the same true result, whatever the splash is doing.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_splash, container, false)
        // missingId always holds the ID checked most recently, so the throw at the end names the
        // first view that was missing. For example, a missing progress bar reaches it with
        // R.id.progress_bar.
        var missingId = R.id.animation
        if ((ViewLookup.findChildViewById<View>(missingId, rootView) as LottieAnimationView?) != null) {
            missingId = R.id.notificationAlert
            val notificationAlert = ViewLookup.findChildViewById<View>(missingId, rootView)
            if (notificationAlert != null) {
                val enableBtn = R.id.enableBtn
                // enableBtn is looked up inside notificationAlert, not rootView. Like the
                // animation and the alert, it is only checked for presence and is not kept in the
                // binding.
                if ((ViewLookup.findChildViewById<View>(enableBtn, notificationAlert) as LinearLayout?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + notificationAlert.resources.getResourceName(enableBtn)
                    )
                }
                missingId = R.id.progress_bar
                val progressBar = ViewLookup.findChildViewById<View>(missingId, rootView) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.progressText
                    val progressText = ViewLookup.findChildViewById<View>(missingId, rootView) as TextView?
                    if (progressText != null) {
                        binding = SplashBinding(rootView as FrameLayout, progressBar, progressText)
                        AnalyticsTracker.instance.logEvent(
                            "splash_create_view", notificationTrigger?.let {
                                mapOf(
                                    "notify" to it.lowercase()
                                )
                            } ?: emptyMap())
                        // The session is marked not started here; tryShowAppOpenAd sets it back to
                        // true just before proceedToMain.
                        App.sessionStarted = false
                        getMainActivity()?.refreshState()
                        val subscriptionFlowId = getSubscriptionFlowId()
                        // A flow id from the launch params overrides any stored attribution;
                        // without one, the stored attribution is loaded and the result is not used
                        // here.
                        if (subscriptionFlowId != null) {
                            SubscriptionFlowAttribution.saveAttribution(subscriptionFlowId, getSafeContext())
                        } else {
                            SubscriptionFlowAttribution.loadAttribution(getSafeContext())
                        }
                        // Remote config is fetched only before onboarding and outside the black
                        // flow. The listener is registered with the activity, so the Tasks API
                        // drops it when that activity stops.
                        if (!GarneNoAppSignals.isBlackFlow(getSafeContext()) && !CompressionStats.isOnboardingPassed(getSafeContext())) {
                            getMainActivity()?.let {
                                val remoteConfig = FirebaseRemoteConfig.getInstance()

                                remoteConfig.fetchAndActivate()
                                    .addOnCompleteListener(it, RemoteConfigListener(remoteConfig, this))
                            }
                        }

                        return requireNotNull(binding).root
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This applies the consent state that already exists when the view is created, so the
        // timer starts out paused or resumed to match it.
        getMainActivity()?.consentState?.let {
            handleViewState(it)
        }

        setToolbarVisible(false)
        resetBarColors()

        val uiState = viewModel.uiState
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so a ready state
            // emitted again can route again. The splashDismissed check is what prevents repeat
            // routing once the splash has gone.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    if (!state.ready) return@collect

                    val mainActivity = getMainActivity()

                    if (mainActivity != null && mainActivity.splashDismissed) {
                        return@collect
                    }

                    var notificationsRequested = false
                    // When detached, the flag counts as false and the first-time branch runs.
                    if (activity != null && isAdded) {
                        val flowStartPrefs =
                            getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        notificationsRequested =
                            flowStartPrefs.getBoolean("NOTIFICATION_PERMISSION_REQUESTED", false)
                    }

                    // On the first launch the flag is written right away and routing waits for the
                    // result callback. On later launches it routes at once with the state's
                    // launchType.
                    if (!notificationsRequested) {
                        setInternalFlag("NOTIFICATION_PERMISSION_REQUESTED")
                        setResultCallback(this@SplashFragment) {
                            routeByLaunchExtras(this@SplashFragment, state.launchType)
                        }
                    } else {
                        routeByLaunchExtras(this@SplashFragment, state.launchType)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view is torn down, so its tick and finish callbacks
        // stop before the binding is nulled below.
        splashTimer?.cancel()
        super.onDestroyView()

        AnalyticsTracker.instance.logEvent("splash_destroy_view")
        binding = null
    }

    override fun onPause() {
        super.onPause()

        AnalyticsTracker.instance.logEvent("splash_pause")
        splashTimer?.pause()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.instance.logEvent("splash_resume")
        getMainActivity()?.refreshState()

        if (activity != null && isAdded) {
            WidgetService.requestStart(getSafeContext(), false)
        }

        // Mirrors handleViewState: an accepted consent keeps the timer paused, and any other
        // state, including no activity, lets it run.
        if (getMainActivity()?.consentState != ConsentState.Accepted) {
            splashTimer?.resume()
        }

        if (pendingRestart) {
            pendingRestart = false

            // Returning here also skips the first-start block below; that block has already run,
            // because pendingRestart can only be set by the callback it registers.
            if (getMainActivity()?.splashDismissed == true) {
                return
            }

            // A pending restart shows the ad only while the timer is still counting. Without an
            // earlier ad request, it does so only when the network is unavailable.
            if (splashTimer?.isRunning == true) {
                if (viewModel.adRequested) {
                    tryShowAppOpenAd()
                } else {
                    val manager = NetworkUtils.holder
                    val networkState = manager.instance

                    if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
                        tryShowAppOpenAd()
                    }
                }
            }
        }

        // The started flag lives in the view model, and the timer belongs to this fragment, so
        // analytics, the result callback and the timer are set up once per fragment instance,
        // not on every resume.
        val wasStarted = viewModel.started && splashTimer != null
        // If the view model survives but this fragment instance is new, started is true and
        // splashTimer is null, so wasStarted is false and setup runs again.
        viewModel.started = true
        if (!wasStarted) {
            if (activity != null && isAdded) {

                if (!CompressionStats.isOnboardingPassed(getSafeContext())) {
                    AnalyticsTracker.instance.logEvent("onboard_splash_start")
                } else {
                    AnalyticsTracker.instance.logEvent("splash_start")
                }
            }

            viewModel.showSplashOnly = notificationTrigger == null
            // This callback only raises pendingRestart; the matching work is done in the next
            // onResume.
            setResultCallback(this) {
                pendingRestart = true
            }
            loadSplashAdIfReady()

            // Apps are collected only once onboarding is done, on the IO dispatcher, within the
            // view lifecycle. The outer catch covers viewLifecycleOwner throwing when there is no
            // view, and the inner one covers failures of the collection itself.
            if (CompressionStats.isOnboardingPassed(getSafeContext())) {
                try {
                    Log.d("SplashFragment", "Start UserApps collection")
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            UserAppsCollector.collectAndUpdate(getSafeContext())
                        } catch (e: Exception) {
                            AnalyticsTracker.instance.logEvent("splash_apps_upd_error", mapOf(
                                "reason" to e.message.toString()
                            ))
                        }
                    }
                } catch (e: Exception) {
                    AnalyticsTracker.instance.logEvent("splash_apps_upd_error", mapOf(
                        "reason" to e.message.toString()
                    ))
                }
            }

            // The binding and lifecycle reads are each wrapped, so a failure is logged to
            // analytics and the bar update is skipped instead of crashing onResume.
            val currentBinding = try {
                binding
            } catch (e: Exception) {
                Log.e("BaseFragment", "withBinding getter failed in " + SplashFragment::class.java.simpleName, e)
                AnalyticsTracker.instance.logEvent("binding_getter_error", mapOf(
                    "fragment" to SplashFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                ))
                null
            }
            val viewPresent = view != null

            if (currentBinding != null && viewPresent) {
                val progressBar = currentBinding.progressBar
                val lifecycleState =
                    try {
                        viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }

                if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                    try {
                        progressBar.progress = 0
                        // The bar's maximum equals the timer's 25000 duration below.
                        progressBar.max = 25000
                    } catch (e: Exception) {
                        Log.e("BaseFragment", "withBinding ERROR in " + SplashFragment::class.java.simpleName, e)

                        AnalyticsTracker.instance.logEvent("binding_block_error", mapOf(
                            "fragment" to SplashFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        ))
                    }
                } else {
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SplashFragment::class.java.simpleName)
                    AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                        "fragment" to SplashFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                    ))
                }
            } else {
                Log.w(
                    "BaseFragment",
                    "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " + SplashFragment::class.java.simpleName
                )

                AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                    "fragment" to SplashFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (if (viewPresent) {
                        try {
                            viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else "NO_VIEW")
                ))
            }

            // Counts to 25000 ms, 30x faster after its first tick. When it finishes, the splash tries to show the app-open ad.
            val timer = ProgressAnimator(
                this,
                25000L,
                ProgressUpdateAction3(this) as (Long) -> Unit,
                {
                    tryShowAppOpenAd()
                },
                0L
            )
            // Stored before start so that onPause, handleViewState and onDestroyView can reach the
            // timer as soon as it runs.
            splashTimer = timer
            timer.start()
        }
    }

    /**
     * Accepted pauses the timer. Pending resumes it and calls loadSplashAdIfReady, which may show
     * the ad at once if the timer is running.
     */
    fun handleViewState(viewState: ConsentState) {
        when (viewState) {
            is ConsentState.Accepted -> {
                splashTimer?.pause()
            }

            is ConsentState.Pending -> {
                splashTimer?.resume()
                loadSplashAdIfReady()
            }
        }
    }

    fun loadSplashAdIfReady() {
        if (getMainActivity()?.splashDismissed == true) {
            return
        }
        // adRequested is set even when no load starts below; onResume reads it to decide whether a
        // pending restart may show the ad.
        viewModel.adRequested = true

        getMainActivity()?.let {
            viewModel.run {
                val tracker = AdTracker.instance

                // The leading condition is constant false, so app-open loading never starts here
                if (tracker.isInitialized && 1 == 0 && isAdEnabled() && !tracker.isShowing.value &&
                    !tracker.hasAdapterFor(AdFormat.APPOPEN) && !tracker.isLoading(AdFormat.APPOPEN) &&
                    !splashAdLoading
                ) {
                    if ((System.currentTimeMillis() - lastAdAttempt) >= minInterval) {
                        Log.d("AnalyticsInfo", "try to start load splash app open")
                        lastAdAttempt = System.currentTimeMillis()
                        AdTracker.instance.loadAd(AdFormat.APPOPEN, it)

                        if (AdTracker.instance.isLoading(AdFormat.APPOPEN)) {
                            splashAdLoading = true
                        }
                    }
                }
            }
        }

        // Any call while the timer runs goes straight to a show attempt, without waiting for the
        // timer to finish.
        if (splashTimer?.isRunning == true) {
            tryShowAppOpenAd()
        }
    }

    /**
     * Accepts an Int or anything whose string form parses as an Int. For example, "3" gives 3, 3L
     * is not an Int but its string "3" gives 3, and "abc" gives null.
     */
    fun getSubscriptionFlowId(): Int? {
        return params["subscription_flow_id"] as? Int
            ?: params["subscription_flow_id"]?.toString()?.toIntOrNull()
    }

    fun proceedToNextScreen() {
        val context = getSafeContext()

        val shouldShowOnboardingPaywall =
            if (!App.shouldShowPaywall() || GarneNoStartupFlow.splashSegment != "subscription_first" || GarneNoStartupFlow.completed) {
                false
            } else {
                val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                !prefs.getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false)
            }

        if (shouldShowOnboardingPaywall) {
            openPaywall(false)
            return
        }

        GarneNoStartupFlow.decision?.let {
            // This is reassigned on every call, so adsFirst is also cleared when the segment
            // changes or the decision completes.
            it.adsFirst = it.segment == "ads_first" && !it.completed
        }

        viewModel.navigateTo(
            if (GarneNoAppSignals.isBlackFlow(getSafeContext()))
                NavigationCommand(SignalsDestination(), true)
            else
                NavigationCommand(DashboardDestination(), true)
        )
    }

    fun openPaywall(forceCreateNewSubscriptionFlow: Boolean) {
        // A flow id from params wins; otherwise the stored attribution is used. With force set,
        // that id is written back as the stored attribution.
        val subscriptionFlowId = getSubscriptionFlowId()
            ?: SubscriptionFlowAttribution.loadAttribution(getSafeContext())

        if (forceCreateNewSubscriptionFlow) {
            SubscriptionFlowAttribution.saveAttribution(subscriptionFlowId, getSafeContext())
        }

        val paywallSource = SubscriptionFlowAttribution.attributionParams(subscriptionFlowId)

        // Flow id 1 opens its onboarding paywall (intro steps, then the standard paywall). Every
        // other id, including resolved ones, opens the alternate paywall.
        if (subscriptionFlowId == 1) {
            viewModel.navigateTo(NavigationCommand(TypeOneResourceSource(paywallSource), true))
        } else {
            viewModel.navigateTo(NavigationCommand(AlternatePaywallDestination(paywallSource), true))
        }
    }

    fun tryShowAppOpenAd() {
        // Returns without showing anything if the splash is gone or a restart is still waiting for
        // onResume.
        if (getMainActivity()?.splashDismissed == true || pendingRestart) return

        val activity = getMainActivity()
        viewModel.run {
            if (isAdEnabled()) {
                AnalyticsTracker.instance.logEvent("ad_ias_show")
                if (activity != null) {
                    val memoryInfo = AdMemoryChecker.check(activity)
                    // Only an exact true counts as sufficient, so a map without "is_sufficient" is
                    // treated as low memory and the ad is skipped.
                    val missingInfo = if (memoryInfo["is_sufficient"] == true) null else memoryInfo
                    if (missingInfo != null) {
                        Log.w("AdMemoryCheck", "Not enough memory. Details: " + missingInfo.entries.joinToString())

                        // The memory details are added after "reason", so a "reason" key in them
                        // would replace "low_memory".
                        AnalyticsTracker.instance.logEvent(
                            "ad_ias_show_error", mapOf(
                                "reason" to "low_memory"
                            ) + missingInfo
                        )

                        App.sessionStarted = true
                        System.currentTimeMillis()
                        proceedToMain(activity)
                        return
                    }
                }

                val viewModelRef = WeakReference(this)
                // The flag and the weak view model reference are shared by the listener,
                // finishAppOpen and awaitAppOpenResult. With a null activity, the memory check is
                // skipped and null is passed to showAd.
                val handled = AtomicBoolean(false)
                val listener = AppOpenShowListener(handled, this, viewModelRef, activity)
                if (!AdTracker.instance.showAd(AdFormat.APPOPEN, activity, emptyMap(), listener)) {
                    // When showAd reports false, the result is finished here at once and no
                    // waiting job is launched.
                    SplashViewModel.finishAppOpen(handled, this, viewModelRef, activity)
                    return
                }
                // Any earlier wait is cancelled first, so only one awaitAppOpenResult job runs for
                // this view model; viewModelScope keeps it alive past this fragment's view.
                showAdJob?.cancel()
                showAdJob = viewModelScope.launch {
                    SplashViewModel.awaitAppOpenResult(handled, this@run, viewModelRef, activity)
                }
                return
            }

            // With ads disabled, the session is marked started and the main flow opens at once.
            App.sessionStarted = true
            System.currentTimeMillis()
            proceedToMain(activity)
        }
    }
}
