/*
 * Runs a three-step Wi-Fi check as a state machine over scanMode. The continue button starts each
 * step, which asks the view model for its work and runs a ProgressAnimator; when that ends,
 * onStepFinished switches to the step's result mode and renderState redraws every view from
 * scanMode. scanMode and scanStep live on the fragment, not the view, so they outlast a rebuilt
 * view. Finishing saves the check's time and verdict to preferences and marks the day's task
 * completed.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

/**
 * The Wi-Fi check. scanMode: 0 start, 1 step 1 running (connected network), 2 its result, 3 step 2
 * running (database), 4 its result, 5 step 3 running (nearby networks), 7 the networks' verdicts,
 * 8 finished. scanStep is the running step, 0 to 2; each step's bar runs 6000 ticks.
 */
class WifiSecurityFragment : BaseFragment2() {

    override val screenType: ScreenType? get() = ScreenType.WIFI_SECURITY

    /**
     * Filled by the injection in onAttachHook. onInitViews reads it, so the injection must have
     * run first or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: WifiSecurityViewModel
    /**
     * Non-null only between onCreateView and onDestroyView. renderState and withBinding do nothing
     * while it is null.
     */
    var binding: WifiSecurityBinding? = null
    /**
     * At most one timer runs: runStep cancels the old one before starting another, onStepFinished
     * clears it, and onDestroyView cancels it.
     */
    @JvmField var progressTimer: ProgressAnimator? = null
    @JvmField var scanStep = 0
    @JvmField var scanMode = 0
    @JvmField var leaving = false

    override fun onInitViews() {
        // Scoped to the fragment's viewModelStore, so the same view model, with its connection and
        // networks, outlives a rebuilt view.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[WifiSecurityViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_wifi_security, container, false)
        binding = WifiSecurityBinding(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        leaving = false
        current.resultList.layoutManager = LinearLayoutManager(getSafeContext())
        current.continueButton.setOnClickListener(SafeClickListener { onContinue() })
        // Observed with viewLifecycleOwner, so the observer goes away with the view. A new view
        // registers a fresh observer, which receives the current value.
        viewModel.thirdStepResult.observe(viewLifecycleOwner) { BooleanToggleHandler(this).invoke(it) }
        // A view rebuilt during a running mode restarts that step's bar from the start, because
        // onDestroyView cancelled the old timer. The view model's work for the step is not asked
        // for again.
        if (scanMode == 1 || scanMode == 3 || scanMode == 5) runStep(scanStep, scanMode) else renderState()
    }

    override fun onDestroyView() {
        leaving = true
        progressTimer?.cancel()
        progressTimer = null
        super.onDestroyView()
        binding = null
    }

    fun withBinding(block: Function1<WifiSecurityBinding, Any?>) {
        binding?.let { block.invoke(it) }
    }

    fun updateStepIcon(icon: ImageView, reached: Boolean) {
        // Reached icons are selected and fully opaque; the rest fade to 0.3 alpha.
        icon.isSelected = reached
        icon.alpha = if (reached) 1f else 0.3f
    }

    /** The continue button: starts the next step, or shows what the last one found. */
    fun onContinue() {
        // Modes 1, 3 and 5 have no case because renderState hides the continue button while a step
        // runs.
        when (scanMode) {
            0 -> ViewModelDispatcher(this, 2).invoke()
            2 -> startStep2Scan(false)
            4 -> {
                // Step 3 scans nearby networks, which needs fine location. Without that
                // permission, it is requested and onRequestPermissionsResult starts the step once
                // it is granted.
                if (PermissionUtils.checkSelfPermission(getSafeContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startStep3Scan(false)
                } else {
                    requestLocationPermission()
                }
            }
            7 -> {
                AnalyticsTracker.instance.logEvent("wifi_success")
                // Insecure unless the connection is known to be secure: a null connection and a
                // null isSecure both count as insecure.
                val insecure = viewModel.connection?.isSecure != true
                viewModel.preferenceStore.saveLong("WIFI_SECURITY_LAST_CHECK_TIME", System.currentTimeMillis())
                viewModel.preferenceStore.saveBoolean("WIFI_SECURITY_LAST_CHECK_RESULT", insecure)
                // Mode 8 is set before renderState, so the redraw keeps the results and shows the
                // cont label; the next press routes onward.
                scanMode = 8
                renderState()
                onScanFinished()
            }
            8 -> ScanFlowRouter(ScreenType.WIFI_SECURITY, getMainActivity(), this).navigateNext()
        }
    }

    fun requestLocationPermission() {
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read. A denial leaves scanMode at 4, so the next continue
        // press asks again.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startStep3Scan(false)
    }

    fun startStep1Scan(fromStart: Boolean) {
        AnalyticsTracker.instance.logEvent("wifi_step_1_open")
        // checkConnection builds the details from the view model's current networks, which stay
        // empty until step 3 has scanned.
        viewModel.checkConnection(getSafeContext())
        runStep(0, 1)
    }

    fun startStep2Scan(fromStart: Boolean) {
        AnalyticsTracker.instance.logEvent("wifi_step_2_open")
        viewModel.updateDatabase()
        runStep(1, 3)
    }

    fun startStep3Scan(fromStart: Boolean) {
        AnalyticsTracker.instance.logEvent("wifi_step_3_open")
        viewModel.scanNetworks(getSafeContext().applicationContext)
        runStep(2, 5)
    }

    /** Runs step's progress bar; the step's result holds the bar at 99 until its work is done. */
    private fun runStep(step: Int, mode: Int) {
        scanStep = step
        scanMode = mode
        renderState()
        withBinding(SearchAnimationSetup(this))
        val ticks = PlaybackProgressListener(this, step, emptyList<Any>(), ClickOption())
        progressTimer?.cancel()
        // ticks receives the timer's progress; when the timer ends, onStepFinished moves to the
        // step's result mode.
        progressTimer = ProgressAnimator(viewLifecycleOwner, 6000L, { ticks.invoke(it) }, { onStepFinished() }).also { it.start() }
    }

    private fun onStepFinished() {
        progressTimer = null
        // Maps the finished step to its result mode. For example, scanStep 1 gives 4, and any step
        // above 1 gives 7.
        scanMode = when (scanStep) {
            0 -> 2
            1 -> 4
            else -> 7
        }
        renderState()
    }

    fun onScanFinished() {
        CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.WIFI_SECURITY_TASK_TODAY_COMPLETED)
    }

    /** Shows the views of scanMode. */
    fun renderState() {
        val b = binding ?: return
        val running = scanMode == 1 || scanMode == 3 || scanMode == 5
        b.titleText.text = getString(R.string.wifi_security_title)
        // Steps reached: modes 0 to 5 give scanMode / 2 by integer division, so mode 3 gives 1 and
        // mode 5 gives 2; modes 7 and 8 give 3.
        withBinding(StepViewUpdater(this, if (scanMode >= 7) 3 else scanMode / 2))
        b.startPanel.visibility = if (scanMode == 0) View.VISIBLE else View.GONE
        b.animationView.visibility = if (running) View.VISIBLE else View.GONE
        b.progressBar.visibility = if (running) View.VISIBLE else View.GONE
        b.progressText.visibility = if (running) View.VISIBLE else View.GONE
        b.resultLayout.visibility = if (scanMode == 2 || scanMode >= 7) View.VISIBLE else View.GONE
        b.statusLayout.visibility = b.resultLayout.visibility
        b.resultList.visibility = if (scanMode >= 7) View.VISIBLE else View.GONE
        b.continueLayout.visibility = if (running) View.GONE else View.VISIBLE
        b.continueButton.text = getString(if (scanMode == 0) R.string.wifi_security_start else R.string.cont)
        when (scanMode) {
            2, 7, 8 -> showConnection(b)
            4 -> WifiSecurityUpdateHandler(this).invoke(b)
        }
        if (scanMode >= 7) {
            val adapter = WifiHotspotAdapter()
            adapter.submitList(viewModel.hotspots())
            b.resultList.adapter = adapter
        }
    }

    /** The connected network: its security, then band, channel, router and signal. */
    private fun showConnection(b: WifiSecurityBinding) {
        val info = viewModel.connection
        // With no connection known, the status says not connected and the description is emptied.
        if (info == null) {
            b.statusTitle.text = getString(R.string.wifi_security_not_connected)
            b.statusDescription.text = ""
            b.resultIcon.setImageResource(R.drawable.wifi_security_func)
            return
        }
        b.statusTitle.text = getString(
            if (info.isSecure == true) R.string.wifi_security_connection_secure else R.string.wifi_security_connection_insecure,
            info.ssid,
        )
        b.resultIcon.setImageResource(if (info.isSecure == true) R.drawable.wifi_security_item_secure_bg else R.drawable.wifi_security_item_dangerous_bg)
        // Each missing detail shows as a dash, so the format string always gets five arguments.
        b.statusDescription.text = getString(
            R.string.wifi_security_connection_details,
            info.securityType ?: "-", info.band ?: "-", info.channel ?: "-", info.routerIp ?: "-", info.signalStrength?.toString() ?: "-",
        )
    }

    companion object {
        const val LOCATION_REQUEST = 1501
        @JvmField var ZERO = 0
        @JvmField var stable = 0
        @JvmField var sharedFlag = 0
        @JvmField var STATE_FLAGS = 0
    }
}
