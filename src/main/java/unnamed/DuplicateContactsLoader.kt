/*
 * Loads contacts through the view model when permission is held. It wraps each loaded contact in
 * its own single-contact list model and installs a new ContactsAdapter over them on the fragment.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlinx.coroutines.coroutineScope

class DuplicateContactsLoader(private val fragment: DuplicateContactsFragment) {

    suspend fun load() {
        val viewModel = fragment.viewModel

        // Without permission, nothing loads and the fragment's adapter stays unchanged.
        if (!viewModel.hasContactsPermission()) return

        val context = fragment.safeContext
        coroutineScope {
            viewModel.loadContactsData(context)
        }

        // A null state value gives an empty list, and the adapter is still replaced.
        val list = ArrayList<ContactsListModel>()
        @Suppress("UNCHECKED_CAST")
        val contacts = fragment.viewModel.contactsStateLive.value as List<ContactModel>?
        if (contacts != null) {
            for (model in contacts) {
                list.add(ContactsListModel(contacts = mutableListOf(model)))
            }
        }

        val adapter = ContactsAdapter(list, ViewModelActionSupplier(fragment, 0) as () -> Unit, AdapterSelectionHandler(fragment))
        fragment.adapter = adapter
    }
}
