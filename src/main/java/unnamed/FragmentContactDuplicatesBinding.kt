package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The views of the duplicate contacts screen (layout fragment_contact_duplicates). */
class FragmentContactDuplicatesBinding(
    @JvmField val root: View,
    @JvmField val backButton: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val loadingContainer: LinearLayout,
    @JvmField val pb: ProgressBar,
    @JvmField val tvPercent: TextView,
    @JvmField val typesContainer: LinearLayout,
    @JvmField val resultText: TextView,
    @JvmField val typesList: LinearLayout,
    @JvmField val listContainer: LinearLayout,
    @JvmField val categoryTitle: TextView,
    @JvmField val selectAll: ImageView,
    @JvmField val contentList: RecyclerView,
    @JvmField val mergeBtn: TextView,
    @JvmField val emptyContainer: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val message: TextView,
    @JvmField val selectedCount: TextView,
) {
    companion object {
        fun bind(root: View) = FragmentContactDuplicatesBinding(
            root,
            root.requireViewById(R.id.backButton),
            root.requireViewById(R.id.tvTitle),
            root.requireViewById(R.id.loadingContainer),
            root.requireViewById(R.id.pb),
            root.requireViewById(R.id.tvPercent),
            root.requireViewById(R.id.typesContainer),
            root.requireViewById(R.id.resultText),
            root.requireViewById(R.id.typesList),
            root.requireViewById(R.id.listContainer),
            root.requireViewById(R.id.categoryTitle),
            root.requireViewById(R.id.selectAll),
            root.requireViewById(R.id.contentList),
            root.requireViewById(R.id.mergeBtn),
            root.requireViewById(R.id.emptyContainer),
            root.requireViewById(R.id.icon),
            root.requireViewById(R.id.message),
            root.requireViewById(R.id.selectedCount),
        )
    }
}
