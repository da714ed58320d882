package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of one hotspot row (layout wifi_security_hotspot_item). */
class HotspotItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val activeIcon: ImageView,
    @JvmField val distanceText: TextView,
    @JvmField val icon: ImageView,
    @JvmField val ssid: TextView,
    @JvmField val status: TextView,
)

/** A list adapter over HotspotItems whose holder is made from the parent alone. */
abstract class BaseHotspotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun currentList(): List<HotspotItem>?

    abstract fun submitList(list: List<HotspotItem>)

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = onCreateViewHolder(parent)!!

    override fun getItemCount(): Int = currentList()?.size ?: 0
}
