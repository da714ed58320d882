/*
 * A paywall screen that fades in a logo, a title and a free-trial text, holds them, then closes
 * itself. onCreateView binds the four views. onPaywallViewCreated hides the bars, sets the texts
 * from params and starts runTrialLoad in the view lifecycle scope. finish either notifies a
 * Listener parent or activity, or navigates back. finishSent limits finish to one run per fragment
 * instance, and onDestroyView cancels the job and animations before clearing binding.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.pro.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrialLoaderFragment : BasePaywallFragment() {
    private var binding: TrialLoaderBinding? = null
    private var finishSent = false
    private var loadJob: Job? = null

    interface Listener {
        fun onTrialClosed()
    }

    /**
     * Consumes back: it logs the press and finishes with reason "back" instead of using the
     * default back handling.
     */
    override fun shouldInterceptBack(): Boolean {
        trackEvent("trial_loader_btn_back")
        finish(reason = "back")
        return true
    }

    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        getMainActivity()?.setStatusBarColor(R.color.color_background_main)
        getMainActivity()?.setNavigationBarColor(R.color.color_background_main)
        setBottomBarVisible(visible = false)
        setToolbarVisible(visible = false)

        trackEvent("trial_loader_open")

        // The views start transparent and invisible. The title sits 12 dp lower and the free text
        // 14 dp higher, so the animation to translationY 0 slides each into place.
        getBinding().logo.apply {
            alpha = 0f
            visibility = View.INVISIBLE
        }
        getBinding().titleText.apply {
            alpha = 0f
            translationY = 12f * resources.displayMetrics.density
            visibility = View.INVISIBLE
        }
        getBinding().freeText.apply {
            alpha = 0f
            translationY = -14f * resources.displayMetrics.density
            visibility = View.INVISIBLE
        }

        // title_res may be stored as an Int or as a numeric string; any other value falls back to
        // the default string.
        val titleRes =
            (params["title_res"] as? Int)
                ?: params["title_res"]?.toString()?.toIntOrNull()
                ?: R.string.trial_loader_title
        getBinding().titleText.setText(titleRes)

        val freeRes =
            (params["free_text_res"] as? Int)
                ?: params["free_text_res"]?.toString()?.toIntOrNull()
                ?: R.string.trial_loader_free
        getBinding().freeText.setText(freeRes)

        // Cancels any earlier load first, so a recreated view never runs two sequences at once.
        loadJob?.cancel()
        loadJob =
            viewLifecycleOwner.lifecycleScope.launch {
                runTrialLoad()
            }
    }

    private fun finish(reason: String) {
        // binding is null after onDestroyView, so finish is ignored once the view is gone.
        if (binding == null) return
        if (finishSent) return
        finishSent = true
        trackEvent("trial_loader_finish", "reason" to reason)

        // A parent fragment takes precedence over the activity, and navigating back is used only
        // when neither implements Listener.
        val listener = (parentFragment as? Listener) ?: (activity as? Listener)
        if (listener != null) {
            listener.onTrialClosed()
            return
        }

        getMainActivity()?.navigator?.navigate(NavigateBack())
    }

    private fun getBinding(): TrialLoaderBinding = checkNotNull(binding)

    /**
     * Fades the logo and the two texts in one after another, holds them on screen, then closes
     * the loader.
     */
    private suspend fun runTrialLoad() {
        // Each view starts fading only after the previous one's 400 ms delay, so finish comes 3 ×
        // 400 + 1500 = 2700 ms after launch.
        listOf(getBinding().logo, getBinding().titleText, getBinding().freeText).forEach { view ->
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).translationY(0f).setDuration(FADE_MS).start()
            delay(FADE_MS)
        }
        delay(HOLD_MS)
        finish(reason = "loaded")
    }

    private fun trackEvent(
        name: String,
        vararg other: Pair<String, String>,
    ) {
        // Every event carries the screen name and subs_flow, which defaults to "0" when params
        // lacks it. Extra pairs are added afterwards, so they can override these keys.
        AnalyticsTracker.instance.logEvent(
            name,
            mutableMapOf(
                "screen" to "trial_loader",
                "subs_flow" to (params["subs_flow"]?.toString() ?: DEFAULT_FLAG.toString()),
            ).also { params ->
                other.forEach { params[it.first] = it.second }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_trial_loader, container, false)
        // missingId tracks the id currently being checked, so the exception names the first
        // required view that was not found.
        var missingId = R.id.contentContainer
        if ((ViewLookup.findChildViewById(missingId, view) as LinearLayout?) != null) {
            missingId = R.id.freeText
            val freeText = ViewLookup.findChildViewById(missingId, view) as TextView?
            if (freeText != null) {
                missingId = R.id.logo
                val logo = ViewLookup.findChildViewById(missingId, view) as ImageView?
                if (logo != null) {
                    missingId = R.id.titleText
                    val titleText = ViewLookup.findChildViewById(missingId, view) as TextView?
                    if (titleText != null) {
                        binding = TrialLoaderBinding(view as ConstraintLayout, freeText, logo, titleText)
                        return getBinding().root
                    }
                }
            }
        }
        // One of the required child views is absent from the inflated layout
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        // Cancels the job and the animations before binding is cleared, so nothing keeps running
        // against the destroyed views.
        loadJob?.cancel()
        loadJob = null
        binding?.logo?.animate()?.cancel()
        binding?.titleText?.animate()?.cancel()
        binding?.freeText?.animate()?.cancel()
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private const val FADE_MS = 400L
        private const val HOLD_MS = 1500L
    }
}
