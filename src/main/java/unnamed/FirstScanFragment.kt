/*
 * Runs an onboarding "first scan" screen that fills a progress bar over a fixed time and reveals
 * device details step by step. onResume drives the start: on a view's first resume onPermissionResult
 * may ask for notification permission and then builds a ProgressAnimator. Each tick of that
 * animator calls updateScanProgress, which maps elapsed time to a percent band and runs each
 * band's one-time UI step. When the animator finishes, startFirstScan2 launches the follow-up
 * continuation. The flags permissionPending and scanStarted gate that hand-off, and every view
 * access goes through withBinding so that updates after the view is gone are skipped and logged
 * instead of crashing.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService
import java.lang.ref.WeakReference
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch

class FirstScanFragment : BaseFragment2() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: FlaggedTask

    private var binding: FragmentFirstScanBinding? = null
    /**
     * Number of 3100 ms units in the scan; 4 units give a total of 12400 ms.
     */
    private val scanUnits = 4
    /**
     * Set once the follow-up continuation has been launched, so later calls to startFirstScan2
     * from onFinish or onResume do nothing.
     */
    internal var scanStarted: Boolean = false
    /**
     * True while the notification permission request is open; startFirstScan2 refuses to proceed
     * and onPause keeps the animator running during that time.
     */
    private var permissionPending: Boolean = false
    /**
     * Remembers that permission was asked for, so startFirstScan2 logs whether notifications ended
     * up enabled.
     */
    private var notificationRequested: Boolean = false
    private var progressAnimator: ProgressAnimator? = null

    override fun onInitViews() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[FlaggedTask::class.java]
    }

    /**
     * Injection must happen here, before onInitViews reads viewModelFactory, or the lateinit
     * access throws.
     */
    override fun onAttachHook() {
        (requireActivity().application as App)
            .appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val newBinding = FragmentFirstScanBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    // Runs the block on the binding only while the view is alive; failures and skips are reported to analytics.
    private inline fun withBinding(block: FragmentFirstScanBinding.() -> Unit) {
        // A getter failure is reported and treated like a null binding, so the skip branch below
        // handles it.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(FirstScanFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error", mapOf(
                    "fragment" to FirstScanFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            // Reading viewLifecycleOwner can throw when no view lifecycle exists; a null state is
            // then treated as unusable.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Exceptions thrown by the block are caught and reported, so a UI update never escapes
            // to the animator callback.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    currentBinding.block()
                } catch (e: Exception) {
                    ErrorLogger.log(FirstScanFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error", mapOf(
                            "fragment" to FirstScanFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                WarningLogger.log(
                    FirstScanFragment::class.java,
                    "withBinding skipped (lifecycle destroyed) in ",
                    "BaseFragment"
                )
                // In this branch the binding is known to be non-null, so binding_null is always
                // reported as false.
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped", mapOf(
                        "fragment" to FirstScanFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ",
                FirstScanFragment::class.java.simpleName,
                "BaseFragment"
            )
            // The lifecycle state is only read when a view exists; otherwise NO_VIEW is reported.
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
                "binding_update_skipped", mapOf(
                    "fragment" to FirstScanFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to state
                )
            )
        }
    }

    fun startFirstScan2() {
        try {
            // Runs at most once per fragment instance. It also waits while a permission request is
            // pending and while App.isEnabled is false.
            if (scanStarted || permissionPending || !App.appActive.value) return
            scanStarted = true

            if (notificationRequested) {
                if (NotificationManagerCompat.from(safeContext).areNotificationsEnabled()) {
                    AnalyticsTracker.instance.logEvent("first_scan_notifi_perm_yes")
                } else {
                    AnalyticsTracker.instance.logEvent("first_scan_notifi_perm_no")
                }
            }

            mainActivity?.onFirstScanStarted()

            // The continuation gets a weak reference as well as the fragment. It runs in the view
            // lifecycle scope, so destroying the view cancels it.
            val reference = WeakReference(this)
            viewLifecycleOwner.lifecycleScope.launch(block = FirstScanNextScreenContinuation(this, reference, null))

        } catch (e: Exception) {
            // Any failure here is tracked, and navigation is sent back to the root through the
            // view model.
            AnalyticsTracker.instance.logEvent(
                "lifecycle_error", mapOf(
                    "fragment" to FirstScanFragment::class.java.simpleName,
                    "reason" to (e.message ?: "Unknown error")
                )
            )
            NavigationViewModel.popToRoot(viewModel)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing is skipped while the permission request is open, so the scan keeps advancing
        // behind it.
        if (!permissionPending) progressAnimator?.pause()
    }

    override fun onDestroyView() {
        // The animator is cancelled before the binding is cleared, so no tick runs against a view
        // that is being torn down.
        progressAnimator?.cancel()
        // The view model outlives the view (a turned phone), so the next view starts its own scan.
        viewModel.dirty = false
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        if (activity != null && isAdded) WidgetService.requestStart(safeContext, false)

        // Clears the pending flag first. If the animator finished while the flag was set, its
        // onFinish call was ignored, so startFirstScan2 is retried here.
        permissionPending = false
        if (progressAnimator?.isFinished == true) startFirstScan2()
        progressAnimator?.resume()

        // dirty acts as a latch for the view. Only the first resume with dirty still false starts
        // the scan; later resumes only resume the existing animator.
        viewModel.run {
            val wasEnabled = dirty
            dirty = true
            if (!wasEnabled) onPermissionResult(false)
        }
    }

    fun onPermissionResult(granted: Boolean) {

        // The false path builds nothing itself. It hands trackActionStarted a block that calls
        // back here with granted = true.
        if (!granted) {
            trackActionStarted("onboard_scan", emptyMap()) {
                onPermissionResult(true)
            }
            return
        }

        AdTracker.instance.showAd(AdFormat.INTER, mainActivity, emptyMap()) {}

        // Asks for notification permission only when PermissionRepository reports it missing, and
        // marks the request as pending and as asked.
        if (activity != null && isAdded) {
            if (!PermissionRepository.PermissionManager.areNotificationsEnabled(safeContext)) {
                AnalyticsTracker.instance.logEvent("first_scan_notifi_perm")
                permissionPending = true
                notificationRequested = true
                mainActivity?.requestNotificationPermission {}
            }
        }

        if (activity != null && isAdded) {
            if (GarneNoAppSignals.isBlackFlow(safeContext)) {
                AnalyticsTracker.instance.logEvent("bf_onboard_scan")
            }
        }

        // Fails early when the view model has not been created yet
        viewModel

        // 3100 × 4 = 12400 ms. The progress bar max uses the same millisecond scale, so elapsed
        // time can be written to it directly.
        val totalDuration = 3100L * scanUnits
        // The six mark views are copied out of the binding once and captured by the progress
        // callback. If withBinding skips, they stay null and every call on them is skipped.
        var container1: LottieAnimationView? = null
        var container2: LottieAnimationView? = null
        var container3: LottieAnimationView? = null
        var container4: LottieAnimationView? = null
        var container5: LottieAnimationView? = null
        var container6: LottieAnimationView? = null
        withBinding {
            container1 = scanningMark1
            container2 = scanningMark2
            container3 = scanningMark3
            container4 = scanningMark4
            container5 = scanningMark5
            container6 = scanningMark6
            progressBar.progress = 0
            progressBar.max = totalDuration.toInt()
        }

        // One flag per percent band in updateScanProgress, seven in all; each flag makes its
        // band's step run only once even though many ticks fall in the same band.
        val flags = arrayListOf(
            false, false, false, false, false, false, false,
        )

        // Replaces any earlier animator reference. onFinish routes to startFirstScan2, which
        // applies its own guards.
        progressAnimator = ProgressAnimator(
            lifecycleOwner = this@FirstScanFragment,
            totalDurationMs = totalDuration,
            onProgress = { elapsed ->
                updateScanProgress(totalDuration, flags, container1, this@FirstScanFragment, container2, container3, container4, container5, container6, elapsed)
            },
            onFinish = { startFirstScan2() },
            0L
        ).also { it.start() }
    }

    companion object {
        /**
         * Index of the first band's flag in the flags list.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Called on every animator tick. It turns elapsed time into a truncated percent, runs the
         * one-time step for the matching band, and then always refreshes the percent text and the
         * bar.
         */
        private fun updateScanProgress(
            totalDuration: Long,
            flags: ArrayList<Boolean>,
            container1: LottieAnimationView?,
            fragment: FirstScanFragment,
            container2: LottieAnimationView?,
            container3: LottieAnimationView?,
            container4: LottieAnimationView?,
            container5: LottieAnimationView?,
            container6: LottieAnimationView?,
            elapsed: Long
        ) {
            // Truncates toward zero: with a total of 12400, elapsed 1859 gives 14.99, which
            // becomes 14 and stays in the first band, while 6200 gives 50, which falls in the
            // 45..59 band. A value outside 0..100 matches no band, but the text and bar below are
            // still updated.
            val percent = (elapsed.toDouble() / totalDuration * 100).toInt()
            when (percent) {
                in 0..14 -> {
                    if (!flags[DEFAULT_INDEX]) {
                        flags[0] = true
                        container1?.playAnimation()
                        fragment.withBinding {
                            deviceText.text = fragment.getString(R.string.loading)
                        }
                    }
                }
                in 15..29 -> {
                    // Each band from here on follows one pattern: it switches the previous mark to
                    // the R.raw.mark animation at 4× scale, starts the next mark, fills in the row
                    // just scanned and puts the loading text on the next row.
                    if (!flags[1]) {
                        flags[1] = true
                        container1?.apply {
                            setAnimation(R.raw.mark)
                            scaleX = 4.0f
                            scaleY = 4.0f
                            playAnimation()
                            resumeAnimation()
                        }
                        container2?.playAnimation()
                        fragment.withBinding {
                            osText.text = fragment.getString(R.string.loading)
                            deviceText.text = Build.MANUFACTURER + " " + Build.MODEL
                        }
                    }
                }
                in 30..44 -> {
                    if (!flags[2]) {
                        flags[2] = true
                        container2?.apply {
                            setAnimation(R.raw.mark)
                            scaleX = 4.0f
                            scaleY = 4.0f
                            playAnimation()
                            resumeAnimation()
                        }
                        container3?.playAnimation()
                        fragment.withBinding {
                            screenText.text = fragment.getString(R.string.loading)
                            osText.text = "Android " + Build.VERSION.RELEASE
                        }
                    }
                }
                in 45..59 -> {
                    if (!flags[3]) {
                        flags[3] = true
                        container3?.apply {
                            setAnimation(R.raw.mark)
                            scaleX = 4.0f
                            scaleY = 4.0f
                            playAnimation()
                            resumeAnimation()
                        }
                        container4?.playAnimation()
                        fragment.withBinding {
                            internetText.text = fragment.getString(R.string.loading)
                        }
                        // Converts density to DPI on the 160 baseline; a density of 2.75 gives 440
                        // DPI.
                        val dpi = (fragment.resources.displayMetrics.density * 160.0f).toInt()
                        fragment.withBinding {
                            val width = fragment.mainActivity?.let { ScreenBounds.of(it).width() }
                            val height = fragment.mainActivity?.let { ScreenBounds.of(it).height() }
                            screenText.text = "${width}x$height, $dpi DPI"
                        }
                    }
                }
                in 60..74 -> {
                    if (!flags[4]) {
                        flags[4] = true
                        container4?.apply {
                            setAnimation(R.raw.mark)
                            scaleX = 4.0f
                            scaleY = 4.0f
                            playAnimation()
                            resumeAnimation()
                        }
                        container5?.playAnimation()
                        fragment.withBinding {
                            storageText.text = fragment.getString(R.string.loading)
                        }
                        var wifiOn = false
                        var mobileOn = false
                        // Both flags stay off when the fragment is detached or when there is no
                        // connectivity service, active network or capability set.
                        if (fragment.activity != null && fragment.isAdded) {
                            val connectivityManager =
                                fragment.safeContext.getSystemService("connectivity") as ConnectivityManager?
                            if (connectivityManager != null) {
                                val capabilities =
                                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                if (capabilities != null) {
                                    wifiOn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    mobileOn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                }
                            }
                        }
                        // Builds text such as "<mobile_data>: off, Wi-Fi: on"; this replaces the
                        // loading text set on the internet row in the previous band.
                        val internetState = fragment.getString(R.string.mobile_data) + ": " +
                            (if (mobileOn) "on" else "off") + ", Wi-Fi: " + (if (wifiOn) "on" else "off")
                        fragment.withBinding {
                            internetText.text = internetState
                        }
                    }
                }
                in 75..97 -> {
                    if (!flags[5]) {
                        flags[5] = true
                        container5?.apply {
                            setAnimation(R.raw.mark)
                            scaleX = 4.0f
                            scaleY = 4.0f
                            playAnimation()
                            resumeAnimation()
                        }
                        container6?.playAnimation()
                        fragment.withBinding {
                            engineText.text = fragment.getString(R.string.preparing)
                            storageText.text = "${MemoryUtils.usageLevel()}%"
                        }
                    }
                }
                in 98..100 -> {
                    if (!flags[6]) {
                        flags[6] = true
                        container6?.apply {
                            setAnimation(R.raw.mark)
                            scaleX = 4.0f
                            scaleY = 4.0f
                            playAnimation()
                            resumeAnimation()
                        }
                        // The finish task is launched once, when the percent first reaches 98 or
                        // more, before the engine row shows done.
                        FragmentTasks.launch(fragment, FirstScanFinishTask(fragment, 1))
                        fragment.withBinding {
                            engineText.text = fragment.getString(R.string.done)
                        }
                    }
                }
            }
            // Runs on every tick, including ticks that only repeat a band already handled.
            fragment.withBinding {
                progressText.text = "$percent%"
                progressBar.progress = elapsed.toInt()
            }
        }
    }

    /**
     * The notification permission was answered (ViewBindingUpdater kind 1): with [ready] the request is no longer
     * pending, and a scan whose progress already ended starts, as on resume.
     */
    fun setReady(ready: Boolean) {
        if (!ready) return
        permissionPending = false
        if (progressAnimator?.isFinished == true) startFirstScan2()
    }
}
