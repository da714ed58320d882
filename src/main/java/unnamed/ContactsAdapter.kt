/*
 * RecyclerView adapter that shows one row per contact group, made of the attribute text, a nested
 * list of that group's contacts and a checkbox icon. Rows are built by looking up each child view
 * by id and fail at once if any is missing. Tapping a row toggles the model's selected flag and
 * redraws the icon. It then posts a selection payload so that only the icon is rebound, and
 * notifies the caller through onSelectionChanged. onItemClick is handed on to the nested adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

class ContactsAdapter(
    private val contacts: List<ContactsListModel>,
    @JvmField val onSelectionChanged: () -> Unit,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(
            R.layout.contacts_adapter_row, parent, false
        )

        // the view id that is looked up, reported if it is missing
        var missingId = R.id.attributeName
        // Lookups run in the order attributeName, duplicateRecyclerView, isChecked, and missingId
        // is advanced before each one, so it always names the first id that was not found.
        val attributeName = ViewLookup.findChildViewById(missingId, view) as TextView?
        if (attributeName != null) {
            missingId = R.id.duplicateRecyclerView
            val duplicateRecyclerView = ViewLookup.findChildViewById(missingId, view) as RecyclerView?
            if (duplicateRecyclerView != null) {
                missingId = R.id.isChecked
                val isChecked = ViewLookup.findChildViewById(missingId, view) as ImageView?
                if (isChecked != null) {
                    val binding = ContactsRowBinding(view as LinearLayout, attributeName, duplicateRecyclerView, isChecked)
                    // The outline provider combined with clipToOutline clips the row's drawing to
                    // the outline that the provider supplies.
                    binding.root.outlineProvider = RoundRectOutlineProvider()

                    // set clip to outline
                    binding.root.clipToOutline = true

                    return ContactViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null; for example, if isChecked is absent the
        // message names the isChecked resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = contacts.size

    /** The groups listed (ActionCompleteListener reads how many). */
    val items: List<ContactsListModel> get() = contacts

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as ContactViewHolder
        val contact = contacts[position]
        val binding = viewHolder.binding

        // The listener captures this position's contact and is replaced on every full bind, so a
        // reused holder acts on its current item.
        binding.root.setOnClickListener(SafeClickListener {
            contact.selected = !contact.selected

            bindSelection(viewHolder, contact)

            // adapterPosition is read at click time; the payload sends the change through the
            // three-argument bind, which only redraws the checkbox.
            notifyItemChanged(viewHolder.adapterPosition, "payload_selection")

            onSelectionChanged()
        })

        binding.attributeName.text = contact.attribute

        // A new nested adapter is created on each full bind, with onItemClick passed through.
        binding.duplicateRecyclerView.adapter = DuplicateContactsAdapter(contact.contacts, onItemClick)

        bindSelection(viewHolder, contact)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ContactViewHolder

        // A selection payload updates only the icon; any other payload list, including an empty
        // one, falls through to the base class, which performs a full bind.
        if (payloads.contains("payload_selection")) {
            bindSelection(viewHolder, contacts[position])
        } else {
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    class ContactViewHolder(
        val binding: ContactsRowBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Chooses the enabled or disabled checkbox drawable from item.selected and sets it on the
         * row's icon view.
         */
        fun bindSelection(holder: ContactViewHolder, item: ContactsListModel) {
            val iconRes = if (item.selected) {
                R.drawable.checkbox_enabled
            } else {
                R.drawable.checkbox_disabled
            }

            holder.binding.isChecked.setImageResource(iconRes)
        }
    }
}
