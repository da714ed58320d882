package unnamed

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.zenbevex.superapp.pro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * Equality and hash use only the wrapped function, so another adapter around the same function
 * matches this one, for example when an observer is removed. An object must be both Observer and
 * FunctionDelegateHolder to match.
 */
internal class FunctionObserverAdapter<T>(
	private val function: Function1<T, Unit>
) : Observer<T>, FunctionDelegateHolder {
	override val functionDelegate: Function<*>
		get() = function
	override fun onChanged(value: T) {
		function.invoke(value)
	}
	override fun equals(other: Any?): Boolean {
		if (other !is Observer<*> || other !is FunctionDelegateHolder) return false
		return function == other.functionDelegate
	}
	override fun hashCode(): Int {
		return function.hashCode()
	}
}

internal class GalleryPickResultCoroutine(
	private val fragment: PhotoCompressionFragment,
	private val selectedUris: List<Uri>
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val viewModel = fragment.viewModel
		val result = coroutineScope { AddImagesFromGallery(selectedUris, viewModel, fragment.getSafeContext()).addImages() }
		// The search screen opens when something was added, or when nothing was added but the
		// adapter already holds items.
		if (result.addedCount <= 0) {
			if ((fragment.imageAdapter?.items?.size ?: 0) > 0) {
				fragment.showSearchScreen()
			}
		} else {
			fragment.showSearchScreen()
		}
		// getString needs an attached fragment, so the toast is only built while it is added.
		if (fragment.isAdded) {
			val added = result.addedCount
			val skipped = result.skippedCount
			val message = if (added > 0 && skipped > 0) {
				fragment.getString(R.string.image_compression_gallery_selection_added_with_skipped, added, skipped)
			} else if (added > 0) {
				fragment.getString(R.string.image_compression_gallery_selection_added, added)
			} else {
				fragment.getString(R.string.image_compression_gallery_selection_failed)
			}
			Toast.makeText(fragment.getSafeContext(), message, Toast.LENGTH_SHORT).show()
		}
	}
}

internal class CompressionStartCoroutine(
	private val fragment: PhotoCompressionFragment
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Without storage permission, compression is not started and nothing is reported.
		if (fragment.viewModel.hasStoragePermission()) {
			val viewModel = fragment.viewModel
			coroutineScope { loadMediaInBackground(viewModel, fragment.getSafeContext()) }
		}
	}
}

internal class BackgroundAdviceCoroutine(
	private val delayMillis: Long,
	private val fragment: PhotoCompressionFragment
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		delay(delayMillis)
		// Polls until the advice can be shown or compression is no longer in progress
		while (true) {
			if (!fragment.isAdded || fragment.binding == null || !fragment.isCompressionRunning ||
				fragment.mode != PhotoCompressionFragment.ProcessingState.COMPRESS || fragment.isAllSelected()
			) {
				return
			}
			val adsManager = AdTracker.instance
			// Advice is shown once an interstitial is loaded or none is loading. It is
			// shown at most once per run, and until then the check repeats every 250 ms.
			if (adsManager.isLoaded(AdFormat.INTER) || !adsManager.isLoading(AdFormat.INTER)) {
				fragment.getMainActivity()?.showCompressionBackgroundAdvice(
					AdviceConfirmAction(fragment, 1),
					AdviceDismissAction(fragment, 1)
				)
				return
			}
			delay(250L)
		}
	}
}

internal class ViewCreatedCollectJob(private val fragment: PhotoCompressionFragment) :
	suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		fragment.viewModel.events.collect(CompressionEventCollector(fragment))
	}

	/**
	 * Updates the binding when a binding update event arrives and forwards refresh events
	 * to the view model.
	 */
	private class CompressionEventCollector(
		private val fragment: PhotoCompressionFragment
	) : FlowCollector<NavigationViewModel.ViewEvent> {

		override suspend fun emit(value: NavigationViewModel.ViewEvent) {
			when (value) {
				is NavigationViewModel.ViewEvent.ViewEventBindingUpdate -> {
					// If the binding getter throws, the error is logged and the binding is treated
					// as null, so the event is skipped instead of ending the flow collection.
					val binding = try {
						fragment.binding
					} catch (e: Exception) {
						ErrorLogger.log(PhotoCompressionFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
						AnalyticsTracker.instance.logEvent(
							"binding_getter_error",
							mapOf(
								"fragment" to PhotoCompressionFragment::class.java.simpleName,
								"error" to (e.message ?: "unknown"),
								"error_type" to e.javaClass.simpleName,
								"stackTrace" to Log.getStackTraceString(e)
							)
						)
						null
					}
					val viewAvailable = fragment.view != null
					if (binding != null && viewAvailable) {
						// viewLifecycleOwner throws while the fragment has no view, so a failure
						// here counts as an unavailable state.
						val lifecycleState: Lifecycle.State? = try {
							fragment.viewLifecycleOwner.lifecycle.currentState
						} catch (e: Exception) {
							null
						}
						if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
							try {
								binding.loadingView.invalidate()
							} catch (e: Exception) {
								ErrorLogger.log(PhotoCompressionFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
								AnalyticsTracker.instance.logEvent(
									"binding_block_error",
									mapOf(
										"fragment" to PhotoCompressionFragment::class.java.simpleName,
										"error" to (e.message ?: "unknown"),
										"error_type" to e.javaClass.simpleName,
										"stackTrace" to Log.getStackTraceString(e)
									)
								)
							}
						} else {
							// Skip binding operation - view lifecycle destroyed or unavailable
							val reason = "withBinding skipped (lifecycle destroyed) in "
							WarningLogger.log(PhotoCompressionFragment::class.java, reason, "BaseFragment")
							val analyticsParams = mapOf(
								"fragment" to PhotoCompressionFragment::class.java.simpleName,
								"binding_null" to "false",
								"view_null" to (!viewAvailable).toString(),
								"lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
							)
							AnalyticsTracker.instance.logEvent("binding_update_skipped", analyticsParams)
						}
					} else {
						// Binding is null or view is missing
						val skipReason = "withBinding skipped (binding=" + (binding != null).toString() + ", viewPresent=" + viewAvailable + ") in "
						WarningLogger.log(skipReason, PhotoCompressionFragment::class.java.simpleName, "BaseFragment")
						val analyticsParams = mapOf(
							"fragment" to PhotoCompressionFragment::class.java.simpleName,
							"binding_null" to (binding == null).toString(),
							"view_null" to (!viewAvailable).toString(),
							"lifecycle_state" to if (viewAvailable) {
								try {
									fragment.viewLifecycleOwner.lifecycle.currentState.name
								} catch (e: Exception) { "UNAVAILABLE" }
							} else "NO_VIEW"
						)
						AnalyticsTracker.instance.logEvent("binding_update_skipped", analyticsParams)
					}

					// The paused flag is cleared on every binding update, even when the refresh
					// above was skipped.
					fragment.isPaused = false

					val shouldCancelTimer = fragment.mode == PhotoCompressionFragment.ProcessingState.SEARCH
							&& !fragment.viewModel.hasStoragePermission()
					// The "!= false" is the same as the plain OR. The timer keeps running only
					// while its progress truncates to exactly 99 (for example 99.7 becomes 99),
					// not all items are selected, and shouldCancelTimer is false. A null timer
					// makes the check true, and the cancel call then does nothing.
					if ((
							 fragment.countDownTimer?.percent?.toInt() != 99 ||
							 fragment.isAllSelected() ||
							shouldCancelTimer) != false) {
						fragment.countDownTimer?.cancel()
					}
				}
				is NavigationViewModel.ViewEvent.ViewEventRefresh -> {
					fragment.viewModel.routeIntent(fragment)
				}
			}
		}
	}
}

/**
 * The photo compression screen: the auto scan lists the pictures worth compressing, the user adds
 * more from the system picker, picks them on the grid and compresses them, next to the originals
 * or in their place. An unpaid user compresses up to 10 pictures a day. The first Compress asks
 * whether the originals go (the delete-original dialog), and a running batch offers the background
 * advice.
 */
class PhotoCompressionFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.PHOTO_COMPRESSION

    @JvmField
    var binding: FragmentImageCompressionBinding? = null
    lateinit var viewModel: ImageCompressionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    var imageAdapter: GalleryAdapter? = null
    @JvmField
    var replaceOriginals = false
    @JvmField
    var dailyCompressionCount = 0
    var isScanStarted = false
    var isPaused = false
    var countDownTimer: ProgressAnimator? = null
    var mode = ProcessingState.SEARCH
    /** The pictures of the running batch, in order; FragmentProgressUpdater names the one the progress is at. */
    @JvmField
    var items: List<ImageInfo2> = emptyList()

    /** What the screen shows: the found pictures, or a running batch. */
    enum class ProcessingState { SEARCH, COMPRESS }

    val isCompressionRunning: Boolean
        get() = viewModel.isCompressingData.value == true

    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) addFromGallery(uris)
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[ImageCompressionViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@PhotoCompressionFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_image_compression, container, false)
        binding = FragmentImageCompressionBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        ActionDispatcher4(this, 1).invoke()
        current.backBtn.setOnClickListener(SafeClickListener { DispatchLambda3(this, 1).invoke() })
        current.addFromGallery.setOnClickListener(SafeClickListener { pickImages.launch("image/*") })
        replaceOriginals = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).getBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", false)
        current.replaceOriginals.isChecked = replaceOriginals
        // Turning it on asks first (the delete-original dialog); turning it off clears it.
        current.replaceOriginals.setOnClickListener(SafeClickListener {
            if (current.replaceOriginals.isChecked) DispatchThunk(this, 1).invoke() else BindingRefreshTask(false, this, false).invoke()
        })
        current.actionBtn.setOnClickListener(SafeClickListener { ActionDispatch(this, 0).invoke() })
        current.imageList.layoutManager = GridLayoutManager(getSafeContext(), 3)
        viewModel.imagesData.observe(viewLifecycleOwner, FunctionObserverAdapter<List<ImageInfo2>> { showImages(it) })
        // The auto scan has posted its list: its completion shows it and marks the task done (a view made during a batch shows the batch).
        viewModel.hasPermissionData.observe(viewLifecycleOwner, FunctionObserverAdapter<Boolean> { if (it && !isCompressionRunning) WithBindingAction2(ProcessingState.SEARCH, this).invoke() else updateUi() })
        viewModel.selectedCountData.observe(viewLifecycleOwner, FunctionObserverAdapter<Int> { updateUi() })
        // The savings line reads the bytes too, which updateStats sets after the count.
        viewModel.selectedBytesData.observe(viewLifecycleOwner, FunctionObserverAdapter<Long> { updateUi() })
        // A running batch offers the background advice. One that has ended stops its timer and its completion shows the result; with no batch running the advice closes, as on the video screen.
        viewModel.isCompressingData.observe(viewLifecycleOwner, FunctionObserverAdapter<Boolean> { if (it) { updateUi(); viewLifecycleOwner.lifecycleScope.launch { BackgroundAdviceCoroutine(ADVICE_DELAY_MS, this@PhotoCompressionFragment)(this) } } else { countDownTimer?.cancel(); if (mode == ProcessingState.COMPRESS) WithBindingAction2(ProcessingState.COMPRESS, this).invoke(); getMainActivity()?.onCompressionContinue() } })
        viewLifecycleOwner.lifecycleScope.launch { ViewCreatedCollectJob(this@PhotoCompressionFragment)(this) }
        // A view made over a finished scan (the phone turned) shows the kept list and picks.
        if (isCompressionRunning) showBatch(viewModel.selectedImages) else if (!isScanStarted && !viewModel.isSearchDone()) startScan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMainActivity()?.onCompressionContinue()
        binding = null
        imageAdapter = null
    }

    /** The auto scan, once storage access is granted. */
    fun startScan() {
        if (!viewModel.hasStoragePermission()) {
            requestStoragePermission { startScan() }
            return
        }
        isScanStarted = true
        lifecycleScope.launch(Dispatchers.IO) { CompressionStartCoroutine(this@PhotoCompressionFragment)(this) }
    }

    private fun addFromGallery(uris: List<Uri>) {
        viewLifecycleOwner.lifecycleScope.launch { GalleryPickResultCoroutine(this@PhotoCompressionFragment, uris)(this) }
    }

    /** The found pictures show again. */
    fun showSearchScreen() {
        mode = ProcessingState.SEARCH
        updateUi()
    }

    /** True once the action button is enabled again, as no batch holds it. */
    fun isAllSelected(): Boolean = binding?.actionBtn?.isEnabled == true

    private fun showImages(images: List<ImageInfo2>) {
        val current = binding ?: return
        val items = ArrayList<GalleryItem?>(images.map { GalleryItem(it.path, it.isSelected) })
        val adapter = GalleryAdapter(items, { updateUi() }) { path, root ->
            root.setOnClickListener(SafeClickListener { toggle(path) })
        }
        imageAdapter = adapter
        current.imageList.adapter = adapter
        updateUi()
    }

    private fun toggle(path: String) {
        val image = viewModel.images.value.orEmpty().firstOrNull { it.path == path } ?: return
        image.isSelected = !image.isSelected
        viewModel.updateStats()
        val position = viewModel.images.value.orEmpty().indexOf(image)
        imageAdapter?.let {
            it.items[position]?.isSelected = image.isSelected
            it.notifyItemChanged(position, GalleryAdapter.PAYLOAD_SELECTION_CHANGED)
        }
    }

    /** Compress: the first time, the delete-original dialog asks before the batch runs (its answer then runs it). */
    fun compressSelected() {
        if (viewModel.selectedImages.isEmpty() || isCompressionRunning) return
        if (!getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0).getBoolean("COMPRESSION_DELETE_ORIGINAL_DIALOG_SHOWN_KEY", false)) {
            getMainActivity()?.runWithCallbacks(FragmentBindingAction(true, this, true), BindingRefreshTask(true, this, true))
            return
        }
        runCompression()
    }

    /** Compresses the picked pictures (SwitchSupplier kind 2), with the progress timer; an unpaid user past the day's 10 gets the paywall instead. */
    fun runCompression() {
        val selected = viewModel.selectedImages
        if (selected.isEmpty() || isCompressionRunning) return
        if (!App.isPremium() && dailyCompressionCount >= CompressionLimits.DAILY_FREE) {
            getMainActivity()?.navigate(NavigationCommand(PaywallDestination(emptyMap()), false))
            return
        }
        SwitchSupplier(this, 2).invoke()
        showBatch(selected)
    }

    /** The running batch of [selected] shows, also on a view made while it runs: the 25 000 ms timer, from the batch's progress on, ticks the percent and the picture that the progress has reached. */
    fun showBatch(selected: List<ImageInfo2>) {
        items = selected
        mode = ProcessingState.COMPRESS
        val tick = FragmentProgressUpdater(ProcessingState.COMPRESS, this, 25000 / selected.size + 1, ClickOption().apply { value = -1 })
        countDownTimer?.cancel()
        countDownTimer = ProgressAnimator(viewLifecycleOwner, 25000L, { tick.invoke(it) }, {}, (viewModel.progress?.percent ?: 0) * 250L).also { it.start() }
    }

    fun updateUi() {
        val current = binding ?: return
        val context: Context = current.root.context
        val scanned = viewModel.hasPermissionData.value == true
        val compressing = viewModel.isCompressingData.value == true
        current.loadingView.visibility = if (scanned) View.GONE else View.VISIBLE
        // A batch shows its progress (the countDownTimer's views) in place of the list's loader.
        current.contentLayout.visibility = if (mode == ProcessingState.COMPRESS) View.VISIBLE else View.GONE
        val total = viewModel.totalCountData.value ?: 0
        val result = viewModel.lastBatchResult
        current.summaryText.text = when {
            result.compressedCount > 0 && !compressing ->
                context.getString(R.string.compression_result, result.compressedCount, Formatter.formatShortFileSize(context, result.savedBytes))
            scanned && total == 0 -> context.getString(R.string.compression_nothing_found)
            else -> context.getString(
                R.string.compression_selected,
                viewModel.selectedCountData.value ?: 0,
                total,
                Formatter.formatShortFileSize(context, viewModel.selectedBytesData.value ?: 0L)
            )
        }
        current.actionBtn.isEnabled = !compressing && (viewModel.selectedCountData.value ?: 0) > 0
    }

    override fun onBackPressed(): Boolean {
        DispatchingThunk(this, 0).invoke()
        return true
    }

    /** Back ([event]) while a compression runs stops it before its next picture; the screen stays and shows what was done as the batch ends. */
    fun stopCompression(event: BackEvent) {
        viewModel.cancelled = true
    }

    /** The screen's main click: compress the picked pictures. */
    fun handleClick() {
        compressSelected()
    }

    /** True while a batch's running views show; WithBindingAction2 clears it as the result comes. */
    @JvmField
    var isCompressing = false

    /** The job of the loader shown before a result (the activity's ad preparing loader); StateCompleteListener cancels it. */
    var loaderJob: Job? = null

    /** The host's context; read only while the fragment is attached. */
    fun hostContext(): Context = requireContext()

    /** The found pictures show again (after a result or the search). */
    fun showImageList() {
        binding?.stateIconView?.visibility = View.GONE
        showSearchScreen()
    }

    /** A finished batch: the list shows again with the batch's result in the summary (updateUi). */
    fun showProcessedResult() {
        isCompressing = false
        showImageList()
    }

    /** Nothing to compress: the state icon shows above the summary's nothing-found text. */
    fun showEmptyState() {
        showSearchScreen()
        binding?.stateIconView?.visibility = View.VISIBLE
    }

    /** Before the completed views are bound: the search and pick views go. */
    fun prepareCompletedState() {
        val current = binding ?: return
        current.loadingView.visibility = View.GONE
        current.imageList.visibility = View.GONE
        current.addFromGallery.visibility = View.GONE
        current.replaceOriginals.visibility = View.GONE
        current.actionBtn.visibility = View.GONE
    }

    /** The completed views are bound: the screen is no longer compressing. */
    fun onCompletedViewsBound() {
        isCompressing = false
    }

    /** The completion is shown: a later return starts the scan again. */
    fun finishCompletion() {
        loaderJob = null
        isScanStarted = false
    }

    companion object {
        const val DEFAULT_MODE_INDEX = 0

        /** The value R8 reads to trigger the class's initialisation; it carries nothing. */
        const val INIT_MARKER = 0

        /** The background advice is offered as the batch starts, once no interstitial is loading. */
        const val ADVICE_DELAY_MS = 0L
    }

    /** The pictures picked in the list now. */
    val selectedImages: List<ImageInfo2>
        get() = viewModel.selectedImages

    /** Shows the found pictures ([ProcessingState.SEARCH]) or the running batch; the screen draws no transition, so [animated] changes nothing. */
    fun showMode(state: ProcessingState, animated: Boolean, onShown: (() -> Unit)?) {
        mode = state
        updateUi()
        onShown?.invoke()
    }
}
