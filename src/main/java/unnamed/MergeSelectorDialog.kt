package unnamed

import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

/** The duplicate contacts' merge selector: the overlay that asks before the picked groups are merged. */
class MergeSelectorDialog {
    /** What merging does with each picked group. */
    @JvmField
    var mode = MODE_MERGE

    companion object {
        /** Each group's contacts are joined into one. */
        const val MODE_MERGE = 0
    }
}

/** Merge on the merge selector: closes it and merges the picked groups. */
class MergeConfirmCallback(
    private val dialog: MergeSelectorDialog,
    private val count: Int,
    private val binding: DuplicateContactsBinding,
    private val fragment: DuplicateContactsFragment,
    private val groups: List<*>,
) : () -> Unit {
    override fun invoke() {
        fragment.getMainActivity()?.closeDialog(R.id.content, R.id.mergeSelectorDialog, 150L, 50L, false)
        if (dialog.mode != MergeSelectorDialog.MODE_MERGE || count == 0) return
        groups.filterIsInstance<ContactsListModel>().forEach { it.selected = true }
        binding.contentList.adapter?.notifyDataSetChanged()
        fragment.mergeSelected()
    }
}
