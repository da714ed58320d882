package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Base paywall fragment that ensures SDK bootstrap is complete before showing paywall UI.
 */
abstract class BasePaywallFragment : BaseFragment2() {
    /**
     * This is reset with each view, so back stays consumed until the next view's bootstrap
     * succeeds.
     */
    private var sdkReady = false

    override fun onDestroyView() {
        sdkReady = false
        super.onDestroyView()
    }

    /**
     * Called when SDK is ready and the paywall view is safe to interact with.
     */
    abstract fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?)

    /**
     * Subclasses get onPaywallViewCreated instead. It runs only after bootstrap succeeds and the
     * app is active.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide view until SDK is ready
        view.visibility = View.INVISIBLE

        // Initialize the GarneNo SDK before showing the paywall
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                GarneNoSdkBootstrap.initOnce(requireActivity().application)
            } catch (error: Exception) {
                // This rethrows if the coroutine was cancelled, for example when the view is
                // destroyed, so cancellation is not handled as a bootstrap failure.
                currentCoroutineContext().ensureActive()
                Log.w("BasePaywallFragment", "Carrier readiness unavailable: ${error.javaClass.simpleName}")
                hidePaywallWithFallback(view)
                return@launch
            }

            // An inactive app is handled like a failed bootstrap: the view is hidden and the
            // paywall is not built.
            val appActive = App.appActive.value
            if (appActive.not()) {
                hidePaywallWithFallback(view)
                return@launch
            }

            // SDK ready - show paywall view
            sdkReady = true
            view.visibility = View.VISIBLE
            onPaywallViewCreated(view, savedInstanceState)
        }
    }

    /**
     * Back is consumed while navigation is locked or the SDK is not ready yet.
     */
    final override fun onBackPressed(): Boolean {
        val lockedByState = getMainActivity()?.isBusy == true
        // Back is consumed while navigation is locked or before the paywall content exists.
        if (lockedByState || !sdkReady) return true
        return shouldInterceptBack()
    }

    open fun shouldInterceptBack(): Boolean = false

    private fun hidePaywallWithFallback(view: View) {
        view.visibility = View.GONE
        // A nested paywall only hides itself and leaves navigation to the enclosing paywall.
        if (parentFragment is BasePaywallFragment) return
        getMainActivity()?.let { activity ->
            if (activity.isOverlayOpen()) return
            activity.navigator.navigate(NavigateBack())
        }
    }
}
