package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenbevex.superapp.pro.R

/** The onboarding step after preparation: its clean button starts the dangerous apps check (PairedSupplier). */
class OnboardingPreparedFragment : BaseFragment2() {
    @JvmField var binding: OnboardingPreparedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_prepared, container, false)
        val current = OnboardingPreparedBinding.bind(view)
        binding = current
        current.cleanButton.setOnClickListener { PairedSupplier(1, current, this).invoke() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Read by PairedSupplier before it touches the screen. */
        const val STABLE_FLAGS = 0
    }
}
