/*
 * Binds each ContactModel of a group to a recycled row. The row shows the name, a comma-joined
 * line of phones then e-mails, and the bitmap or a fallback drawable. A click reports the row's
 * current adapter position to the callback the caller gave.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

/**
 * The contacts of one duplicate group, nested in a ContactsAdapter row: photo or initials avatar,
 * name, and the phones and e-mails. A tap reports the contact's position to onItemClick.
 */
class DuplicateContactsAdapter(
    val items: List<ContactModel>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<DuplicateContactsAdapter.ContactHolder>() {

    /**
     * Finds the row's views once per holder, not on every bind. requireViewById throws if the
     * layout lacks one of these ids.
     */
    class ContactHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.requireViewById(R.id.contactPhoto)
        val name: TextView = view.requireViewById(R.id.contactName)
        val details: TextView = view.requireViewById(R.id.contactDetails)
    }

    /**
     * Inflates against the parent for layout params but with attachToRoot false, since
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder =
        ContactHolder(LayoutInflater.from(parent.context).inflate(R.layout.contacts_duplicate_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val contact = items[position]
        holder.name.text = contact.name
        // Phones come first, then e-mails. With both lists empty the text is empty.
        holder.details.text = (contact.phones + contact.emails).joinToString(", ")
        // Both branches set an image, so a recycled holder never keeps the previous contact's
        // photo.
        if (contact.img != null) holder.photo.setImageBitmap(contact.img) else holder.photo.setImageResource(R.drawable.contacts_func)
        // The position is read when the click happens, so it stays correct after items shift.
        holder.itemView.setOnClickListener(SafeClickListener { onItemClick(holder.bindingAdapterPosition) })
    }
}
