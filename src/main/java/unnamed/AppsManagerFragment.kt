/*
 * Scans the installed apps behind a 25-second search animation, shows them in a selectable list,
 * and then either uninstalls the selected apps one by one through the system uninstall screen or
 * appends them to a trusted list kept in shared preferences. onViewCreated starts the loading job
 * and the search run through startAction, whose ProgressAnimator drives the progress bar and calls
 * showAppsList when it finishes. Changes to the view model's selected count rebuild the action
 * button, and that button starts the delete run; onActivityResult records each uninstall and asks
 * for the next app until none remain. UI changes go through withViewBinding, which skips the
 * change and reports to analytics when the binding, the view or the view lifecycle is gone.
 * ShowResultCoroutine chooses the closing screen from the adapter's item count and deleted count.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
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
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.lang.ref.WeakReference
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The run, the uninstall loop and the lifecycle callbacks coordinate through shared fields:
 * scanStarted, exitRequested, awaitingResult, selectedPosition, pendingDeleteList and
 * countdownTimer. Each of these is read in a different callback from the one that writes it.
 */
class AppsManagerFragment : BaseFragment2() {

    /**
     * Set in onCreateView only once every required child view has been found, and cleared to null
     * at the end of onDestroyView. Every UI method must therefore cope with null, which is why
     * they use withViewBinding or safe calls.
     */
    var binding: FragmentBinding? = null
    /**
     * Index into pendingDeleteList of the app whose uninstall is being asked for. startAction sets
     * it to 0 when a delete run begins and onActivityResult adds one after each answer; null means
     * no delete run has begun.
     */
    @JvmField var selectedPosition: Int? = null
    /**
     * Created on the first apps value in onViewCreated and kept on the fragment, so a recreated
     * view reuses it. It also carries deletedCount and freedBytes, which onActivityResult adds to
     * and the result screens read.
     */
    var adapter: CleanupStats? = null
    /**
     * Assigned in onInitViews. onCreateView, onViewCreated and onDestroyView all read it, so it
     * has to be assigned before any of them runs or the lateinit access throws.
     */
    lateinit var viewModel: AppScanViewModel
    /**
     * Filled in by the app component in onAttachHook. It must be injected before onInitViews
     * builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getFallbackItem(): ScreenType = screenType
    override val screenType: ScreenType = ScreenType.APPS_MANAGER

    /**
     * One Gson instance serves both the read and the write of the trusted list in saveTrustedApps.
     */
    private val gson = Gson()
    val adHelper: AdHelper get() = gson

    /**
     * The provider is scoped to this fragment, so a recreated view gets the same view model, and
     * its started and scanCompleted flags carry over.
     */
    override fun onInitViews() {
        viewModel = ViewModelProvider(this, viewModelFactory)[AppScanViewModel::class.java]
    }

    /**
     * Casts the application to App to reach its component; this injection fills viewModelFactory.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * The whole map is kept in params, but only the notification key is acted on. A null value
     * leaves pushNotification unchanged, and a non-null value of any other type fails the cast
     * with ClassCastException.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        params.forEach { entry ->
            when(entry.key){
                "CLICKED_TRIGGER_NOTIFICATION" ->{
                    if(entry.value != null){
                        // Read later by startAction, which logs a push_start event for a search
                        // run whenever this payload is set.
                        pushNotification = entry.value as PushPayload
                    }
                }
            }
        }
    }

    // Runs the block on the binding only while the view exists and its lifecycle is not destroyed;
    // every failure or skip is logged and reported to analytics
    private inline fun withViewBinding(block: FragmentBinding.() -> Unit) {
        // If reading the binding throws, the exception is logged and reported as
        // binding_getter_error, and the value is treated as no binding, so the skip branch below
        // runs.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + javaClass.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // Both the binding and the view have to be present, because the binding is cleared only
        // after super.onDestroyView has run.
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            // viewLifecycleOwner throws while the fragment has no view lifecycle. The catch turns
            // that into null, which sends the call to the skip branch with the state UNAVAILABLE.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // The block runs in any state except DESTROYED, including INITIALIZED and CREATED, so
            // calls made during view setup still reach the views.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception inside the block is logged and reported as binding_block_error.
                    // Any view changes made before the throw stay in place.
                    currentBinding.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + javaClass.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to javaClass.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Reached when both the binding and the view exist but the view lifecycle is
                // destroyed or could not be read; binding_null is therefore always "false" here.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + javaClass.simpleName)
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to javaClass.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            // Reached when the binding or the view is missing. The lifecycle state is read only
            // when a view exists; otherwise it is reported as NO_VIEW.
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " + javaClass.simpleName
            )
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    /**
     * Shows the centre info panel and has AdLoader fill its native ad slot with the
     * APPS_MANAGER_RESULT type, tied to the view lifecycle.
     */
    fun showResultBanner() {
        withViewBinding {
            centerInfo.visibility = View.VISIBLE
            AdLoader.show(
                centerInfoNativeAd,
                viewLifecycleOwner,
                context,
                ResultType.APPS_MANAGER_RESULT,
                null
            )
        }
    }

    /**
     * Rebuilt on every selectedCount change and each time the view reaches STARTED. With zero apps
     * selected the button reads Next and leaves the screen. With any other count, for example 3,
     * it reads Delete and starts the delete run, whose first call goes through tracking (see
     * startAction).
     */
    fun updateActionButton(){
        withViewBinding {
            threatsInfoContainer.visibility = View.GONE
            actionBtn.setBackgroundResource(R.drawable.blue_btn)
            actionBtn.backgroundTintList =
                ColorStateList.valueOf(getItemColor(screenType))
            if (viewModel.selectedCount.value == 0) {
                actionBtn.text = getString(R.string.next)
                actionBtn.setOnClickListener(SafeClickListener { handleBackEvent(BackEvent.ON_BACK_PRESSED) })
            } else {
                actionBtn.text = getString(R.string.delete)
                actionBtn.setOnClickListener(SafeClickListener { startAction(R.raw.tools_action_delete) })
            }
        }
    }

    /**
     * running is true only while the progress container is actually on screen; isShown also
     * requires every ancestor to be visible and attached.
     */
    fun handleBackEvent(event: BackEvent) {
        val running = binding?.progressContainer?.isShown == true
        // The screen left with nothing running (the Home key on the list) stays as it is.
        if (!running && event == BackEvent.ON_BACK_STACKED) return
        // The timer is paused rather than cancelled, so the same ProgressAnimator stays available
        // for resume().
        countdownTimer?.pause()
        withViewBinding {
            animation.pauseAnimation()
        }
        // Once this is set, onPause stops turning a leave into ON_BACK_STACKED, so a leave that
        // has already begun is not handled a second time.
        exitRequested = true
        // A run on screen asks first; with nothing running the screen is left at once.
        if (running) mainActivity?.showStopScanDialog(event)
        else mainActivity?.handleBackEvent(event)
    }

    /**
     * true shows actionsContainer, and before any run it also hides sizeInfoContainer. After
     * scanStarted is set, the size info container is left alone. For example, startAction sets
     * scanStarted before it calls setProgressVisible(false), so only actionsContainer is hidden
     * there.
     */
    fun setProgressVisible(
        b: Boolean
    ) = withViewBinding {
        if (!scanStarted) {
            sizeInfoContainer.visibility =
                if (!b) View.VISIBLE else View.GONE
        }
        actionsContainer.visibility =
            if (b) View.VISIBLE else View.GONE
    }

    /**
     * r = true clears every selection first, which saveTrustedApps uses after a save. The timer's
     * finish and the taskCompleted observer pass false, which keeps the current selection.
     */
    fun showAppsList(r: Boolean) {
        // The list shown ends the run's timer (the search's when the apps are loaded early).
        countdownTimer?.cancel()
        if (r) adapter?.setAllSelected(false)
        viewModel.refresh()
        updateActionButton()
        withViewBinding {
            btnCont.visibility = View.GONE
            progressContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            centerInfo.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            recycler.visibility = View.VISIBLE
            // The adapter is attached each time the list is shown, because it is created only when
            // the first apps value arrives and may not exist yet when the view is built.
            recycler.adapter = adapter
            actionBtnContainer.visibility = View.VISIBLE
        }
        onContentUpdated()
    }

    /**
     * Shows the result banner, reports the tool as finished to the activity, and replaces the list
     * and progress views with the no-apps message.
     */
    fun showEmptyState(){
        showResultBanner()
        mainActivity?.let { MainActivity.onToolFinished(it) }
        withViewBinding {
            btnCont.visibility = View.GONE
            threatsInfoContainer.visibility = View.GONE
            progressContainer.visibility = View.GONE
            loaderAnimationContainer.visibility = View.GONE
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            sizeInfoContainer.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.no_items_found_apps_manager)
            centerInfoMessage.text = getString(R.string.no_applications_found)
            freedSize.text = getString(R.string.you_have_added_all_applications_to_the_list_of_trusted)
            hintContainer.visibility = View.GONE
            hintContainer.setOnClickListener(SafeClickListener { handleBackEvent(BackEvent.ON_BACK_PRESSED) })
        }
        // In the empty state the action button becomes a check-settings button, which leaves
        // through handleBackEvent(ON_BACK_PRESSED) just as Next does.
        withViewBinding {
            actionBtn.text = getString(R.string.check_settings)
            actionBtn.setOnClickListener(SafeClickListener { handleBackEvent(BackEvent.ON_BACK_PRESSED) })
        }
        onContentUpdated()
    }


    /**
     * Set in setParams and read only to log the push_start event of a search run.
     */
    private var pushNotification: PushPayload? = null

    /**
     * The first call for the search or delete animation is intercepted: trackActionStarted runs,
     * its callback calls back in with skipTracking = true, and only that second call does the
     * work. Any other animation id skips tracking. If the fragment is not added or has no binding,
     * the call only logs error_show_animation.
     */
    fun startAction(animationRes : Int, postAction : (() -> Unit)? = null, skipTracking: Boolean = false) {
        if(isAdded && binding != null) {
            val eventName = when(animationRes){
                R.raw.tools_action_search -> "appsmanager_start"
                R.raw.tools_action_delete -> "appsmanager_clean"
                else -> null
            }
            if(!skipTracking && eventName != null){
                trackActionStarted(eventName, AdExtras.ACTION_START) {
                    startAction(animationRes, postAction, true)
                }
                return
            }
            // postAction runs once, on the second (tracked) call. For the search run it sets
            // scanCompleted at the start of the run, not at its end; onDestroyView clears it again
            // if the task never completed.
            postAction?.invoke()
            setToolbarVisible(false)
            // From here on, back presses go through handleBackEvent, and onPause may raise
            // ON_BACK_STACKED.
            scanStarted = true
            binding?.loaderAnimationContainer?.visibility = View.VISIBLE
            binding?.backBtn?.visibility = View.GONE
            if (animationRes == R.raw.tools_action_search && pushNotification != null) {
                AnalyticsTracker.instance.logEvent(
                    "push_start",
                    mapOf(
                        "push_name" to pushNotification!!.name,
                        "push_type" to pushNotification!!.type,
                        "push_action" to pushNotification!!.action.value
                    )
                )
            }
            // The interstitial is loaded in advance while the run animation plays.
            AdTracker.instance.loadAd(AdFormat.INTER, mainActivity)
            binding?.let {
                AdLoader.show(
                    it.loaderNative,
                    viewLifecycleOwner,
                    context,
                    ResultType.APPS_MANAGER_LOADER,
                    null
                )
            }
            // Called after scanStarted is set, so it hides only actionsContainer and leaves
            // sizeInfoContainer to the explicit line below.
            setProgressVisible(false)
            binding?.actionBtnContainer?.visibility = View.GONE
            binding?.progressContainer?.visibility = View.VISIBLE
            binding?.sizeInfoContainer?.visibility = View.GONE
            binding?.recycler?.visibility = View.GONE
            binding?.actionBtnContainer?.visibility = View.GONE
            binding?.animation?.setAnimation(animationRes)
            binding?.animation?.playAnimation()
            // The tick closure captures these views once, instead of reading binding on every
            // tick.
            var progressText: TextView? = null
            var progressBar: ProgressBar? = null
            var statusText: TextView? = null
            binding?.let {
                val bar = it.cleanStatusProgressBar
                progressText = it.cleanStatusProgressText
                progressBar = bar
                statusText = it.searchStatus
                bar.progress = 0
                // The maximum matches the 25 000 ms duration, so progress is simply the elapsed
                // milliseconds.
                bar.max = 25000
            }

            // A delete run takes the selected entries of viewModel.apps, which must be non-null
            // because of the !!. A search run lists the installed apps, drops the one package
            // named in the filter, and builds an AppItem from each pair.
            val items = if (animationRes == R.raw.tools_action_delete) {
                viewModel.apps.value!!.filterTo(ArrayList()) { item ->
                    item.isSelected
                }
            } else {
                AppRepository.listInstalledApps(safeContext)
                    .filter { it.second != "com.zenbevex.superapp.pro" }
                    .mapTo(ArrayList()) { AppItem(it.first, it.second) }
            }

            if (animationRes == R.raw.tools_action_delete) {
                // onActivityResult reads the item at selectedPosition in this list and moves on to
                // the next one.
                pendingDeleteList = items
                selectedPosition = 0
                requestUninstall()
            }
            // Milliseconds each app name stays in the status line. With 40 items: ceil(25000 / 40)
            // = 625, plus 1 = 626, so 1252 ms elapsed gives index 2. With no items, 25000.0 / 0 is
            // infinity, toInt gives Int.MAX_VALUE, and adding 1 wraps to Int.MIN_VALUE; index then
            // stays 0, and the size check leaves the status text alone.
            val itemDurationPerAnimation = Math.ceil(25000.0 / items.size).toInt() + 1
            // Starting at -1 makes the first tick, at index 0, write the first name.
            var itemIndex = -1
            // A run's timer replaces the last one, which stops.
            countdownTimer?.cancel()
            countdownTimer = ProgressAnimator(
                this,
                25000L,
                { elapsedMillis ->
                    // ProgressAnimator ticks the time gone; this tick reads the time left.
                    val millisUntilFinished = 25000L - elapsedMillis
                    // This converts back to elapsedMillis. For example, 12500 elapsed gives 12500
                    // left, elapsed 12500 again, and "50%".
                    val elapsed = (25000L - millisUntilFinished).toInt()
                    progressBar?.progress = elapsed
                    // Integer division rounds the percentage down: 12499 * 100 / 25000 shows 49%.
                    progressText?.text = "${elapsed * 100 / 25000}%"
                    val index = elapsed / itemDurationPerAnimation
                    // The status text changes only when the index moves. An index past the end of
                    // the list is ignored, so the last name stays until the run ends.
                    if (index != itemIndex && index < items.size) {
                        itemIndex = index
                        statusText?.text = items[index].name
                    }
                },
                {
                    // When the run finishes, the list is shown without clearing the selection.
                    showAppsList(false)
                },
                0L
            ).also { it.start() }
            // Returning here means error_show_animation is logged only when the fragment was not
            // added or had no binding.
            return
        }
        AnalyticsTracker.instance.logEvent(
            "error_show_animation",
            mapOf(
                "fragment" to "AppsManagerFragment",
                "isAdded" to isAdded,
                "binding" to (if(binding == null) "null" else "not_null"),
                "isResumed" to isResumed
            )
        )
    }

    /**
     * saveTrustedApps(false) first goes through showPaywallIfNeeded, whose callback calls back in
     * with true; the add-to-protected button passes true directly. With at least one app selected,
     * the stored list is read, the selected apps are appended as TRUSTED_APP entries with no check
     * for duplicates, and the result is written back.
     */
    fun saveTrustedApps(saveV : Boolean) {
        if(!saveV){
            showPaywallIfNeeded { saveTrustedApps(true) }
            return
        }
        adapter?.let { adapterV ->
            val context = safeContext
            var jsonValue = ""
            val gson = gson
            if (adapterV.selectedItems.isNotEmpty()) {
                val itemsList = mutableListOf<TrustedAppEntry>()
                // If the stored list cannot be read or parsed, it is dropped: the exception is
                // swallowed, and the save then writes only the new entries.
                try {
                    val type = object : TypeToken<MutableList<TrustedAppEntry>>() {}.type
                    // Mode 0 is Context.MODE_PRIVATE.
                    val preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0)
                    itemsList.addAll(
                        gson.fromJson<List<TrustedAppEntry>>(
                            preferences.getString("TRUSTED_LIST", jsonValue) ?: jsonValue, type
                        )
                    )
                } catch (e: Exception) {
                }
                itemsList.addAll(adapterV.items.filter { it.isSelected }.map { item ->
                    TrustedAppEntry(
                        item.name, item.packageName, "TRUSTED_APP"
                    )
                })
                jsonValue = gson.toJson(itemsList)
                context.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit {
                    putString("TRUSTED_LIST", jsonValue)
                }
                // The adapter's items are re-sorted by name and pushed back. Selection mode is
                // then turned off and the selected set emptied.
                val sortedItems = adapterV.items.toMutableList().apply { sortBy { item -> item.name } }
                adapterV.setItems(sortedItems)
                adapterV.onItemsChanged(sortedItems)
                adapterV.selectionMode = false
                adapterV.selectedItems.clear()
            }
            // These calls run even when nothing was selected, so the selection UI is reset in
            // either case.
            adapterV.onSelectionModeChanged(false)
            adapterV.onSelectionChanged()
            adapterV.notifyDataSetChanged()
        }
        // After the save, every item is deselected. An empty adapter leads to the empty state;
        // otherwise the list is shown with r = true.
        adapter?.setAllSelected(false)
        if (adapter?.itemCount == 0) {
            showEmptyState()
        } else {
            showAppsList(true)
        }
        // Before any run, this also shows sizeInfoContainer again; after a run, it only hides
        // actionsContainer.
        setProgressVisible(false)
    }

    /**
     * True while the system uninstall screen is up. onPause checks it, so switching to that screen
     * is not treated as leaving the run.
     */
    private var awaitingResult = false

    /**
     * Handles only the view model's delete request code. Because the intent sets
     * EXTRA_RETURN_RESULT, RESULT_OK means the app was uninstalled; any other code shows "deletion
     * canceled" in the screen colour. In both cases the loop moves on to the next selected app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == viewModel.deleteRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val list = pendingDeleteList
                    val del = selectedPosition
                    if (list != null && del != null) {
                        // adapter must exist here, or the !! throws.
                        adapter!!.deletedCount += 1
                        // freedBytes adds up the size of each confirmed uninstall; apps of 10 MB
                        // and 5 MB give 15 MB.
                        adapter!!.freedBytes += list[del].size
                        // Removes every entry equal to the uninstalled item, and does so only when
                        // the apps value is non-null.
                        viewModel.apps.value?.removeIf { item -> item == pendingDeleteList!![selectedPosition!!] }
                        AppRepository.removeApp(safeContext, list[del].packageName)
                        adapter?.notifyDataSetChanged()
                    }
                }

                else -> {
                    withViewBinding {
                        val color = getItemColor(screenType)
                        searchStatus.text = getString(R.string.deletion_canceled)
                        cleanStatusProgressText.setTextColor(color)
                        cleanStatusProgressBar.progressTintList = ColorStateList.valueOf(color)
                    }
                }
            }
            awaitingResult = false
            // The next selected app is asked for; the countdown resumes after the last one.
            selectedPosition = selectedPosition?.plus(1)
            if (!requestUninstall()) countdownTimer?.resume()
        }
    }

    /** The system uninstall screen asks for the selected app at selectedPosition; its answer comes back in onActivityResult. */
    private fun requestUninstall(): Boolean {
        // Returns false and launches nothing when there is no pending list, no position, or the
        // position is past the end of the list.
        val item = pendingDeleteList?.getOrNull(selectedPosition ?: return false) ?: return false
        awaitingResult = true
        // Started from the fragment, so the answer comes back to this fragment's onActivityResult
        // together with the request code.
        startActivityForResult(
            Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName))
                .putExtra(Intent.EXTRA_RETURN_RESULT, true),
            viewModel.deleteRequestCode
        )
        return true
    }

    /**
     * Set to true by startAction. It decides whether back goes through handleBackEvent and whether
     * onPause reacts.
     */
    @JvmField var scanStarted = false
    /**
     * Set by handleBackEvent. onPause checks it so the leave is not raised twice.
     */
    var exitRequested = false

    /**
     * During a run, leaving the screen is turned into ON_BACK_STACKED, except while the uninstall
     * screen is pending or a leave is already in progress.
     */
    override fun onPause() {
        super.onPause()
        if (!awaitingResult && scanStarted && !exitRequested) {
            handleBackEvent(BackEvent.ON_BACK_STACKED)
        }
    }

    /**
     * Once a run has started, back goes through handleBackEvent, which may ask before leaving;
     * before any run, the view model navigates back. Returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {

        if (scanStarted) handleBackEvent(BackEvent.ON_BACK_PRESSED)
        else viewModel.navigateBack(this)
        return true
    }

    /**
     * Inflates the layout, requires each listed child, builds FragmentBinding from the ones it
     * keeps, and registers observers on the view lifecycle. Some ids are looked up only to require
     * that they exist; those results are discarded.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_apps_manager, container, false)
        // Each required child is looked up in turn; the first id that is missing is reported below
        var missingId = R.id.actionBtn
        run bind@{
            val actionBtn = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.actionBtnContainer
            val actionBtnContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.actionsContainer
            val actionsContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.addToProtected
            val addToProtected = ViewLookup.findChildViewById<ImageView>(missingId, view) ?: return@bind
            missingId = R.id.animation
            val animation = ViewLookup.findChildViewById<LottieAnimationView>(missingId, view) ?: return@bind
            missingId = R.id.backBtn
            val backBtn = ViewLookup.findChildViewById<ImageView>(missingId, view) ?: return@bind
            missingId = R.id.btnCont
            val btnCont = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.centerInfo
            val centerInfo = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.centerInfoIcon
            val centerInfoIcon = ViewLookup.findChildViewById<ImageView>(missingId, view) ?: return@bind
            missingId = R.id.centerInfoMessage
            val centerInfoMessage = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.centerInfoNativeAd
            val centerInfoNativeAdView = ViewLookup.findChildViewById<View>(missingId, view) ?: return@bind
            // The native ad slot is wrapped in its own NativeAdBinding.
            val centerInfoNativeAd = NativeAdBinding.bind(centerInfoNativeAdView)
            missingId = R.id.cleanStatusProgressBar
            val cleanStatusProgressBar = ViewLookup.findChildViewById<ProgressBar>(missingId, view) ?: return@bind
            missingId = R.id.cleanStatusProgressText
            val cleanStatusProgressText = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.content
            // Only checks that this child exists; the view found is not kept.
            ViewLookup.findChildViewById<RelativeLayout>(missingId, view) ?: return@bind
            missingId = R.id.deselectAll
            val deselectAll = ViewLookup.findChildViewById<ImageView>(missingId, view) ?: return@bind
            missingId = R.id.foundItemsCount
            val foundItemsCount = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.foundItemsSize
            val foundItemsSize = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.freedSize
            val freedSize = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.headerContent
            ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.hintContainer
            val hintContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.hintContinueSetup
            ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.hintDescription
            ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.loaderAnimationContainer
            val loaderAnimationContainer = ViewLookup.findChildViewById<ConstraintLayout>(missingId, view) ?: return@bind
            missingId = R.id.loaderNative
            val loaderNativeView = ViewLookup.findChildViewById<View>(missingId, view) ?: return@bind
            val loaderNative = NativeAdBinding.bind(loaderNativeView)
            missingId = R.id.progressContainer
            val progressContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.recycler
            val recycler = ViewLookup.findChildViewById<RecyclerView>(missingId, view) ?: return@bind
            missingId = R.id.searchStatus
            val searchStatus = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.selectAll
            val selectAll = ViewLookup.findChildViewById<ImageView>(missingId, view) ?: return@bind
            missingId = R.id.selectedItemsCount
            val selectedItemsCount = ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.sizeInfoContainer
            val sizeInfoContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.startCleanBtn
            ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.threatsInfo
            ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind
            missingId = R.id.threatsInfoContainer
            val threatsInfoContainer = ViewLookup.findChildViewById<LinearLayout>(missingId, view) ?: return@bind
            missingId = R.id.title
            ViewLookup.findChildViewById<TextView>(missingId, view) ?: return@bind

            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            binding = FragmentBinding(
                view as FrameLayout, actionBtn,
                actionBtnContainer, actionsContainer, addToProtected, animation, backBtn,
                btnCont, centerInfo, centerInfoIcon, centerInfoMessage, centerInfoNativeAd, cleanStatusProgressBar,
                cleanStatusProgressText, deselectAll, foundItemsCount, foundItemsSize, freedSize,
                hintContainer, loaderAnimationContainer, loaderNative, progressContainer, recycler,
                searchStatus, selectAll, selectedItemsCount, sizeInfoContainer,
                threatsInfoContainer
            )

            // These observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed. Each change to the selected count rebuilds the action button.
            viewModel.selectedCount.observe(viewLifecycleOwner) {
                updateActionButton()
            }
            viewModel.freedSizeText.observe(viewLifecycleOwner) { amount ->
                binding?.freedSize?.text = amount.toString()
            }
            viewModel.foundCountText.observe(viewLifecycleOwner) { itemsFound ->
                binding?.foundItemsCount?.text = itemsFound.toString()
            }
            // A true value shows the list without clearing the selection; false or null is
            // ignored.
            viewModel.taskCompleted.observe(viewLifecycleOwner){ isFinished ->
                if(isFinished == true) {
                    showAppsList(false)
                }
            }
            // This return leaves onCreateView itself, so the successful path never reaches the
            // throw below.
            return binding!!.root
        }
        // Reached only when a lookup returned null. missingId then holds the id of that child, and
        // its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * One ProgressAnimator per run. It is replaced by the next startAction, cancelled by
     * showAppsList and onDestroyView, paused by handleBackEvent, and resumed after the last
     * uninstall answer.
     */
    var countdownTimer : ProgressAnimator? = null

    override fun onDestroyView() {

        // If the task never completed, scanCompleted is cleared, so a recreated view runs the
        // search again instead of going straight to the list.
        if(viewModel.taskCompleted.value != true) {
            viewModel.scanCompleted = false
        }

        // The loading job and the timer are stopped before the view goes, so neither writes into
        // views that are being destroyed.
        loaderJob?.cancel()
        countdownTimer?.cancel()
        viewModel.selectedCount.removeObservers(this)
        viewModel.freedSizeText.removeObservers(this)
        viewModel.foundCountText.removeObservers(this)
        viewModel.taskCompleted.removeObservers(this)
        super.onDestroyView()

        // The binding is cleared only after super.onDestroyView, so callers of withViewBinding
        // during teardown still find it.
        binding = null
    }

    /**
     * The FillDatasetJob coroutine. It is launched at most once per view model, guarded by
     * viewModel.started.
     */
    @JvmField var loaderJob: Job? = null

    /**
     * A new list built from the selected apps when a delete run starts. Changes to the selection
     * after that do not change which apps are asked about.
     */
    @JvmField var pendingDeleteList: ArrayList<AppItem>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the session flag and today's internal flag are set as soon as the view is created,
        // before any run finishes.
        AppSession.APPS_MANAGER.isCompleted = true
        setInternalFlag("APPS_MANAGER_TASK_TODAY_COMPLETED")

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the view reaches STARTED. updateActionButton does not
            // suspend, so the block returns at once.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateActionButton()
            }
        }

        // The stop panel's answers, and a leave handed on to the activity, come back as the view model's events.
        lifecycleOwner.lifecycleScope.launch { CollectUiStateJob(this@AppsManagerFragment).run() }

        // The adapter is created on the first value, with a callback that refreshes the view
        // model. Every value, including the first, is pushed into it with setItems.
        viewModel.apps.observe(viewLifecycleOwner) { apps ->
            if (adapter == null) adapter = CleanupStats(safeContext, apps) { viewModel.refresh() }
            adapter?.setItems(apps)
        }

        // scanCompleted, set at the start of a search run, sends a recreated view straight to the
        // list. Otherwise the loading job starts once per view model, and the search animation
        // plays every time.
        if(viewModel.scanCompleted){
            showAppsList(false)
        }else{
            // The installed apps are loaded and filled while the search animation runs.
            if (!viewModel.started) {
                viewModel.started = true
                loaderJob = viewLifecycleOwner.lifecycleScope.launch { FillDatasetJob(this@AppsManagerFragment).run() }
            }
            startAction(R.raw.tools_action_search, { viewModel.scanCompleted = true })
        }

        // addToProtected passes true, so it saves without the paywall check. The select and
        // deselect icons act on the adapter directly.
        withViewBinding {
            backBtn.setOnClickListener(SafeClickListener {
                onBackPressed()
            })
            deselectAll.setOnClickListener(SafeClickListener {
                adapter?.setAllSelected(false)
            })
            selectAll.setOnClickListener(SafeClickListener {
                adapter?.setAllSelected(true)
            })
            addToProtected.setOnClickListener(SafeClickListener {
                saveTrustedApps(true)
            })
            btnCont.setOnClickListener(SafeClickListener {
                handleBackEvent(BackEvent.ON_BACK_PRESSED)
            })
        }
    }

    /** Select all shows while an app is unselected, deselect all while one is selected (BindingUpdateAction2). */
    fun updateSelectionState() {
        // With no adapter nothing changes. With three items and one selected, both icons are
        // visible.
        val items = adapter?.items ?: return
        withViewBinding {
            selectAll.visibility = if (items.any { !it.isSelected }) View.VISIBLE else View.GONE
            deselectAll.visibility = if (items.any { it.isSelected }) View.VISIBLE else View.GONE
        }
    }

    /** Adding to the trusted list needs a selected app (BindingUpdateAction2). */
    fun setActionsEnabled(enabled: Boolean) {
        withViewBinding {
            // Only the add-to-protected icon is enabled or disabled here.
            addToProtected.isEnabled = enabled
        }
    }

    companion object {
        /** No flags for the trusted-apps save. */
        const val NO_FLAGS = 0

        /** Read by the Java actions of this screen before they touch it. */
        const val STABILITY = 0
    }

    /**
     * A function object taking (scope, continuation) that starts run() as a coroutine. It reaches
     * the fragment through the weak reference, so it does nothing once that reference is cleared.
     */
    class ShowResultCoroutine(
        private val weakFragment: WeakReference<AppsManagerFragment>,
        private val fragment: AppsManagerFragment,
        continuation: kotlin.coroutines.Continuation<*>?,
    ) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {

        /**
         * startCoroutineUninterceptedOrReturn starts run() on the caller's thread without
         * dispatching. It returns COROUTINE_SUSPENDED if run() suspends; otherwise it returns the
         * result directly.
         */
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
            suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

        suspend fun run() {
            val current = weakFragment.get() ?: return
            // The activity runs its result flow, and onComplete then chooses the closing screen.
            current.mainActivity?.launchFlow(
                "apps_manager",
                "result",
                object : MainActivity.ActivityCallback {
                    override fun onComplete() {
                        val adapter = current.adapter
                        // The screen is chosen from the two counts. Items left and none deleted
                        // shows the list with the selection cleared. Items left and some deleted
                        // shows the freed-space result. No items left but some deleted shows the
                        // all-trusted result. No adapter, or both counts zero, shows the empty
                        // state. For example, 5 items left and 2 deleted gives the freed-space
                        // result.
                        if (adapter != null && (adapter.itemCount > 0 || adapter.deletedCount > 0L)) {
                            if (adapter.itemCount != 0 && adapter.deletedCount == 0L) {
                                current.showAppsList(true)
                            } else if (adapter.itemCount != 0 && adapter.deletedCount != 0L) {
                                current.showResultBanner()
                                // The activity banner is hidden only in the freed-space branch.
                                current.mainActivity?.hideBanner()
                                // The same guard and reporting as withViewBinding, but logged
                                // through ErrorLogger and WarningLogger.
                                val binding = try {
                                    current.binding
                                } catch (e: Exception) {
                                    ErrorLogger.log(AppsManagerFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_getter_error",
                                        mapOf(
                                            "fragment" to AppsManagerFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e)
                                        )
                                    )
                                    null
                                }
                                val viewPresent = current.view != null
                                if (binding != null && viewPresent) {
                                    val state = try {
                                        current.viewLifecycleOwner.lifecycle.currentState
                                    } catch (e: Exception) {
                                        null
                                    }
                                    if (state != null && state != Lifecycle.State.DESTROYED) {
                                        try {
                                            with(binding) {
                                                // Only this screen hides sizeInfoContainer and shows
                                                // actionBtnContainer. The trusted-list branch leaves both as
                                                // they are.
                                                sizeInfoContainer.visibility = View.GONE
                                                loaderAnimationContainer.visibility = View.GONE
                                                recycler.visibility = View.GONE
                                                emptyGroup.visibility = View.GONE
                                                centerInfo.visibility = View.VISIBLE
                                                actionBtnContainer.visibility = View.VISIBLE
                                                btnCont.visibility = View.GONE
                                                centerInfoIcon.setImageResource(R.drawable.finish_screen_tools)
                                                resultTitle.text = current.getString(R.string.perfectly)
                                                // The message and the freed line both format
                                                // freedBytes with SizeFormatter; with no adapter, 0
                                                // bytes is formatted. deletedText combines the
                                                // deleted label, the count and the items label.
                                                centerInfoMessage.text = current.getString(R.string.you_freed) + " " +
                                                        SizeFormatter.format(current.adapter?.freedBytes ?: 0L)
                                                deletedText.text =
                                                    current.getString(R.string.deleted) + ": " + current.adapter?.deletedCount + " " + current.getString(
                                                        R.string.items
                                                    )
                                                freedSize.text = current.getString(R.string.freed) + ": " + SizeFormatter.format(
                                                    current.adapter?.freedBytes ?: 0L
                                                )

                                                actionBtn.text = current.getString(R.string.next)
                                                actionBtn.setBackgroundResource(R.drawable.blue_btn)
                                                actionBtn.backgroundTintList =
                                                    ColorStateList.valueOf(current.getItemColor(ScreenType.APPS_MANAGER))
                                                // The next button goes on through the scan flow
                                                // (ScheduleEditRunnable 0), as in the trusted-list branch.
                                                actionBtn.setOnClickListener(SafeClickListener { ScheduleEditRunnable(current, 0).invoke() })
                                            }
                                        } catch (e: Exception) {
                                            ErrorLogger.log(AppsManagerFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                            AnalyticsTracker.instance.logEvent(
                                                "binding_block_error",
                                                mapOf(
                                                    "fragment" to AppsManagerFragment::class.java.simpleName,
                                                    "error" to (e.message ?: "unknown"),
                                                    "error_type" to e.javaClass.simpleName,
                                                    "stackTrace" to Log.getStackTraceString(e)
                                                )
                                            )
                                        }
                                    } else {
                                        WarningLogger.log(AppsManagerFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                        AnalyticsTracker.instance.logEvent(
                                            "binding_update_skipped",
                                            mapOf(
                                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                                "binding_null" to "false",
                                                "view_null" to (!viewPresent).toString(),
                                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                            )
                                        )
                                    }
                                } else {
                                    WarningLogger.log(
                                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                                        AppsManagerFragment::class.java.simpleName,
                                        "BaseFragment"
                                    )
                                    val lifecycleState = if (viewPresent) {
                                        try {
                                            current.viewLifecycleOwner.lifecycle.currentState.name
                                        } catch (e: Exception) {
                                            "UNAVAILABLE"
                                        }
                                    } else {
                                        "NO_VIEW"
                                    }
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_update_skipped",
                                        mapOf(
                                            "fragment" to AppsManagerFragment::class.java.simpleName,
                                            "binding_null" to (binding == null).toString(),
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to lifecycleState
                                        )
                                    )
                                }
                                // Runs once this branch has set up the screen, whether or not the
                                // binding block could run.
                                current.renderPendingResult()
                            } else {
                                current.showResultBanner()
                                val binding = try {
                                    current.binding
                                } catch (e: Exception) {
                                    ErrorLogger.log(AppsManagerFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_getter_error",
                                        mapOf(
                                            "fragment" to AppsManagerFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e)
                                        )
                                    )
                                    null
                                }
                                val viewPresent = current.view != null
                                if (binding != null && viewPresent) {
                                    val state = try {
                                        current.viewLifecycleOwner.lifecycle.currentState
                                    } catch (e: Exception) {
                                        null
                                    }
                                    if (state != null && state != Lifecycle.State.DESTROYED) {
                                        try {
                                            with(binding) {
                                                loaderAnimationContainer.visibility = View.GONE
                                                recycler.visibility = View.GONE
                                                emptyGroup.visibility = View.GONE
                                                centerInfo.visibility = View.VISIBLE
                                                btnCont.visibility = View.GONE
                                                centerInfoIcon.setImageResource(R.drawable.all_trusted_list_apps_manager)
                                                // This branch shows the all-trusted icon and message
                                                // but still fills in the deleted and freed lines
                                                // from the adapter.
                                                resultTitle.text = current.getString(R.string.good)
                                                centerInfoMessage.text =
                                                    current.getString(R.string.all_applications_have_been_added_to_the_trusted_list)
                                                deletedText.text =
                                                    current.getString(R.string.deleted) + ": " + current.adapter?.deletedCount + " " + current.getString(
                                                        R.string.items
                                                    )
                                                freedSize.text = current.getString(R.string.freed) + ": " + SizeFormatter.format(
                                                    current.adapter?.freedBytes ?: 0L
                                                )

                                                actionBtn.text = current.getString(R.string.next)
                                                actionBtn.setBackgroundResource(R.drawable.blue_btn)
                                                actionBtn.backgroundTintList =
                                                    ColorStateList.valueOf(current.getItemColor(ScreenType.APPS_MANAGER))
                                                actionBtn.setOnClickListener(SafeClickListener { ScheduleEditRunnable(current, 0).invoke() })
                                            }
                                        } catch (e: Exception) {
                                            ErrorLogger.log(AppsManagerFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                            AnalyticsTracker.instance.logEvent(
                                                "binding_block_error",
                                                mapOf(
                                                    "fragment" to AppsManagerFragment::class.java.simpleName,
                                                    "error" to (e.message ?: "unknown"),
                                                    "error_type" to e.javaClass.simpleName,
                                                    "stackTrace" to Log.getStackTraceString(e)
                                                )
                                            )
                                        }
                                    } else {
                                        WarningLogger.log(AppsManagerFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                        AnalyticsTracker.instance.logEvent(
                                            "binding_update_skipped",
                                            mapOf(
                                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                                "binding_null" to "false",
                                                "view_null" to (!viewPresent).toString(),
                                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                            )
                                        )
                                    }
                                } else {
                                    WarningLogger.log(
                                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                                        AppsManagerFragment::class.java.simpleName,
                                        "BaseFragment"
                                    )
                                    val lifecycleState = if (viewPresent) {
                                        try {
                                            current.viewLifecycleOwner.lifecycle.currentState.name
                                        } catch (e: Exception) {
                                            "UNAVAILABLE"
                                        }
                                    } else {
                                        "NO_VIEW"
                                    }
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_update_skipped",
                                        mapOf(
                                            "fragment" to AppsManagerFragment::class.java.simpleName,
                                            "binding_null" to (binding == null).toString(),
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to lifecycleState
                                        )
                                    )
                                }
                                // Runs once this branch has set up the screen, whether or not the
                                // binding block could run.
                                current.renderPendingResult()
                            }
                        } else {
                            // Reached when there is no adapter, or when it has no items and no
                            // deletions.
                            current.showEmptyState()
                        }

                        // If the application context cannot be read, the value becomes null and
                        // today's task is not marked.
                        val context = try {
                            App.appContext
                        } catch (e: Exception) {
                            null
                        }
                        if (context != null) {
                            CompressionStats.markTaskCompleted(
                                fragment.safeContext,
                                CompressionStats.APPS_MANAGER_TASK_TODAY_COMPLETED
                            )
                        }

                        // Runs after the screen choice in every branch, handing the intent extras
                        // to the view model for APPS_MANAGER.
                        fragment.viewModel.handleIntentExtras(current, ScreenType.APPS_MANAGER)
                    }
                },
                null
            )
        }
    }
}
