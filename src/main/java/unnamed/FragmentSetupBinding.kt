/*
 * Holds the views of the setup layout: a back button, a scroll view, and six buttons for
 * notifications, do not disturb, storage access, the Android data folder, usage statistics and
 * contacts. bind works on a view that is already inflated and only looks the children up.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_setup: back, and one button a permission. */
class FragmentSetupBinding(
    val root: FrameLayout,
    val backBtn: ImageView,
    val contentScrollView: ScrollView,
    val enableNotificationsBtn: TextView,
    val doNotDisturbBtn: TextView,
    val storageAccessBtn: TextView,
    val androidDataFolderBtn: TextView,
    val enableUsageStatisticsBtn: TextView,
    val enableContactsBtn: TextView,
) {
    companion object {
        /**
         * Casts the root to FrameLayout and throws if any of the eight child ids is missing.
         */
        @JvmStatic
        fun bind(view: View): FragmentSetupBinding = FragmentSetupBinding(
            view as FrameLayout,
            view.requireViewById(R.id.backBtn),
            view.requireViewById(R.id.contentScrollView),
            view.requireViewById(R.id.enableNotificationsBtn),
            view.requireViewById(R.id.doNotDisturbBtn),
            view.requireViewById(R.id.storageAccessBtn),
            view.requireViewById(R.id.androidDataFolderBtn),
            view.requireViewById(R.id.enableUsageStatisticsBtn),
            view.requireViewById(R.id.enableContactsBtn),
        )
    }
}
