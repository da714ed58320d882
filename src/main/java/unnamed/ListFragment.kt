package unnamed

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
 * or, with items selected, returns them to the gallery (RestoreHiddenFilesTask).
 */
class ListFragment : BaseFragment2() {

    enum class Mode { LOCK, GALLERY }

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
        viewModel.navigateBack(this)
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

    companion object {
        const val requestCode = 0
        const val STABILITY = 0
        const val DEFAULT_STATE = 0
    }
}
