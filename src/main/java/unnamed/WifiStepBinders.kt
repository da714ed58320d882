package unnamed

import android.view.View
import com.zenbevex.superapp.pro.R

// The Wi-Fi check's verdict and the binding actions that ServiceDispatcher hands to
// WifiSecurityFragment.withBinding when the check opens step 2, step 3 or its end.

/** The connected network's verdict. */
enum class WifiStep { SECURE, INSECURE }

/** The verdict so far: SECURE once the connected network is found secure. */
class WifiStepState(private val viewModel: WifiSecurityViewModel) {
    fun value(): WifiStep = if (viewModel.connection?.isSecure == true) WifiStep.SECURE else WifiStep.INSECURE
}

/** Step 2 opened: steps one and two reached, continue starts it. */
class WifiStepTwoBinder(private val fragment: WifiSecurityFragment) : (WifiSecurityBinding) -> Unit {
    override fun invoke(binding: WifiSecurityBinding) {
        StepViewUpdater(fragment, 2).invoke(binding)
        binding.continueLayout.visibility = View.VISIBLE
        binding.continueButton.text = fragment.getString(R.string.wifi_security_start)
    }
}

/** Kind 1, step 3 opened: all three steps reached, continue starts it. */
class FragmentActionDispatcher(private val fragment: WifiSecurityFragment, private val kind: Int) :
    (WifiSecurityBinding) -> Unit {
    override fun invoke(binding: WifiSecurityBinding) {
        if (kind != 1) throw IllegalArgumentException("FragmentActionDispatcher kind $kind")
        StepViewUpdater(fragment, 3).invoke(binding)
        binding.continueLayout.visibility = View.VISIBLE
        binding.continueButton.text = fragment.getString(R.string.wifi_security_start)
    }
}

/** Kind 1, the check finished: all steps reached, the networks shown, continue leaves. */
class FragmentCallbackDispatcher(private val fragment: WifiSecurityFragment, private val kind: Int) :
    (WifiSecurityBinding) -> Unit {
    override fun invoke(binding: WifiSecurityBinding) {
        if (kind != 1) throw IllegalArgumentException("FragmentCallbackDispatcher kind $kind")
        StepViewUpdater(fragment, 3).invoke(binding)
        binding.resultLayout.visibility = View.VISIBLE
        binding.resultList.visibility = View.VISIBLE
        binding.continueLayout.visibility = View.VISIBLE
        binding.continueButton.text = fragment.getString(R.string.cont)
    }
}
