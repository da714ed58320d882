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
import kotlinx.coroutines.launch

/**
 * The duplicate-videos screen: finds the device's duplicate videos (scanVideos), lists them in
 * groups with the copies picked, shows what was found and what can be freed, and deletes the
 * picked ones. Without storage access it asks for it first.
 */
class DuplicateVideosFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.DUPLICATE_VIDEOS

    @JvmField
    var binding: DuplicateVideosBinding? = null
    lateinit var viewModel: DuplicateVideosViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    var adapter: DuplicateVideosAdapter? = null

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[DuplicateVideosViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@DuplicateVideosFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_duplicate_videos, container, false)
        binding = DuplicateVideosBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        val list = DuplicateVideosAdapter(emptyList()) { viewModel.updateSelection() }
        adapter = list
        current.videosList.layoutManager = LinearLayoutManager(getSafeContext())
        current.videosList.adapter = list
        current.closeButton.setOnClickListener(SafeClickListener { onBackPressed() })
        current.deleteButton.setOnClickListener(SafeClickListener {
            if (viewModel.isRunning.value != true) {
                AnalyticsTracker.instance.logEvent("dvideos_btn_delete")
                viewModel.deleteSelected(getSafeContext())
                CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED)
            }
        })
        viewModel.duplicateVideos.observe(viewLifecycleOwner) { refreshResults() }
        viewModel.selectedCount.observe(viewLifecycleOwner) { refreshResults() }
        viewModel.isRunning.observe(viewLifecycleOwner) { refreshResults() }
        startSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    /** Searches once storage access is granted. */
    fun startSearch() {
        if (!viewModel.hasStorageAccess()) {
            requestStoragePermission { startSearch() }
            return
        }
        if (!viewModel.shouldReload()) return
        val context = getSafeContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadDuplicateVideos(context) }
    }

    /** Shows the search's progress, then the groups with what was found and what can be (or was) freed. */
    fun refreshResults() {
        val current = binding ?: return
        val groups = viewModel.duplicateVideos.value
        val running = viewModel.isRunning.value == true || groups == null
        current.progressView.visibility = if (running) View.VISIBLE else View.GONE
        current.resultsContainer.visibility = if (running) View.GONE else View.VISIBLE
        if (groups == null) return
        if (adapter?.items !== groups) adapter?.update(groups)
        val videos = groups.flatMap { listOfNotNull(it.video) + it.listDuplicates }
        current.foundText.text = getString(R.string.found) + ": " + videos.size + " " + getString(R.string.items)
        current.freedText.text = if (viewModel.deletedCount > 0) {
            getString(R.string.freed) + ": " + SizeFormatter.format(viewModel.freedBytes)
        } else {
            getString(R.string.can_be_freed) + ": " + SizeFormatter.format(videos.filter { it.selected }.sumOf { it.sizeBytes })
        }
        current.emptyGroup.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        current.deleteButton.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
        current.deleteButton.isEnabled = (viewModel.selectedCount.value ?: 0) > 0
    }

    /** The fake result's next button: on to the next tool of the scan flow. */
    fun openNextScreen() {
        ScanFlowRouter(ScreenType.DUPLICATE_VIDEOS, getMainActivity(), this).navigateNext()
    }

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack(this)
        return true
    }

    companion object {
        const val CLASS_INIT = 0

        /** The screen's class marker that its path mapper (SwitchFunction) reads. */
        @JvmField var stable = 0
    }
}
