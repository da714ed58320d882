package unnamed

import androidx.lifecycle.ViewModel
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The splash screen's state: the app-open ad's progress, and when the splash is done, the ready
 * state with the launch type that SplashFragment routes by (1: a user still in onboarding, 2: a
 * user who passed it and goes straight to the main screen).
 */
class SplashViewModel(private val navigator: AppNavigator) : ViewModel() {

    data class UiState(val ready: Boolean = false, val launchType: Int = 0)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    var started = false
    var adRequested = false
    var showSplashOnly = false
    var splashAdLoading = false
    var lastAdAttempt = 0L
    val minInterval = 60_000L
    var showAdJob: Job? = null

    /** Set when the splash is to move on at its next countdown tick. */
    @JvmField var navigationPending = false

    /** The splash waits for its app-open ad while one loads for a user who sees ads. */
    fun shouldWaitForAd(): Boolean = isAdEnabled() && splashAdLoading

    /** Premium users see no ads. */
    fun isAdEnabled(): Boolean = !App.isPremium()

    /** The splash is over: the next screen replaces it. */
    fun navigateTo(command: NavigationCommand) {
        navigator.navigate(command)
    }

    fun proceedToMain(activity: MainActivity?) {
        val context = activity ?: App.appContext
        val launchType = if (CompressionStats.isOnboardingPassed(context)) 2 else 1
        state.value = UiState(ready = true, launchType = launchType)
    }

    companion object {
        /** Ends the app-open step once, whichever of the ad callback and the wait gets here first. */
        @JvmStatic
        fun finishAppOpen(
            handled: AtomicBoolean,
            viewModel: SplashViewModel,
            viewModelRef: WeakReference<SplashViewModel>,
            activity: MainActivity?,
        ) {
            if (!handled.compareAndSet(false, true)) return
            App.sessionStarted = true
            (viewModelRef.get() ?: viewModel).proceedToMain(activity)
        }

        /** Waits while the app-open ad is being shown, then ends the step. */
        suspend fun awaitAppOpenResult(
            handled: AtomicBoolean,
            viewModel: SplashViewModel,
            viewModelRef: WeakReference<SplashViewModel>,
            activity: MainActivity?,
        ) {
            val tracker = AdTracker.instance
            while (!handled.get() && (tracker.isPreparedToShow.value || tracker.isShowing.value)) {
                delay(100L)
            }
            finishAppOpen(handled, viewModel, viewModelRef, activity)
        }
    }
}
