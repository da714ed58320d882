/*
 * Shows a start screen that may leave at once: onCreateView wraps the layout's four text views in
 * a LabelViews binding, and onViewCreated first asks tryStart whether to go straight to
 * HomeFragment. When the screen stays, it hides the toolbar, logs an open event, posts a
 * FragmentTypewriter for the hint message after 300 ms and starts two count-up animators. The
 * handler, the animator list and pendingTimeout are shared state that onDestroyView tears down,
 * and later view writes go through updateBinding, which checks the binding, the view and its
 * lifecycle first.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals

class StartScreenFragment : BaseFragment2() {

    /**
     * Non-null only from a complete onCreateView until onDestroyView; onResume and updateBinding
     * test it to know the views are usable.
     */
    @JvmField
    var binding: LabelViews? = null

    // ✅ Layout Inflater
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_start_screen, container, false)
        val root = view
        // missingId always holds the id of the lookup in progress, so the first null result leaves
        // its id here for the error message.
        var missingId = R.id.freeMemoryValue
        val freeMemoryValue = ViewLookup.findChildViewById<View>(missingId, root) as TextView?
        if (freeMemoryValue != null) {
            missingId = R.id.hintText
            val hintText = ViewLookup.findChildViewById<View>(missingId, root) as TextView?
            if (hintText != null) {
                missingId = R.id.startBtn
                val startBtn = ViewLookup.findChildViewById<View>(missingId, root) as TextView?
                if (startBtn != null) {
                    missingId = R.id.usedMemoryValue
                    val usedMemoryValue = ViewLookup.findChildViewById<View>(missingId, root) as TextView?
                    if (usedMemoryValue != null) {
                        // The inflated root must be a FrameLayout, otherwise this cast throws
                        // instead of reaching the error path.
                        val layout = root as FrameLayout
                        binding = LabelViews(layout, freeMemoryValue, hintText, startBtn, usedMemoryValue)
                        return layout
                    }
                }
            }
        }
        // Reached only after a null lookup; with no hintText view, for example, the message ends
        // with the resource name of R.id.hintText.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    override fun onBackPressed(): Boolean = true

    companion object {

        const val INITIAL_STATE = 0
    }
    val handler = Handler(Looper.getMainLooper())
    /**
     * Every started animator is kept here so onDestroyView can cancel it and drop its listeners.
     */
    val animators = ArrayList<ValueAnimator>()
    var pendingTimeout: FragmentTypewriter? = null
    var animationsStarted = false
    /**
     * Set once navigation away has been issued, after which tryStart returns true without asking
     * again or navigating twice.
     */
    var startRequested = false

    /** Set by the first accepted tap on the start button. */
    @JvmField
    var startClicked = false

    // Returns false while the start screen should be shown; otherwise leaves it once and returns true.
    fun tryStart(): Boolean {
        // When mainActivity is null this still returns true but leaves startRequested false, so a
        // later call, such as from onResume, tries the navigation again.
        if (!startRequested) {
            val context = getSafeContext()
            if (!GarneNoAppSignals

                    .shouldShowStartScreen(context)
            ) {
                getMainActivity()?.let { activity ->
                    val model = activity.navigator
                    startRequested = true

                    // Disabling the label stops further taps from reaching its click listener once
                    // navigation is requested.
                    binding?.let { it.valueLabel.isEnabled = false }

                    model.navigate(NavigationCommand(MainDestination(emptyMap()), true))
                }
                return true
            }
            return false
        }
        return true
    }

    /**
     * The pending runnable and the animators are stopped before the binding is cleared, so none of
     * them fires against released views.
     */
    override fun onDestroyView() {
        // cancel the pending delayed callback
        pendingTimeout?.let { handler.removeCallbacks(it) }
        pendingTimeout = null

        // stop & cleanup all animators
        animators.forEach { animator ->
            animator.cancel()
            animator.removeAllUpdateListeners()
        }
        animators.clear()

        // clear binding

        binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Checking tryStart on every resume lets the screen leave once shouldShowStartScreen no
        // longer asks for it, but only while a view exists.
        if (binding != null && !animationsStarted) {
            tryStart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true result means the screen is being left, or no activity was available, so none of
        // the setup below runs.
        if (tryStart()) return

        setToolbarVisible(false)

        AnalyticsTracker.instance.logEvent("start_screen_open")

        val fullMessage = getString(R.string.click_the_button_to_start_scanning)


        updateBinding {
            it.subtitleLabel.text = ""
        }

        pendingTimeout = FragmentTypewriter(this, ClickOption(), fullMessage).also {
            handler.postDelayed(it, 300)
        }

        val animationValues = intArrayOf(0, MemoryUtils.usageLevel())
        // Divides memoryBytes() by 1E9, so 3,500,000,000 becomes 3.5 and the float animator counts
        // from 0 to 3.5.
        val normalized = MemoryUtils.memoryBytes() / 1E9

        // Both animators share a 1500 ms duration and 600 ms start delay, so the two figures count
        // up together, beginning 300 ms after the typewriter is due.
        val usedValueAnimator = ValueAnimator.ofInt(*animationValues).apply {
            duration = 1500
            startDelay = 600
            addUpdateListener(FragmentBindingAnimator(this@StartScreenFragment, 0))
        }.also { animators.add(it) }

        usedValueAnimator.start()

        val freeValueAnimator = ValueAnimator.ofFloat(0f, normalized.toFloat()).apply {
            duration = 1500
            startDelay = 600
            addUpdateListener(FragmentFloatAnimator(this@StartScreenFragment))
        }.also { animators.add(it) }

        freeValueAnimator.start()

        updateBinding { current ->
            current.valueLabel.setOnClickListener(
                SafeClickListener { StartClickAction(this, current).invoke() }
            )
        }
    }

    // Runs the block on the binding while the view is alive; otherwise logs and reports why it was skipped.
    private fun updateBinding(block: (LabelViews) -> Unit) {
        // A throwing binding read is reported as binding_getter_error and then treated as a
        // missing binding, so the skip branch below reports it as well.
        val current: LabelViews? = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(StartScreenFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    Pair("fragment", StartScreenFragment::class.java.simpleName),
                    Pair("error", e.message ?: "unknown"),
                    Pair("error_type", e.javaClass.simpleName),
                    Pair("stackTrace", Log.getStackTraceString(e))
                )
            )
            null
        }
        val viewPresent = view != null
        // The block runs only when binding and view exist and the view lifecycle is readable and
        // not DESTROYED; its exceptions are reported as binding_block_error, not propagated.
        if (current != null && viewPresent) {
            val state: Lifecycle.State? = try {
                // viewLifecycleOwner throws when no view lifecycle exists, so a failure here
                // becomes a null state and takes the skip branch.
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    block(current)
                } catch (e: Exception) {
                    ErrorLogger.log(StartScreenFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            Pair("fragment", StartScreenFragment::class.java.simpleName),
                            Pair("error", e.message ?: "unknown"),
                            Pair("error_type", e.javaClass.simpleName),
                            Pair("stackTrace", Log.getStackTraceString(e))
                        )
                    )
                }
            } else {
                WarningLogger.log(StartScreenFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        Pair("fragment", StartScreenFragment::class.java.simpleName),
                        Pair("binding_null", "false"),
                        Pair("view_null", (!viewPresent).toString()),
                        Pair("lifecycle_state", state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            // This report records which of binding and view was missing; a call before
            // onCreateView, for example, gives binding_null true, view_null true and
            // lifecycle_state NO_VIEW.
            WarningLogger.log(
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in ",
                StartScreenFragment::class.java.simpleName,
                "BaseFragment"
            )
            val analytics = AnalyticsTracker.instance
            val fragmentPair = Pair("fragment", StartScreenFragment::class.java.simpleName)
            val bindingNullPair = Pair("binding_null", (current == null).toString())
            val viewNullPair = Pair("view_null", (!viewPresent).toString())
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            analytics.logEvent(
                "binding_update_skipped",
                mapOf(fragmentPair, bindingNullPair, viewNullPair, Pair("lifecycle_state", lifecycleState))
            )
        }
    }


}
