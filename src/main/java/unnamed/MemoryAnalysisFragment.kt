package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Memory analysis. Stage 1 lists the storage volumes, stage 2 a volume's kinds of data with their
 * sizes, stage 3 and on the files of a kind's folder and of the folders opened from it, largest
 * first; a file can be deleted there. Back goes up one stage.
 */
class MemoryAnalysisFragment : BaseFragment2() {

    @JvmField
    var binding: MemoryAnalysisBinding? = null

    @JvmField
    var adapter: MemoryItemAdapter? = null

    lateinit var viewModel: MemoryAnalysisViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** The volume and the folders opened, the last one shown. */
    @JvmField
    val navigationStack = ArrayList<MemoryItem>()

    /** The back handler's name for the opened entries. */
    @JvmField
    val entries: ArrayList<MemoryItem> = navigationStack

    @JvmField
    var stage = 1

    @JvmField
    var countdownTimer: ProgressAnimator? = null

    @JvmField
    var backHandled = false

    @JvmField
    var isBackActionEnabled = false

    @JvmField
    var fileOpenJob: Job? = null

    /** True while a file's action dialog is open (BindingTask kind 2 then leaves back alone). */
    @JvmField
    var isOpeningFile = false

    override val screenType: ScreenType = ScreenType.MEMORY_ANALYSIS
    override fun getFallbackItem(): ScreenType = screenType

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(this, viewModelFactory)[MemoryAnalysisViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_memory_analysis, container, false)
        binding = MemoryAnalysisBinding(
            view as FrameLayout,
            view.requireViewById<TextView>(R.id.titleView),
            view.requireViewById<TextView>(R.id.nextButton),
            view.requireViewById<RecyclerView>(R.id.recyclerView),
            view.requireViewById<View>(R.id.loadingView),
            view.requireViewById<View>(R.id.resultView),
            view.requireViewById<LinearLayout>(R.id.actionDialog),
            view.requireViewById<TextView>(R.id.actionDialogTitle),
            view.requireViewById<TextView>(R.id.deleteBtn),
            view.requireViewById<TextView>(R.id.closeDialogBtn),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        isBackActionEnabled = false
        b.resultView.visibility = View.VISIBLE
        adapter = MemoryItemAdapter { event -> DispatchLambda2(this, 2).invoke(event) }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter
        b.nextButton.setOnClickListener { viewModel.navigateBack(this) }
        b.closeDialogBtn.setOnClickListener {
            b.actionDialog.visibility = View.GONE
            isOpeningFile = false
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == false) onMeasured()
        }
        CompressionStats.markTaskCompleted(safeContext, CompressionStats.MEMORY_ANALYSIS_TASK_TODAY_COMPLETED)
        reload(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearAll()
        binding = null
    }

    /** Measures the volumes again; force keeps the stage and the opened folder. */
    fun reload(force: Boolean) {
        if (!force) {
            stage = 1
            navigationStack.clear()
            viewModel.openedLists.clear()
        }
        setProgressVisible(true)
        viewModel.load(safeContext)
    }

    fun setProgressVisible(visible: Boolean) {
        val b = binding ?: return
        b.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
        b.recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /** A measure has ended: the opened volume takes its new sizes and the stage shows again. */
    private fun onMeasured() {
        val steps = viewModel.storageList.value ?: return
        for (i in navigationStack.indices) {
            val old = navigationStack[i]
            if (old is AnalysisStep) {
                steps.firstOrNull { it is AnalysisStep && it.title == old.title }?.let { navigationStack[i] = it }
            }
        }
        when {
            stage == 1 -> {
                setProgressVisible(false)
                binding?.titleView?.setText(R.string.memory_analysis)
                adapter?.submitList(steps)
            }
            stage == 2 -> {
                setProgressVisible(false)
                (navigationStack.lastOrNull() as? AnalysisStep)?.let { showStep(it) }
            }
            else -> (navigationStack.removeLastOrNull() as? MemoryFileEntry)?.let {
                viewModel.removeLastEntry()
                openMemoryFileScreen(it)
            }
        }
    }

    fun showStep(step: AnalysisStep) {
        stage = 2
        binding?.titleView?.setText(step.title)
        adapter?.submitList(step.categories)
        binding?.recyclerView?.scrollToPosition(0)
    }

    fun openMemoryFileScreen(item: FileItem) {
        val entry = item as? MemoryFileEntry ?: MemoryFileEntry(File(item.path), item.size)
        fileOpenJob = lifecycleScope.launch(Dispatchers.IO) {
            OpenMemoryFileScreenJob(this@MemoryAnalysisFragment, entry).run()
        }
    }

    private fun onItemClick(item: MemoryItem) {
        when (item) {
            is AnalysisStep -> {
                navigationStack.add(item)
                showStep(item)
            }
            is MemoryCategory -> {
                val path = item.path
                if (item.isExpandable && path != null) {
                    stage = 3
                    openMemoryFileScreen(MemoryFileEntry(path, item.used, getString(item.title)))
                }
            }
            is MemoryFileEntry -> {
                if (item.file.isDirectory) {
                    stage++
                    openMemoryFileScreen(item)
                } else {
                    showActionDialog(item.file)
                }
            }
        }
    }

    private fun showActionDialog(file: File) {
        val b = binding ?: return
        b.actionDialogTitle.text = file.name
        b.actionDialog.visibility = View.VISIBLE
        isOpeningFile = true
        b.deleteBtn.setOnClickListener {
            b.actionDialog.visibility = View.GONE
            isOpeningFile = false
            FileOperations.delete(safeContext, file)
            reload(true)
        }
    }

    /** Compares by size, the largest first. */
    fun compareFileItems(a: MemoryFileEntry, b: MemoryFileEntry): Int = b.size.compareTo(a.size)

    override fun onBackPressed(): Boolean {
        val b = binding
        if (b != null && b.actionDialog.visibility == View.VISIBLE) {
            b.actionDialog.visibility = View.GONE
            isOpeningFile = false
            return true
        }
        // BindingTask's stage 1 only marks the return route, so the screen itself is left here.
        if (stage == 1) viewModel.navigateBack(this) else BindingTask(this, 2).invoke()
        return true
    }

    /** Drops the last opened entry of the stack (BindingTask kind 2). */
    fun removeLastEntry() {
        navigationStack.removeLastOrNull()
    }

    /** Leaves the screen with the given back event, the timer paused first. */
    fun closeScreen(event: BackEvent) {
        countdownTimer?.pause()
        getMainActivity()?.handleBackEvent(event)
    }

    companion object {
        const val INITIAL_STATE = 0
        const val STABILITY = 0
    }

    /** A list row's click event (DispatchLambda2 kind 2). */
    fun render(holder: DelegateHolder2) = onItemClick(holder.item)
}

/** The file screen shows the opened entry's name (a kind's, for its folder) while its children are measured. */
internal fun showEntryOnMain(fragment: MemoryAnalysisFragment, entry: MemoryFileEntry) {
    fragment.adapter?.setLoading(true)
    fragment.setProgressVisible(true)
    fragment.binding?.titleView?.text = entry.name
}

/** The file screen lists the measured children of the opened entry. */
internal fun refreshListOnMain(fragment: MemoryAnalysisFragment) {
    fragment.adapter?.setLoading(false)
    fragment.viewModel.openedLists.add(ArrayList(fragment.viewModel.fileEntries))
    fragment.adapter?.submitList(ArrayList(fragment.viewModel.fileEntries))
    fragment.setProgressVisible(false)
    fragment.binding?.recyclerView?.scrollToPosition(0)
}
