/*
 * Holds the paywall screen's views, all passed into the constructor, and exposes the two plans'
 * rows and check images a second time under other names; each alias is the very view object given
 * for its container, so showing, hiding or clicking either name acts on one view.
 */
package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_pay_wall that PayWallFragment works with. */
class PayWallBinding(
    val root: ConstraintLayout,
    val billingBottomDescriptionText: TextView,
    val btnCont: LinearLayout,
    val btnContText: TextView,
    val restore: TextView,
    val skipBtn: TextView,
    val weeklyContainer: LinearLayout,
    val weeklyContainerCheckbox: ImageView,
    val weeklyPrice: TextView,
    val weeklySubtitle: TextView,
    val yearlyContainer: LinearLayout,
    val yearlyContainerCheckbox: ImageView,
    val yearlyPrice: TextView,
    val yearlySubtitle: TextView,
) {
    /** The plans' rows and radios under the names PaywallBindingAction gives them. */
    @JvmField
    val weeklyOption: LinearLayout = weeklyContainer
    /**
     * Each alias is assigned once at construction and only copies the reference, so it never goes
     * out of step with its container field.
     */
    @JvmField
    val weeklyRadio: ImageView = weeklyContainerCheckbox
    @JvmField
    val yearlyOption: LinearLayout = yearlyContainer
    @JvmField
    val yearlyRadio: ImageView = yearlyContainerCheckbox
}
