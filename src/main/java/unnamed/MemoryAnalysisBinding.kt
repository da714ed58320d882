package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The memory analysis screen's views (fragment_memory_analysis). */
class MemoryAnalysisBinding(
    @JvmField val root: FrameLayout,
    @JvmField val titleView: TextView,
    @JvmField val nextButton: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val loadingView: View,
    @JvmField val resultView: View,
    @JvmField val actionDialog: LinearLayout,
    @JvmField val actionDialogTitle: TextView,
    @JvmField val deleteBtn: TextView,
    @JvmField val closeDialogBtn: TextView,
) {
    /** The count of items found so far. */
    @JvmField val itemsCount: TextView = root.requireViewById<TextView>(R.id.itemsCount)
}

/** The name some callers give the memory analysis binding. */
typealias FragmentMemoryAnalysisBinding = MemoryAnalysisBinding
