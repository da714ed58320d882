package unnamed

import android.view.View
import com.zenbevex.superapp.pro.R

/** The rating dialog in activity_main. */
class RatingDialogBinding(val root: View) {
    val rateButton: View = root.requireViewById(R.id.rateButton)
    val closeButton: View = root.requireViewById(R.id.closeButton)
    val laterButton: View = root.requireViewById(R.id.laterButton)
}

/** The dialog in activity_main that asks before leaving the app from the main screen. */
class ExitWithoutScanDialogBinding(@JvmField val root: View) {
    val cancelButton: View = root.requireViewById(R.id.cancelButton)
    val exitButton: View = root.requireViewById(R.id.exitButton)
}

/** The dialog in activity_main that asks, on back during onboarding, whether to stay or leave. */
class NotFinishedOnboardDialogBinding(val root: View) {
    val positiveButton: View = root.requireViewById(R.id.positiveButton)
    val negativeButton: View = root.requireViewById(R.id.negativeButton)
}
