/*
 * Looks up every view of the Wi-Fi security layout once, when the binding is built, and keeps each
 * in a public field that WifiSecurityFragment reads as it redraws. The binding holds the views
 * themselves, so it must be dropped when the fragment's view is destroyed.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** The views of the Wi-Fi security screen (layout fragment_wifi_security). */
class WifiSecurityBinding(@JvmField val view: View) {
    /**
     * Properties are initialised in declaration order during construction. requireViewById throws
     * IllegalArgumentException at the first missing id, so a view from another layout fails at
     * construction and no half-built binding is left.
     */
    @JvmField val titleText: TextView = view.requireViewById(R.id.titleText)
    @JvmField val stepsContainer: LinearLayout = view.requireViewById(R.id.stepsContainer)
    @JvmField val stepOneLabel: TextView = view.requireViewById(R.id.stepOneLabel)
    @JvmField val stepTwoLabel: TextView = view.requireViewById(R.id.stepTwoLabel)
    @JvmField val stepThreeLabel: TextView = view.requireViewById(R.id.stepThreeLabel)
    @JvmField val stepOneIcon: ImageView = view.requireViewById(R.id.stepOneIcon)
    @JvmField val stepTwoIcon: ImageView = view.requireViewById(R.id.stepTwoIcon)
    @JvmField val stepThreeIcon: ImageView = view.requireViewById(R.id.stepThreeIcon)
    /**
     * startPanel is visible only in scanMode 0. animationView, progressBar and progressText are
     * visible only in the running modes 1, 3 and 5.
     */
    @JvmField val startPanel: LinearLayout = view.requireViewById(R.id.startPanel)
    @JvmField val startIcon: ImageView = view.requireViewById(R.id.startIcon)
    @JvmField val startDescription: TextView = view.requireViewById(R.id.startDescription)
    @JvmField val startHint: TextView = view.requireViewById(R.id.startHint)
    @JvmField val animationView: LottieAnimationView = view.requireViewById(R.id.animationView)
    @JvmField val progressBar: ProgressBar = view.requireViewById(R.id.progressBar)
    @JvmField val progressText: TextView = view.requireViewById(R.id.progressText)
    /**
     * resultLayout shows in scanMode 2 and from 7 on, and statusLayout copies its visibility.
     * statusTitle, statusDescription and resultIcon are filled by the fragment's showConnection.
     */
    @JvmField val resultLayout: LinearLayout = view.requireViewById(R.id.resultLayout)
    @JvmField val resultIcon: ImageView = view.requireViewById(R.id.resultIcon)
    @JvmField val statusLayout: LinearLayout = view.requireViewById(R.id.statusLayout)
    @JvmField val statusTitle: TextView = view.requireViewById(R.id.statusTitle)
    @JvmField val statusDescription: TextView = view.requireViewById(R.id.statusDescription)
    @JvmField val resultList: RecyclerView = view.requireViewById(R.id.resultList)
    /**
     * Typed as View, so the layout may put any view here. The fragment only changes its
     * visibility, hiding it while a step runs.
     */
    @JvmField val continueLayout: View = view.requireViewById(R.id.continueLayout)
    @JvmField val continueButton: TextView = view.requireViewById(R.id.continueButton)
    @JvmField val issuesHeader: TextView = view.requireViewById(R.id.issuesHeader)
    @JvmField val issuesList: RecyclerView = view.requireViewById(R.id.issuesList)
    @JvmField val safeBadge: ImageView = view.requireViewById(R.id.safeBadge)
    @JvmField val dangerBadge: ImageView = view.requireViewById(R.id.dangerBadge)
    @JvmField val scanStatus: TextView = view.requireViewById(R.id.scanStatus)
    @JvmField val actionPanel: LinearLayout = view.requireViewById(R.id.actionPanel)
    @JvmField val actionButton: TextView = view.requireViewById(R.id.actionButton)
}
