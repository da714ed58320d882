package unnamed

import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/*
 * The password leaks screen's pieces (PasswordHackingFragment): its clicks, observers, progress
 * steps and the views of each state.
 */

/** kind 1: back, the password's visibility, and the two action buttons, by the screen's state. */
class ToolbarBinder(val fragment: PasswordHackingFragment, val kind: Int) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        if (kind != 1) return
        b.backBtn.setOnClickListener { fragment.handleBackAction() }
        b.navBigActionBtn.setOnClickListener { fragment.handleBackAction() }
        b.passwordVisibilityToggle.setOnClickListener {
            val hidden = b.passwordInput.transformationMethod is PasswordTransformationMethod
            b.passwordInput.transformationMethod =
                if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            b.passwordVisibilityToggle.setImageResource(if (hidden) R.drawable.ic_visibility else R.drawable.ic_visibility_off)
        }
        // On the input form: start the scan (an empty password is marked as an error), or skip
        // the tool; on a result: go on, or check another password.
        b.nextBtn.setOnClickListener {
            if (fragment.state == 3) {
                val password = b.passwordInput.text.toString()
                if (password.isEmpty()) {
                    fragment.withBinding(InputHintStyler(true, b.passwordInput.hasFocus(), password, fragment))
                } else {
                    fragment.startPasswordScan(password, false)
                }
            } else {
                ScanFlowRouter(ScreenType.PASSWORD_LEAKS, fragment.getMainActivity(), fragment).navigateNext()
            }
        }
        b.checkAnotherPasswordBtn.setOnClickListener {
            if (fragment.state == 3) {
                ScanFlowRouter(ScreenType.PASSWORD_LEAKS, fragment.getMainActivity(), fragment).navigateNext()
            } else {
                fragment.showPasswordInput()
            }
        }
    }
}

/** kind 1: a finished check lets a progress held at 99% run out. */
class StateObserverAction(val fragment: PasswordHackingFragment, val kind: Int) : (Boolean?) -> Unit {
    override fun invoke(done: Boolean?) {
        if (kind == 1 && done == true) fragment.progressTimer?.resume()
    }
}

/** kind 0: a leak count that arrives lets a progress held at 99% run out. */
class CountObserverAction(val fragment: PasswordHackingFragment, val kind: Int) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        if (kind == 0 && count != null) fragment.progressTimer?.resume()
    }
}

/**
 * The screen's start on its view's lifecycle: the header and info card take the tool's colour, and
 * Back handed on to the activity during a check (leaveScreen) comes back through the navigator and
 * leaves the screen.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ScreenLoadCoroutine(fragment: PasswordHackingFragment, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    fragment.withBinding { b ->
        BaseFragment2.applyThemeTint(fragment, b.headerContent)
    }
    fragment.viewModel.navigator.dialogAnswers.collect {
        if (it is NavigationViewModel.NavigationEvent.Back) fragment.viewModel.navigateBack(fragment)
    }
}

/** kind 3: after the tracked start, the database update runs. */
class CheckSettingsAction(val fragment: PasswordHackingFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) fragment.startDatabaseUpdate(true)
    }
}

/** kind 0: past the paywall, the scan of [password] runs. */
class PaywallBinder(val kind: Int, val fragment: PasswordHackingFragment, val password: String) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.startPasswordScan(password, true)
    }
}

/** kind 1: the tracked start of a scan that is already running; nothing follows it. */
class PaywallTrackAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** kind 1: the progress views at their start. */
class ProgressStartBinder(val fragment: PasswordHackingFragment, val kind: Int) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        if (kind != 1) return
        b.progressContainer.visibility = View.VISIBLE
        b.cleanStatusProgressBar.progress = 0
        b.cleanStatusProgressText.text = "0%"
        b.searchStatus.visibility = View.VISIBLE
    }
}

/**
 * One progress tick of the 6000 units: the bar, the percent and the step's message. A scan holds
 * at 99% until its check is done.
 */
class ProgressTickAction(
    val fragment: PasswordHackingFragment,
    val stepDuration: Int,
    val messages: List<String>,
    val shownIndex: Ref.IntRef,
) : (Long) -> Unit {
    override fun invoke(elapsed: Long) {
        val percent = (elapsed * 100 / 6000).toInt().coerceIn(0, 100)
        fragment.withBinding { b ->
            b.cleanStatusProgressBar.progress = elapsed.toInt().coerceIn(0, 6000)
            b.cleanStatusProgressText.text = "$percent%"
            val index = (elapsed / stepDuration).toInt().coerceIn(0, messages.size - 1)
            if (index != shownIndex.element) {
                shownIndex.element = index
                b.searchStatus.text = messages[index]
            }
        }
        if (percent >= 99 && fragment.scanMode != 0 && fragment.viewModel.scanState.value != true) {
            fragment.progressTimer?.pause()
        }
    }
}

/** The result views both result states share: header, back and the two action buttons. */
private fun showResultFrame(fragment: PasswordHackingFragment, b: LayoutViewHolder) {
    b.title.text = fragment.getString(R.string.password_hacking_title)
    b.backBtn.visibility = View.VISIBLE
    b.headerContent.visibility = View.VISIBLE
    b.resultsActionButtonsContainer.visibility = View.VISIBLE
    b.checkAnotherPasswordBtn.text = fragment.getString(R.string.password_hacking_check_another_password)
    b.nextBtn.text = fragment.getString(R.string.next)
}

/** kind 0: no leaks, but a weak password. */
class WeakPasswordBinder(val fragment: PasswordHackingFragment, val kind: Int) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        showResultFrame(fragment, b)
        b.notVeryGoodContainer.visibility = View.VISIBLE
        fragment.showWeakPasswordWarning(b)
    }
}

/** No leaks and a strong password. */
class SafeResultBinder(val fragment: PasswordHackingFragment) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        showResultFrame(fragment, b)
        b.goodNewsContainer.visibility = View.VISIBLE
    }
}

/** kind 0: every state's views hidden, before the next state shows its own. */
class ResetBinder(val kind: Int) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        listOf(
            b.inputContainer, b.progressContainer, b.stepInfoContainer, b.badNewsContainer, b.goodNewsContainer,
            b.notVeryGoodContainer, b.successContainer, b.importantInfoContainer, b.lastCheckInfoContainer,
            b.resultsActionButtonsContainer, b.leakSummaryTitle, b.animationView, b.navBigActionBtnContainer,
        ).forEach { it.visibility = View.GONE }
    }
}

/** The input's colours follow what is typed. */
class PasswordTextWatcher(val fragment: PasswordHackingFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.withBinding { b ->
            InputHintStyler(false, b.passwordInput.hasFocus(), s?.toString().orEmpty(), fragment).invoke(b)
        }
    }
}

/** The input's colours follow its focus. */
class PasswordFocusListener(val fragment: PasswordHackingFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.withBinding { b ->
            InputHintStyler(false, hasFocus, b.passwordInput.text.toString(), fragment).invoke(b)
        }
    }
}

/** kind 0: the progress at its end. */
class s86(val kind: Int) : (LayoutViewHolder) -> Unit {
    override fun invoke(b: LayoutViewHolder) {
        b.cleanStatusProgressBar.progress = 6000
        b.cleanStatusProgressText.text = "100%"
    }
}

/**
 * The progress has run out: after the interstitial, an update brings the input back and a scan
 * shows its result (the input again when the service's answer was unusable).
 */
class z86(
    val fragmentRef: WeakReference<PasswordHackingFragment>,
    val continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val activity = fragmentRef.get()?.getMainActivity() ?: return Unit
        activity.launchFlow("password_leaks", "result", MainActivity.ActivityCallback {
            val fragment = fragmentRef.get()
            if (fragment == null || !fragment.isAdded) return@ActivityCallback
            val count = fragment.viewModel.leaksCount.value
            if (fragment.scanMode == 0) {
                AnalyticsTracker.instance.logEvent("password_leaks_db_update_success")
                fragment.showPasswordInput()
            } else if (count == null) {
                fragment.showPasswordInput()
            } else {
                fragment.showScanResult(count)
            }
        }, null)
        return Unit
    }
}

/** Fades [view] in from transparent. */
fun BaseFragment2.fadeIn(view: View) {
    view.alpha = 0f
    ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300L).start()
}
