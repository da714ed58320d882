package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

/**
 * The duplicate-photos screen: searches the device's images for near-identical ones, shows them
 * in groups with the copies picked, and deletes the picked ones (or moves them to the trash, as
 * the delete mode says). Without a subscription at most 10 pictures a day are deleted.
 */
class DuplicatePhotosFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.DUPLICATE_PHOTOS

    @JvmField
    var binding: DuplicatePhotosBinding? = null
    lateinit var viewModel: DuplicatePhotosViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** True while a search or delete runs; the controls are off then. */
    @JvmField
    var isProcessing = false

    @JvmField
    var pushPayload: PushPayload? = null

    /** The groups' list; it also adds up what the deletes freed. */
    @JvmField
    var cleanupStats: DuplicatePhotosAdapter? = null

    /** Pictures deleted today without a subscription (DAILY_DUPLICATES_LIMIT_KEY). */
    @JvmField
    var dailyDuplicatesCount = 0

    @JvmField
    var progressAnimator: ProgressAnimator? = null

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[DuplicatePhotosViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@DuplicatePhotosFragment)
    }

    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        val trigger = params["CLICKED_TRIGGER_NOTIFICATION"]
        if (trigger != null) pushPayload = trigger as PushPayload
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_duplicate_photos, container, false)
        binding = DuplicatePhotosBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        readDailyCount()
        val adapter = cleanupStats ?: DuplicatePhotosAdapter(emptyList(), { viewModel.updateCounts() }, FileMenuCallback(this))
        cleanupStats = adapter
        current.groupsList.layoutManager = LinearLayoutManager(getSafeContext())
        current.groupsList.adapter = adapter
        current.backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
        current.actionButton.setOnClickListener(SafeClickListener { clean() })
        viewModel.countData.observe(viewLifecycleOwner) { SelectionCountUpdater(this).invoke(it) }
        viewModel.sizeData.observe(viewLifecycleOwner) { MemoryUsageUpdater(this).invoke(it) }
        if (!viewModel.started) {
            startSearch()
        } else if (!isProcessing) {
            showResults()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressAnimator?.cancel()
        progressAnimator = null
        isProcessing = false
        binding = null
    }

    /** Searches once storage access is granted. */
    fun startSearch() {
        if (!viewModel.hasStorageAccess()) {
            requestStoragePermission { startSearch() }
            return
        }
        viewModel.started = true
        ViewModelDispatcher(this, 0).invoke()
        performAction(R.raw.photos_action_search)
    }

    /** Starts an action's progress (ActionLoadTask); a delete then removes the picked pictures. */
    fun performAction(action: Int) {
        val paths = pickedPaths()
        ActionLoadTask(this, action).invoke()
        if (action == R.raw.photos_action_delete) {
            viewModel.deleteSelected(getSafeContext(), paths)
            CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED)
        }
    }

    /**
     * Picks the copies when nothing is picked, keeps an unpaid user within today's limit, and
     * deletes; when online the user confirms first (ConnectivityCheckAction).
     */
    fun clean() {
        if (isProcessing) return
        if ((viewModel.countData.value ?: 0) == 0) viewModel.autoselect()
        if (!App.isPremium()) {
            var left = 10 - dailyDuplicatesCount
            for (image in allImages()) {
                if (image.isSelected && left-- <= 0) image.isSelected = false
            }
            viewModel.updateCounts()
        }
        if (pickedPaths().isEmpty()) return
        val activity = mainActivity ?: return
        ConnectivityCheckAction(this, activity, PendingAction { performAction(R.raw.photos_action_delete) }).invoke()
    }

    fun setControlsEnabled(enabled: Boolean) {
        val current = binding ?: return
        current.actionButton.isEnabled = enabled
        current.groupsList.isEnabled = enabled
    }

    /** Called by ScanFinishCallback: once the view model is done, the groups show. */
    fun onActionFinished(action: Int) {
        if (binding == null) return
        if (viewModel.isDone()) {
            showResults()
        } else {
            viewModel.done.observe(viewLifecycleOwner) { if (it && isProcessing) showResults() }
        }
    }

    fun showResults() {
        val current = binding ?: return
        isProcessing = false
        setControlsEnabled(true)
        current.progressLayout.visibility = View.GONE
        current.progressTitle.visibility = View.GONE
        current.resultsLayout.visibility = View.VISIBLE
        current.resultsTitle.visibility = View.VISIBLE
        current.divider.visibility = View.VISIBLE
        val groups = viewModel.groups.value.orEmpty()
        cleanupStats?.update(groups)
        val stats = cleanupStats
        current.resultsSubtitle.visibility = View.VISIBLE
        current.resultsSubtitle.text = if (groups.isEmpty()) getString(R.string.no_duplicates_found) else ""
        current.resultsDescription.visibility = if (stats != null && stats.deletedCount > 0) View.VISIBLE else View.GONE
        if (stats != null) {
            current.resultsDescription.text = getString(R.string.deleted) + ": " + stats.deletedCount + " " + getString(R.string.items)
        }
        current.actionButton.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
        viewModel.updateCounts()
    }

    private fun allImages(): List<ImageItem> =
        viewModel.groups.value.orEmpty().flatMap { listOfNotNull(it.original) + it.duplicates }

    private fun pickedPaths(): List<String> = allImages().filter { it.isSelected }.map { it.path }

    /** Today's count of deleted pictures; it starts again from 0 a day after it was last reset. */
    private fun readDailyCount() {
        val prefs = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val time = prefs.getLong("TIME_TO_RELOAD_DAILY_DUPLICATES_LIMIT_KEY", 0L)
        if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24) {
            prefs.edit().putLong("TIME_TO_RELOAD_DAILY_DUPLICATES_LIMIT_KEY", System.currentTimeMillis())
                .putInt("DAILY_DUPLICATES_LIMIT_KEY", 0).apply()
        }
        dailyDuplicatesCount = prefs.getInt("DAILY_DUPLICATES_LIMIT_KEY", 0).coerceAtMost(10)
    }

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack(this)
        return true
    }

    /** The long-press peek preview of the groups' pictures (FileMenuCallback). */
    @JvmField
    val peekPopHelper: Lazy<PeekPopHelper> = lazy { PeekPopHelper(this) }

    companion object {
        const val INIT_MARKER = 0
    }
}
