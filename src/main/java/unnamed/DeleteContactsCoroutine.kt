/*
 * Merges one contact group through the view model and adjusts the merge counters only on success.
 * It then resumes the fragment's timer unless a result was already delivered.
 */
package unnamed

import android.content.ContentResolver
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

class DeleteContactsCoroutine(
    private val fragment: DuplicateContactsFragment,
    private val model: ContactsListModel,
    private val resolver: ContentResolver
) {

    suspend fun run() {
        val removed = fragment.viewModel.mergeGroup(model, resolver)
        if (removed) {
            // For a merged group of 3 contacts, skippedGroupCount falls by 2 and pendingMergeCount
            // rises by 3.
            fragment.viewModel.skippedGroupCount -= (model.contacts.size - 1)
            fragment.viewModel.pendingMergeCount += model.contacts.size
        }

        // The paused timer goes on only while no result has been delivered.
        if (!fragment.resultDelivered) {
            fragment.timer?.resume()
        }
    }
}
