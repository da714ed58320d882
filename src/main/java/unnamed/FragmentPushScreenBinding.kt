/*
 * Holds the views of the push-screen layout: a back button, two background views, a title and
 * description, a setup animation, a progress bar and its text, a list, and a continue button with
 * its label. inflate builds the layout, gives the list its layout manager, then looks up the other
 * views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_push_screen. */
class FragmentPushScreenBinding(
    val root: FrameLayout,
    val backBtn: ImageView,
    val backgroundAnimation: LottieAnimationView,
    val duplicatesBackgroundAnimation: View,
    val title: TextView,
    val description: TextView,
    val setupAnim: LottieAnimationView,
    val progressBar: ProgressBar,
    val progressText: TextView,
    val recycler: RecyclerView,
    val btnCont: LinearLayout,
    val btnContText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPushScreenBinding {
            val root = inflater.inflate(R.layout.fragment_push_screen, parent, attachToParent) as FrameLayout
            // Fetched ahead of the rest so it can get a layout manager before the binding exists;
            // a RecyclerView without one lays out no items.
            val recycler: RecyclerView = root.requireViewById(R.id.recycler)
            // LinearLayoutManager defaults to a vertical list and takes the context of the
            // inflated root.
            recycler.layoutManager = LinearLayoutManager(root.context)
            return FragmentPushScreenBinding(
                root,
                root.requireViewById(R.id.backBtn),
                root.requireViewById(R.id.backgroundAnimation),
                root.requireViewById(R.id.duplicatesBackgroundAnimation),
                root.requireViewById(R.id.title),
                root.requireViewById(R.id.description),
                root.requireViewById(R.id.setupAnim),
                root.requireViewById(R.id.progressBar),
                root.requireViewById(R.id.progressText),
                recycler,
                root.requireViewById(R.id.btnCont),
                root.requireViewById(R.id.btnContText),
            )
        }
    }
}
