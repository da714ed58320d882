package unnamed

import android.content.Context
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.fragments.bigFiles.adapter.BigFileListAdapterTrustedTypeToken

/** A row's trust button: the file goes on the trusted list (its full path) and off the screen's lists. */
class InfoAction(
    private val adapter: BigFileAdapter,
    private val holder: BigFileAdapter.ViewHolder,
    private val item: BigFileItem,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val prefs = holder.itemView.context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val gson = Gson()
        val trusted: List<TrustedImage?> = prefs.getString("TRUSTED_LIST", null)?.takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, BigFileListAdapterTrustedTypeToken().type) } ?: emptyList()
        prefs.edit().putString("TRUSTED_LIST", gson.toJson(trusted + TrustedImage(item.name, item.path, "TRUSTED_FILE"))).apply()
        item.selected = false
        adapter.updateItems(adapter.displayItems - item, adapter.sourceItems - item)
        adapter.onItemsChanged()
    }
}

/** A row's delete button: only this file is picked, then deleted. */
class DeleteAction(
    private val adapter: BigFileAdapter,
    private val holder: BigFileAdapter.ViewHolder,
    private val item: BigFileItem,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        adapter.selectAll(false)
        adapter.selectItem(holder, item, position)
        adapter.onDeleteRequested()
    }
}
