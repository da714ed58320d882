package unnamed

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/** Opens a page (privacy policy, terms) in a custom tab; nothing happens when no browser can. */
fun Fragment.openUrlInCustomTabs(url: String) {
    try {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
        AnalyticsTracker.instance.logEvent("open_link_error", mapOf("url" to url))
    }
}

/** Hides an overlay dialog of the activity layout the way MainActivity shows it. */
fun View.hideAnimated() {
    val activity = context as? MainActivity
    if (activity != null) {
        activity.toggleOverlay(R.id.mainActivityContent, id, 150L, 50L, false)
    } else {
        visibility = View.GONE
    }
}

/** Where popTo leaves the back stack: UP removes the given screen and what lies above it. */
enum class PopPosition { UP }

/**
 * Leaves a screen. With clear the stack is cleared back to the start screen (as the onboarding
 * setup's close does through NavigationViewModel.popToStart); otherwise one step back.
 */
fun BaseFragment2.popTo(clear: Boolean, position: PopPosition, destination: Fragment) {
    val navigator = getMainActivity()?.navigator ?: return
    if (clear) {
        navigator.navigate(NavigationCommand(DashboardDestination(), true))
    } else {
        navigator.navigate(NavigateBack())
    }
}
