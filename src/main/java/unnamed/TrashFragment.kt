package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The recycle bin: what the cleaners moved to the trash (StorageStats2), with restore and a
 * permanent delete of the selected items, and Continue on to the category's next task.
 */
class TrashFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.TRASH
    @JvmField var binding: TrashFragmentBinding? = null
    lateinit var viewModel: TrashViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    var adapter: TrashAdapter? = null
    /** Ids being restored, until the restore is done. */
    @JvmField val pendingRestoreIds = ArrayList<String>()
    @JvmField var isReturningFromActivity = false
    private var loadJob: Job? = null

    companion object {
        const val ZERO = 0
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[TrashViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trash, container, false)
        binding = TrashFragmentBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val trashAdapter = TrashAdapter(TrashItemStore(), { updateControls() }, { updateControls() })
        adapter = trashAdapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = trashAdapter
        binding.restoreBtn.setOnClickListener(SafeClickListener { ActionDispatcher(this, 3).invoke() })
        binding.deleteBtn.setOnClickListener(SafeClickListener {
            val selected = trashAdapter.selectedItems
            if (selected.isEmpty()) return@SafeClickListener
            // A permanent delete is a useful action: it may show the paywall first.
            TrashDeleteAction(this, 0).invoke(selected)
        })
        // Continue goes on to the category's next task (SwitchCallable kind 2).
        binding.continueBtn.setOnClickListener(SafeClickListener { SwitchCallable(this, 2).invoke() })
        // Each new count of the trash's items (after a load, restore or delete) reloads the list.
        viewModel.progress.observe(viewLifecycleOwner) {
            setLoading(false)
            loadItems()
        }
        viewModel.updateInfo()
    }

    /** Loads what the trash holds into the list. */
    fun loadItems() {
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { page -> adapter?.setItems(page.items) }
        }
    }

    fun updateControls() {
        val binding = binding ?: return
        val items = adapter?.items.orEmpty()
        val size = StorageStats2.getTrashSize(getSafeContext())
        binding.countText.text = getString(R.string.trash_items_kept, items.size, "${size.amount} ${size.unit}",
            StorageStats2.getAutoDeleteDays(getSafeContext()))
        val anySelected = adapter?.selectedItems.orEmpty().isNotEmpty()
        binding.restoreBtn.isEnabled = anySelected
        binding.deleteBtn.isEnabled = anySelected
    }

    /** Deletes the items for good; the list reloads when the run is done. */
    fun startAction(animRes: Int, list: List<TrashItem>, skipAd: Boolean) {
        setLoading(true)
        viewModel.deleteItems(getSafeContext(), list)
    }

    /** Puts the selected items back where they were. */
    fun restoreFromTrash() {
        val selected = adapter?.selectedItems.orEmpty()
        if (selected.isEmpty()) return
        AnalyticsTracker.instance.logEvent("trash_btn_restore")
        val ids = selected.map { it.data.id }.toMutableList()
        pendingRestoreIds.addAll(ids)
        RemoveSelectedAction(this, ids, ArrayList(selected.map { it.data }), getSafeContext()).invoke()
    }

    fun setLoading(loading: Boolean) {
        binding?.progressIndicator?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack(this)
        return true
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        adapter = null
        super.onDestroyView()
        binding = null
    }
}
