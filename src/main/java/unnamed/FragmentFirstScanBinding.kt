/*
 * Holds the views of the first-scan layout: a progress bar with its text, six animation marks, and
 * six text rows for device, OS, screen, internet, storage and engine. inflate both inflates the
 * layout and looks up every child, so the binding is complete as soon as it is returned.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_first_scan: the progress, a mark per detail row and the row texts. */
class FragmentFirstScanBinding(
    val root: LinearLayout,
    val progressBar: ProgressBar,
    val progressText: TextView,
    val scanningMark1: LottieAnimationView,
    val scanningMark2: LottieAnimationView,
    val scanningMark3: LottieAnimationView,
    val scanningMark4: LottieAnimationView,
    val scanningMark5: LottieAnimationView,
    val scanningMark6: LottieAnimationView,
    val deviceText: TextView,
    val osText: TextView,
    val screenText: TextView,
    val internetText: TextView,
    val storageText: TextView,
    val engineText: TextView,
) {
    companion object {
        /**
         * Lets Java callers write FragmentFirstScanBinding.inflate without naming the companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFirstScanBinding {
            // With attachToParent false, this is the layout's own top view, and the cast below
            // needs it to be a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_first_scan, parent, attachToParent)
            // Each requireViewById throws when its id is absent, and takes its view type from the
            // parameter it fills. The marks and rows therefore must keep the constructor's order.
            return FragmentFirstScanBinding(
                root as LinearLayout,
                root.requireViewById(R.id.progressBar), root.requireViewById(R.id.progressText),
                root.requireViewById(R.id.scanningMark1), root.requireViewById(R.id.scanningMark2),
                root.requireViewById(R.id.scanningMark3), root.requireViewById(R.id.scanningMark4),
                root.requireViewById(R.id.scanningMark5), root.requireViewById(R.id.scanningMark6),
                root.requireViewById(R.id.deviceText), root.requireViewById(R.id.osText),
                root.requireViewById(R.id.screenText), root.requireViewById(R.id.internetText),
                root.requireViewById(R.id.storageText), root.requireViewById(R.id.engineText),
            )
        }
    }
}
