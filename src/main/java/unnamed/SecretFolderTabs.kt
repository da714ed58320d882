package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProviderOperation
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import com.zenbevex.superapp.pro.R

/** The private folder's form (contact or password): its root holds the form's fields in order. */
class SecretFormBinding(@JvmField val rootView: View)

/** One choice of a private-folder dialog: its icon, what it runs and its label. */
class SecretDialogAction(@JvmField val icon: Int, @JvmField val action: () -> Any?, @JvmField val label: String)

/** Builds the private folder's choice dialogs. */
class SecretDialogBuilder(val context: Context) {
    companion object {
        /** A dialog titled [title] (with [message] under it) listing [actions] (message and hint are optional); [onDismiss] runs when it closes. */
        @JvmStatic
        fun create(
            builder: SecretDialogBuilder,
            title: String,
            message: String?,
            hint: String?,
            actions: List<SecretDialogAction>,
            onDismiss: () -> Any?,
            flags: Int,
        ): AlertDialog {
            val dialog = AlertDialog.Builder(builder.context)
                .setTitle(if (message != null) "$title\n$message" else title)
                .setItems(actions.map { it.label }.toTypedArray()) { _, which -> actions[which].action() }
                .create()
            dialog.setOnDismissListener { onDismiss() }
            return dialog
        }
    }
}

/** Kind 2: deletes the hidden gallery files for good and drops them from the folder. */
class DeleteFilesTask(val kind: Int, val fragment: ListFragment, val items: ArrayList<*>) : () -> Unit {
    override fun invoke() {
        fragment.resetState()
        val removed = LinkedHashSet<String>()
        for (item in items.filterIsInstance<SecretGalleryItemModel>()) {
            val file = fragment.galleryStorage.getFile(item)
            if (!file.exists() || file.delete()) removed.add(item.id)
        }
        val store = fragment.viewModel
        store.backupSource.setValue(store.getSecretGalleryItems().filter { it.id !in removed })
        fragment.selectedGalleryIds.clear()
        fragment.refreshView()
    }
}

/** Kind 0: drops the selected contacts from the folder for good. */
class DeleteContactsTask(val kind: Int, val fragment: ListFragment, val contacts: ArrayList<*>) : () -> Unit {
    override fun invoke() {
        fragment.resetState()
        val ids = contacts.filterIsInstance<StringTriple>().map { it.first }.toSet()
        fragment.saveSecretContacts(fragment.viewModel.getSecretContacts().filter { it.first !in ids })
        fragment.selectedContactIds.clear()
        fragment.refreshView()
    }
}

/** Writes the selected contacts back to the device's contacts and drops them from the folder. */
class RestoreContactsTask(val fragment: ListFragment, val contacts: ArrayList<*>) : () -> Unit {
    override fun invoke() {
        fragment.resetState()
        val source = fragment.getContactsSource()
        val restored = contacts.filterIsInstance<StringTriple>().filter { source.insertContact(it.second, it.third) }
        val ids = restored.map { it.first }.toSet()
        fragment.saveSecretContacts(fragment.viewModel.getSecretContacts().filter { it.first !in ids })
        fragment.selectedContactIds.clear()
        fragment.refreshView()
    }
}

/** Kind 2: the gallery dialog closed; the list shows the folder as it is now. */
class DialogDismissCallback(val fragment: ListFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) fragment.refreshView()
    }
}

/** The device's contacts: (contact id, name, first phone number). */
class ContactsSource(private val context: Context) {
    fun getContext(): Context = context

    fun hasPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

    fun loadContacts(): List<StringTriple> {
        if (!hasPermission()) return emptyList()
        val resolver = context.contentResolver
        val contacts = ArrayList<StringTriple>()
        resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                val phone = resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null,
                )?.use { if (it.moveToFirst()) it.getString(0) else null }
                contacts.add(StringTriple(id, cursor.getString(1) ?: "", phone ?: ""))
            }
        }
        return contacts
    }

    /** A new device contact with this name and phone number; false when the write fails. */
    fun insertContact(name: String, phone: String): Boolean {
        if (!hasPermission()) return false
        val operations = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build(),
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build(),
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).build(),
        )
        return runCatching { context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations) }.isSuccess
    }
}
