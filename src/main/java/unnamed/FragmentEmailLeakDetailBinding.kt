package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of fragment_email_leak_detail (also called EmailLeakDetailBinding). */
class FragmentEmailLeakDetailBinding(
    @JvmField val root: FrameLayout,
    @JvmField val backBtn: ImageView,
    @JvmField val backButton: TextView,
    @JvmField val breachDateLabel: TextView,
    @JvmField val breachDateValue: TextView,
    @JvmField val compromisedDataContainer: LinearLayout,
    @JvmField val compromisedDataList: TextView,
    @JvmField val descriptionContainer: LinearLayout,
    @JvmField val descriptionText: TextView,
    @JvmField val domainLabel: TextView,
    @JvmField val domainValue: TextView,
    @JvmField val title: TextView,
)

/** The detail screen's back controls: both go back one screen. */
class SetupViewsBlock(val fragment: BindingFragment) : (FragmentEmailLeakDetailBinding) -> Unit {
    override fun invoke(binding: FragmentEmailLeakDetailBinding) {
        binding.backBtn.setOnClickListener { fragment.onBackPressed() }
        binding.backButton.setOnClickListener { fragment.onBackPressed() }
    }
}

/** One leak of the e-mail check; params["arg_leak"] is the leak as JSON. */
class LeakDetailDestination(params: Map<String, Any?>) : FragmentDestination("unnamed.BindingFragment", params)
