/*
 * Holds the duplicate contacts screen's views as fields. Each is found once by id from the
 * inflated layout, so the fragment need not look them up again. bind builds the whole tree,
 * including the nested loading, empty state and merge selector bindings. The fragment keeps the
 * result until its view is destroyed.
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

/** The views of the duplicate contacts screen (layout fragment_contact_duplicates). */
class DuplicateContactsBinding(
    @JvmField val root: View,
    @JvmField val backButton: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val dataGroup: View,
    @JvmField val loadingContainer: LoadingContainerBinding,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val pb: ProgressBar,
    @JvmField val tvPercent: TextView,
    @JvmField val typesContainer: LinearLayout,
    @JvmField val resultContainer: LinearLayout,
    @JvmField val resultText: TextView,
    @JvmField val typesList: LinearLayout,
    @JvmField val listContainer: LinearLayout,
    @JvmField val categoryTitle: TextView,
    @JvmField val selectAll: ImageView,
    @JvmField val contentList: RecyclerView,
    @JvmField val footer: LinearLayout,
    @JvmField val mergeBtn: TextView,
    @JvmField val emptyContainer: LinearLayout,
    @JvmField val emptyStateContainer: EmptyStateBinding,
    @JvmField val icon: ImageView,
    @JvmField val message: TextView,
    @JvmField val selectedCount: TextView,
    @JvmField val resultPanel: LinearLayout,
    @JvmField val okButton: TextView,
    @JvmField val contacts: MergeSelectorBinding,
) {
    /** The loading block: its spinner beside the scan animation and progress. */
    class LoadingContainerBinding(@JvmField val root: LinearLayout, @JvmField val loadingIndicator: ProgressBar)

    /** The empty state (no duplicates, or no access to the contacts). */
    class EmptyStateBinding(@JvmField val rootEmptyState: View)

    /**
     * Building this binding by hand needs all 26 constructor parameters in order; bind supplies
     * them.
     */
    companion object {
        /**
         * Every lookup uses requireViewById, which throws IllegalArgumentException when the id is
         * absent. A layout missing any id therefore fails here at bind time, not later as a null.
         */
        fun bind(root: View): DuplicateContactsBinding {
            // Looked up once and passed twice: as emptyContainer and as the root of
            // EmptyStateBinding, so both fields hold the same view.
            val emptyContainer = root.requireViewById<LinearLayout>(R.id.emptyContainer)
            // Arguments are positional and many share a type, such as LinearLayout or TextView, so
            // reordering them still compiles yet swaps views. The loading container and its
            // indicator are both searched from the screen root.
            return DuplicateContactsBinding(
                root,
                root.requireViewById(R.id.backButton),
                root.requireViewById(R.id.tvTitle),
                root.requireViewById(R.id.dataGroup),
                LoadingContainerBinding(root.requireViewById(R.id.loadingContainer), root.requireViewById(R.id.loadingIndicator)),
                root.requireViewById(R.id.animationView),
                root.requireViewById(R.id.pb),
                root.requireViewById(R.id.tvPercent),
                root.requireViewById(R.id.typesContainer),
                root.requireViewById(R.id.resultContainer),
                root.requireViewById(R.id.resultText),
                root.requireViewById(R.id.typesList),
                root.requireViewById(R.id.listContainer),
                root.requireViewById(R.id.categoryTitle),
                root.requireViewById(R.id.selectAll),
                root.requireViewById(R.id.contentList),
                root.requireViewById(R.id.footer),
                root.requireViewById(R.id.mergeBtn),
                emptyContainer,
                EmptyStateBinding(emptyContainer),
                root.requireViewById(R.id.icon),
                root.requireViewById(R.id.message),
                root.requireViewById(R.id.selectedCount),
                root.requireViewById(R.id.resultPanel),
                root.requireViewById(R.id.okButton),
                MergeSelectorBinding.bind(root.requireViewById(R.id.mergeSelectorDialog)),
            )
        }
    }
}

/** The merge selector panel (its views in fragment_contact_duplicates under mergeSelectorDialog). */
class MergeSelectorBinding(
    @JvmField val root: View,
    @JvmField val title: TextView,
    @JvmField val cancelButton: TextView,
    @JvmField val mergeButton: TextView,
) {
    /**
     * The panel's ids are resolved under the mergeSelectorDialog view, so matching ids elsewhere
     * on the screen are not picked up.
     */
    companion object {
        /**
         * Here root is the panel view itself, not the screen root.
         */
        fun bind(root: View) = MergeSelectorBinding(
            root,
            root.requireViewById(R.id.mergeSelectorTitle),
            root.requireViewById(R.id.cancelButton),
            root.requireViewById(R.id.mergeButton),
        )
    }
}
