/*
 * Runs a timed screen test in a fragment. The view model sends step commands; each one starts a
 * step that maximises window brightness, prepares colours or pattern bitmaps and drives a
 * ProgressAnimator. Results come back through the view model's test state: onStepResult maps the
 * current step to 1 to 3, records it and returns to the start view, and updateFoundButtons then
 * reveals steps only up to the first unanswered one. The testing flag, savedBrightness and
 * stepTimer are shared by startStep and stopTesting, and back press, pause and view destruction
 * each end a running test. All view updates go through withBinding, which skips and logs rather
 * than touch a released or destroyed view.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeadPixelsFragment : BaseFragment2() {

    /**
     * Assigned in onInitViews; as a lateinit, any read before that assignment throws, so observers
     * and updateFoundButtons depend on that order.
     */
    lateinit var viewModel: DeadPixelsViewModel

    /**
     * Set in onCreateView and nulled in onDestroyView; other code reads it only through
     * withBinding, which handles the null case.
     */
    private var binding: FragmentDeadPixelsBinding? = null

    /**
     * Filled by the injection in onAttachHook, which must run before onInitViews builds the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Belongs to the step currently running; startStep replaces it, and stopTesting and
     * onDestroyView cancel it.
     */
    private var stepTimer: ProgressAnimator? = null
    /**
     * True from startStep until stopTesting; it decides whether back press only ends the test and
     * whether pause and view destruction must stop it.
     */
    @JvmField var testing = false
    var currentStep: StepType? = null

    /** Original screen brightness to restore when leaving the screen */
    private var savedBrightness: Float = -1f

    /**
     * listOfNotNull drops any pattern that failed to render, so the list holds between zero and
     * four bitmaps; only step 3 uses it.
     */
    private fun createPatternDrawables(): List<Any> {
        val resources = safeContext.resources
        val bw1 = createPatternBitmap(resources, R.drawable.dead_pixels_pattern_1, PatternBitmap.PatternType.PATTERN_1)
        val bw2 = createPatternBitmap(resources, R.drawable.dead_pixels_pattern_2, PatternBitmap.PatternType.PATTERN_2)
        val bw3 = createPatternBitmap(resources, R.drawable.dead_pixels_pattern_3, PatternBitmap.PatternType.PATTERN_3)
        val bw4 = createPatternBitmap(resources, R.drawable.dead_pixels_pattern_4, PatternBitmap.PatternType.PATTERN_4)
        return listOfNotNull(
            bw1,
            bw2,
            bw3,
            bw4
        )
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@DeadPixelsFragment)
    }

    override fun onInitViews() {
        // Scoped to this fragment through the provider, so the same view model instance is
        // returned for this owner while it lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[DeadPixelsViewModel::class.java]
    }

    override fun onBackPressed(): Boolean {
        // Both branches return true, so back press is always consumed: during a test it only ends
        // the step and refreshes the buttons, otherwise it shows the bars and navigates back.
        return if (testing) {
            stopTesting()
            updateFoundButtons()
            true // Consume back press while testing
        } else {
            setSystemBarsHidden(false)
            viewModel.navigateBack(this)
            true
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dead_pixels, container, false)
        binding = FragmentDeadPixelsBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        // Brightness is restored here even when no test is running, and the timer is cancelled
        // before the binding is dropped.
        if (testing) stopTesting()
        restoreScreenBrightness()
        stepTimer?.cancel()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing ends a running test, so a step never keeps the screen at full brightness in the
        // background.
        if (testing) stopTesting()
    }

    override fun onResume() {
        super.onResume()
        setToolbarVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The task counts as completed as soon as the view exists, before any step has run.
        AppSession.DEAD_PIXELS.isCompleted = true


        setInternalFlag("DEAD_PIXELS_TASK_TODAY_COMPLETED")

        setToolbarVisible(false)

        // Observe the test state
        viewModel.testState.observe(viewLifecycleOwner) {
            // CONTINUE records the step as clean and FOUND as having dead pixels; any other state
            // is ignored here.
            when (it) {
                TestResult.CONTINUE -> {
                    onStepResult(false)
                }

                TestResult.FOUND -> {
                    onStepResult(true)
                }

                else -> {

                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The LiveData observer is tied to viewLifecycleOwner, so commands are delivered only
            // while that view lifecycle is at least started.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stepCommands.observe(viewLifecycleOwner) { command ->
                    when (command) {
                        is StepCommand.Show -> startStep(
                            this@DeadPixelsFragment,
                            command.step
                        )
                    }
                }
            }
        }

        withBinding { setupClickListeners(this@DeadPixelsFragment) }
        updateFoundButtons()
    }

    private fun onStepResult(found: Boolean) {
        // Nothing is recorded if there is no current step or it is not one of the three step
        // results. Example: current K_STEP_2 with FOUND logs step "2", found "true" and records
        // (2, true).
        val testResult = viewModel.currentStep.value ?: return
        val stepId = when (testResult) {
            TestResult.K_STEP_1 -> 1
            TestResult.K_STEP_2 -> 2
            TestResult.K_STEP_3 -> 3
            else -> return
        }
        AnalyticsTracker.instance.logEvent(
            "dead_pixels_step_result",
            mapOf("step" to stepId.toString(), "found" to found.toString())
        )
        viewModel.recordStep(stepId, found)
        // After recording, the view model goes back to the start view, where updateFoundButtons
        // shows the new progress.
        viewModel.showStart()
    }

    override fun getFallbackItem(): ScreenType = ScreenType.DEAD_PIXELS

    /**
     * Clears the flag first, then stops the timer and undoes brightness. System bar visibility
     * comes from GarneNoAppSignals rather than a fixed value.
     */
    fun stopTesting() {
        testing = false
        stepTimer?.cancel()
        restoreScreenBrightness()
        setSystemBarsHidden(GarneNoAppSignals.isImmersiveRequested(safeContext))
    }

    // Brightness helpers
    private fun restoreScreenBrightness() {
        // Zero and above counts as a saved fraction. Example: a saved 0.4 puts the window back to
        // 0.4, while -1 removes the override so the system brightness applies.
        if (savedBrightness >= 0) {
            try {
                activity?.window?.apply {
                    // The window attributes are assigned again, so the window applies the changed
                    // brightness.
                    attributes = attributes.apply { screenBrightness = savedBrightness }
                }
            } catch (e: Exception) {
            }
        } else {
            // Follow system default
            activity?.window?.apply {
                attributes = attributes.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE }
            }
        }
    }

    /** Posted by DispatchRunnable6: with refresh set, the found buttons follow the step results again. */
    fun updateViews(refresh: Boolean) {
        // With refresh false nothing happens.
        if (refresh) updateFoundButtons()
    }

    fun updateFoundButtons() {
        // A step result stays null until that step has been answered, whether found or not.
        val green = viewModel.stepResult(1)
        val red = viewModel.stepResult(2)
        val blue = viewModel.stepResult(3)
        // Completion needs an answer for all three steps, regardless of whether pixels were found.
        val canComplete = green != null && red != null && blue != null
        // First step without a result, or 4 once all three are answered
        val maxVisibleStep = when {
            green == null -> 1
            red == null -> 2
            blue == null -> 3
            else -> 4
        }
        // This calls the binding's own updateFoundButtons extension, not this method.
        withBinding { updateFoundButtons(viewModel, canComplete, maxVisibleStep) }
    }

    /**
     * Runs the block only when the binding and view exist and the view lifecycle is readable and
     * not DESTROYED. Every other outcome logs and sends an analytics event instead of failing, and
     * errors thrown by the block are caught the same way.
     */
    fun withBinding(block: FragmentDeadPixelsBinding.() -> Unit) {
        val binding = try {
            this.binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + this::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to this::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        if (binding != null && viewPresent) {
            // Reading viewLifecycleOwner throws when the fragment has no view; that case becomes
            // null and is treated as skipped.
            val safeLifecycleState = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (safeLifecycleState != null && safeLifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    // A failing block is logged and swallowed, so callers such as startStep carry
                    // on.
                    binding.block()
                } catch (error: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + this::class.java.simpleName, error)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to this::class.java.simpleName,
                            "error" to (error.message ?: "unknown"),
                            "error_type" to error.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(error)
                        )
                    )
                }
            } else {
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + this::class.java.simpleName)
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to this::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (safeLifecycleState?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + this::class.java.simpleName
            )
            // Reports NO_VIEW when there is no view, the lifecycle state name when it can be read,
            // and UNAVAILABLE otherwise.
            var lifecycleState = "UNAVAILABLE"
            if (viewPresent) {
                try {
                    lifecycleState = viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                }
            } else {
                lifecycleState = "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to this::class.java.simpleName,
                    "binding_null" to (binding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    companion object {
        /**
         * Used as the lower bound for intrinsic sizes and as the origin of the drawable bounds in
         * createPatternBitmap.
         */
        const val ZERO = 0
        const val STABILITY = 0

        /** Read by ActionSupplier (kind 0, the back button) before it touches the screen. */
        const val STABLE_FLAGS = 0

        /** The test has three steps. */
        const val stepCount = 3


        /**
         * Order matters: the fragment must still be added, the brightness is saved before being
         * raised to full so the saved value is not 1, and the step UI is built before the timer
         * starts so progress callbacks find it in place.
         */
        private fun startStep(fragment: DeadPixelsFragment, stepType: StepType) {
            // When the fragment is detached nothing changes and testing stays false.
            if (!fragment.isAdded) return

            fragment.currentStep = stepType
            AdTracker.instance.loadAd(AdFormat.INTER, fragment.mainActivity)

            fragment.testing = true

            try {
                // The window's own brightness is saved as a 0 to 1 fraction; a negative value
                // means no override. If the read fails, -1 is stored so that restore falls back
                // to the system default.
                fragment.savedBrightness =
                    fragment.activity?.window?.attributes?.screenBrightness ?: -1f
            } catch (e: Exception) {
                fragment.savedBrightness = -1f
            }

            // Full brightness is 1; a failure here is swallowed and the step still runs at the
            // current brightness.
            try {
                fragment.activity?.window?.apply {
                    attributes = attributes.apply {
                        screenBrightness = 1f
                    }
                }
            } catch (e: Exception) {
            }

            // A when used as a value must cover every StepType; step 3 shows patterns instead of
            // solid colours, so its colour list is empty.
            val colors = when (stepType) {
                StepType.STEP_1_RED_GREEN_BLUE_WHITE -> listOf(
                    Color.RED,
                    Color.GREEN,
                    Color.BLUE,
                    Color.WHITE
                )

                StepType.STEP_2_SPECIAL_PRIME_COLORS -> listOf(
                    fragment.safeContext.getColor(R.color.dead_pixels_green),
                    fragment.safeContext.getColor(R.color.dead_pixels_red),
                    fragment.safeContext.getColor(R.color.dead_pixels_blue),
                    fragment.safeContext.getColor(R.color.dead_pixels_velvet),
                )

                StepType.STEP_3_MULTI_COLORED -> emptyList()
            }
            val patternBitmapDrawables = when (stepType) {
                StepType.STEP_3_MULTI_COLORED -> fragment.createPatternDrawables()
                else -> emptyList()
            }

            // Each step lasts 12 seconds before the timeout callback runs.
            val duration = 12000L

            fragment.withBinding { setupStepUI(stepType, colors) }

            val clickOption = ClickOption()
            // The timer is bound to the view lifecycle; StepRunnerCallback gets the colours and
            // patterns for each tick, and StepTimeoutCallback runs at the end.
            fragment.stepTimer = ProgressAnimator(
                lifecycleOwner = fragment.viewLifecycleOwner,
                totalDurationMs = duration,
                onProgress = StepRunnerCallback(
                    fragment,
                    clickOption,
                    stepType,
                    patternBitmapDrawables,
                    colors
                ),
                onFinish = StepTimeoutCallback(fragment),
                initialElapsedMs = 0L
            )
            fragment.stepTimer?.start()
        }

        /**
         * Renders a drawable into an ARGB_8888 bitmap at its intrinsic size, or a 90 dp side when
         * the drawable reports no positive size. Example: at density 3, 90 dp is 270 px, so a
         * drawable with width -1 and height 200 becomes 270 by 200. Any exception gives null.
         */
        private fun createPatternBitmap(
            resources: Resources,
            resId: Int,
            type: PatternBitmap.PatternType
        ): PatternBitmap? {
            return try {
                val resourceDrawable = resources.getDrawable(resId, null)
                if (resourceDrawable != null) {
                    val targetSize =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            90f,
                            resources.displayMetrics
                        ).toInt()
                    val w = (resourceDrawable.intrinsicWidth.takeIf { it > ZERO } ?: targetSize)
                    val h = (resourceDrawable.intrinsicHeight.takeIf { it > ZERO } ?: targetSize)
                    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    resourceDrawable.setBounds(ZERO, ZERO, w, h)
                    resourceDrawable.draw(canvas)

                    // Height over width; for 270 by 200 this is about 0.74.
                    val aspect = h.toFloat() / w.toFloat()
                    PatternBitmap(bmp, type, aspect)
                } else null
            } catch (e: Exception) {
                null
            }
        }
    }

    /** Starts a step through its callable (StepOne/Two/ThreeCallable; SwitchCallable2 kind 0 picks it). */
    fun runStepAction(action: () -> Any?) {
        // The action's return value is discarded.
        action()
    }

    /** The step number (1 to 3) of each TestResult by ordinal, 0 for the results that are no step. */
    object a {
        @JvmField
        val `$SwitchMap$unnamed$bt1` = IntArray(TestResult.values().size).also {
            it[TestResult.K_STEP_1.ordinal] = 1
            it[TestResult.K_STEP_2.ordinal] = 2
            it[TestResult.K_STEP_3.ordinal] = 3
        }
    }
}
