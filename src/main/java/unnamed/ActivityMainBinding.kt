package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenbevex.superapp.pro.R

/** View binding of activity_main: the fragment container, the bottom bar with its tabs, and the
 * container that splash (app-open) ads are shown in. */
class ActivityMainBinding(
    root: FrameLayout,
    @JvmField val mainLayout: FrameLayout,
    @JvmField val containerView: FrameLayout,
    @JvmField val bottomNavContainer: LinearLayout,
    @JvmField val bottomLayoutContainer: LinearLayout,
    @JvmField val homeTabBtn: View,
    @JvmField val recycleBinBtn: View,
    @JvmField val schedulerTabBtn: View,
    @JvmField val moveToRecycleBinBtn: View,
    @JvmField val moveToSchedulerBtn: View,
    @JvmField val adContainer: FrameLayout,
) : ActivityBinding(root) {
    @JvmField val ratingDialog = RatingDialogBinding(root.requireViewById(R.id.ratingDialog))
    @JvmField val exitWithoutScanDialog = ExitWithoutScanDialogBinding(root.requireViewById(R.id.exitWithoutScanDialog))
    @JvmField val dialogBinding = NotFinishedOnboardDialogBinding(root.requireViewById(R.id.notFinishedOnboardDialog))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null, false) as FrameLayout
            return ActivityMainBinding(
                root,
                root,
                root.requireViewById(R.id.containerView),
                root.requireViewById(R.id.bottomNavContainer),
                root.requireViewById(R.id.bottomLayoutContainer),
                root.requireViewById(R.id.homeTabBtn),
                root.requireViewById(R.id.recycleBinBtn),
                root.requireViewById(R.id.schedulerTabBtn),
                root.requireViewById(R.id.moveToRecycleBinBtn),
                root.requireViewById(R.id.moveToSchedulerBtn),
                root.requireViewById(R.id.adContainer),
            )
        }
    }
}
