/*
 * Fills RecyclerView rows for hotspots. Each row shows the SSID, an optional distance, an active
 * marker, and a security status that sets the row's text, tint and background. The list is kept in
 * items and replaced only by submitList. Holders are built by looking up each required child of
 * the inflated row, and binding reads the item at the holder's position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

class WifiHotspotAdapter : BaseHotspotAdapter() {
    /**
     * Null until submitList is called. onBindViewHolder dereferences it with !!, so binding a row
     * before any list is submitted throws NullPointerException.
     */
    var items: List<HotspotItem>? = null

    override fun currentList(): List<HotspotItem>? = items

    /**
     * Only swaps the reference; this method sends no change notification.
     */
    override fun submitList(list: List<HotspotItem>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.wifi_security_hotspot_item, parent, false)
        // Tracks the ID currently being looked up, so the failure message can name it.
        var missingId = R.id.activeIcon
        // Every required child is looked up in layout order; the first missing one is reported
        val binding = run {
            val activeIcon = ViewLookup.findChildViewById(missingId, root) as ImageView? ?: return@run null
            missingId = R.id.distanceText
            val distanceText = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.icon
            val icon = ViewLookup.findChildViewById(missingId, root) as ImageView? ?: return@run null
            missingId = R.id.ssid
            val ssid = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.status
            val status = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            HotspotItemBinding(root as ConstraintLayout, activeIcon, distanceText, icon, ssid, status)
        }
        if (binding != null) {
            return HotspotViewHolder(binding)
        }
        // If fail returns, no holder is created and null is returned.
        BindingErrors.fail("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position must be within items, or the list access throws.
        val item = items!![position]
        val resources = holder.itemView.resources
        val binding = (holder as HotspotViewHolder).binding
        val context = holder.itemView.context

        binding.ssid.text = item.ssid
        // A null distance hides the view and leaves its text empty. Otherwise the view shows the
        // number followed by a space and the short metre string.
        binding.distanceText.apply {
            val distance = item.distance
            visibility = if (distance != null) View.VISIBLE else View.GONE
            text = if (distance != null) {
                "$distance ${resources.getString(R.string.meter_short)}"
            } else ""
        }

        binding.activeIcon.visibility = if (item.isActive) View.VISIBLE else View.GONE

        // The when covers all three statuses. Each status picks a label, a color resource and a
        // background drawable.
        val (statusText, statusColorRes, statusBgRes) = when (item.securityStatus) {
            SecurityStatus.SECURE -> Triple(
                resources.getString(R.string.wifi_security_status_secure),
                R.color.color_badge_done,
                R.drawable.wifi_security_item_secure_bg
            )
            SecurityStatus.RISKY -> Triple(
                resources.getString(R.string.wifi_security_status_risky),
                R.color.color_badge_risky,
                R.drawable.wifi_security_item_risky_bg
            )
            SecurityStatus.DANGEROUS -> Triple(
                resources.getString(R.string.wifi_security_status_dangerous),
                R.color.color_badge_notdone,
                R.drawable.wifi_security_item_dangerous_bg
            )
        }

        // The single resolved color tints both the status text and the icon.
        val color = context.getColor(statusColorRes)
        binding.status.text = statusText
        binding.status.setTextColor(color)
        binding.icon.setColorFilter(color)
        binding.root.setBackgroundResource(statusBgRes)
    }

    /**
     * Keeps the binding so that binding a row needs no further view lookups.
     */
    class HotspotViewHolder(val binding: HotspotItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
