/*
 * When invoked, flips a contact row's selected flag, then refreshes the row and tells the adapter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;

public final class SelectionToggleAction implements Function0 {
    public final ContactsAdapter.ContactViewHolder holder;
    public final ContactsListModel model;
    public final ContactsAdapter adapter;

    public SelectionToggleAction(ContactsAdapter.ContactViewHolder holder, ContactsListModel contactsListModel, ContactsAdapter contactsAdapter) {
        this.holder = holder;
        this.model = contactsListModel;
        this.adapter = contactsAdapter;
    }

    @Override
    public final Object invoke() {
        ContactsAdapter.ContactViewHolder viewHolder = this.holder;
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, so a holder no longer bound to a position is ignored and
        // the model stays unchanged.
        if (adapterPosition == -1) {
            return Unit.INSTANCE;
        }
        ContactsListModel contactsListModel = this.model;
        contactsListModel.selected = !contactsListModel.selected;
        // The holder is restyled directly before the selection callback runs. notifyItemChanged
        // then passes the selection payload, so onBindViewHolder receives it for a partial rebind
        // of this position.
        ContactsAdapter.Companion.bindSelection(viewHolder, contactsListModel);
        ContactsAdapter contactsAdapter = this.adapter;
        contactsAdapter.onSelectionChanged.invoke();
        contactsAdapter.notifyItemChanged(adapterPosition, "payload_selection");
        return Unit.INSTANCE;
    }
}
