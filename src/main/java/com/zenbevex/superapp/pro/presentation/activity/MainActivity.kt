package com.zenbevex.superapp.pro.presentation.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityMainBinding
import unnamed.AdFormat
import unnamed.AdTracker
import unnamed.AppConfig
import unnamed.AppNavigator
import unnamed.BackPressHandler
import unnamed.CompressionContinueAction
import unnamed.CompressionStats
import unnamed.ConsentActivityHelper
import unnamed.ConsentActivityHelper.ConsentState
import unnamed.MainDestination
import unnamed.MediationWaterfallRemoteConfig
import unnamed.NavigateBack
import unnamed.NavigationViewModel
import unnamed.NavigationCommand
import unnamed.PendingCall
import unnamed.PendingCallTarget
import unnamed.PermissionChecker
import unnamed.PermissionRepository
import unnamed.PermissionType
import unnamed.CompositeFunction
import unnamed.RecycleBinDestination
import unnamed.SafeClickListener
import unnamed.SchedulerDestination
import unnamed.ScreenFactory
import unnamed.SplashFragment
import unnamed.ToolCategory
import unnamed.initializeMobileAdsSdkWhenReady

/** The app's single activity: screens are fragments shown in R.id.containerView. */
class MainActivity : AppCompatActivity() {

    /** A step that reports when it is done, such as an interstitial before a result. */
    fun interface ActivityCallback {
        fun onComplete()
    }

    lateinit var binding: ActivityMainBinding

    /** Counts paywalls opened for a pending action, so a screen can tell whether its own one closed. */
    var callbackCounter = 0L

    /** Runs when the pending paywall closes; pendingConfig runs when it is shown. */
    var pendingPaywall: (() -> Unit)? = null
    var pendingConfig: (() -> Unit)? = null

    /** The screen to come back to after the pending paywall. */
    var pendingSource: NavigationCommand? = null

    /** True while a flow (ad, paywall) holds the screen and no other may start. */
    var isBusy = false

    /** True while the current screen runs edge to edge without system bars. */
    var isFullscreen = false

    private var bottomInset = 0

    /** The tab that was selected before a screen greyed the bottom bar out, or -1. */
    var savedTabIndex = -1

    /** Set once the bottom bar's tab listeners are bound. */
    var listenersBound = false

    /** The overlay dialogs shown over the screen now, by view id. */
    val openDialogs = HashSet<Int>()

    fun isOverlayOpen(): Boolean = openDialogs.isNotEmpty()

    /** Set once the splash has handed over to the next screen. */
    var splashDismissed = false

    /** Told of each tick of the splash countdown; the activity keeps no state of its own for it. */
    fun onSplashProgress() {}

    /** The ad-consent answer, once the consent step has one. */
    var consentState: ConsentState? = null

    /** Runs when the next result comes back to this activity, such as a permission answer. */
    var resultCallback: (() -> Unit)? = null

    private var notificationResult: (() -> Unit)? = null
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            notificationResult?.also { notificationResult = null }?.invoke()
        }

    val navigator: AppNavigator
        get() = (application as App).appComponent.navigator

    /** Applies the navigator's commands to the container while this activity is resumed. */
    private val screenHost = AppNavigator.Host { command, mode -> show(command, mode) }

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        androidx.navigation.Navigation.setViewNavController(binding.containerView, unnamed.ScreenNavController(this))
        if (savedInstanceState == null) openSplash()
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            bottomInset = if (isFullscreen) 0 else bars.bottom
            view.setPadding(0, if (isFullscreen) 0 else bars.top, 0, 0)
            insets
        }
        // The GarneNo SDK classifies this install's traffic, which the trigger notifications read.
        lifecycleScope.launch { runCatching { com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap.startTraffic(application) } }
        lifecycleScope.launch { initializeAds() }
        lifecycleScope.launch { unnamed.MediationWaterfallUpdateTask(this@MainActivity).run() }
    }

    /** The first screen: the splash, with the launch intent's extras as its params. */
    private fun openSplash() {
        val extras = intent.extras
        val params = extras?.keySet()?.associateWith { extras.get(it) } ?: emptyMap()
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerView, SplashFragment().apply { setParams(params) })
            .commit()
    }

    fun getBottomInset(): Int = bottomInset

    /** Keeps the screen's bars and insets in step with the window. */
    fun refreshState() {
        updateInsets()
    }

    /** Called when the photos category's shown progress changed; the activity's state is refreshed. */
    fun refreshPhotos() {
        refreshState()
    }

    /** Opens the screen that a tapped trigger notification's action names: a tool's screen gets the payload as a PushPayload, the others (the push screen for the rest) as JSON. */
    fun openNotification(payload: String) {
        splashDismissed = true
        val params = mapOf("CLICKED_TRIGGER_NOTIFICATION" to payload)
        val push = runCatching { App.gson.fromJson(payload, unnamed.PushPayload::class.java) }.getOrNull()
        val tool = mapOf("CLICKED_TRIGGER_NOTIFICATION" to push)
        val screen = when (push?.action) {
            unnamed.TriggerNotifier.InstanceHolder.PushAction.MAIN_FRAGMENT -> MainDestination(params)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.PAYWALL_FRAGMENT -> unnamed.PaywallDestination(params)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.OFFER_FRAGMENT -> unnamed.OfferPaywallDestination(params)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.PRIVACY_FRAGMENT -> unnamed.IntroScreen(params)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.FIRST_SCAN_FRAGMENT -> unnamed.AdResult(params)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.SECURITY -> unnamed.FunctionDirections10(tool)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.APPS_DATA -> unnamed.FunctionDirections14(tool)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.MEMORY -> unnamed.JunkDestination(tool)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.COMPRESSION_RESULT -> unnamed.FunctionDirections8(tool)
            unnamed.TriggerNotifier.InstanceHolder.PushAction.TRASH -> unnamed.FunctionDirections16(tool)
            else -> CompositeFunction(params)
        }
        navigator.navigate(NavigationCommand(screen, true))
    }

    /** Opens the screen of an app shortcut. */
    fun openShortcut(name: String) {
        splashDismissed = true
        navigator.navigate(NavigationCommand(CompositeFunction(mapOf("START_FROM_SHORTCUT" to name)), true))
    }

    fun deliverResult() {
        resultCallback?.also { resultCallback = null }?.invoke()
    }

    /**
     * Asks for the notification permission and runs onResult with the answer; at once when
     * notifications are already on.
     */
    fun requestNotificationPermission(onResult: () -> Unit) {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            onResult()
            return
        }
        notificationResult = onResult
        notificationPermission.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * A step that may show an interstitial first (featureKey and placement go with the ad's
     * analytics); the callback runs when the ad is closed, or at once when none is shown.
     */
    fun launchFlow(featureKey: String, placement: String, callback: ActivityCallback, extra: Map<String, Any>?) {
        val extras = mapOf<String, Any>("feature" to featureKey, "placement" to placement) + (extra ?: emptyMap())
        if (!AdTracker.instance.showAd(AdFormat.INTER, this, extras) { callback.onComplete() }) {
            callback.onComplete()
        }
    }

    fun openHome(onOpened: () -> Unit) = openTab(MainDestination(emptyMap()), onOpened)

    fun openRecycleBin(onOpened: () -> Unit) = openTab(RecycleBinDestination(), onOpened)

    fun openScheduler(onOpened: () -> Unit) = openTab(SchedulerDestination(), onOpened)

    private fun openTab(screen: ScreenFactory, onOpened: () -> Unit) {
        navigator.navigate(NavigationCommand(screen, true))
        onOpened()
    }

    fun updateInsets() {
        ViewCompat.requestApplyInsets(binding.mainLayout)
    }

    fun setToolbarVisible(visible: Boolean) {
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    fun setNavigationBarColor(colorRes: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, colorRes)
    }

    /** The bottom bar's tab buttons. */
    fun getNavItems(): List<NavItem> =
        listOf(binding.homeTabBtn, binding.recycleBinBtn, binding.schedulerTabBtn).map { NavItem(it) }

    class NavItem(val view: View)

    /** What a PendingCallDispatcher hands its queued calls to once attached. */
    interface PendingCallReceiver : PendingCallTarget {
        fun dispatch(calls: Array<PendingCall>)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigator.attach(screenHost)
        continuePermissionRequest()
    }

    override fun onPause() {
        navigator.detach(screenHost)
        super.onPause()
    }

    /** An open permission dialog closes first and its request is dropped; then the shown screen handles back, otherwise the navigator steps back. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (R.id.realtimePermissionManagerDialog in openDialogs) {
            permissionChecker = null
            return toggleOverlay(R.id.mainActivityContent, R.id.realtimePermissionManagerDialog, 150L, 50L, false)
        }
        val current = supportFragmentManager.findFragmentById(R.id.containerView)
        if ((current as? BackPressHandler)?.onBackPressed() == true) return
        navigator.navigate(NavigateBack())
    }

    private fun show(command: NavigationCommand, mode: AppNavigator.Mode) {
        val manager = supportFragmentManager
        if (mode == AppNavigator.Mode.BACK) {
            // A tool opened from the tips goes back to them anew, as NavigationViewModel.navigateBack
            // does: the tips set themselves up once per view model, so a popped-to one would be bare.
            val fromTips = (manager.findFragmentById(R.id.containerView) as? unnamed.BaseFragment2)?.params?.get("return_to_tips") == true
            if (fromTips) navigator.push(NavigationCommand(unnamed.TipsDestination(), true))
            else if (manager.backStackEntryCount > 0) manager.popBackStack() else finish()
            return
        }
        val fragment = command.screen?.create(manager.fragmentFactory) as? Fragment ?: return
        val keepBack = mode == AppNavigator.Mode.FORWARD ||
            (mode == AppNavigator.Mode.REPLACE && manager.backStackEntryCount > 0)
        when (mode) {
            AppNavigator.Mode.ROOT -> manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppNavigator.Mode.REPLACE -> if (keepBack) manager.popBackStack()
            else -> {}
        }
        val transaction = manager.beginTransaction().replace(R.id.containerView, fragment)
        if (keepBack) transaction.addToBackStack(null)
        transaction.commit()
    }


    /** The billing state that screens read (one per app). */
    val appConfig: AppConfig
        get() = (application as App).appComponent.get(AppConfig::class.java)

    /** The startup paywall's run, started by the main screen on resume. */
    var paywallJob: Job? = null

    /** Where the rating dialog is opened from. */
    var ratingScope: CoroutineScope? = null

    fun setBottomNavigationVisible(visible: Boolean) {
        binding.bottomNavContainer.visibility = if (visible) View.VISIBLE else View.GONE
        appConfig.bottomVisibility.setValue(visible)
    }

    fun selectBottomTab(index: Int) {
        getNavItems().forEachIndexed { i, item -> item.view.isSelected = i == index }
    }

    /** Above the tabs, the shortcuts to the tabs other than the selected one. */
    fun updateHeader(index: Int) {
        binding.moveToRecycleBinBtn.visibility = if (index == 1) View.GONE else View.VISIBLE
        binding.moveToSchedulerBtn.visibility = if (index == 2) View.GONE else View.VISIBLE
    }

    /** Ends what the main screen started here when its view goes. */
    fun clearHomeState() {
        paywallJob?.cancel()
        paywallJob = null
        ratingScope?.coroutineContext?.get(Job)?.cancel()
        ratingScope = null
    }

    /** Shows (fading in after hideMs, over showMs) or hides (over hideMs) an overlay dialog of this layout. */
    fun toggleOverlay(contentId: Int, dialogId: Int, hideMs: Long, showMs: Long, show: Boolean) {
        val dialog = findViewById<View>(dialogId) ?: return
        dialog.animate().cancel()
        if (show) {
            openDialogs.add(dialogId)
            dialog.alpha = 0f
            dialog.visibility = View.VISIBLE
            dialog.animate().alpha(1f).setStartDelay(hideMs).setDuration(showMs).start()
        } else {
            openDialogs.remove(dialogId)
            dialog.animate().alpha(0f).setDuration(hideMs).withEndAction { dialog.visibility = View.GONE }.start()
        }
    }

    suspend fun showRatingDialog() = withContext(Dispatchers.Main) {
        toggleOverlay(R.id.mainActivityContent, R.id.ratingDialog, 150L, 50L, true)
    }

    fun dismissRatingDialog(attempt: Int, day: Int, onClosed: () -> Unit) {
        toggleOverlay(R.id.mainActivityContent, R.id.ratingDialog, 150L, 50L, false)
        onClosed()
    }

    fun postponeRating(attempt: Int, day: Int) {
        toggleOverlay(R.id.mainActivityContent, R.id.ratingDialog, 150L, 50L, false)
    }

    /** Opens the app's store page; the dialog is not offered again. */
    fun openRatingStore(attempt: Int, day: Int) {
        toggleOverlay(R.id.mainActivityContent, R.id.ratingDialog, 150L, 50L, false)
        getSharedPreferences("INTERNAL_PREFERENCES", MODE_PRIVATE).edit()
            .putBoolean(CompressionStats.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, false).apply()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The paywall a user meets on reaching the main screen. Billing is not rebuilt, so none opens
     * here and the flow ends at once.
     */
    suspend fun runStartupPaywall(
        fromNotification: Boolean,
        onPaywallClosed: () -> Unit,
        paywallParams: () -> Map<String, Any>,
        onFlowFinished: () -> Unit,
    ) {
        onFlowFinished()
    }

    /** Asks for and keeps the ad consent; ad setup reads the stored answer through it. */
    val consentHelper: Lazy<ConsentActivityHelper> = lazy { ConsentActivityHelper(this) }

    /** The remote override of the ad chain and its real-time updates (MediationWaterfallUpdateTask). */
    var mediationChainRemoteConfig: MediationWaterfallRemoteConfig? =
        MediationWaterfallRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance())

    /** Registers with the GarneNo server, then attaches the chain's ad adapters to AdTracker. */
    suspend fun initializeAds() = initializeMobileAdsSdkWhenReady(this)

    // Paywall

    /** A paywall is on screen: the pending action's "shown" step runs once. */
    fun onPaywallShown() {
        val onShown = pendingConfig
        pendingConfig = null
        onShown?.invoke()
    }

    fun onOnboardingPaywallShown() {
        unnamed.AnalyticsTracker.instance.logEvent("onboarding_paywall_shown")
    }

    /** Back on an onboarding paywall: the first callback is for staying, the second closes it. */
    fun onPaywallBackPressed(onStay: () -> Unit, onClose: () -> Unit) {
        onClose()
    }

    /**
     * A paywall opened for a pending action closes back to the screen it came from and runs that
     * action; true when there was one.
     */
    fun handlePaywallClose(): Boolean {
        val onClosed = pendingPaywall ?: return false
        pendingPaywall = null
        navigator.navigate(NavigateBack())
        // The screen is back (its view too) before its action runs.
        supportFragmentManager.executePendingTransactions()
        onClosed()
        return true
    }

    // Setup screens and their permission requests

    /** Shows (isDialogContent) or hides an overlay dialog of this layout, as toggleOverlay does. */
    fun showDialog(mainContainerId: Int, dialogResId: Int, actionDelay: Long, insetDp: Long, isDialogContent: Boolean) =
        toggleOverlay(mainContainerId, dialogResId, actionDelay, insetDp, isDialogContent)

    fun setCurrentTab(index: Int) = selectBottomTab(index)

    /** The runtime permission prompt that PermissionRepository's requests launch. */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            PermissionRepository.requestInProgress = false
        }

    init {
        PermissionRepository.permissionLauncher = permissionRequest
    }

    /** The system document picker for the Android/data folder; its grant is kept for the cleaners. */
    val callAndroidDataAccess =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            saveAndroidDataAccess(it.data?.data)
        }

    fun saveAndroidDataAccess(uri: Uri?) {
        PermissionRepository.requestInProgress = false
        if (uri == null) return
        try {
            contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        } catch (e: SecurityException) {
        }
        getSharedPreferences("ANDROID_DATA_URI_KEY", MODE_PRIVATE).edit().putString("data", uri.toString()).apply()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123: PermissionRepository's document picker for Android/data.
        if (requestCode == 123 && resultCode == RESULT_OK) saveAndroidDataAccess(data?.data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRepository.requestInProgress = false
    }

    /** Back from a settings screen that a permission request opened: that request is over. */
    override fun onResume() {
        super.onResume()
        if (PermissionRepository.pendingAction != null) {
            PermissionRepository.pendingAction = null
            PermissionRepository.requestInProgress = false
        }
    }

    /** The exit dialog over the screen: cancel closes it and runs onCancel, exit runs onExit. */
    fun showExitDialog(onCancel: () -> Unit, onExit: () -> Unit) {
        toggleOverlay(R.id.mainActivityContent, R.id.exitWithoutScanDialog, 150L, 50L, true)
        binding.exitWithoutScanDialog.cancelButton.setOnClickListener(SafeClickListener {
            toggleOverlay(R.id.mainActivityContent, R.id.exitWithoutScanDialog, 150L, 50L, false)
            onCancel()
        })
        binding.exitWithoutScanDialog.exitButton.setOnClickListener(SafeClickListener { onExit() })
    }

    /**
     * A paywall step is done: the subscription flow around it goes on to its next step; a paywall
     * shown on its own closes back to the pending action, or to the start.
     */
    fun finishPaywallStep() {
        val flow = supportFragmentManager.findFragmentById(R.id.containerView) as? unnamed.WeekYearPaywallFragment.Listener
        if (flow != null) {
            flow.closePaywall()
        } else if (!handlePaywallClose()) {
            navigator.navigate(NavigationCommand(unnamed.DashboardDestination(), true))
        }
    }

    fun showPrivacyPolicyScreen() = openLegalLink("https://vendor.example/privacy.html")

    fun showTermsOfServiceScreen() = openLegalLink("https://vendor.example/terms.html")

    /** Opens a legal page in the browser; a toast tells when no app can open it. */
    private fun openLegalLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            android.widget.Toast.makeText(this, R.string.can_t_open_link, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    // Features

    /** Opens a feature's screen on top of the current one. */
    fun navigate(command: NavigationCommand) = navigator.push(command)

    /** The permissions a feature asks for, requested one after another. */
    var permissionChecker: PermissionChecker? = null

    /**
     * Asks in turn for the permissions of a feature that are not granted yet, each named first by
     * the app's dialog, then through the system screen or dialog that grants it; onGranted runs
     * once all of them are granted, at once when none is missing. The last argument is the callers' and changes nothing here.
     */
    fun requestFunctionPermissions(permissions: List<PermissionType>, onGranted: () -> Unit, fromTips: Boolean) {
        val checker = PermissionChecker(permissions, onGranted, this)
        if (checker.count == 0) {
            onGranted()
            return
        }
        permissionChecker = checker
        showPermissionDialog(checker)
    }

    /** Names the next missing permission (the checker's title and message); its Continue asks the system (MainActivityAction 1). */
    private fun showPermissionDialog(checker: PermissionChecker) {
        checker.titleRes = checker.pendingPermissions[checker.index].titleRes
        checker.messageRes = checker.pendingPermissions[checker.index].messageRes
        requireViewById<android.widget.TextView>(R.id.permissionDialogTitle).setText(checker.titleRes!!)
        requireViewById<View>(R.id.permissionDialogContinueBtn).setOnClickListener { unnamed.MainActivityAction(this, 1).invoke() }
        toggleOverlay(R.id.mainActivityContent, R.id.realtimePermissionManagerDialog, 150L, 50L, true)
    }

    /**
     * Back from a permission's system screen or dialog: the next missing permission is asked for,
     * or the feature starts once all are granted. A permission still refused ends the request.
     */
    private fun continuePermissionRequest() {
        val checker = permissionChecker ?: return
        // The dialog naming the permission is still up: the system has not been asked yet.
        if (R.id.realtimePermissionManagerDialog in openDialogs) return
        val granted = { it: PermissionType -> PermissionRepository.PermissionManager.arePermissionsGranted(listOf(it)) }
        if (!granted(checker.pendingPermissions[checker.index])) {
            permissionChecker = null
            return
        }
        while (checker.index < checker.pendingPermissions.size && granted(checker.pendingPermissions[checker.index])) {
            checker.index++
        }
        if (checker.index < checker.pendingPermissions.size) {
            showPermissionDialog(checker)
        } else {
            permissionChecker = null
            checker.onResult()
        }
    }

    /** A category screen's bars take the colour of its category (theme n is the n-th ToolCategory). */
    fun setStatusBarTheme(theme: Int) = setStatusBarColor(ToolCategory.entries[theme - 1].colorRes)

    fun setNavigationBarTheme(theme: Int) = setNavigationBarColor(ToolCategory.entries[theme - 1].colorRes)

    fun setStatusBarVisible(visible: Boolean) {
        val controller = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView) ?: return
        if (visible) controller.show(WindowInsetsCompat.Type.statusBars())
        else controller.hide(WindowInsetsCompat.Type.statusBars())
    }

    /**
     * Asks whether to stop the scan that a back press (or leaving the screen) interrupted; the
     * answer goes to the screen (sendAnswer): Done goes on, Back stops and leaves.
     */
    fun showStopScanDialog(event: unnamed.BackEvent) {
        toggleOverlay(R.id.mainActivityContent, R.id.stopScanDialog, 150L, 50L, true)
        val answer = { it: NavigationViewModel.NavigationEvent ->
            toggleOverlay(R.id.mainActivityContent, R.id.stopScanDialog, 150L, 50L, false)
            sendAnswer(it)
        }
        requireViewById<View>(R.id.stopScanContinueBtn).setOnClickListener { answer(NavigationViewModel.NavigationEvent.Done) }
        requireViewById<View>(R.id.stopScanStopBtn).setOnClickListener { answer(NavigationViewModel.NavigationEvent.Back) }
    }

    /** The onboarding's first scan has finished its progress and moves on to the next screen. */
    fun onFirstScanStarted() {
        unnamed.AnalyticsTracker.instance.logEvent("first_scan_started")
    }

    // Cleaner runs

    /** The result interstitial of a cleaner's run; onClosed reaches the run's screen once it is back. */
    fun showInterstitialAd(feature: String, placement: String, onClosed: () -> Unit, listeners: unnamed.CleanerState.Listeners) {
        launchFlow(feature, placement, { listeners.deliver(this, onClosed) }, null)
    }

    /** Runs onGranted with storage and app-data access; otherwise asks for the one that is missing. */
    fun checkStoragePermission(onGranted: () -> Unit) {
        val manager = unnamed.PermissionRepository.PermissionManager
        when {
            !manager.hasStorageAccess(this) -> manager.requestAllFilesAccess(this)
            !manager.hasAndroidDataAccess(this) -> manager.requestAndroidDataDocumentAccess(this)
            else -> onGranted()
        }
    }

    /** A cleaner's run left the screen (back or another screen on top) and goes on behind it. */
    fun onToolExited(reason: unnamed.BackEvent) {
        unnamed.AnalyticsTracker.instance.logEvent("tool_exited", mapOf("reason" to reason.name))
        isBusy = false
    }

    /** Shows a screen's overlay (a dialog panel in its layout) as [toggleOverlay] does; [overlayState] names it. */
    fun showOverlay(contentId: Int, dialogId: Int, hideMs: Long, showMs: Long, show: Boolean) {
        if (show) overlayState = dialogId
        toggleOverlay(contentId, dialogId, hideMs, showMs, show)
    }

    /** Shows (show true) or hides a screen's dialog panel as [toggleOverlay] does. */
    fun animateDialog(contentId: Int, dialogId: Int, hideMs: Long, showMs: Long, show: Boolean) =
        toggleOverlay(contentId, dialogId, hideMs, showMs, show)

    /** Hides an overlay that [showOverlay] opened. */
    fun closeDialog(contentId: Int, dialogId: Int, hideMs: Long, showMs: Long, show: Boolean) {
        if (overlayState == dialogId) overlayState = 0
        toggleOverlay(contentId, dialogId, hideMs, showMs, show)
    }

    companion object {
        const val INIT_MARKER = 0

        /** The id of the overlay [showOverlay] shows now, 0 when none. */
        @JvmField
        var overlayState = 0
        const val STABILITY = 0

        /** A cleaner's run has shown its result: the tabs and bars come back. */
        @JvmStatic
        fun onToolFinished(activity: MainActivity) {
            activity.getNavItems().forEach { it.view.isEnabled = true }
            activity.refreshState()
        }

        /** Runs the put-off action; the caller clears hasPendingAction after it. */
        @JvmStatic
        fun performPendingAction(activity: MainActivity) = activity.runDeferredAction()

        /** The marker the ad task reads first, as INIT_MARKER. */
        const val classInitMarker = 0
    }

    /** A screen hands on a back press with nothing left to stop: it is left as onToolExited tells, and hears Back through the navigator. */
    fun handleBackEvent(event: unnamed.BackEvent) {
        onToolExited(event)
        sendAnswer(NavigationViewModel.NavigationEvent.Back)
    }

    /**
     * Hands an answer to the screen in both forms that screens listen to: the navigator's answers,
     * and the cleaning events that their view models pass on (Done goes on as BindingUpdate, Back
     * stops and leaves as Refresh).
     */
    private fun sendAnswer(answer: NavigationViewModel.NavigationEvent) {
        navigator.dialogAnswers.tryEmit(answer)
        val cleaning = if (answer is NavigationViewModel.NavigationEvent.Done) unnamed.CleaningEvents.Event.BindingUpdate else unnamed.CleaningEvents.Event.Refresh
        (application as App).appComponent.get(unnamed.CleaningEvents::class.java).events.tryEmit(cleaning)
    }

    /** Asks before count items are deleted; the answer runs onConfirm or onCancel. */
    fun showDialog(onCancel: () -> Unit, onConfirm: () -> Unit, count: Int?) {
        android.app.AlertDialog.Builder(this)
            .setMessage(getString(R.string.delete_selected_question) + if (count != null) " ($count)" else "")
            .setPositiveButton(getString(R.string.delete)) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .show()
    }

    /** A compression batch finished a while ago (ShowCompressionCompletePush): its notification is posted. */
    fun onCompressionPushDelayElapsed() {
        unnamed.TriggerNotifier.instance.showTriggerNotification(unnamed.TriggerEvent.COMPRESSION_COMPLETED, this)
    }

    /** Keeps an ad reinitialization from overlapping another holder of the lock. */
    val mutex = kotlinx.coroutines.sync.Mutex()

    /** True while the "ad preparing" loader runs before an ad (AdPreparingLoaderCoroutine). */
    var adPreparingLoaderActive = false

    /** The "ad preparing" loader is done with (StateCompleteListener, once its job is cancelled). */
    fun dismissLoading() {
        adPreparingLoaderActive = false
    }

    /** The advice that a compression goes on in the background: Continue (CompressionContinueAction) runs onContinue, a tap beside it onDismiss; both close it. */
    fun showCompressionBackgroundAdvice(onContinue: () -> Unit, onDismiss: () -> Unit) {
        toggleOverlay(R.id.mainActivityContent, R.id.compressionBackgroundDialog, 150L, 50L, true)
        requireViewById<View>(R.id.compressionBackgroundContinueBtn).setOnClickListener(SafeClickListener { CompressionContinueAction(0, this, onContinue).invoke() })
        requireViewById<View>(R.id.compressionBackgroundDialog).setOnClickListener(SafeClickListener {
            onCompressionContinue()
            onDismiss()
        })
    }

    /** The background advice closes; the compression goes on. */
    fun onCompressionContinue() = toggleOverlay(R.id.mainActivityContent, R.id.compressionBackgroundDialog, 150L, 50L, false)

    /** The delete-original dialog: Delete runs onConfirm, Keep onDismiss; both close it. */
    fun runWithCallbacks(onConfirm: Function0<*>, onDismiss: Function0<*>) {
        toggleOverlay(R.id.mainActivityContent, R.id.deleteOriginalDialog, 150L, 50L, true)
        val answer = { callback: Function0<*> ->
            toggleOverlay(R.id.mainActivityContent, R.id.deleteOriginalDialog, 150L, 50L, false)
            callback.invoke()
        }
        requireViewById<View>(R.id.deleteOriginalConfirmBtn).setOnClickListener(SafeClickListener { answer(onConfirm) })
        requireViewById<View>(R.id.deleteOriginalKeepBtn).setOnClickListener(SafeClickListener { answer(onDismiss) })
    }

    /** The exit dialog's exit, just before the task finishes: the dialog is taken down. */
    fun prepareExit() {
        toggleOverlay(R.id.mainActivityContent, R.id.exitWithoutScanDialog, 150L, 50L, false)
    }

    /** Takes the banner ad's container off the screen. */
    fun hideBanner() {
        binding.adContainer.visibility = View.GONE
    }

    /** Back to the plain top bar after a screen changed it: the status bar shows again. */
    fun resetTopBar() {
        setStatusBarVisible(true)
    }

    /** An action put off until the activity may run it; runDeferredAction runs it once. */
    @JvmField
    var hasPendingAction = false
    var deferredAction: (() -> Unit)? = null

    fun runDeferredAction() {
        val action = deferredAction ?: return
        deferredAction = null
        action()
    }

    /**
     * Applies the remote mediation chain (mediationChainRemoteConfig) to AdTracker on the main
     * thread, in continuation-passing form: ApplyWaterfallContinuation holds the state and marks a
     * resumed call, which returns the main-thread step's outcome.
     */
    fun applyMediationWaterfallConfigOnMain(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        val cont =
            if (continuation is unnamed.ApplyWaterfallContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                unnamed.ApplyWaterfallContinuation(this, continuation)
            }
        if (cont.label == 0) {
            cont.label = 1
            val onMain: suspend () -> Unit = {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    mediationChainRemoteConfig?.mediationChain?.let { unnamed.AdTracker.instance.updateChainFromConfig(it) }
                }
            }
            @Suppress("UNCHECKED_CAST")
            val outcome = (onMain as (kotlin.coroutines.Continuation<Any?>) -> Any?)(cont)
            if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return outcome
        } else {
            @Suppress("UNCHECKED_CAST")
            (cont.result as kotlin.Result<Any?>).getOrThrow()
        }
        return Unit
    }

    /** Steps back in the navigator, past the shown screen's own back handling. */
    fun navigateBack() {
        navigator.navigate(NavigateBack())
    }

    /** The activity's back dispatcher, where a screen adds its own back callback (BindingTask kind 1). */
    fun getBackDispatcher(): androidx.activity.OnBackPressedDispatcher = onBackPressedDispatcher

    /** A step told when an interstitial request is done, shown or not. */
    fun interface CompletionListener : ActivityCallback

    /** Shows (show true) or hides the ad-preparing lock overlay as [toggleOverlay] does. */
    fun showLockDialog(contentId: Int, dialogId: Int, hideMs: Long, showMs: Long, show: Boolean) =
        toggleOverlay(contentId, dialogId, hideMs, showMs, show)
}
