package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.bigFiles.fillDatasetScan
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The big-files screen: scans external storage for files of 9 MB and more, shows how many fall in
 * each of four size cards, and lists a card's files (largest first) to select, trust or delete.
 */
class BigFilesFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.BIG_FILES

    @JvmField
    var binding: BigFilesBinding? = null
    lateinit var viewModel: BigFilesViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** Reads and writes the trusted list and the search's JSON. */
    @JvmField
    val sharedHelper = Gson()
    var adapter: BigFileAdapter? = null
    @JvmField
    var clickedTrigger: PushPayload? = null
    /** True once this screen's search was started. */
    @JvmField
    var isReady = false
    /** The search's progress run; ProgressUpdater finishes it near 99 percent or starts it for the interstitial. */
    @JvmField
    var adLoader: ProgressAnimator? = null

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[BigFilesViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@BigFilesFragment)
    }

    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        val trigger = params["CLICKED_TRIGGER_NOTIFICATION"]
        if (trigger != null) clickedTrigger = trigger as PushPayload
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_big_files, container, false)
        binding = BigFilesBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        current.backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
        current.actionBtn.setOnClickListener(SafeClickListener { deleteSelected() })
        current.selectAll.setOnClickListener(SafeClickListener { adapter?.let { it.selectAll(!it.hasSelection) } })
        val updateCards = BigFilesFragmentUpdater(this)
        viewModel.files.observe(viewLifecycleOwner) { files ->
            updateCards.invoke(files)
            adapter?.let { list -> list.updateItems(list.displayItems.filter { it in files }, files) }
            updateUi()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { updateUi() }
        viewModel.selectedSizeLiveData.observe(viewLifecycleOwner) { BindingStateUpdater(this, 0).invoke(it) }
        viewLifecycleOwner.lifecycleScope.launch { BigFilesEventSuspendLambda(this@BigFilesFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { BigFilesStateSuspendLambda(this@BigFilesFragment)() }
        viewModel.pendingNavigation?.let { showCategory(it.titleRes, ArrayList(it.dataset.filterNotNull())) }
        if (!isReady) startScan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    /** Searches external storage once storage access is granted. */
    fun startScan() {
        if (!viewModel.hasStoragePermission()) {
            requestStoragePermission { BindingTask(this, 0).invoke() }
            return
        }
        LoadingStarter(this, false, R.raw.cleaner_action_search).invoke()
        val context = getSafeContext().applicationContext
        viewModel.scope.launch(scanJob = true) { fillDatasetScan(viewModel, sharedHelper, context) }
    }

    /** Lists a card's files (largest first, as the search sorted them). */
    fun showCategory(titleRes: Int, list: ArrayList<FileItem>) {
        val current = binding ?: return
        viewModel.pendingNavigation = BigFilesViewModel.PendingCategoryNavigation(ArrayList(list), titleRes)
        current.categoryTitle.setText(titleRes)
        viewModel.currentCategory = getString(titleRes)
        val listAdapter = BigFileAdapter(
            getSafeContext(),
            list,
            viewModel.fileList,
            { updateUi() },
            { TaskInvoker(this, 0).invoke(); updateUi() },
            { deleteSelected() },
            { onItemsChanged() },
        )
        adapter = listAdapter
        current.fileList.layoutManager = LinearLayoutManager(getSafeContext())
        current.fileList.adapter = listAdapter
        updateUi()
    }

    /** The list may have lost rows (trusted ones): the view model keeps what the adapter keeps. */
    private fun onItemsChanged() {
        val kept = adapter?.sourceItems ?: return
        if (kept.size != viewModel.fileList.size) {
            viewModel.fileList = kept.toMutableList()
            viewModel.files.value = viewModel.fileList
        }
        TaskInvoker(this, 0).invoke()
        updateUi()
    }

    /** Deletes the picked files of the open list (trash or for good, as set in Settings). */
    fun deleteSelected() {
        val rows = adapter?.getPages() ?: return
        if (rows.none { it.selected == true }) return
        viewModel.deleteFiles(getSafeContext(), rows)
        LoadingStarter(this, false, R.raw.cleaner_action_delete).invoke()
        CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.BIG_FILES_TASK_TODAY_COMPLETED)
    }

    /** Shows the run's progress (LoadingStarter) until its bar ends, then the cards, or a card's list when one is open. */
    fun updateUi() {
        val current = binding ?: return
        val running = adLoader?.isRunning == true
        val loaded = viewModel.isLoading.value == true && !running
        if (!running) {
            listOf(current.backBtn, current.fileList, current.filterBar, current.selectAll, current.canBeFreedText, current.actionBtn).forEach { it.visibility = View.VISIBLE }
            setControlsEnabled(true)
        }
        val open = viewModel.pendingNavigation != null
        current.loadingView.visibility = if (loaded) View.GONE else View.VISIBLE
        current.startLayout.visibility = if (loaded && !open) View.VISIBLE else View.GONE
        current.contentPanel.visibility = if (loaded && open) View.VISIBLE else View.GONE
        BindingUpdateFunction(this, 0).invoke(viewModel.fileList.size)
        current.actionBtn.isEnabled = adapter?.hasSelection == true
    }

    fun refreshBindingState() = updateUi()

    /** Delete mode is on while files are selected; turned off (TaskRunner2 kind 1) the selection is cleared and the screen redrawn. */
    fun setDeleteMode(enabled: Boolean) {
        if (!enabled) adapter?.selectAll(false)
        updateUi()
    }

    override fun onBackPressed(): Boolean {
        if (viewModel.pendingNavigation != null) {
            viewModel.pendingNavigation = null
            setDeleteMode(false)
            adapter = null
            binding?.fileList?.adapter = null
            updateUi()
        } else {
            viewModel.navigateBack(this)
        }
        return true
    }

    /** Next on the finished screen: on to the next tool of the scan flow. */
    fun onNextClicked() {
        ScanFlowRouter(ScreenType.BIG_FILES, getMainActivity(), this).navigateNext()
    }

    /** The storage permission's answer: granted starts the search, refused leaves the screen. */
    fun onPermissionResult(granted: Boolean) {
        if (granted) startScan() else viewModel.navigateBack(this)
    }

    /** The list's controls take taps only while no run is going (LoadingStarter turns them off). */
    fun setControlsEnabled(enabled: Boolean) {
        val current = binding ?: return
        current.actionBtn.isEnabled = enabled && adapter?.hasSelection == true
        current.selectAll.isEnabled = enabled
        current.backBtn.isEnabled = enabled
    }

    /** The activity the interstitial is shown over. */
    fun hostActivity(): MainActivity? = getMainActivity()

    companion object {
        const val DEFAULT_STEP = 0
    }
}
