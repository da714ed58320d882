package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/** Called by the app-open ad when it is done: the splash then moves on, once. */
class AppOpenShowListener(
    private val handled: AtomicBoolean,
    private val viewModel: SplashViewModel,
    private val viewModelRef: WeakReference<SplashViewModel>,
    private val activity: MainActivity?,
) : () -> Unit {
    override fun invoke() {
        SplashViewModel.finishAppOpen(handled, viewModel, viewModelRef, activity)
    }
}
