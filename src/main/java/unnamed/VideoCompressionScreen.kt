package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The video compression screen: the auto scan lists the device's videos worth compressing, the
 * user adds more from the system picker, picks them and compresses them, next to the originals or
 * in their place. When a batch is done the completion notification follows. An unpaid user
 * compresses up to 10 videos a day.
 */
class VideoCompressionFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.VIDEO_COMPRESSION

    @JvmField
    var binding: FragmentImageCompressionBinding? = null
    lateinit var viewModel: VideoCompressionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @JvmField
    var adapter: VideoCompressionAdapter? = null
    /** The long-press peek preview of the list's videos (OnPreviewClickCallback). */
    val peekPopHelper = lazy(LazyProvider2(this, 2))
    @JvmField
    var replaceOriginals = false
    @JvmField
    var dailyCompressionCount = 0
    /** Kept in the view model, so that a view made over its scan (the phone turned) shows the kept list and picks. */
    var isScanStarted: Boolean
        get() = viewModel.isScanStarted
        set(value) { viewModel.isScanStarted = value }
    /** Cleared when the compression is started again from its category. */
    var hasCompressionResult = false

    /** The system picker of videos (ACTION_PICK, several at once; ActionInvoker2 kind 3 launches it). */
    @JvmField
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val clips = data?.clipData
        val uris = if (clips != null) (0 until clips.itemCount).map { clips.getItemAt(it).uri } else listOfNotNull(data?.data)
        if (result.resultCode == Activity.RESULT_OK && uris.isNotEmpty()) viewLifecycleOwner.lifecycleScope.launch { handleGalleryPick(uris) }
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[VideoCompressionViewModel::class.java]
        val host = getMainActivity()
        viewModel.onBatchFinished = { onCompressionDone(host) }
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@VideoCompressionFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_video_compression, container, false)
        binding = FragmentImageCompressionBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        dailyCompressionCount = CompressionLimits.usedToday(getSafeContext(), CompressionLimits.VIDEO_KEY)
        setupListeners()
        current.imageList.layoutManager = LinearLayoutManager(getSafeContext())
        viewModel.videoList.observe(viewLifecycleOwner) { showVideos(it) }
        viewModel.isScanningFlow.observe(viewLifecycleOwner) { showIdleState() }
        viewModel.selectedCountFlow.observe(viewLifecycleOwner) { showIdleState() }
        viewModel.isLoadingFlow.observe(viewLifecycleOwner) { showIdleState() }
        viewLifecycleOwner.lifecycleScope.launch { collectViewModelEvents() }
        if (!isScanStarted) startScan()
    }

    /** Back, pick from the gallery, the replace-originals switch and Compress. */
    fun setupListeners() {
        val current = binding ?: return
        current.backBtn.setOnClickListener(SafeClickListener { ActionSupplier(this, 4).invoke() })
        current.addFromGallery.setOnClickListener(SafeClickListener { ActionInvoker2(this, 3).invoke() })
        replaceOriginals = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).getBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", false)
        current.replaceOriginals.isChecked = replaceOriginals
        current.replaceOriginals.setOnCheckedChangeListener(CompressionSwitchListener(this))
        current.actionBtn.setOnClickListener(SafeClickListener { compressSelected() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope?.cancel()
        getMainActivity()?.onCompressionContinue()
        binding = null
        adapter = null
    }

    /** The auto scan, once storage access is granted. */
    fun startScan() {
        if (!viewModel.hasStoragePermission()) {
            requestStoragePermission { startScan() }
            return
        }
        isScanStarted = true
        ViewBindingUpdater(this, 3).invoke()
    }

    private fun showVideos(videos: List<VideoItem>) {
        val current = binding ?: return
        val list = adapter
        if (list == null) {
            adapter = VideoCompressionAdapter(videos, { onSelectionChanged() }, OnPreviewClickCallback(this))
            current.imageList.adapter = adapter
        } else {
            list.items = videos
            list.notifyDataSetChanged()
        }
        showIdleState()
    }

    /** A row was picked or dropped (VideoCompressionAdapter): the counts and the summary follow. */
    fun onSelectionChanged() {
        viewModel.refreshStats()
        showIdleState()
    }

    /** Compress: the first time, the delete-original dialog asks before the batch runs (its answer then runs it). */
    fun compressSelected() {
        if (viewModel.getSelectedVideos().isEmpty() || viewModel.isCompressing) return
        val preferences = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0)
        if (!preferences.getBoolean("COMPRESSION_DELETE_ORIGINAL_DIALOG_SHOWN_KEY", false)) {
            getMainActivity()?.runWithCallbacks({
                preferences.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_DIALOG_SHOWN_KEY", true).apply()
                binding?.replaceOriginals?.isChecked = true
                startCompressing()
            }, DeleteDialogSyncAction(true, this, true))
            return
        }
        startCompressing()
    }

    /** Compresses the picked videos; an unpaid user past the day's 10 gets the paywall instead. */
    fun startCompressing() {
        val selected = viewModel.getSelectedVideos()
        if (selected.isEmpty() || viewModel.isCompressing) return
        if (!App.isPremium()) {
            if (dailyCompressionCount >= CompressionLimits.DAILY_FREE) {
                getMainActivity()?.navigate(NavigationCommand(PaywallDestination(emptyMap()), false))
                return
            }
        }
        DispatchingInvoker2(this, 3).invoke()
        viewLifecycleOwner.lifecycleScope.launch { scheduleCompressionAdvice(ADVICE_DELAY_MS) }
    }

    /** The batch has ended (the view model's onBatchFinished), the screen left or not: the advice closes and, when it ran all its videos, the completion notification follows from [activity] (ShowCompressionCompletePush). */
    private fun onCompressionDone(activity: MainActivity?) {
        compressionStarted = false
        mode = Mode.SEARCH
        showIdleState()
        getMainActivity()?.onCompressionContinue()
        if (viewModel.doneState.value != true || activity == null) return
        activity.lifecycleScope.launch { ShowCompressionCompletePush(activity)() }
    }

    fun showIdleState() {
        val current = binding ?: return
        val context: Context = current.root.context
        val scanning = viewModel.isScanningFlow.value == true || !isScanStarted
        val compressing = viewModel.isLoadingFlow.value == true || mode == Mode.COMPRESS
        current.loadingView.visibility = if (scanning || compressing) View.VISIBLE else View.GONE
        val total = viewModel.totalCountFlow.value ?: 0
        val result = viewModel.lastBatchResult
        current.summaryText.text = when {
            result.compressedCount > 0 && !compressing ->
                context.getString(R.string.compression_result, result.compressedCount, Formatter.formatShortFileSize(context, result.savedBytes))
            !scanning && total == 0 -> context.getString(R.string.compression_nothing_found)
            else -> context.getString(
                R.string.compression_selected,
                viewModel.selectedCountFlow.value ?: 0,
                total,
                Formatter.formatShortFileSize(context, viewModel.selectedSizeFlow.value ?: 0L)
            )
        }
        current.actionBtn.isEnabled = !compressing && (viewModel.selectedCountFlow.value ?: 0) > 0
    }

    override fun onBackPressed(): Boolean {
        if (compressionStarted) viewModel.continueInBackground()
        NavigationViewModel.navigateBack(viewModel)
        return true
    }

    /** Back while a compression runs leaves the screen with [event]. */
    fun stopCompression(event: BackEvent) {
        getMainActivity()?.handleBackEvent(event)
    }

    /** True from Compress until the batch is done. */
    var compressionStarted = false
    /** Cleared when the stop dialog is answered Done (VideoCompressionEventCollector). */
    var compressionStopped = false
    /** A countdown that a Done answer stops unless it stands at 99 % (VideoCompressionEventCollector); the screen starts none. */
    var countdownTimer: ProgressAnimator? = null
    var mode = Mode.SEARCH

    enum class Mode { SEARCH, COMPRESS }

    fun isActionEnabled(): Boolean = binding?.actionBtn?.isEnabled == true

    /** The background advice was taken: the batch goes on and its notification follows. */
    fun handleCompressionComplete() {
        showIdleState()
    }

    /** The background advice was closed beside its button: the batch goes on as well. */
    fun cancelCompression() {
        showIdleState()
    }

    /** Counts down [delayMs] to the background advice of a running batch (scheduleCompressionAdvice). */
    fun startCountdown(delayMs: Long) {
        viewLifecycleOwner.lifecycleScope.launch { scheduleCompressionAdvice(delayMs) }
    }

    /** The activity's flow (an interstitial) that MainActivityCompleteListener waits on has ended: the screen shows its state again. */
    fun onActivityComplete() {
        showIdleState()
    }

    /** The remove-limit button: the paywall, whose purchase lifts the day's compression limit (see startCompressing). */
    fun resetScan() {
        getMainActivity()?.navigate(NavigationCommand(PaywallDestination(emptyMap()), false))
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0

        /** The background advice is offered as the batch starts, once no interstitial is pending. */
        const val ADVICE_DELAY_MS = 0L

        const val STABLE_MARKER = 0

        const val STABILITY = 0

        /** Read by ActionSupplier (kind 4, the back button) before it calls handleBack. */
        const val __OVERLOADID = 0
    }

    /** The back button: the same step back as the system back. */
    fun handleBack() {
        onBackPressed()
    }

    /** Shows [newMode] (the search or the compression) and runs [onShown] (ViewBindingUpdater kind 3 starts the search). */
    fun startMode(newMode: Mode, animated: Boolean, onShown: () -> Any?) {
        mode = newMode
        showIdleState()
        onShown()
    }

    /** The scope of the search SwitchCallable2 (kind 4) starts on IO. */
    @JvmField var scope: CoroutineScope? = null

    /** The search itself: the device's videos, as the auto scan finds them. */
    class StartBlock(val fragment: VideoCompressionFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.autoStartSearch()
        }
    }

    /** The videos picked in the list now. */
    val selectedVideos: List<VideoItem>
        get() = viewModel.getSelectedVideos()

    /** Shows the list ([Mode.SEARCH]) or the running batch ([Mode.COMPRESS]); the screen draws no transition, so [animated] changes nothing. */
    fun switchMode(newMode: Mode, animated: Boolean, onSwitched: (() -> Unit)?) {
        mode = newMode
        compressionStarted = newMode == Mode.COMPRESS
        showIdleState()
        onSwitched?.invoke()
    }
}
