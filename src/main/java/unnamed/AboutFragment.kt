package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** The about screen: its privacy policy row opens the policy in a browser (ActionRunnable2 case 2). */
class AboutFragment : BaseFragment2() {
    /** A row of the screen: the key its taps are tracked with and its title. */
    data class Entry(val key: String, val title: Int)

    /** Logs the taps on the screen's rows. */
    class Tracker {
        fun track(key: String) {
            AnalyticsTracker.instance.logEvent("about_btn_$key")
        }
    }

    private val tracker = Tracker()

    fun getTracker(): Tracker = tracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        val privacy = view.requireViewById<TextView>(R.id.privacyPolicy)
        privacy.setText(ENTRIES[0].title)
        privacy.setOnClickListener { ActionRunnable2(this, 2).invoke() }
        return view
    }

    companion object {
        @JvmField
        val ENTRIES: List<Entry> = listOf(Entry("privacy", R.string.privacy_policy))
    }
}
