/*
 * Runs a screenshot-cleanup screen. On the first view creation it starts a scan, after an optional
 * ad, and afterwards switches between selection, empty and finish layouts. View model LiveData and
 * a progress flow push counts, sizes and percentages into hand-bound views. Every view update goes
 * through withBinding, so updates that arrive after the view is gone are skipped and reported
 * instead of crashing. Selecting, deleting and trusting images change the adapter items and the
 * view model's images, then pick the next layout. Lifecycle hooks stop the timer, release handles
 * and clear the binding in a fixed order.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference

/**
 * viewModelFactory is a lateinit filled by the injection in onAttachHook, and onInitViews reads
 * it, so injection has to happen before onInitViews runs.
 */
class ScreenShotsFragment : BaseFragment2() {
    /**
     * Assigned in onCreateView and set back to null as the last step of onDestroyView, so null
     * here means there is no usable view hierarchy.
     */
    private var _binding: ScreenShotsBinding? = null

    /**
     * Read-only access to _binding used by withBinding. Any exception while reading is sent to
     * ErrorLogger and Analytics2 as "binding_getter_error" and turned into null.
     */
    val binding: ScreenShotsBinding?
        get() = try {
            _binding
        } catch (e: Exception) {
            ErrorLogger.log(ScreenShotsFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to ScreenShotsFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }

    // Runs the block only while the binding and a live view lifecycle exist; failures and skips are reported.
    private inline fun ScreenShotsFragment.withBinding(block: ScreenShotsBinding.() -> Unit) {
        // The binding is read once so the block and any skip report see the same value.
        val b = binding
        val viewPresent = view != null
        if (b != null && viewPresent) {
            // Any exception while reading the view lifecycle state becomes null, and null is
            // treated like DESTROYED below.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // INITIALIZED, CREATED, STARTED and RESUMED all run the block. Only DESTROYED or an
            // unreadable state skips it.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                // An exception thrown inside the block is logged and swallowed, so callers carry
                // on. For example, showEmptyState still reaches onScreenStateChanged, but the view
                // changes after the failing line are not applied.
                try {
                    b.block()
                } catch (e: Exception) {
                    ErrorLogger.log(ScreenShotsFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to ScreenShotsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // In this branch the binding and the view both exist, so the event always reports
                // binding_null and view_null as "false".
                WarningLogger.log(ScreenShotsFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to ScreenShotsFragment::class.java.simpleName,
                        "binding_null" to (b == null).toString(),
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            // The binding or the view is missing. The event records which one, through
            // binding_null and view_null.
            WarningLogger.log(
                "withBinding skipped (binding=" + (b != null) + ", viewPresent=" + viewPresent + ") in ",
                ScreenShotsFragment::class.java.simpleName,
                "BaseFragment"
            )
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to ScreenShotsFragment::class.java.simpleName,
                    "binding_null" to (b == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to try {
                        // Without a view it reports "NO_VIEW" and does not touch
                        // viewLifecycleOwner. That property throws when there is no view, which is
                        // why the read is wrapped in try.
                        if (viewPresent) viewLifecycleOwner.lifecycle.currentState.name else "NO_VIEW"
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                )
            )
        }
    }

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onInitViews from the fragment's own viewModelStore, so the same instance
     * survives a recreated view and keeps its started flag.
     */
    lateinit var viewModel: ScreenShotsViewModel
    /**
     * When true, a back press and onPause close the feature directly instead of going through
     * viewModel.navigateBack.
     */
    var selectionMode = false
    /**
     * onScreenExit sets it to true and refreshBinding resets it to false. onPause checks it so
     * that an exit already under way is not triggered a second time.
     */
    var backHandled = false
    // Set by a recreated view's onCreateView, where the binding blocks still skip; onViewCreated
    // then shows the selection.
    private var showSelectionOnViewCreated = false
    /**
     * Cancelled in onDestroyView if it is set.
     */
    var collectJob: Job? = null

    /**
     * Provides the recycler's items in the selection state. Its items, deletedCount and freedBytes
     * drive toggleSelectAll, trust and the finish text.
     */
    var adapter: ScreenShotsAdapter? = null
    /**
     * Filled by setParams from the "CLICKED_TRIGGER_NOTIFICATION" entry.
     */
    var clickedTrigger: PushPayload? = null

    /**
     * Stopped by onScreenExit, released in onDestroyView, and resumed by refreshBinding unless the
     * 99 check there holds it back.
     */
    var progressTimer: ProgressAnimator? = null

    /**
     * Serialises and parses the TRUSTED_LIST entry in trust.
     */
    private val gson = Gson()

    /**
     * Created on first access. The release call in onDestroyView creates it if nothing has used it
     * before.
     */
    private val cleanupHandle: CleanupHandle by lazy { CleanupHandle(this) }

    override fun getFallbackItem(): ScreenType = ScreenType.SCREENSHOTS

    /**
     * Builds the view model through the injected factory, so onAttachHook's inject must already
     * have run.
     */
    override fun onInitViews() {
        val provider = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
        viewModel = provider[ScreenShotsViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App)
            .appComponent
            .inject(this)
    }

    /**
     * Keeps the whole map in params and takes only a non-null "CLICKED_TRIGGER_NOTIFICATION"
     * value. The cast throws ClassCastException if that value is not a PushPayload.
     */
    override fun setParams(values: Map<String, Any?>) {
        params = values

        for (data in values.entries) {
            if (data.key == "CLICKED_TRIGGER_NOTIFICATION" && data.value != null) {
                clickedTrigger = data.value as PushPayload
            }
        }
    }

    /**
     * Layout for the case where no screenshots remain: fixed zero counts, a success icon, a hint
     * that restarts the scan, and a Next button that closes the feature.
     */
    fun showEmptyState() {
        showCleanAnimation()

        withBinding {
            btnCont.visibility = View.GONE

            viewModel.selectedCount.removeObservers(viewLifecycleOwner)
            viewModel.selectedSize.removeObservers(viewLifecycleOwner)
            viewModel.isReady.removeObservers(viewLifecycleOwner)

            val activity = mainActivity
            if (activity != null) {
                MainActivity.onToolFinished(activity)
            }

            sizeInfoContainer.visibility = View.VISIBLE
            selectAllGeneral.visibility = View.GONE
            // The counts are fixed at zero rather than read from the view model, because this
            // state means nothing was found.
            foundItemsCount.text = getString(R.string.found) + ": 0 " + getString(R.string.items)
            foundItemsSize.text = getString(R.string.can_be_freed) + ": 0 " + getString(R.string.mb)

            autoSelectHint.root.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE

            recycler.visibility = View.GONE

            centerInfoIcon.setImageResource(R.drawable.success_screen_photos)
            centerInfoMessage.text = getString(R.string.all_right)
            freedSize.text = getString(R.string.screenshots_not_found)

            // Tapping the hint starts the scan flow again through ScanFlowRouter.
            hintContainer.setOnClickListener(SafeClickListener { runScreenshotScan() })
            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { onScreenExit(BackEvent.ON_BACK_PRESSED) })
        }

        // Runs even if withBinding skipped the view changes.
        onScreenStateChanged()
    }

    /**
     * Called by the isReady observer. It resets backHandled and decides whether the progress timer
     * may continue.
     */
    fun refreshBinding() {
        withBinding {
            animation.resumeAnimation()
            backHandled = false

            val timer = progressTimer
            // When the timer reads 99 and isReady is not true, the return leaves refreshBinding
            // itself, because withBinding is inline, so resume is skipped. For example, progress
            // 99 with isReady false does not resume, while progress 50 resumes whatever isReady
            // holds.
            if (timer != null && timer.percent.toInt() == 99) {
                if (viewModel.isReady.value != true) {
                    return
                }
            }
            progressTimer?.resume()
        }
    }

    /**
     * Layout shown after a deletion. The deleted count and freed bytes come from the adapter, and
     * the freed size is 0 when the adapter is null.
     */
    fun showFinishState() {
        showCleanAnimation()

        withBinding {
            btnCont.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            selectAllGeneral.visibility = View.GONE

            foundItemsCount.text = getString(R.string.deleted) + ": " + adapter?.deletedCount + " " + getString(R.string.items)
            foundItemsSize.text = getString(R.string.freed) + ": " + SizeFormatter.format(adapter?.freedBytes ?: 0L)

            autoSelectHint.root.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE

            val activity = mainActivity
            if (activity != null) {
                MainActivity.onToolFinished(activity)
            }

            centerInfoIcon.setImageResource(R.drawable.finish_screen_photos)
            centerInfoMessage.text = getString(R.string.good)
            centerInfoMessage.isAllCaps = true
            // The same freedBytes value appears in foundItemsSize and in this sentence, so the two
            // always agree.
            freedSize.text = getString(R.string.you_have_deleted) + " " + SizeFormatter.format(adapter?.freedBytes ?: 0L) + " " + getString(R.string.of_unnecessary_screenshots)
            actionBtnContainer.visibility = View.VISIBLE

            recycler.visibility = View.GONE

            actionBtn.text = getString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { onScreenExit(BackEvent.ON_BACK_PRESSED) })
        }

        onScreenStateChanged()
    }

    /**
     * Shows the centre panel and loads a native ad into it. The empty and finish states call this
     * first.
     */
    fun showCleanAnimation() {
        withBinding {
            centerInfo.visibility = View.VISIBLE

            AdLoader.show(centerInfoNativeAd, viewLifecycleOwner, context, ScanStartAction.SCREENSHOTS_RESULT, null)
        }
    }

    fun runScreenshotScan() {
        ScanFlowRouter(ScreenType.SCREENSHOTS, mainActivity, this).navigateNext()
    }

    /**
     * updateSelection runs first so selectedCount and selectedSize hold current values before they
     * are formatted below.
     */
    fun showSelectionState() {
        viewModel.updateSelection()

        withBinding {
            btnCont.visibility = View.VISIBLE

            foundItemsCount.text = getString(R.string.selected) + ": " + viewModel.selectedCount.value + " " + getString(R.string.of) + " " + viewModel.totalCount.value + " " + getString(R.string.items)
            // selectedSize and totalSize must be non-null here. If one is null, the exception is
            // caught by withBinding and the visibility changes below are not applied.
            foundItemsSize.text = getString(R.string.can_be_freed) + ": " + SizeFormatter.format(viewModel.selectedSize.value!!) + " " + getString(R.string.of) + " " + SizeFormatter.format(viewModel.totalSize.value!!)

            selectAllGeneral.visibility = View.VISIBLE
            autoSelectHint.root.visibility = View.GONE
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE

            // The adapter is attached on every call, so a replaced adapter instance is picked up.
            recycler.adapter = adapter
            centerInfo.visibility = View.GONE

            // In this state the action button opens the delete flow, not the Next exit used by the
            // empty and finish states.
            actionBtn.setOnClickListener(SafeClickListener { toggleSelectAll(true) })
        }

        onScreenStateChanged()
    }

    /**
     * Runs in two passes when an ad applies. The first call with adShown false shows an ad and
     * re-enters with adShown true, and only that second pass runs the callback and sets the
     * animation.
     */
    fun runAnimatedAction(animationRes: Int, callback: (() -> Unit)?, adShown: Boolean) {
        // Without an attached fragment or a binding, the failure is only reported and neither the
        // callback nor the animation runs.
        if (!isAdded || _binding == null) {
            AnalyticsTracker.instance.logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "ScreenShotsFragment",
                    "isAdded" to isAdded,
                    "binding" to if (_binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }

        // Maps the animation to an ad placement key. For example, photos_action_search with
        // permission granted gives "screenshots_start", and without permission gives
        // "fake_screenshots_start". Any other animation gets null, which means no ad.
        val actionCmp: String? = if (animationRes == R.raw.photos_action_search) {
            if (viewModel.hasPermission()) "screenshots_start" else "fake_screenshots_start"
        } else if (animationRes == R.raw.photos_action_delete) {
            "screenshots_clean"
        } else {
            null
        }

        // For a known key, the callback (such as startScan) waits until showAd calls back.
        if (!adShown && actionCmp != null) {
            loadInterstitialAd(actionCmp, emptyMap()) { runAnimatedAction(animationRes, callback, true) }
            return
        }

        // The callback runs at once, while the animation change waits for
        // LifecycleHelper.runWhenActive.
        callback?.invoke()
        LifecycleHelper.runWhenActive(this) {
            withBinding {
                animation.setAnimation(animationRes)
            }
        }
    }

    /**
     * Stops the timer and marks backHandled before closeFeature, so a later onPause does not call
     * this a second time.
     */
    fun onScreenExit(event: BackEvent) {
        progressTimer?.cancel()

        withBinding {
            animation.pauseAnimation()
        }

        backHandled = true

        mainActivity?.handleBackEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle collects progress only while the view is at least STARTED. It restarts
        // collection on each start and stops when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progress.collect { progress ->
                    withBinding {
                        cleanStatusProgressBar.progress = progress
                        cleanStatusProgressText.text = "$progress %"
                    }
                }
            }
        }
        // The view model's refresh and binding-update events, collected while the view lives.
        viewLifecycleOwner.lifecycleScope.launch(block = ScreenShotsStateCollector(this, null) as suspend CoroutineScope.() -> Unit)

        // The addToProtected and btnCont buttons pass true, so their actions run directly without
        // requestAccess.
        withBinding {
            backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
            selectAllGeneral.setOnClickListener(SafeClickListener { viewModel.selectAll() })
            selectAll.setOnClickListener(SafeClickListener { viewModel.selectAll() })
            deselectAll.setOnClickListener(SafeClickListener { viewModel.deselectAll() })
            addToProtected.setOnClickListener(SafeClickListener { trust(true) })
            btnCont.setOnClickListener(SafeClickListener { toggleSelectAll(true) })
        }
        if (showSelectionOnViewCreated) {
            showSelectionOnViewCreated = false
            showSelectionState()
        }
    }

    /**
     * With allowed false it calls requestAccess and retries with true. With true it goes on to the
     * delete dialog.
     */
    fun toggleSelectAll(allowed: Boolean) {
        if (!allowed) {
            requestStoragePermission { toggleSelectAll(true) }
            return
        }

        val count = viewModel.selectedCount.value
        // If nothing is selected, every item is selected first so the dialog acts on all of them.
        // For example, 0 of 12 selected marks all 12 and notifies the range 0 to 12 with the
        // "payload_selection" payload.
        if (count != null && count == 0) {
            adapter?.let { adp ->
                val items = adp.items
                for (e in items) {
                    e.isSelected = true
                }
                viewModel.updateSelection()
                adp.notifyItemRangeChanged(0, items.size, "payload_selection")
            }
        }

        // Deletion happens only when the dialog confirms. The dialog is shown only if mainActivity
        // is non-null.
        val onConfirmed = { viewModel.deleteSelected() }
        val activity = WeakReference(mainActivity).get()
        if (activity != null) {
            DeleteConfirmDialog(this, activity, onConfirmed).show()
        }
    }

    /**
     * Adds the selected images to the TRUSTED_LIST preference, removes them from the list, and
     * picks the empty or selection layout. With allowed false it goes through requestAccess first.
     */
    fun trust(allowed: Boolean) {
        if (!allowed) {
            requestStoragePermission { trust(true) }
            return
        }

        val list = ArrayList<TrustedImage>()
        // Any exception while reading or parsing the stored JSON is printed and the list starts
        // empty. The new entries are then appended to it.
        try {
            val type = object : TypeToken<ArrayList<TrustedImage>>() {}.type
            val sharedPreferences = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0)
            val json = sharedPreferences.getString("TRUSTED_LIST", "") ?: ""
            val saved: Collection<TrustedImage> = gson.fromJson(json, type)
            list.addAll(saved)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A snapshot of the selected images, so the removal and the flag reset below act on the
        // same set.
        val selected = (viewModel.images.value ?: emptyList<ImageInfo>()).filter { imageInfo -> imageInfo.isSelected }
        for (imageInfo in selected) {
            // There is no check against the entries already stored, so trusting a path twice
            // stores it twice.
            list.add(
                TrustedImage(
                    File(imageInfo.path).name,
                    imageInfo.path,
                    "TRUSTED_IMAGE"
                )
            )
        }

        // The whole merged list is written back under the same key, replacing the previous JSON.
        val json = gson.toJson(list)
        val sharedPreferences = getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0)
        sharedPreferences.edit().putString("TRUSTED_LIST", json).apply()

        // Removes the trusted images from the view model's list in place, so they are no longer
        // offered for deletion.
        viewModel.images.value?.let { mutableList ->
            mutableList.removeAll(selected.toSet())
        }

        // Their flags are cleared after removal so that they no longer count toward the selection.
        for (e in selected) {
            e.isSelected = false
        }

        viewModel.updateSelection()
        adapter?.notifyDataSetChanged()

        // An adapter with no items leads to the empty state. A null adapter or any remaining items
        // lead to the selection state.
        val adp = adapter
        if (adp != null && adp.items.size == 0) {
            showEmptyState()
        } else {
            showSelectionState()
        }
    }

    /**
     * Always returns true, so the back press counts as handled either way.
     */
    override fun onBackPressed(): Boolean {
        if (selectionMode) {
            onScreenExit(BackEvent.ON_BACK_PRESSED)
        } else {
            viewModel.navigateBack(this)
        }
        return true
    }

    /**
     * Inflates the layout and binds every view by hand. Any missing ID throws, so the layout must
     * contain all of them.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_screen_shots, parent, false)

        // Returns Nothing, so it can sit on the right of ?: and keep each found view non-null. The
        // message includes the resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionBtn = view.findViewById<TextView>(R.id.actionBtn) ?: missingView(R.id.actionBtn)
        val actionBtnContainer = view.findViewById<LinearLayout>(R.id.actionBtnContainer) ?: missingView(R.id.actionBtnContainer)
        val actionsContainer = view.findViewById<LinearLayout>(R.id.actionsContainer) ?: missingView(R.id.actionsContainer)
        val addToProtected = view.findViewById<ImageView>(R.id.addToProtected) ?: missingView(R.id.addToProtected)
        val animation = view.findViewById<LottieAnimationView>(R.id.animation) ?: missingView(R.id.animation)
        val autoSelectHint = AutoSelectHintBinding.bind(view.findViewById<View>(R.id.autoSelectHint) ?: missingView(R.id.autoSelectHint))
        val backBtn = view.findViewById<ImageView>(R.id.backBtn) ?: missingView(R.id.backBtn)
        val btnCont = view.findViewById<TextView>(R.id.btnCont) ?: missingView(R.id.btnCont)
        val centerInfo = view.findViewById<RelativeLayout>(R.id.centerInfo) ?: missingView(R.id.centerInfo)
        val centerInfoIcon = view.findViewById<ImageView>(R.id.centerInfoIcon) ?: missingView(R.id.centerInfoIcon)
        val centerInfoMessage = view.findViewById<TextView>(R.id.centerInfoMessage) ?: missingView(R.id.centerInfoMessage)
        val centerInfoNativeAd = NativeAdBinding.bind(view.findViewById<View>(R.id.centerInfoNativeAd) ?: missingView(R.id.centerInfoNativeAd))
        val cleanStatusProgressBar = view.findViewById<ProgressBar>(R.id.cleanStatusProgressBar) ?: missingView(R.id.cleanStatusProgressBar)
        val cleanStatusProgressText = view.findViewById<TextView>(R.id.cleanStatusProgressText) ?: missingView(R.id.cleanStatusProgressText)
        // Some views are looked up only to confirm they exist and are not kept in the binding.
        view.findViewById<RelativeLayout>(R.id.content) ?: missingView(R.id.content)
        val deselectAll = view.findViewById<ImageView>(R.id.deselectAll) ?: missingView(R.id.deselectAll)
        val foundItemsCount = view.findViewById<TextView>(R.id.foundItemsCount) ?: missingView(R.id.foundItemsCount)
        val foundItemsSize = view.findViewById<TextView>(R.id.foundItemsSize) ?: missingView(R.id.foundItemsSize)
        val freedSize = view.findViewById<TextView>(R.id.freedSize) ?: missingView(R.id.freedSize)
        view.findViewById<LinearLayout>(R.id.headerContent) ?: missingView(R.id.headerContent)
        val hintContainer = view.findViewById<LinearLayout>(R.id.hintContainer) ?: missingView(R.id.hintContainer)
        view.findViewById<TextView>(R.id.hintContinueSetup) ?: missingView(R.id.hintContinueSetup)
        view.findViewById<TextView>(R.id.hintDescription) ?: missingView(R.id.hintDescription)
        view.findViewById<LinearLayout>(R.id.hints) ?: missingView(R.id.hints)
        val loaderAnimationContainer = view.findViewById<ConstraintLayout>(R.id.loaderAnimationContainer) ?: missingView(R.id.loaderAnimationContainer)
        val loaderNative = NativeAdBinding.bind(view.findViewById<View>(R.id.loaderNative) ?: missingView(R.id.loaderNative))
        val noPermHeadLogo = view.findViewById<ImageView>(R.id.noPermHeadLogo) ?: missingView(R.id.noPermHeadLogo)
        // The view must be a LinearLayout, or the cast throws ClassCastException.
        val noPermissionsHint = NoPermissionsHintBinding((view.findViewById<View>(R.id.noPermissionsHint) ?: missingView(R.id.noPermissionsHint)) as LinearLayout)
        val permRequestHint = view.findViewById<LinearLayout>(R.id.permRequestHint) ?: missingView(R.id.permRequestHint)
        val progressContainer = view.findViewById<LinearLayout>(R.id.progressContainer) ?: missingView(R.id.progressContainer)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler) ?: missingView(R.id.recycler)
        val searchStatus = view.findViewById<TextView>(R.id.searchStatus) ?: missingView(R.id.searchStatus)
        val selectAll = view.findViewById<ImageView>(R.id.selectAll) ?: missingView(R.id.selectAll)
        val selectAllGeneral = view.findViewById<ImageView>(R.id.selectAllGeneral) ?: missingView(R.id.selectAllGeneral)
        val selectedItemsCount = view.findViewById<TextView>(R.id.selectedItemsCount) ?: missingView(R.id.selectedItemsCount)
        val sizeInfoContainer = view.findViewById<LinearLayout>(R.id.sizeInfoContainer) ?: missingView(R.id.sizeInfoContainer)
        view.findViewById<LinearLayout>(R.id.startCleanBtn) ?: missingView(R.id.startCleanBtn)
        view.findViewById<TextView>(R.id.title) ?: missingView(R.id.title)
        val trashManagerHint = TrashManagerHintBinding((view.findViewById<View>(R.id.trashManagerHint) ?: missingView(R.id.trashManagerHint)) as LinearLayout)

        // The root view must be a FrameLayout, or this cast throws ClassCastException.
        _binding = ScreenShotsBinding(
            view as FrameLayout,
            actionBtn,
            actionBtnContainer,
            actionsContainer,
            addToProtected,
            animation,
            autoSelectHint,
            backBtn,
            btnCont,
            centerInfo,
            centerInfoIcon,
            centerInfoMessage,
            centerInfoNativeAd,
            cleanStatusProgressBar,
            cleanStatusProgressText,
            deselectAll,
            foundItemsCount,
            foundItemsSize,
            freedSize,
            hintContainer,
            loaderAnimationContainer,
            loaderNative,
            noPermHeadLogo,
            noPermissionsHint,
            permRequestHint,
            progressContainer,
            recycler,
            searchStatus,
            selectAll,
            selectAllGeneral,
            selectedItemsCount,
            sizeInfoContainer,
            trashManagerHint
        )

        // The observers are tied to viewLifecycleOwner, so they stop with the view, and each
        // update goes through withBinding.
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            FragmentUpdateTask(this, 0).invoke(count)
            // Select all and deselect all change the flags in the view model; the grid redraws its marks.
            adapter?.let { it.notifyItemRangeChanged(0, it.itemCount, "payload_selection") }
        }

        viewModel.selectedSize.observe(viewLifecycleOwner) { size ->
            withBinding {
                this.foundItemsSize.text = SizeFormatter.format(size)
            }
        }

        viewModel.isReady.observe(viewLifecycleOwner) {
            refreshBinding()
            if (it == true) onScanReady()
        }

        // The old flag is read before it is set, so only the first view creation for this view
        // model starts a scan. For example, the first creation sees false and scans, and a
        // recreated view sees true and shows the selection.
        val started = viewModel.started
        viewModel.started = true
        if (!started) {
            recycler.addItemDecoration(SpacingItemDecoration())

            if (!viewModel.hasPermission()) {
                noPermissionsHint.root.visibility = View.VISIBLE
                noPermHeadLogo.visibility = View.VISIBLE
            }

            // runAnimatedAction first shows a "screenshots_start" or "fake_screenshots_start" ad,
            // then calls startScan.
            runAnimatedAction(R.raw.photos_action_search, { viewModel.startScan() }, false)
        } else {
            showSelectionOnViewCreated = true
        }

        // Returns the root view. _binding was assigned above, so the !! cannot fail here.
        return _binding!!.root
    }

    /**
     * Tear-down order: jobs, timer and handles first, then the observers, then the base class, and
     * _binding last of all.
     */
    override fun onDestroyView() {
        collectJob?.cancel()

        progressTimer?.cancel()

        cleanupHandle.release()

        viewModel.selectedCount.removeObservers(this)
        viewModel.selectedSize.removeObservers(this)
        viewModel.isReady.removeObservers(this)

        super.onDestroyView()

        _binding = null
    }

    /**
     * In selection mode, leaving the screen closes the feature as ON_BACK_STACKED unless
     * onScreenExit already ran.
     */
    override fun onPause() {
        super.onPause()

        if (selectionMode && !backHandled) {
            onScreenExit(BackEvent.ON_BACK_STACKED)
        }
    }

    /**
     * The view model has a result: after a deletion the adapter takes what it removed, otherwise
     * the found screenshots go into a new adapter; WithBindingAction then hands the result to
     * ScreenShotsCompletionCallback, which shows the finish, selection or empty layout.
     */
    fun onScanReady() {
        if (viewModel.deletedCount > 0) {
            adapter?.deletedCount = viewModel.deletedCount
            adapter?.freedBytes = viewModel.freedBytes
            adapter?.notifyDataSetChanged()
            runProgress(R.raw.photos_action_delete, viewModel.deletedNames)
            return
        }
        val images = viewModel.images.value ?: ArrayList()
        adapter = ScreenShotsAdapter(images) { viewModel.updateSelection(); showSelectionState() }
        runProgress(R.raw.photos_action_search, images.map { File(it.path).name })
    }

    /**
     * The run's 25 s progress over the names it searched or deleted (ProgressUpdateAction4 shows the
     * percent and "Search: / Delete: <name>"); when it ends, WithBindingAction shows the result.
     */
    private fun runProgress(action: Int, names: List<String>) {
        progressTimer?.cancel()
        if (viewModel.progressShown) {
            WithBindingAction(this, action).invoke()
            return
        }
        viewModel.progressShown = true
        withBinding {
            recycler.visibility = View.GONE
            actionBtnContainer.visibility = View.GONE
            progressContainer.visibility = View.VISIBLE
            loaderAnimationContainer.visibility = View.VISIBLE
            cleanStatusProgressBar.max = 25000
        }
        progressTimer = ProgressAnimator(viewLifecycleOwner, 25000L,
            ProgressUpdateAction4(this, ArrayList(names), ClickOption().apply { value = -1 }, 25000 / names.size.coerceAtLeast(1) + 1, action) as (Long) -> Unit,
            { WithBindingAction(this, action).invoke() }).also { it.start() }
    }

    /** Newly shown views take the screen's theme colours. */
    fun onScreenStateChanged() {
        view?.let { applyThemeTint(this, it) }
    }

    /**
     * Runs the result hand-over once the view lifecycle has reached state; it is dropped with the
     * view.
     */
    fun launchOnLifecycle(state: Lifecycle.State, block: ScreenShotsResultSuspend) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { block.invokeSuspend() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The result after a clean: what the last deletion removed, as the finish layout shows it. */
        fun showResultState(fragment: ScreenShotsFragment) = fragment.showFinishState()

        /** The centre panel with its native ad, as the result callbacks show it. */
        fun showCleanAnimation(fragment: ScreenShotsFragment) = fragment.showCleanAnimation()
    }
}
