/*
 * Drives a dangerous-apps scan-and-uninstall screen from the view model's cleanerState. updateUi
 * reads the state's status and redraws one of several screens: the category home list, a single
 * category, success, empty, error or the result. Delete runs go through a queue, and
 * processUninstallQueue starts one uninstall at a time, only once the progress animation has
 * reached that app's share. The outcome arrives through onActivityResult, or through a 3-second
 * watchdog, and goes to onUninstallFinished, which updates the counters and calls continueFlow to
 * re-enter updateUi. The queue, the pending entry, the request code and the saved result live in
 * the view model; the fragment flags guard against re-entry and against stopping in the middle of
 * an uninstall.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Intent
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import javax.inject.Inject
import unnamed.AddToProtectedClick
import unnamed.AnalyticsTracker
import unnamed.AppCategory
import unnamed.AppListActionCallback
import unnamed.AppListCallback
import unnamed.AppListSelectionCallback
import unnamed.AppsObserver
import unnamed.AppsRepository
import unnamed.AutoSelectHintBinding
import unnamed.BackClick
import unnamed.BackEvent
import unnamed.BaseFragment2
import unnamed.CategoriesAdapter
import unnamed.CategoryClick
import unnamed.CleanerState.CleanerStatus
import unnamed.CleaningEndNextClick
import unnamed.SafeClickListener
import unnamed.ConfirmDeleteAction
import unnamed.ConfirmProceedAction
import unnamed.ActionCallable
import unnamed.DangerApp
import unnamed.DangerousAppsAdapter
import unnamed.DeleteSelectedClick
import unnamed.DeselectAllClick
import unnamed.EmptyHintClick
import unnamed.EmptyNextClick
import unnamed.ErrorNextClick
import unnamed.FragmentCallbacks
import unnamed.FragmentDangerousAppsBinding
import unnamed.FragmentResultStore
import unnamed.HintClick
import unnamed.HomeActionClick
import unnamed.NativeAdBinding
import unnamed.AdLoader
import unnamed.PerfectNextClick
import unnamed.ProgressAnimator
import unnamed.PushPayload
import unnamed.RetryScanClick
import unnamed.CleanerState.ScanCallbacks
import unnamed.ViewLookup
import unnamed.AppSession
import unnamed.ScreenType
import unnamed.SelectAllClick
import unnamed.SelectedCountObserver
import unnamed.SizeFormatter
import unnamed.StartActionAfterTracking
import unnamed.StartActionCallback
import unnamed.CompressionStats
import unnamed.TrackerEndCallback
import unnamed.TrackerItemCallback
import unnamed.TrackerPauseCallback
import unnamed.TrackerProgressCallback
import unnamed.TrackerResumeCallback
import unnamed.TrackerStartCallback
import unnamed.TrustedNextClick
import unnamed.UiEventsObserver
import unnamed.ViewModelFactory
import unnamed.ScanStartAction

/**
 * onAttachHook injects viewModelFactory, and onInitViews reads it to build viewModel, so the
 * injection has to happen first; reading the lateinit earlier throws
 * UninitializedPropertyAccessException.
 */
class DangerousAppsFragment : BaseFragment2() {

    /**
     * Always DANGEROUS_APPS, because featureType is a val fixed to that constant.
     */
    override val screenType: ScreenType? get() = featureType

    var items: List<DangerApp>? = null
    /**
     * Filled by the inject call in onAttachHook; onInitViews needs it set.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    val featureType = ScreenType.DANGEROUS_APPS
    /**
     * Set in onCreateView and nulled at the end of onDestroyView; UI code reaches views through ?.
     * so calls outside that window quietly do nothing.
     */
    var binding: FragmentDangerousAppsBinding? = null
    lateinit var viewModel: DangerousAppsViewModel
    /**
     * True while the cleaner state shows READY (set in updateUi). It decides whether back stops
     * the scan or navigates away, and whether onPause stops the scan on its own.
     */
    var isReady = false
    var adapter: DangerousAppsAdapter? = null
    /**
     * 1 means the category home list and 2 means a category or result screen; handleBack leaves
     * the screen on 1 and otherwise resets to home.
     */
    var screenState = 1
    /**
     * Filled only by setParams from the CLICKED_TRIGGER_NOTIFICATION entry.
     */
    var triggerNotification: PushPayload? = null

    // Таймер автопилота.
    var autoAdvanceTimer: ProgressAnimator? = null

    /**
     * Handed to vm.startScan each time startScanAction actually starts a run.
     */
    val callbacks = ScanCallbacks()
    /**
     * Set by stopScan; continueFlow stops early while it is true, and onResume repeats the stop
     * when this instance has not yet seen it.
     */
    var isStopped = false
    /**
     * Identity token for registering the activity with cleanerState.observers. onDestroyView
     * replaces it with a fresh object after unregistering, so the next view registers under a new
     * key.
     */
    var observerKey = Any()
    /**
     * True from the start of an uninstall until onUninstallFinished; while it is set, onPause will
     * not stop the scan.
     */
    var isUninstalling = false
    /**
     * The single pending watchdog from armLostResultWatchdog; it is cancelled on a result, on
     * pause and on view destruction.
     */
    var resultWatchdogJob: Job? = null
    /**
     * Re-entry guard. A failed start calls onUninstallFinished, which leads through continueFlow
     * and updateUi back into processUninstallQueue; this flag makes that nested call return at
     * once while the outer loop goes on.
     */
    var isStartingUninstall = false
    /**
     * True only while startScanAction starts the cleaner state and the scan; updateUi returns
     * immediately during that window, and PROGRESS handling does not restart the action.
     */
    var isBinding = false
    /**
     * Generation of the RESULT state last drawn; -1 means none, so each new generation draws
     * savedResult once. onDestroyView resets it so a recreated view draws the result again.
     */
    var lastGeneration = -1L

    /**
     * Scoped to the fragment's own viewModelStore, so the view model and its queue outlive view
     * recreation.
     */
    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[DangerousAppsViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * Keeps the whole map and picks out only the notification payload; a null value leaves any
     * earlier payload in place, and a value of another type makes the cast throw
     * ClassCastException.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        params.forEach { (k, v) ->
            when (k) {
                "CLICKED_TRIGGER_NOTIFICATION" -> {
                    if (v != null) {
                        triggerNotification = v as PushPayload
                    }
                }
            }
        }
    }

    /**
     * Starts the next queued uninstall when every gate passes: the fragment is resumed, the state
     * is not stopped, no uninstall is waiting, the status is PROGRESS with the delete animation,
     * progress is not finished, and no call is already inside. Each loop pass either waits for the
     * animation, launches one uninstall and returns, or counts a failed start as skipped and moves
     * on.
     */
    fun processUninstallQueue() {
        if (!isResumed) return
        val state = viewModel.cleanerState
        if (state.stopped || viewModel.pendingUninstall != null) return

        if (state.status != CleanerStatus.PROGRESS || state.animationRes != R.raw.security_action_delete || state.progressFinished || isStartingUninstall) return

        isStartingUninstall = true
        try {
            while (viewModel.uninstallQueue.size > viewModel.queueIndex) {
                val vmInner = viewModel
                val index = vmInner.queueIndex
                var total = vmInner.uninstallQueue.size
                val uiState = vmInner.cleanerState
                val pr = uiState.progress
                // Both totals are clamped to at least 1 so the share division below can never
                // divide by zero.
                var safeTotal = uiState.total
                if (safeTotal < 1L) safeTotal = 1L
                if (total < 1) total = 1
                val count = total.toLong()
                // Следующее удаление стартует, только когда анимация прогресса дошла до доли этого приложения
                if (pr < ((safeTotal + count - 1L) / count + 1L) * index && pr * 100L < safeTotal * 99L) {
                    // While waiting, the timer runs so progress can climb; a later updateUi pass
                    // calls this method again.
                    autoAdvanceTimer?.resume()
                    return
                }

                // The post-increment takes the entry at the current index and advances past it, so
                // an entry whose start fails is not retried.
                val dangerEntry = vmInner.uninstallQueue[vmInner.queueIndex++]
                vmInner.cleanerState.runner.tracker.currentItem = dangerEntry.title
                // Set before the launch so the early-return check at the top, continueFlow and
                // onPause all see an uninstall in flight.
                vmInner.pendingUninstall = dangerEntry
                isUninstalling = true
                autoAdvanceTimer?.pause()
                try {
                    // A non-null return means a request went out, so the watchdog is armed and the
                    // method returns to wait for onActivityResult. A null return or an exception
                    // falls through to onUninstallFinished(false).
                    if (vmInner.startUninstall(this, dangerEntry, requireContext()) != null) {
                        armLostResultWatchdog()
                        return
                    }
                } catch (e: Exception) {
                    App.externalActionPending = false
                    Log.w("DangerousApps", "Cannot start uninstall", e)
                }
                onUninstallFinished(false)
            }
            // Reached only when the queue is exhausted; the timer resumes so progress can run to
            // its end.
            autoAdvanceTimer?.resume()
        } finally {
            // Cleared in finally so that every return path, including the waiting and launched
            // ones, releases the guard.
            isStartingUninstall = false
        }
    }

    // Страховка: если через 3 с результат удаления так и не пришёл, считаем его потерянным.
    fun armLostResultWatchdog() {
        // Any earlier watchdog is cancelled first, so at most one is pending.
        resultWatchdogJob?.cancel()
        // Without a request code there is no result to wait for.
        val target = viewModel.uninstallRequestCode ?: return
        // Launched in the view lifecycle scope, so destroying the view cancels it.
        resultWatchdogJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)
            if (!isResumed) return@launch
            // Fires only if the same request is still pending. A real result clears
            // uninstallRequestCode, and a newer request changes it, so neither is finished a
            // second time.
            if (viewModel.uninstallRequestCode == target) {
                AnalyticsTracker.instance.logEvent("dapps_uninstall_result_lost")
                onUninstallFinished(false)
            }
        }
    }

    fun handleBack() {
        if (isReady) {
            stopScan(BackEvent.ON_STOP_SECURE)
        } else {
            viewModel.nextGeneration()
            if (screenState == 1) {
                viewModel.navigateBack(this)
            } else {
                resetScan()
            }
        }
    }

    /**
     * Обрабатывает результат удаления очередного приложения.
     */
    fun onUninstallFinished(success: Boolean) {
        // Cancelled first so the watchdog cannot report this same uninstall again after the real
        // result.
        resultWatchdogJob?.cancel()
        resultWatchdogJob = null
        // Read before anything changes. If the runner was paused, for example by the stop dialog,
        // the flow is not continued at the end.
        val wasPaused = viewModel.cleanerState.runner.isPaused()
        val vmInner = viewModel
        val ctx = requireContext()
        val uiState = vmInner.cleanerState
        val safetyGuard = vmInner.pendingUninstall
        // Only the first call for a pending entry counts; a second call, such as a late watchdog,
        // skips all the bookkeeping and only refreshes the adapter.
        if (safetyGuard != null) {
            vmInner.pendingUninstall = null
            vmInner.uninstallRequestCode = null
            // Counted for both skipped and successful entries; only success adds to the deletion
            // totals.
            uiState.runner.tracker.processedCount += 1
            if (success) {
                vmInner.deletedCount += 1L
                // Example: freedBytes 0 and an app of 5_000_000 bytes gives freedBytes 5_000_000
                // and deletedCount 1 after one successful uninstall.
                vmInner.freedBytes += safetyGuard.size
                AppSession.totalCleanedBytes += safetyGuard.size
                // Removes the entry from the live list by equality, and the repository and
                // categories are then refreshed so the category counts drop it as well.
                vmInner.apps.value?.removeAll { it == safetyGuard }
                AppsRepository.onAppRemoved(ctx.applicationContext, safetyGuard.packageName)
                vmInner.refreshCategories()
                vmInner.notifyAppsChanged()
            }
            // After the last queued entry is handled, queueFinished is signalled.
            if (vmInner.queueIndex >= vmInner.uninstallQueue.size) {
                vmInner.queueFinished.tryEmit(Unit)
            }
            uiState.onItemProcessed()
        }

        isUninstalling = false
        // The adapter gets the running totals and redraws every row.
        adapter?.let { a ->
            a.deletedCount = viewModel.deletedCount
            a.freedBytes = viewModel.freedBytes
            a.notifyDataSetChanged()
        }

        if (!wasPaused) {
            continueFlow()
        }
    }

    fun setupBottomButtons() {
        // The action button below takes weight 100 of the 105, which leaves 5 units for the
        // continue button.
        binding?.generalContentBtns?.weightSum = 105f

        // The continue button is hidden here; its listener leads to onCategoryConfirm(false), the
        // paywall path, while the action button leads to the delete path.
        binding?.generalContBtn?.visibility = View.GONE
        binding?.generalContBtn?.setText(R.string.next)
        binding?.generalContBtn?.setOnClickListener(SafeClickListener {
            onCategoryConfirm(false)
        })

        // Делаем всё место заглушки под основную кнопку и перименовываем
        binding?.generalActionBtn?.let { btn ->
            btn.layoutParams = (btn.layoutParams as LinearLayout.LayoutParams).apply {
                weight = 100f
            }
        }
        binding?.generalActionBtn?.setText(R.string.delete_all_risk)
        binding?.generalActionBtn?.setOnClickListener(SafeClickListener {
            onCategoryConfirm(true)
        })
    }

    fun createAdapter() {
        val ctx = getSafeContext()
        // The !! throws if the apps LiveData has no value yet; prepareList checks for that before
        // calling. The same list is passed as both of the first two list arguments.
        val ds = viewModel.apps.value!!
        val items = viewModel.apps.value!!
        adapter = DangerousAppsAdapter(
            ctx,
            ds,
            items,
            AppListCallback(this, 0),
            AppListSelectionCallback(this, 0),
            AppListActionCallback(this, 0)
        )
    }

    fun updatePrimaryButton() {
        // Zero selected shows the continue label and action; any other value, null included, shows
        // the delete label and DeleteSelectedClick.
        val selected = viewModel.selectedCount.value
        if (selected == 0) {
            binding?.mainContBtn?.setText(getString(R.string.cont))
            binding?.mainContBtnContainer?.setOnClickListener(SafeClickListener { ActionCallable(this, 1).invoke() })
        } else {
            binding?.mainContBtn?.setText(getString(R.string.delete))
            binding?.mainContBtnContainer?.setOnClickListener(SafeClickListener(DeleteSelectedClick(this, 0)))
        }
    }

    /**
     * Подписывает экран на события прогресса сканирования.
     */
    fun observeScanState() {
        // Bound to the view lifecycle under the key "dangerous_apps", and called both when a run
        // starts and on every onResume.
        val tracker = viewModel.cleanerState.runner.tracker
        tracker.observe(
            viewLifecycleOwner,
            "dangerous_apps",
            TrackerStartCallback(this, 0),
            TrackerProgressCallback(this, 0),
            TrackerItemCallback(this, 0),
            TrackerPauseCallback(this, 0),
            TrackerResumeCallback(this, 0),
            TrackerEndCallback(this, 0)
        )
    }

    fun stopScan(reason: BackEvent) {
        // The timer, the animation and both stop flags are set before the dialog appears, so
        // continueFlow and processUninstallQueue stand still while it is shown.
        autoAdvanceTimer?.pause()
        binding?.animation?.pauseAnimation()
        isStopped = true
        viewModel.cleanerState.stop(true)
        viewModel.stopReason = reason
        // Held weakly so the view model does not keep the activity alive; onResume compares it to
        // tell whether the screen came back in another activity.
        viewModel.activityRef = getMainActivity()?.let { WeakReference(it) }
        getMainActivity()?.showStopScanDialog(reason)
    }

    fun updateUi() {
        // The central render pass, entered from lifecycle collectors, continueFlow and other
        // callbacks. It returns early without a view, when not resumed, or while startScanAction
        // is starting a run.
        if (binding == null || !isResumed || isBinding) return
        val state = viewModel.cleanerState
        // Registration repeats on every pass under observerKey; onPause and onDestroyView remove
        // it again.
        getMainActivity()?.let { state.observers.register(it, observerKey) }
        val phase = state.status
        // READY and AD both draw the finished loader at 100%, but only READY sets isReady, which
        // makes back and pause stop the scan.
        if (phase == CleanerStatus.READY || phase == CleanerStatus.AD) {
            isReady = phase == CleanerStatus.READY
            binding?.let { b ->
                val lv = b.animation
                val pb = b.cleanStatusProgressBar
                b.progressContainer.visibility = View.VISIBLE
                b.loaderAnimationContainer.visibility = View.VISIBLE
                b.sizeInfoContainer.visibility = View.GONE
                b.centerInfo.visibility = View.GONE
                b.recycler.visibility = View.GONE
                pb.max = state.total.toInt()
                pb.progress = state.progress.toInt()
                b.cleanStatusProgressText.text = "100%"
                b.searchStatus.setText(getString(R.string.done))
                lv.setAnimation(state.animationRes)
                lv.setProgress(1f)
            }
        }
        when (state.status) {
            CleanerStatus.IDLE -> {
                // Idle after a finished scan shows the category home; idle before any scan starts
                // the search animation.
                if (viewModel.isScanned) {
                    createAdapter()
                    showHome()
                } else {
                    startScanAction(R.raw.security_action_search)
                }
            }
            CleanerStatus.PROGRESS -> {
                // A null timer, as after onDestroyView, means the run is in progress with no local
                // driver, so the action is restarted with alreadyTracked set to true to avoid
                // logging a second start event.
                if (autoAdvanceTimer == null && !isBinding) {
                    startScanAction(state.animationRes, viewModel.scanCategory, true)
                }
                processUninstallQueue()
                // When the progress has finished and the state is not stopped, the timer resumes
                // so the run can reach READY.
                if (state.progressFinished && !state.stopped) {
                    autoAdvanceTimer?.resume()
                }
            }
            CleanerStatus.READY -> {
                if (!state.stopped) {
                    getMainActivity()?.let { act ->
                        state.complete(true) ?: return@let
                        isReady = false
                        val vm2 = viewModel
                        val categoryType = vm2.scanCategory
                        // Order matters, so OTHER is checked before any other category. Examples:
                        // delete animation with currentCategory OTHER gives FINAL; delete with
                        // CAMERA gives CLEANING_END; search with a scanCategory gives CATEGORY; a
                        // plain search gives CATEGORIES; anything else gives EMPTY.
                        val nextScreenKey = when {
                            state.animationRes == R.raw.security_action_search && categoryType != null -> DangerousAppsViewModel.ResultScreen.CATEGORY
                            state.animationRes == R.raw.security_action_delete && vm2.currentCategory == AppCategory.OTHER -> DangerousAppsViewModel.ResultScreen.FINAL
                            state.animationRes == R.raw.security_action_delete && vm2.currentCategory != null -> DangerousAppsViewModel.ResultScreen.CLEANING_END
                            state.animationRes == R.raw.security_action_search -> DangerousAppsViewModel.ResultScreen.CATEGORIES
                            else -> DangerousAppsViewModel.ResultScreen.EMPTY
                        }
                        val resultState = DangerousAppsViewModel.ResultState(nextScreenKey, categoryType, vm2.deletedCount, vm2.freedBytes, null)
                        // The generation returned here goes with the result into
                        // OperationCompleteCallback, and selection is cleared before the
                        // interstitial is shown.
                        val ds = vm2.nextGeneration()
                        vm2.apps.value?.forEach { it.isSelected = false }
                        vm2.notifyAppsChanged()
                        act.showInterstitialAd("dangerous_apps", "result", OperationCompleteCallback(vm2, ds, resultState)::onComplete, state.observers)
                    }
                }
            }
            CleanerStatus.AD -> {}
            CleanerStatus.RESULT -> {
                // Each generation's saved result is drawn once. lastGeneration only moves when
                // savedResult exists, so a pass that finds none tries again later.
                val generation = state.generation
                if (lastGeneration != generation) {
                    val savedResult = viewModel.savedResult
                    if (savedResult != null) {
                        lastGeneration = generation
                        isReady = false
                        createAdapter()
                        showResult(savedResult, false)
                    }
                }
            }
        }
    }

    /**
     * isFresh is true for a result just produced, which plays animations, logs success and marks
     * the task done, and false when an earlier result is restored.
     */
    fun showResult(result: DangerousAppsViewModel.ResultState, isFresh: Boolean) {
        binding?.backBtn?.visibility = View.VISIBLE

        FragmentResultStore.put(this, result.payload)

        // An error result takes over the screen: error text, a next button and a retry link. It
        // returns before the task-completion marking at the end.
        if (viewModel.cleanerState.hasError) {
            isReady = false
            setNativeAdVisible(true)
            binding?.let { b2 ->
                val wrapUp = b2.retryScanLink
                val close = b2.mainContBtnContainer
                b2.progressContainer.visibility = View.GONE; b2.loaderAnimationContainer.visibility = View.GONE
                b2.sizeInfoContainer.visibility = View.GONE
                b2.threatsInfoContainer.visibility = View.GONE; b2.recycler.visibility = View.GONE; b2.centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                b2.centerInfoMessage.setText(R.string.error); b2.freedSize.setText(R.string.scan_error_explanation)
                b2.generalContentBtns.visibility = View.GONE; close.visibility = View.VISIBLE
                b2.mainContBtn.setText(R.string.next); close.setOnClickListener(SafeClickListener(ErrorNextClick(this, 1)))
                wrapUp.visibility = View.VISIBLE; wrapUp.setOnClickListener(SafeClickListener(RetryScanClick(0, b2, this)))
            }
            onScreenChanged(); return
        }

        adapter?.let { it.deletedCount = result.deletedCount; it.freedBytes = result.freedBytes }
        updatePrimaryButton()

        when (result.screen) {
            DangerousAppsViewModel.ResultScreen.CATEGORY -> {
                // A non-empty category is shown with its selection cleared only when the result is
                // fresh. An empty OTHER shows the perfect screen and any other empty category
                // shows the empty screen; a null category shows nothing.
                result.category?.let { cat ->
                    if (!isFresh && cat.apps.isNotEmpty()) showCategory(cat, false)
                    else if (cat.apps.isNotEmpty()) showCategory(cat, true)
                    else if (cat == AppCategory.OTHER) showPerfect(isFresh) else showNoAppsFound(isFresh)
                }
            }
            DangerousAppsViewModel.ResultScreen.FINAL -> showPerfect(isFresh)
            DangerousAppsViewModel.ResultScreen.CLEANING_END -> {
                if (isFresh) {
                    AnalyticsTracker.instance.logEvent("dapps_category_success", mapOf("category" to viewModel.currentCategory?.key.toString()))
                }
                setNativeAdVisible(true)
                if (isFresh) getMainActivity()?.let { MainActivity.onToolFinished(it) }
                binding?.let { b2 ->
                    b2.threatsInfoContainer.visibility = View.GONE; b2.progressContainer.visibility = View.GONE; b2.loaderAnimationContainer.visibility = View.GONE
                    b2.generalContentBtns.visibility = View.GONE; b2.mainContBtnContainer.visibility = View.VISIBLE; b2.sizeInfoContainer.visibility = View.VISIBLE
                    b2.recycler.visibility = View.GONE; b2.centerInfoIcon.setImageResource(R.drawable.finish_screen_security)
                    b2.centerInfoMessage.text = getString(R.string.excellent)
                    b2.freedSize.text = getString(R.string.you_made_your_device_even_safer) + " " + SizeFormatter.format(adapter?.freedBytes ?: 0L)
                    b2.foundItemsCount.visibility = View.GONE
                    b2.foundItemsSize.text = getString(R.string.threats_have_been_removed) + ": ${adapter?.deletedCount}"
                    b2.mainContBtnContainer.visibility = View.VISIBLE; b2.mainContBtnContainer.setOnClickListener(SafeClickListener(CleaningEndNextClick(this, 1)))
                }
                onScreenChanged()
            }
            DangerousAppsViewModel.ResultScreen.CATEGORIES -> showHome()
            DangerousAppsViewModel.ResultScreen.EMPTY -> showNoAppsFound(isFresh)
            DangerousAppsViewModel.ResultScreen.TRUSTED -> showCleanSuccess(isFresh)
        }

        // Restored results stop here, so the daily task mark, the session flag and the view model
        // notice happen only once per fresh result.
        if (!isFresh) return
        CompressionStats.markTaskCompleted(getSafeContext(), CompressionStats.DANGEROUS_APPS_TASK_TODAY_COMPLETED)
        AppSession.DANGEROUS_APPS.isCompleted = true
        viewModel.markTaskCompleted(this, ScreenType.DANGEROUS_APPS)
    }

    fun resetScan() {
        val s = viewModel.cleanerState
        // The state is reset and the saved result dropped before home is drawn, so a later RESULT
        // pass has nothing to restore.
        s.reset(false)
        viewModel.savedResult = null
        showHome()
    }

    fun showCleanSuccess(isFresh: Boolean) {
        screenState = 2
        // The success event is logged only for a fresh result in the OTHER category.
        if (isFresh && viewModel.currentCategory == AppCategory.OTHER) AnalyticsTracker.instance.logEvent("dapps_success")
        setNativeAdVisible(true)
        binding?.let { b ->
            b.threatsInfoContainer.visibility = View.GONE; b.progressContainer.visibility = View.GONE; b.loaderAnimationContainer.visibility = View.GONE; b.recycler.visibility = View.GONE
            b.centerInfoIcon.setImageResource(R.drawable.success_screen_security); b.centerInfoMessage.text = getString(R.string.good)
            b.freedSize.text = getString(R.string.all_applications_have_been_added_to_the_trusted_list)
            b.generalContentBtns.visibility = View.GONE
            b.foundItemsCount.text = "${getString(R.string.deleted)}: ${adapter?.deletedCount} ${getString(R.string.items)}"
            b.foundItemsSize.text = "${getString(R.string.freed)}: ${SizeFormatter.format(adapter?.freedBytes ?: 0L)}"
            b.mainContBtnContainer.visibility = View.VISIBLE; b.mainContBtnContainer.setOnClickListener(SafeClickListener(TrustedNextClick(this, 0)))
        }
        onScreenChanged()
    }

    fun setNativeAdVisible(visible: Boolean) {
        // Both the view and its lifecycle owner are required; without either, nothing changes, not
        // even the container's visibility.
        val b = binding ?: return
        val o = viewLifecycleOwnerLiveData.value ?: return
        b.centerInfo.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            AdLoader.show(b.centerInfoNativeAd, o, context, ScanStartAction.DANGEROUS_APPS_RESULT, null)
        } else {
            binding?.centerInfoNativeAd?.let { AdLoader.hide(it) }
        }
    }

    fun showHome() {
        AnalyticsTracker.instance.logEvent("dapps_open")
        screenState = 1
        // Home clears the current category and every app's selection, then installs a new
        // CategoriesAdapter on the shared recycler, replacing any category list adapter.
        viewModel.currentCategory = null
        viewModel.apps.value?.forEach { it.isSelected = false }
        binding?.title?.setText(getString(R.string.dangerous_apps))
        adapter?.setAllSelected(false)
        viewModel.notifyAppsChanged()

        binding?.let { b ->
            b.progressContainer.visibility = View.GONE
            b.sizeInfoContainer.visibility = View.VISIBLE
            b.centerInfo.visibility = View.GONE; b.loaderAnimationContainer.visibility = View.GONE; b.generalContentBtns.visibility = View.GONE
            b.recycler.visibility = View.VISIBLE; b.foundItemsCount.visibility = View.GONE
            b.foundItemsSize.text = "${getString(R.string.threats_found)}: ${viewModel.threatsCount.value}"
            b.mainContBtnContainer.visibility = View.VISIBLE; b.mainContBtnContainer.setOnClickListener(SafeClickListener(HomeActionClick(this, 0)))
            b.recycler.adapter = CategoriesAdapter(ArrayList(AppCategory.all(getSafeContext())), CategoryClick(this, 0))
        }

        // Авто-скролл адаптера категорий к первой неосмотренной
        binding?.let { b ->
            val rv = b.recycler
            val currentAdapter = rv.adapter
            if (currentAdapter != null) {
                // Any exception while reading App.appContext is treated as no context, which
                // leaves the scroll target at 0.
                val ctx = try { App.appContext } catch (e: Exception) { null }
                // Если ctx null или все уже осмотрены — скроллим к началу (0)
                var firstUnviewedIndex = 0
                if (ctx != null) {
                    // Находим первую категорию с найденными угрозами, но ещё не осмотренную
                    for ((index, category) in AppCategory.all(ctx).withIndex()) {
                        if (category.apps.isNotEmpty() && !category.isViewed) {
                            firstUnviewedIndex = index
                            break
                        }
                    }
                }
                // Scrolls only when the adapter really has that many rows.
                if (currentAdapter.itemCount > firstUnviewedIndex && firstUnviewedIndex >= 0) {
                    rv.scrollToPosition(firstUnviewedIndex)
                }
            }
        }
        onScreenChanged()
    }

    fun setLoaderVisible(visible: Boolean) {
        // The size block is toggled only while not ready, and the actions container always takes
        // the opposite visibility.
        if (!isReady) binding?.sizeInfoContainer?.visibility = if (visible) View.GONE else View.VISIBLE
        binding?.actionsContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun showCategory(category: AppCategory, resetSelection: Boolean) {
        // Добавляем кнопки в футтер
        setupBottomButtons()

        AnalyticsTracker.instance.logEvent("dapps_category_open", mapOf("category" to viewModel.currentCategory?.key.toString()))
        // Opening a category marks it viewed, which moves showHome's auto-scroll past it next
        // time.
        screenState = 2; category.isViewed = true
        val ds = category.apps

        binding?.title?.setText(getString(category.titleRes))
        binding?.foundItemsCount?.visibility = View.VISIBLE
        // DANGEROUS_APPS gets its own fixed description; every other category uses its
        // descriptionRes.
        binding?.foundItemsCount?.text = if (category == AppCategory.DANGEROUS_APPS)
            getString(R.string.they_are_not_what_they_seem_to_be_they_can_affect)
        else getString(category.descriptionRes)
        binding?.foundItemsSize?.text = "${getString(R.string.threats_found)}: ${ds.size}"

        // Управляем видимостью кнопок в фиксированном футере в зависимости от флага категории
        if (category.hasBulkActions) {
            binding?.generalContentBtns?.visibility = View.VISIBLE
            binding?.mainContBtnContainer?.visibility = View.GONE
        } else {
            binding?.generalContentBtns?.visibility = View.GONE
            binding?.mainContBtnContainer?.visibility = View.VISIBLE
        }

        Log.d("RecyclerView", "show determine screen $adapter")
        // The shared list adapter is pointed at this category's apps; selection is cleared only
        // when resetSelection is true.
        adapter?.setItems(ds); adapter?.let { if (resetSelection) it.setAllSelected(false) }
        viewModel.notifyAppsChanged()

        binding?.let { b ->
            b.progressContainer.visibility = View.GONE; b.sizeInfoContainer.visibility = View.VISIBLE
            b.centerInfo.visibility = View.GONE; b.loaderAnimationContainer.visibility = View.GONE; b.recycler.visibility = View.VISIBLE
            // Swaps the recycler back from the home CategoriesAdapter to the app list adapter.
            b.recycler.adapter = adapter
        }
        onScreenChanged()
    }

    fun showPerfect(isFresh: Boolean) {
        if (isFresh) AnalyticsTracker.instance.logEvent("dapps_success")
        // A fresh result plays the success animation, while a restored one jumps straight to its
        // last frame.
        binding?.centerInfoIcon?.setAnimation(R.raw.dapps_success); if (isFresh) binding?.centerInfoIcon?.playAnimation() else binding?.centerInfoIcon?.setProgress(1f)
        setLoaderVisible(false); setNativeAdVisible(true); if (isFresh) getMainActivity()?.let { MainActivity.onToolFinished(it) }
        binding?.let { b ->
            b.threatsInfoContainer.visibility = View.GONE; b.progressContainer.visibility = View.GONE; b.loaderAnimationContainer.visibility = View.GONE
            b.recycler.visibility = View.GONE; b.sizeInfoContainer.visibility = View.GONE; b.centerInfoMessage.text = getString(R.string.perfect)
            b.freedSize.text = String.format(getString(R.string.you_have_scanned_your_device_for_threats_do_this_regularly_and_your_personal_data_will_be_safe), viewModel.scannedCount.toString())
            b.hintContainer.visibility = View.GONE; b.hintContainer.setOnClickListener(SafeClickListener(HintClick(this, 0)))
            b.mainContBtnContainer.visibility = View.VISIBLE; b.mainContBtnContainer.setOnClickListener(SafeClickListener(PerfectNextClick(this, 0)))
        }; onScreenChanged()
    }

    fun showNoAppsFound(isFresh: Boolean) {
        screenState = 2
        if (isFresh && viewModel.currentCategory == AppCategory.OTHER) AnalyticsTracker.instance.logEvent("dapps_success")
        // The current category is marked viewed even when it has no apps, so home's auto-scroll
        // skips it.
        viewModel.currentCategory?.isViewed = true; setNativeAdVisible(true); if (isFresh) getMainActivity()?.let { MainActivity.onToolFinished(it) }
        binding?.let { b ->
            b.threatsInfoContainer.visibility = View.GONE; b.progressContainer.visibility = View.GONE; b.loaderAnimationContainer.visibility = View.GONE
            b.recycler.visibility = View.GONE; b.sizeInfoContainer.visibility = View.GONE; b.centerInfoIcon.setImageResource(R.drawable.success_screen_security)
            b.centerInfoMessage.text = getString(R.string.no_applications_found)
        }
        val cat = viewModel.currentCategory
        // The when has no else, so it covers every AppCategory value; adding a value stops
        // compilation here until a message is chosen. DANGEROUS_APPS and null share the
        // trusted-list message.
        val res = when (cat) {
            AppCategory.CONTACTS -> R.string.no_apps_found_that_have_access_to_your_contacts
            AppCategory.LOCATION -> R.string.no_apps_found_that_have_access_to_track_your_location
            AppCategory.CAMERA -> R.string.no_apps_found_that_can_use_the_camera
            AppCategory.MESSAGES -> R.string.no_apps_found_that_can_read_and_send_messages_from_your_device
            AppCategory.MICROPHONE -> R.string.no_apps_found_that_can_listen_via_microphone
            AppCategory.OTHER -> R.string.no_apps_found_that_have_other_important_permissions
            AppCategory.DANGEROUS_APPS, null -> R.string.you_have_added_all_applications_to_the_list_of_trusted
        }
        binding?.freedSize?.setText(getString(res))
        binding?.let { b ->
            b.hintContainer.visibility = View.GONE; b.hintContainer.setOnClickListener(SafeClickListener(EmptyHintClick(this, 0)))
            b.mainContBtnContainer.visibility = View.VISIBLE; b.mainContBtnContainer.setOnClickListener(SafeClickListener(EmptyNextClick(this, 1)))
        }; onScreenChanged()
    }

    fun startScanAction(
        animationRes: Int,
        category: AppCategory? = null,
        alreadyTracked: Boolean = false
    ) {
        // Without an attached fragment or a view nothing starts; an error event records the
        // conditions instead.
        if (!isAdded || binding == null) {
            AnalyticsTracker.instance.logEvent(
                "error_show_animation",
                mapOf(
                    "fragment" to "DangerousAppsFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }

        // The event name depends on the animation and on whether a category is given; any other
        // animation logs nothing and skips the tracking step.
        val eventName: String? = when {
            animationRes == R.raw.security_action_search && category != null -> "dapps_category_start"
            animationRes == R.raw.security_action_search -> "dapps_start"
            animationRes == R.raw.security_action_delete -> "dapps_category_clean"
            else -> null
        }

        var hitAttrs: Map<String, String> = emptyMap()
        // The category key is attached only for category searches and deletes, and only when
        // currentCategory is set.
        if (category != null || animationRes == R.raw.security_action_delete) {
            viewModel.currentCategory?.key?.let { key -> hitAttrs = mapOf("category" to key) }
        }

        // Сначала отправляем событие старта, действие запустится из его колбэка.
        if (!alreadyTracked && eventName != null) {
            // On a first call from IDLE or RESULT, the start is only tracked, and
            // StartActionAfterTracking carries the arguments on. Example: a plain search from IDLE
            // logs dapps_start and returns here.
            if (viewModel.cleanerState.status in setOf(CleanerStatus.IDLE, CleanerStatus.RESULT)) {
                trackActionStarted(eventName, hitAttrs, StartActionAfterTracking(this, animationRes, category))
                return
            }
        }

        // Only IDLE or RESULT can start a new run. A call from updateUi during PROGRESS skips the
        // start and reaches the callback below with its flag set to true.
        val canStart = viewModel.cleanerState.status in setOf(CleanerStatus.IDLE, CleanerStatus.RESULT)
        if (canStart) {
            // isBinding stays set through the whole start, so any updateUi call made in between
            // returns at once; finally clears it even if a call throws.
            isBinding = true
            try {
                val vm = viewModel
                vm.nextGeneration()
                vm.scanCategory = category
                vm.cleanerState.start(animationRes)
                observeScanState()
                // The last argument selects delete mode when the delete animation is used.
                vm.startScan(requireContext(), callbacks, animationRes == R.raw.security_action_delete)
            } finally {
                isBinding = false
            }
        }

        // Runs whether or not a run was started; the flag tells the callback which case occurred.
        FragmentCallbacks.execute(
            this,
            StartActionCallback(
                this,
                animationRes,
                !canStart,
                category
            )
        )
    }

    fun onCategoryConfirm(confirmed: Boolean) {
        // The false path only goes through showPaywallIfNeeded with ConfirmProceedAction and
        // returns.
        if (!confirmed) {
            showPaywallIfNeeded(ConfirmProceedAction(this, 0))
            return
        }
        viewModel.nextGeneration()
        FragmentCallbacks.execute(this, ConfirmDeleteAction(this, 0))
        viewModel.let { vmInner ->
            vmInner.currentCategory?.let { xm ->
                vmInner.refreshCategories()
                // The saved result points back at this category, or at TRUSTED once it is empty,
                // so a recreated view restores the right screen.
                vmInner.savedResult = DangerousAppsViewModel.ResultState(
                    if (xm.apps.isEmpty()) DangerousAppsViewModel.ResultScreen.TRUSTED else DangerousAppsViewModel.ResultScreen.CATEGORY,
                    xm,
                    vmInner.deletedCount,
                    vmInner.freedBytes,
                    null
                )
            }
        }
        viewModel.apps.value?.forEach { it.isSelected = false }
        // The threat count is taken after refreshCategories, so it reflects the refreshed list.
        binding?.foundItemsSize?.text = "${getString(R.string.threats_found)}: ${viewModel.currentCategory?.apps?.size}"
        setLoaderVisible(false)
        updatePrimaryButton()

        // An emptied category goes straight to the clean-success screen as a fresh result.
        viewModel.currentCategory?.let { xm ->
            if (xm.apps.isEmpty()) {
                showCleanSuccess(true)
            }
        }
    }

    /**
     * Продолжает сценарий после очередного удаления, если экран не остановлен.
     */
    fun continueFlow() {
        // Checks both the fragment's flag and the shared state, since either can be stopped
        // without the other.
        if (isStopped) return
        if (viewModel.cleanerState.stopped) return
        updateUi()
        // The timer resumes only when no uninstall is waiting, so progress does not run ahead of a
        // pending result.
        if (viewModel.pendingUninstall == null) autoAdvanceTimer?.resume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arrive only while a request is pending and the code matches it; everything else
        // is ignored.
        val expected = viewModel.uninstallRequestCode ?: return
        if (requestCode != expected) return
        // Any non-OK result counts as a skipped uninstall.
        onUninstallFinished(resultCode == android.app.Activity.RESULT_OK)
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the press. Unlike handleBack, it neither advances the generation nor
        // returns to home from a category.
        if (isReady) stopScan(BackEvent.ON_BACK_PRESSED)
        else viewModel.navigateBack(this)
        return true
    }

    /**
     * Binds every view by hand. Each listed id must exist in the layout, and a missing one throws
     * NullPointerException naming the resource. Some lookups are made only to check that the view
     * is there.
     */
    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        val root = i.inflate(R.layout.fragment_dangerous_apps, c, false)

        // Returning Nothing lets each elvis expression keep a non-null type.
        fun missing(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        val actionsContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.actionsContainer, root)
            ?: missing(root, R.id.actionsContainer)
        val addToProtected = ViewLookup.findChildViewById<ImageView>(R.id.addToProtected, root)
            ?: missing(root, R.id.addToProtected)
        val animation = ViewLookup.findChildViewById<LottieAnimationView>(R.id.animation, root)
            ?: missing(root, R.id.animation)
        val autoSelectHintView = ViewLookup.findChildViewById<View>(R.id.autoSelectHint, root)
            ?: missing(root, R.id.autoSelectHint)
        // This text is looked up inside the hint view, which must be a LinearLayout for the cast
        // below to succeed.
        val autoSelectHintText = ViewLookup.findChildViewById<TextView>(R.id.autoSelectHintText, autoSelectHintView)
            ?: missing(autoSelectHintView, R.id.autoSelectHintText)
        val autoSelectHint = AutoSelectHintBinding(autoSelectHintView as LinearLayout, autoSelectHintText)
        val backBtn = ViewLookup.findChildViewById<ImageView>(R.id.backBtn, root)
            ?: missing(root, R.id.backBtn)
        val centerInfo = ViewLookup.findChildViewById<LinearLayout>(R.id.centerInfo, root)
            ?: missing(root, R.id.centerInfo)
        val centerInfoIcon = ViewLookup.findChildViewById<LottieAnimationView>(R.id.centerInfoIcon, root)
            ?: missing(root, R.id.centerInfoIcon)
        val centerInfoMessage = ViewLookup.findChildViewById<TextView>(R.id.centerInfoMessage, root)
            ?: missing(root, R.id.centerInfoMessage)
        val centerInfoNativeAdView = ViewLookup.findChildViewById<View>(R.id.centerInfoNativeAd, root)
            ?: missing(root, R.id.centerInfoNativeAd)
        val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
        val cleanStatusProgressBar = ViewLookup.findChildViewById<ProgressBar>(R.id.cleanStatusProgressBar, root)
            ?: missing(root, R.id.cleanStatusProgressBar)
        val cleanStatusProgressText = ViewLookup.findChildViewById<TextView>(R.id.cleanStatusProgressText, root)
            ?: missing(root, R.id.cleanStatusProgressText)
        ViewLookup.findChildViewById<RelativeLayout>(R.id.content, root)
            ?: missing(root, R.id.content)
        val deselectAll = ViewLookup.findChildViewById<ImageView>(R.id.deselectAll, root)
            ?: missing(root, R.id.deselectAll)
        val foundItemsCount = ViewLookup.findChildViewById<TextView>(R.id.foundItemsCount, root)
            ?: missing(root, R.id.foundItemsCount)
        val foundItemsSize = ViewLookup.findChildViewById<TextView>(R.id.foundItemsSize, root)
            ?: missing(root, R.id.foundItemsSize)
        val freedSize = ViewLookup.findChildViewById<TextView>(R.id.freedSize, root)
            ?: missing(root, R.id.freedSize)
        val generalActionBtn = ViewLookup.findChildViewById<TextView>(R.id.generalActionBtn, root)
            ?: missing(root, R.id.generalActionBtn)
        val generalContBtn = ViewLookup.findChildViewById<TextView>(R.id.generalContBtn, root)
            ?: missing(root, R.id.generalContBtn)
        val generalContentBtns = ViewLookup.findChildViewById<LinearLayout>(R.id.generalContentBtns, root)
            ?: missing(root, R.id.generalContentBtns)
        ViewLookup.findChildViewById<LinearLayout>(R.id.headerContent, root)
            ?: missing(root, R.id.headerContent)
        val hintContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.hintContainer, root)
            ?: missing(root, R.id.hintContainer)
        ViewLookup.findChildViewById<TextView>(R.id.hintContinueSetup, root)
            ?: missing(root, R.id.hintContinueSetup)
        ViewLookup.findChildViewById<TextView>(R.id.hintDescription, root)
            ?: missing(root, R.id.hintDescription)
        ViewLookup.findChildViewById<LinearLayout>(R.id.hints, root)
            ?: missing(root, R.id.hints)
        val loaderAnimationContainer = ViewLookup.findChildViewById<ConstraintLayout>(R.id.loaderAnimationContainer, root)
            ?: missing(root, R.id.loaderAnimationContainer)
        val loaderNativeView = ViewLookup.findChildViewById<View>(R.id.loaderNative, root)
            ?: missing(root, R.id.loaderNative)
        val loaderNative = NativeAdBinding.bind(loaderNativeView)
        val mainContBtn = ViewLookup.findChildViewById<TextView>(R.id.mainContBtn, root)
            ?: missing(root, R.id.mainContBtn)
        val mainContBtnContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.mainContBtnContainer, root)
            ?: missing(root, R.id.mainContBtnContainer)
        val progressContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.progressContainer, root)
            ?: missing(root, R.id.progressContainer)
        val recycler = ViewLookup.findChildViewById<RecyclerView>(R.id.recycler, root)
            ?: missing(root, R.id.recycler)
        val retryScanLink = ViewLookup.findChildViewById<TextView>(R.id.retryScanLink, root)
            ?: missing(root, R.id.retryScanLink)
        val searchStatus = ViewLookup.findChildViewById<TextView>(R.id.searchStatus, root)
            ?: missing(root, R.id.searchStatus)
        val selectAll = ViewLookup.findChildViewById<ImageView>(R.id.selectAll, root)
            ?: missing(root, R.id.selectAll)
        val selectedItemsCount = ViewLookup.findChildViewById<TextView>(R.id.selectedItemsCount, root)
            ?: missing(root, R.id.selectedItemsCount)
        val sizeInfoContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.sizeInfoContainer, root)
            ?: missing(root, R.id.sizeInfoContainer)
        ViewLookup.findChildViewById<LinearLayout>(R.id.startCleanBtn, root)
            ?: missing(root, R.id.startCleanBtn)
        ViewLookup.findChildViewById<TextView>(R.id.threatsInfo, root)
            ?: missing(root, R.id.threatsInfo)
        val threatsInfoContainer = ViewLookup.findChildViewById<LinearLayout>(R.id.threatsInfoContainer, root)
            ?: missing(root, R.id.threatsInfoContainer)
        val title = ViewLookup.findChildViewById<TextView>(R.id.title, root)
            ?: missing(root, R.id.title)

        // The inflated root must be a FrameLayout, or the cast throws ClassCastException.
        val frame = root as FrameLayout
        val v2 = FragmentDangerousAppsBinding(
            frame,
            actionsContainer,
            addToProtected,
            animation,
            autoSelectHint,
            backBtn,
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
            generalActionBtn,
            generalContBtn,
            generalContentBtns,
            hintContainer,
            loaderAnimationContainer,
            loaderNative,
            mainContBtn,
            mainContBtnContainer,
            progressContainer,
            recycler,
            retryScanLink,
            searchStatus,
            selectAll,
            selectedItemsCount,
            sizeInfoContainer,
            threatsInfoContainer,
            title
        )
        binding = v2
        return frame
    }

    override fun onDestroyView() {
        // Teardown order: the watchdog and the registration go first, then the observer key is
        // replaced and the timer cancelled and nulled so updateUi restarts the action on the next
        // view. The flags and lastGeneration are reset and the adapters dropped. binding is nulled
        // only after super so the views stay reachable until then.
        resultWatchdogJob?.cancel()
        resultWatchdogJob = null
        viewModel.cleanerState.observers.unregister(observerKey)
        observerKey = Any()
        autoAdvanceTimer?.cancel()
        autoAdvanceTimer = null
        isBinding = false
        isStartingUninstall = false
        lastGeneration = -1L
        adapter = null
        binding?.recycler?.adapter = null
        viewModel.selectedCount.removeObservers(this@DangerousAppsFragment)
        viewModel.uiEvents.removeObservers(this@DangerousAppsFragment)
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // After this cancel, a pending uninstall waits on onActivityResult alone.
        resultWatchdogJob?.cancel()
        resultWatchdogJob = null
        // Снимаем основную подписку сразу при уходе на паузу.
        viewModel.cleanerState.observers.unregister(observerKey)
        super.onPause()
        // Never auto-stop when the uninstall picker is on top, or when a sequential-uninstall round is
        // mid-flight — otherwise we drop the queue and leave remaining apps installed.
        val vmState2 = viewModel.pendingUninstall
        val vmUninstalling2 = isUninstalling
        val vmReady2 = isReady
        val vmStopped2 = isStopped
        // The scan is stopped automatically only on the ready screen, with no uninstall pending or
        // running and no earlier stop.
        if (vmState2 == null && !vmUninstalling2 && vmReady2 && !vmStopped2) {
            stopScan(BackEvent.ON_BACK_STACKED)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-subscribes to tracker events each time the screen resumes; without the main activity
        // the rest is skipped.
        observeScanState()
        val activity = getMainActivity() ?: return

        // Остановленный скан повторно останавливаем, если экран вернулся в другую Activity
        // или этот экземпляр ещё не знает об остановке.
        if (viewModel.cleanerState.stopped) {
            // Activities are compared by identity, so coming back inside a recreated activity
            // repeats the stop and its dialog.
            if (viewModel.activityRef?.get() != activity || !isStopped) {
                stopScan(viewModel.stopReason)
            }
        }
    }

    override fun onViewCreated(v: View, s: Bundle?) {
        super.onViewCreated(v, s)
        // LiveData observers follow the view lifecycle and end with it.
        viewModel.selectedCount.observe(viewLifecycleOwner, Observer(SelectedCountObserver(this, 0)))
        viewModel.uiEvents.observe(viewLifecycleOwner, Observer(UiEventsObserver(this, 0)))
        viewModel.apps.observe(viewLifecycleOwner, Observer(AppsObserver(this, 0)))

        // Two collectors run only while RESUMED and one while STARTED; repeatOnLifecycle cancels
        // each block when the view drops below its state and starts it again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { viewCreatedCollectCoroutine(this@DangerousAppsFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { selectionCollectCoroutine(this@DangerousAppsFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { stateCollectCoroutine(this@DangerousAppsFragment) }
        }
        // Every header click goes through SafeClickListener.
        binding?.backBtn?.setOnClickListener(SafeClickListener(BackClick(this, 1)))
        binding?.deselectAll?.setOnClickListener(SafeClickListener(DeselectAllClick(this, 0)))
        binding?.selectAll?.setOnClickListener(SafeClickListener(SelectAllClick(this, 0)))
        binding?.addToProtected?.setOnClickListener(SafeClickListener(AddToProtectedClick(this, 0)))

        // Initialize buttons
        setupBottomButtons()
    }

    /** A view made while the apps are already scanned gets their list adapter at once. */
    fun prepareList() {
        // All three checks are needed: the scan must be done, no adapter may exist, which keeps
        // the current one, and apps must have a value so the !! in createAdapter does not throw.
        if (viewModel.isScanned && adapter == null && viewModel.apps.value != null) createAdapter()
    }

    companion object {
        const val ZERO_CONSTANT = 0
        /** Read by the Java callbacks of this screen before they touch it. */
        const val SCREEN_ID = 0
    }
}
