package unnamed

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.customView.password.PasswordScreenView
import javax.inject.Inject

/**
 * The private folder. It opens on the PIN pad: the first time the user sets a PIN (typed twice),
 * later the stored PIN (SECRET_FOLDER_PASSWORD) opens it and any other is refused. Open, it lists
 * the hidden gallery items; its button picks pictures and videos to hide (GalleryImportCallback)
 * or, with items selected, returns them to the gallery (RestoreHiddenFilesTask). Its other tabs
 * keep contacts (typed in, or moved from the device's contacts) and passwords (typed in, or made
 * by the password generator); their button runs ActionRunner2 kind 4.
 */
class ListFragment : BaseFragment2() {

    /** By ordinal ActionRunner2 kind 4 picks the button's action, so the order stays. */
    enum class Mode { LOCK, GALLERY, CONTACTS, CONTACT_FORM, CONTACT_IMPORT, PASSWORDS, PASSWORD_FORM }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: SecretVaultStore

    @JvmField
    var mode = Mode.LOCK

    @JvmField
    var pendingPick = false

    @JvmField
    val selectedGalleryIds = LinkedHashSet<String>()

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var pickMediaLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(), GalleryImportCallback(this) as ActivityResultCallback<List<Uri>>
    )

    private var rootView: View? = null
    private var dialog: AlertDialog? = null

    /** The PIN typed first while a new PIN is being set, until it is typed again. */
    private var newPin: String? = null

    private val adapter = ItemsAdapter()

    val galleryStorage: SecretGalleryStorage get() = SecretGalleryStorage(requireContext().applicationContext)

    val exporter: GalleryExporter get() = GalleryExporter(requireContext().applicationContext)

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(this, viewModelFactory)[SecretVaultStore::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_secret_folder, container, false)
        rootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisible(false)
        view.requireViewById<TextView>(R.id.title).setText(R.string.private_folder)
        view.requireViewById<View>(R.id.backBtn).setOnClickListener { viewModel.navigateBack(this) }
        view.requireViewById<PasswordScreenView>(R.id.passwordView).onPasswordEntered = { onPinEntered(it) }
        val list = view.requireViewById<RecyclerView>(R.id.galleryList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.requireViewById<View>(R.id.addBtn).setOnClickListener { handleAction() }
        view.requireViewById<View>(R.id.galleryTab).setOnClickListener { showMode(Mode.GALLERY) }
        view.requireViewById<View>(R.id.contactsTab).setOnClickListener { showMode(Mode.CONTACTS) }
        view.requireViewById<View>(R.id.passwordsTab).setOnClickListener { showMode(Mode.PASSWORDS) }
        mode = if (viewModel.appState.source.session.unlocked) Mode.GALLERY else Mode.LOCK
        refreshView()
    }

    override fun onDestroyView() {
        resetState()
        rootView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Leaving the folder locks it again.
        if (this::viewModel.isInitialized) viewModel.setUnlocked(false)
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // A form or the device contacts go back to their tab.
        when (mode) {
            Mode.CONTACT_FORM, Mode.CONTACT_IMPORT -> showMode(Mode.CONTACTS)
            Mode.PASSWORD_FORM -> showMode(Mode.PASSWORDS)
            else -> viewModel.navigateBack(this)
        }
        return true
    }

    /**
     * Without a stored PIN the first PIN is kept and must be typed again to be saved; with one,
     * only the same PIN opens the folder.
     */
    private fun onPinEntered(pin: String) {
        val passwordView = rootView?.findViewById<PasswordScreenView>(R.id.passwordView) ?: return
        val preferences = viewModel.folderPasswordSource.dataSource.securePrefs.storage.sharedPreferences
        if (viewModel.hasFolderPassword()) {
            if (pin == preferences.getString("SECRET_FOLDER_PASSWORD", "")) {
                unlock()
            } else {
                passwordView.setStatus(getString(R.string.secret_folder_wrong_pin))
            }
            return
        }
        val first = newPin
        when {
            first == null -> {
                newPin = pin
                passwordView.setStatus(getString(R.string.secret_folder_repeat_pin))
            }
            first == pin -> {
                newPin = null
                PreferenceWriter.putString(preferences, "SECRET_FOLDER_PASSWORD", pin)
                unlock()
            }
            else -> {
                newPin = null
                passwordView.setStatus(getString(R.string.secret_folder_pins_differ))
            }
        }
    }

    private fun unlock() {
        viewModel.setUnlocked(true)
        mode = Mode.GALLERY
        refreshView()
    }

    /** The gallery button: the picker with nothing selected, else the selected items' dialog. */
    fun handleAction() {
        if (mode != Mode.GALLERY) {
            ActionRunner2(this, 4).invoke()
            return
        }
        if (selectedGalleryIds.isEmpty()) {
            pendingPick = true
            pickMediaLauncher.launch(arrayOf("image/*", "video/*"))
            return
        }
        val selected = ArrayList(viewModel.getSecretGalleryItems().filter { it.id in selectedGalleryIds })
        if (selected.isEmpty()) return
        val labels = arrayOf(getString(R.string.secret_folder_return_to_gallery))
        showDialog(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.secret_folder_remove_question)
                .setItems(labels) { _, _ -> RestoreHiddenFilesTask(this, selected).invoke() }
                .create()
        )
    }

    fun showDialog(dialog: AlertDialog) {
        resetState()
        this.dialog = dialog
        dialog.show()
    }

    /** Closes the open dialog, if any. */
    fun resetState() {
        dialog?.dismiss()
        dialog = null
    }

    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun refreshView() {
        val view = rootView ?: return
        val locked = mode == Mode.LOCK
        val passwordView = view.requireViewById<PasswordScreenView>(R.id.passwordView)
        passwordView.visibility = if (locked) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.galleryContent).visibility = if (locked) View.GONE else View.VISIBLE
        if (locked) {
            passwordView.setStatus(getString(if (viewModel.hasFolderPassword()) R.string.secret_folder_enter_pin else R.string.secret_folder_create_pin))
            return
        }
        if (mode != Mode.GALLERY) {
            showTab(view)
            return
        }
        binding = null
        view.requireViewById<View>(R.id.formContainer).visibility = View.GONE
        val galleryList = view.requireViewById<RecyclerView>(R.id.galleryList)
        galleryList.visibility = View.VISIBLE
        if (galleryList.adapter !== adapter) galleryList.adapter = adapter
        val items = viewModel.getSecretGalleryItems()
        selectedGalleryIds.retainAll(items.map { it.id }.toSet())
        adapter.items = items
        adapter.notifyDataSetChanged()
        view.requireViewById<View>(R.id.emptyText).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        view.requireViewById<TextView>(R.id.addBtn).text =
            if (selectedGalleryIds.isEmpty()) getString(R.string.secret_folder_add)
            else getString(R.string.secret_folder_selected, selectedGalleryIds.size)
    }

    /** A long press selects an item; while any is selected a tap toggles one. */
    private fun toggle(item: SecretGalleryItemModel) {
        if (!selectedGalleryIds.add(item.id)) selectedGalleryIds.remove(item.id)
        refreshView()
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<SecretGalleryItemModel> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_secret_gallery, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.requireViewById<TextView>(R.id.name).text = item.fileName
            view.requireViewById<View>(R.id.checkMark).visibility = if (item.id in selectedGalleryIds) View.VISIBLE else View.INVISIBLE
            view.setOnLongClickListener { toggle(item); true }
            view.setOnClickListener { SecretFolderAction(1, this@ListFragment, item).invoke() }
        }
    }

    /** True while a tapped item is being opened in another app. */
    @JvmField
    var isOpeningItem = false

    @JvmField
    val selectedContactIds = LinkedHashSet<String>()

    @JvmField
    val selectedPasswordIds = LinkedHashSet<String>()

    /** The device's contacts picked to move into the folder. */
    @JvmField
    val pendingContactIds = LinkedHashSet<String>()

    /** The open form (a contact or a password); null on the lists. */
    @JvmField
    var binding: SecretFormBinding? = null

    private val rowsAdapter = RowsAdapter()

    fun getDialogBuilder() = SecretDialogBuilder(requireContext())

    fun getContactsSource() = ContactsSource(requireContext().applicationContext)

    fun reload() = refreshView()

    fun saveSecretContacts(contacts: List<StringTriple>) {
        val securePrefs = viewModel.contactsWriter.dataSource.securePrefs
        PreferenceWriter.putString(securePrefs.storage.sharedPreferences, "SECRET_CONTACTS", securePrefs.gson.toJson(contacts))
    }

    /** Drops the stored passwords at these positions. */
    fun deletePasswords(positions: List<Int>) {
        viewModel.settingsSource.saveSecretPasswords(viewModel.getSecretPasswords().filterIndexed { i, _ -> i !in positions })
        selectedPasswordIds.clear()
        refreshView()
    }

    fun showMode(next: Mode) {
        resetState()
        binding = null
        if (next == Mode.CONTACT_IMPORT) pendingContactIds.clear()
        mode = next
        refreshView()
    }

    /** The contacts and passwords tabs: a list with its button, or a form whose button saves it. */
    private fun showTab(view: View) {
        val list = view.requireViewById<RecyclerView>(R.id.galleryList)
        val form = view.requireViewById<ViewGroup>(R.id.formContainer)
        val button = view.requireViewById<TextView>(R.id.addBtn)
        val isForm = mode == Mode.CONTACT_FORM || mode == Mode.PASSWORD_FORM
        list.visibility = if (isForm) View.GONE else View.VISIBLE
        form.visibility = if (isForm) View.VISIBLE else View.GONE
        if (isForm) {
            if (binding == null) {
                form.removeAllViews()
                val root = layoutInflater.inflate(if (mode == Mode.CONTACT_FORM) R.layout.secret_contact_form else R.layout.secret_password_form, form, false)
                form.addView(root)
                binding = SecretFormBinding(root)
                root.findViewById<View>(R.id.importBtn)?.setOnClickListener { showMode(Mode.CONTACT_IMPORT) }
                root.findViewById<View>(R.id.generateBtn)?.setOnClickListener { openPasswordGenerator() }
            }
            view.requireViewById<View>(R.id.emptyText).visibility = View.GONE
            button.text = getString(R.string.secret_folder_save)
            return
        }
        binding = null
        form.removeAllViews()
        val rows = when (mode) {
            Mode.CONTACTS -> viewModel.getSecretContacts().map { it.first to "${it.second} ${it.third}" }
            Mode.CONTACT_IMPORT -> getContactsSource().loadContacts().map { it.first to "${it.second} ${it.third}" }
            else -> viewModel.getSecretPasswords().mapIndexed { i, entry -> matchesAt(i, entry) to "${entry.first} ${entry.second}" }
        }
        val selected = when (mode) {
            Mode.CONTACTS -> selectedContactIds
            Mode.CONTACT_IMPORT -> pendingContactIds
            else -> selectedPasswordIds
        }
        selected.retainAll(rows.map { it.first }.toSet())
        rowsAdapter.rows = rows
        rowsAdapter.selected = selected
        if (list.adapter !== rowsAdapter) list.adapter = rowsAdapter
        rowsAdapter.notifyDataSetChanged()
        view.requireViewById<View>(R.id.emptyText).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        button.text = if (selected.isEmpty()) getString(R.string.secret_folder_add) else getString(R.string.secret_folder_selected, selected.size)
    }

    /** A tapped password opens its form filled in; saving replaces it (the form's tag is its position). */
    private fun editPassword(index: Int) {
        val entry = viewModel.getSecretPasswords().getOrNull(index) ?: return
        showMode(Mode.PASSWORD_FORM)
        val root = binding?.rootView ?: return
        collectEditTexts(root).zip(listOf(entry.first, entry.second, entry.third)).forEach { (field, value) -> field.setText(value) }
        root.tag = index
    }

    /** The password generator dialog (its Copy puts the password on the clipboard). */
    fun openPasswordGenerator() {
        PasswordGeneratorDialog(this, layoutInflater, ::roundedBackground, ::roundedBackground, ::roundedBackground, ::roundedBackground).show()
    }

    private fun roundedBackground(color: Int, radius: Int): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius.toFloat()
        }

    /** Rows of the contacts and passwords tabs: a long press selects; a tap toggles while any is selected, else opens. */
    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Pair<String, String>> = emptyList()
        var selected: MutableSet<String> = LinkedHashSet()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_secret_gallery, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (key, label) = rows[position]
            val view = holder.itemView
            view.requireViewById<TextView>(R.id.name).text = label
            view.requireViewById<View>(R.id.checkMark).visibility = if (key in selected) View.VISIBLE else View.INVISIBLE
            // A row of the contacts tab toggles through SelectionToggler, the others here.
            val contact = if (mode == Mode.CONTACTS) viewModel.getSecretContacts().firstOrNull { it.first == key } else null
            val toggle = if (contact != null) SelectionToggler(this@ListFragment, contact) as () -> Unit else {
                {
                    if (!selected.add(key)) selected.remove(key)
                    refreshView()
                }
            }
            view.setOnLongClickListener { toggle(); true }
            view.setOnClickListener {
                if (mode == Mode.PASSWORDS && selected.isEmpty()) editPassword(position) else if (mode != Mode.CONTACTS || selected.isNotEmpty()) toggle()
            }
        }
    }

    /** Closes the open dialog (ResetAndSubmitAction runs it before submit). */
    fun reset() = resetState()

    /** Returns these contacts to the device's contacts (restore true) or drops them for good. */
    fun submit(contacts: List<StringTriple>, restore: Boolean) {
        if (restore) RestoreContactsTask(this, ArrayList(contacts)).invoke() else DeleteContactsTask(0, this, ArrayList(contacts)).invoke()
    }

    /** True while the folder's items are read; ActionTask kind 2 clears it when they are in. */
    @JvmField
    var loading = false

    /** Shows the read items in the list. */
    fun showContent(state: ListState) {
        val view = rootView ?: return
        adapter.items = state.items
        adapter.notifyDataSetChanged()
        view.requireViewById<View>(R.id.galleryList).visibility = View.VISIBLE
        view.requireViewById<View>(R.id.emptyText).visibility = View.GONE
    }

    /** Shows that the folder holds nothing. */
    fun showEmptyState() {
        val view = rootView ?: return
        view.requireViewById<View>(R.id.galleryList).visibility = View.GONE
        view.requireViewById<View>(R.id.emptyText).visibility = View.VISIBLE
    }

    /** Tells the user that reading the folder failed (BindingTask kind 3). */
    fun showScanError() = showMessage(getString(R.string.scan_error_explanation))

    companion object {
        const val requestCode = 0
        const val STABILITY = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_FLAGS = 0

        /** Whether the read items fill the list. */
        @JvmStatic
        fun hasContent(state: ListState): Boolean = state.items.isNotEmpty()

        /** The EditTexts under root, in layout order. */
        @JvmStatic
        fun collectEditTexts(root: View): ArrayList<EditText> {
            val out = ArrayList<EditText>()
            fun walk(v: View) {
                if (v is EditText) out.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }

        /** The selection key of the stored password at this position. */
        @JvmStatic
        fun matchesAt(index: Int, entry: SecretPassword): String = "$index:${entry.first}:${entry.second}"
    }
}
