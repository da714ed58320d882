package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The duplicate-videos screen: finds the device's duplicate videos (scanVideos), lists them in
 * groups with the copies picked, shows what was found and what can be freed, and deletes the
 * picked ones. Without storage access it asks for it first.
 */
class DuplicateVideosFragment : BaseFragment2(), Observer<Any?> {
    override val screenType: ScreenType = ScreenType.DUPLICATE_VIDEOS

    @JvmField
    var binding: DuplicateVideosBinding? = null
    lateinit var viewModel: DuplicateVideosViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @JvmField
    var adapter: DuplicateVideosAdapter? = null

    /** The list's adapter, made from each new search's groups (handleLoadVideosAndBulkDelete) and read by the result callback for its items and the time of the last delete. */
    var cleanStats: DuplicateVideosAdapter?
        get() = adapter
        set(value) { adapter = value }

    /** Cleared on each binding update (DuplicateVideosEventCollector). */
    var exitHandled = false

    /** A progress countdown, stopped by a binding update (DuplicateVideosEventCollector); the screen starts none. */
    var progressTimer: ProgressAnimator? = null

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
        current.videosList.layoutManager = LinearLayoutManager(getSafeContext())
        current.videosList.adapter = adapter
        current.closeButton.setOnClickListener(SafeClickListener { onBackPressed() })
        current.deleteButton.setOnClickListener(SafeClickListener {
            val picked = viewModel.selectedVideos()
            if (viewModel.progress.value != true && picked.isNotEmpty()) DeleteClickHandler(this, uo7().apply { addAll(picked) }).invoke()
        })
        viewModel.results.observe(viewLifecycleOwner, this)
        viewModel.status.observe(viewLifecycleOwner, this)
        viewModel.progress.observe(viewLifecycleOwner, this)
        viewLifecycleOwner.lifecycleScope.launch { observeState() }
        startSearch()
    }

    /** A change of the view model's results, status or progress redraws the screen. */
    override fun onChanged(value: Any?) {
        refreshResults()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.videosList?.adapter = null
        binding = null
    }

    /** Searches once storage access is granted, then hands the result to DuplicateVideosResultTask. */
    fun startSearch() {
        if (!viewModel.hasStorageAccess()) {
            requestStoragePermission { startSearch() }
            return
        }
        if (!viewModel.shouldReload()) return
        viewLifecycleOwner.lifecycleScope.launch {
            handleLoadVideosAndBulkDelete()
            DuplicateVideosResultTask(WeakReference(this@DuplicateVideosFragment), R.raw.photos_action_search, this@DuplicateVideosFragment).invoke(this)
        }
    }

    /** Shows the search's progress, then the groups with what was found and what can be (or was) freed. */
    fun refreshResults() {
        val current = binding ?: return
        val groups = viewModel.duplicateVideos.value
        val running = viewModel.progress.value == true || groups == null
        current.progressView.visibility = if (running) View.VISIBLE else View.GONE
        current.resultsContainer.visibility = if (running) View.GONE else View.VISIBLE
        if (groups == null) return
        if (current.videosList.adapter !== adapter) current.videosList.adapter = adapter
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

    /**
     * Starts the search or delete [animationRes] names: the start is tracked first and comes back
     * through DeferredInvocation with [skipTracking] set; then [postAction] runs, the progress shows
     * and a search starts.
     */
    fun handleAction(animationRes: Int, postAction: bl3?, skipTracking: Boolean) {
        val current = binding
        if (!isAdded || current == null) return
        if (!skipTracking) {
            val actionType = if (animationRes == R.raw.photos_action_delete) "dvideos_clean" else "dvideos_start"
            trackActionStarted(actionType, AdExtras.ACTION_START) { DeferredInvocation(this, animationRes, postAction).invoke() }
            return
        }
        postAction?.invoke()
        current.progressView.visibility = View.VISIBLE
        current.resultsContainer.visibility = View.GONE
        if (animationRes == R.raw.photos_action_search) startSearch()
    }

    /** The result after a delete: the freed size, and the main activity's bars back. */
    fun showFinishState() {
        refreshResults()
        getMainActivity()?.let { MainActivity.onToolFinished(it) }
    }

    /** Shows whether a search or delete is in progress, as the view model says. */
    fun updateProgressState() {
        val current = binding ?: return
        current.progressView.visibility = if (viewModel.progress.value == true) View.VISIBLE else View.GONE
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

        /** The zero that DeferredInvocation reads before it runs the action. */
        const val ZERO = 0

        @JvmStatic
        fun showFinishState(fragment: DuplicateVideosFragment) = fragment.showFinishState()

        @JvmStatic
        fun updateProgressState(fragment: DuplicateVideosFragment) = fragment.updateProgressState()

        /** The screen's class marker that its path mapper (SwitchFunction) reads. */
        @JvmField var stable = 0
    }
}
