/*
 * Holds the big-files screen's views as fields, found once by id when the binding is made, so the
 * fragment and its helpers reach them without further lookups. bind finds each constructor view
 * under the screen's root, and the constructor then finds the remaining views itself and gives
 * several of the same views a second name. Each of the four size cards is wrapped in a Card, which
 * finds its title, description and count texts inside that card only.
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

/** The views of the big-files screen (layout fragment_big_files). */
class BigFilesBinding(
    @JvmField val root: View,
    @JvmField val backBtn: ImageView,
    @JvmField val loadingView: LinearLayout,
    @JvmField val statusView: TextView,
    @JvmField val startLayout: LinearLayout,
    @JvmField val itemsCountText: TextView,
    @JvmField val hugeFilesCard: Card,
    @JvmField val veryBigFilesCard: Card,
    @JvmField val bigFilesCard: Card,
    @JvmField val mediumFilesCard: Card,
    @JvmField val contentPanel: LinearLayout,
    @JvmField val categoryTitle: TextView,
    @JvmField val selectAll: ImageView,
    @JvmField val fileList: RecyclerView,
    @JvmField val actionBtn: TextView,
    @JvmField val canBeFreedText: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val percentView: TextView,
) {
    /** The views under the names the search's start (LoadingStarter) gives them. */
    @JvmField val loadingLayout: LinearLayout = loadingView
    /**
     * These initializers run in the constructor, so a root built by hand must also contain
     * loadingTitle, adContainer, closeButton, progressLayout, resultTitle, resultSubtitle,
     * filterBar, emptyView and animationView, or requireViewById throws IllegalArgumentException
     * when the binding is made.
     */
    @JvmField val loadingTitle: TextView = root.requireViewById<TextView>(R.id.loadingTitle)
    /**
     * actionButton is the very same view as actionBtn, so enabling, disabling or hiding it through
     * either name changes both; BigFilesFragment.updateUi works through actionBtn.
     */
    @JvmField val actionButton: TextView = actionBtn
    @JvmField val adContainer: AdContainerBinding = AdContainerBinding(root.requireViewById<View>(R.id.adContainer))
    @JvmField val backButton: ImageView = backBtn
    @JvmField val closeButton: ImageView = root.requireViewById<ImageView>(R.id.closeButton)
    @JvmField val progressLayout: LinearLayout = root.requireViewById<LinearLayout>(R.id.progressLayout)
    @JvmField val resultTitle: TextView = root.requireViewById<TextView>(R.id.resultTitle)
    @JvmField val resultSubtitle: TextView = root.requireViewById<TextView>(R.id.resultSubtitle)
    /**
     * filesList, selectAllButton and sizeText likewise point at fileList, selectAll and
     * canBeFreedText, so one view answers to two names here.
     */
    @JvmField val filesList: RecyclerView = fileList
    @JvmField val filterBar: LinearLayout = root.requireViewById<LinearLayout>(R.id.filterBar)
    @JvmField val selectAllButton: ImageView = selectAll
    @JvmField val sizeText: TextView = canBeFreedText
    @JvmField val emptyView: TextView = root.requireViewById<TextView>(R.id.emptyView)
    @JvmField val animationView: LottieAnimationView = root.requireViewById<LottieAnimationView>(R.id.animationView)

    /** One size bucket's card (layout big_files_card). */
    class Card(@JvmField val container: View) {
        // Each id is searched only within this card's container, so the four cards can reuse the
        // same title, description and count ids without finding each other's views.
        @JvmField val titleText: TextView = container.requireViewById<TextView>(R.id.title)
        @JvmField val descriptionText: TextView = container.requireViewById<TextView>(R.id.description)
        @JvmField val countText: TextView = container.requireViewById<TextView>(R.id.count)
    }

    companion object {
        /**
         * Every view is found in this one pass, so a missing id fails as soon as the screen's view
         * is created, not later when that view is first used.
         */
        fun bind(root: View) = BigFilesBinding(
            root,
            root.requireViewById<ImageView>(R.id.backBtn),
            root.requireViewById<LinearLayout>(R.id.loadingView),
            root.requireViewById<TextView>(R.id.statusView),
            root.requireViewById<LinearLayout>(R.id.startLayout),
            root.requireViewById<TextView>(R.id.itemsCountText),
            Card(root.requireViewById<View>(R.id.hugeFilesCard)),
            Card(root.requireViewById<View>(R.id.veryBigFilesCard)),
            Card(root.requireViewById<View>(R.id.bigFilesCard)),
            Card(root.requireViewById<View>(R.id.mediumFilesCard)),
            root.requireViewById<LinearLayout>(R.id.contentPanel),
            root.requireViewById<TextView>(R.id.categoryTitle),
            root.requireViewById<ImageView>(R.id.selectAll),
            root.requireViewById<RecyclerView>(R.id.fileList),
            root.requireViewById<TextView>(R.id.actionBtn),
            root.requireViewById<TextView>(R.id.canBeFreedText),
            root.requireViewById<ProgressBar>(R.id.progressBar),
            root.requireViewById<TextView>(R.id.percentView),
        )
    }
}
