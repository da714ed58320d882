/*
 * Shows one tool category as a screen: a header, a list of task rows built from the category's
 * tasks (plus one premium row at a random spot for non-premium users), a collapsible informers
 * list, and a continue button. The category comes from setParams or the fragment arguments and is
 * cached for the fragment's life. onCreateView looks up the views into a ProgressViews,
 * onViewCreated fills the rows and starts a background loop, and onResume/onPause start and stop
 * auto-scrolling of the informers. Each method that touches views first checks that the views
 * exist and their lifecycle is not DESTROYED; if not, it logs, sends an analytics event and skips
 * the view work.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * Views live only between onCreateView and onDestroyView. Callbacks, timers and coroutines can
 * outlive them, which is why each view-touching method repeats the binding, view and lifecycle
 * checks.
 */
class CategoryFragment : BaseFragment2() {

    @JvmField internal var binding: ProgressViews? = null
    /**
     * Assigned in onInitViews. openPremium, onBackPressed and the settings button all use it, so
     * none of them may run before onInitViews.
     */
    private lateinit var viewModel: NavigationViewModel
    /**
     * Expected to be filled by the inject call in onAttachHook, because onInitViews reads it to
     * build the view model.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Kept per fragment instance, not per view, so the listener is added only once even when the
     * view is recreated and onViewCreated runs again.
     */
    private var activityListenerAttached = false
    /**
     * Set each time a premium row is built: false when there is no main activity, otherwise the
     * result of the yearly-offer check.
     */
    private var isPremium: Boolean? = null
    /**
     * Expanded state of the informers panel. It is written by updateInformersPref, saved in
     * onSaveInstanceState, restored in onCreateView and read by startAutoScrolling.
     */
    internal var informersExpanded = false
    /**
     * Original bottom padding of the task container, captured on the first updateBottomInset call
     * so later calls add the inset to this base and not to an already padded value.
     */
    private var paddingBottomBase: Int? = null
    /**
     * Original bottom margin of the continue button; captured and used the same way as
     * paddingBottomBase.
     */
    private var marginBottomBase: Int? = null
    /**
     * Scope running ViewCreatedLoop on Dispatchers.Default. It is not tied to a lifecycle, so
     * onDestroyView must cancel it.
     */
    private var viewScope: CoroutineScope? = null
    /**
     * Scope of the current auto-scroll loop. It is replaced on every startAutoScrolling, and the
     * old one is cancelled first so only one loop runs.
     */
    private var autoScrollScope: CoroutineScope? = null
    /**
     * Timer returned for the premium row. It is cancelled before a new premium row is built and
     * again in onDestroyView.
     */
    private var collapseTimer: CountDownTimer? = null
    /**
     * Loop condition of the auto-scroll coroutine. stopAutoScrolling clears it together with
     * cancelling the scope.
     */
    internal var autoScrolling = false
    /**
     * Cached category group. setParams sets it; otherwise category() resolves it lazily from
     * params or arguments on first use.
     */
    @JvmField var category: HomeCategoryGroup? = null

    /**
     * Pause between two informer scroll steps, so the first step comes 7 seconds after
     * auto-scrolling starts.
     */
    private val autoScrollDelayMs = 7000L

    /**
     * Paused in both onPause and onStop and resumed in onResume. When it is null, each of those
     * calls does nothing.
     */
    @JvmField var lifecycleListener: ProgressAnimator? = null

    /**
     * Builds one task row from a Config and returns it unattached; populateButtons adds it to the
     * container. Badge precedence follows the when order: ADVANCED tier, then PREMIUM tier, then
     * done today, else not done. A PREMIUM task completed today therefore still shows the premium
     * badge.
     */
    private fun createFuncButton(bv: Config): View {

        // Inflated with a null parent, so the row gets its layout params only when populateButtons
        // adds it to the container.
        val v = layoutInflater.inflate(R.layout.item_func_home_btn, null, false)

        // Computed for every row but only decides the badge when the tier is neither ADVANCED nor
        // PREMIUM.
        val isDone = CompressionStats.isCompletedToday(getSafeContext(), bv.statistic)

        v.requireViewById<RelativeLayout>(R.id.container).visibility = View.VISIBLE

        val icon = v.requireViewById<ImageView>(R.id.icon)
        icon.setImageResource(bv.icon)

        val title = v.requireViewById<TextView>(R.id.title)
        title.text = getString(bv.title)

        val description = v.requireViewById<TextView>(R.id.description)
        // Only the two compression tasks map to a kind; every other task gets null and so receives
        // no tag below.
        val compressionStep: CompressionKind? = when (bv.task) {
            ItemStatus.VIDEO_COMPRESSION -> CompressionKind.VIDEO
            ItemStatus.PHOTO_COMPRESSION -> CompressionKind.IMAGE
            else -> null
        }

        // Scheduler rows show a summary from SchedulerStorage, trash rows show live trash info,
        // and all other rows use the static description resource.
        description.text = when (bv.task) {
            ItemStatus.SCHEDULER -> SchedulerStorage.getSummary(getSafeContext())
            ItemStatus.TRASH -> {
                val trashSize = StorageStats2.getTrashSize(getSafeContext())
                // The count only chooses the text. For example, 0 items gives trash_description,
                // while 3 items with a size of amount 12 and unit "MB" gives trash_full_count
                // formatted with "12 MB".
                var trashItemCount = 0
                StorageStats2.forEachTrashItem(getSafeContext()) { trashItemCount++ }
                if (trashItemCount <= 0) {
                    getString(R.string.trash_description)
                } else {
                    String.format(
                        getString(R.string.trash_full_count),
                        "${trashSize.amount} ${trashSize.unit}"
                    )
                }
            }
            else -> getString(bv.description)
        }

        // The sub-description is hidden on every row this method builds.
        v.requireViewById<TextView>(R.id.subDescription)
            .visibility = View.GONE

        val badge = v.requireViewById<TextView>(R.id.badge)
        val arrow = v.requireViewById<ImageView>(R.id.arrow)

        when {
            bv.tier == AccessTier.ADVANCED -> {
                badge.text = getString(R.string.advanced)
                badge.setBackgroundResource(R.drawable.badge_advanced_bg)
            }

            bv.tier == AccessTier.PREMIUM -> {
                badge.text = getString(R.string.premium)
                badge.setBackgroundResource(R.drawable.badge_premium_bg)
            }

            isDone -> {
                badge.text = getString(R.string.done)
                badge.setBackgroundResource(R.drawable.badge_done_bg)
            }

            else -> {
                badge.text = getString(R.string.not_done)
                badge.setBackgroundResource(R.drawable.badge_not_done_bg)

                // Only rows in the not-done state get the moving arrow animation; the other badge
                // states leave the arrow static.
                val arrowAnim = AnimationUtils.loadAnimation(getSafeContext(), R.anim.left_and_right)
                arrow.animation = arrowAnim
            }
        }

        // Tags are set only on compression rows in the PHOTOS category. updateCompressionBanners
        // matches these exact strings to decide banner visibility, so renaming a tag means
        // changing both places.
        if (category().category == ToolCategory.PHOTOS && compressionStep != null) {
            v.tag = when (compressionStep) {
                CompressionKind.IMAGE -> "PHOTO_COMPRESSION_STEP_TAG"
                CompressionKind.VIDEO -> "VIDEO_COMPRESSION_STEP_TAG"
            }

            v.findViewById<ImageView>(R.id.closeBtn)?.setOnClickListener(SafeClickListener {

            })
        }

        // Passes the category enum name under "category_id", the same key that setParams and
        // resolveCategory read, so the started function can return to this category.
        v.setOnClickListener(SafeClickListener {
            FunctionStarter(
                bv.screen,
                getMainActivity(),
                bv.screen.screenName,
                extras = mapOf("category_id" to category().category.name)
            ).startFunction()
        })

        return v
    }

    /**
     * With replace set to true, the current destination is replaced; otherwise the premium screen
     * is pushed on top. Both paths use the CATEGORY entry point.
     */
    fun openPremium(replace: Boolean) {
        val command = NavigationCommand(PremiumScreen(PremiumEntryPoint.CATEGORY), true)
        if (replace) {
            viewModel.navigateReplace(command)
            return
        }
        viewModel.navigateTo(command)
    }

    /**
     * Runs at attach time, before onInitViews, so viewModelFactory is ready when the view model is
     * created.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * Always pops back to the start destination and returns true, so the back press counts as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        NavigationViewModel.popToStart(viewModel)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the returned view becomes the fragment's root.
        val fragmentBinding = inflater.inflate(R.layout.fragment_category, container, false)

        // Returns Nothing, so each `?: missingView(...)` below yields a non-null view type. A
        // layout without one of these ids fails at once with the id's resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + fragmentBinding.resources.getResourceName(id)
        )

        val btnPremium = fragmentBinding.findViewById<ImageView>(R.id.btnPremiumHead)
            ?: missingView(R.id.btnPremiumHead)
        val btnSettings = fragmentBinding.findViewById<ImageView>(R.id.btnSettingsHead)
            ?: missingView(R.id.btnSettingsHead)
        val cleanStatusProgressBar =
            fragmentBinding.findViewById<ProgressBar>(R.id.cleanStatusProgressBar)
                ?: missingView(R.id.cleanStatusProgressBar)
        val cleanStatusProgressText = fragmentBinding.findViewById<TextView>(R.id.cleanStatusProgressText)
            ?: missingView(R.id.cleanStatusProgressText)
        val contentLayout = fragmentBinding.findViewById<RelativeLayout>(R.id.content)
            ?: missingView(R.id.content)
        // Only checked for presence; the scroll view is not stored in the binding.
        fragmentBinding.findViewById<ScrollView>(R.id.contentScrollView)
            ?: missingView(R.id.contentScrollView)
        val btnContinue = fragmentBinding.findViewById<LinearLayout>(R.id.continueBtn)
            ?: missingView(R.id.continueBtn)
        val funcButtonsContainer =
            fragmentBinding.findViewById<LinearLayout>(R.id.funcButtonsContainer)
                ?: missingView(R.id.funcButtonsContainer)
        val informersContainer =
            fragmentBinding.findViewById<LinearLayout>(R.id.informersContainer)
                ?: missingView(R.id.informersContainer)
        val informersRecycler = fragmentBinding.findViewById<RecyclerView>(R.id.informersRecycler)
            ?: missingView(R.id.informersRecycler)
        val informersToggle = fragmentBinding.findViewById<ImageView>(R.id.informersToggleButton)
            ?: missingView(R.id.informersToggleButton)
        val progressBlock = fragmentBinding.findViewById<LinearLayout>(R.id.progressBlock)
            ?: missingView(R.id.progressBlock)
        val headTitle = fragmentBinding.findViewById<TextView>(R.id.title)
            ?: missingView(R.id.title)

        // The cast requires the root of fragment_category to be a FrameLayout; any other root type
        // throws ClassCastException here.
        binding = ProgressViews(
            root = fragmentBinding as FrameLayout,
            btnPremium = btnPremium,
            btnSettings = btnSettings,
            cleanStatusProgressBar = cleanStatusProgressBar,
            cleanStatusProgressText = cleanStatusProgressText,
            contentLayout = contentLayout,
            continueBtn = btnContinue,
            funcButtonsContainer = funcButtonsContainer,
            informersContainer = informersContainer,
            informersRecycler = informersRecycler,
            informersToggleButton = informersToggle,
            progressBlock = progressBlock,
            headTitle = headTitle
        )

        // Resolving here also caches the category when setParams was never called.
        val category = category()

        // A saved state with the key takes precedence, so rotation or process recreation keeps the
        // user's choice. Only without it does the one-time first-open rule below apply.
        informersExpanded = if (savedInstanceState != null && savedInstanceState.containsKey("state_informers_expanded")) {
            savedInstanceState.getBoolean("state_informers_expanded")
        } else {
            val context = fragmentBinding.context
            val prefs = context.getSharedPreferences(
                "INTERNAL_PREFERENCES",
                Context.MODE_PRIVATE
            )
            val firstOpenCompleted = prefs.getBoolean(
                "MAIN_INFORMERS_FIRST_OPEN_COMPLETED",
                false
            )
            // Informers start expanded only on the very first opening.
            if (!firstOpenCompleted) {
                // apply() writes asynchronously, but the in-memory preferences already return
                // true, so a second open in the same process starts collapsed.
                prefs.edit().putBoolean("MAIN_INFORMERS_FIRST_OPEN_COMPLETED", true).apply()
                true
            } else {
                false
            }
        }

        headTitle.text = getString(category.category.titleRes)

        btnPremium.setOnClickListener(SafeClickListener {
            openPremium(false)
        })

        btnSettings.setOnClickListener(SafeClickListener {
            viewModel.navigateTo(NavigationCommand(SettingsDestination(), true))
        })

        // Flips the current state with the rotation animation; updateInformersPref also starts or
        // stops auto-scrolling.
        informersToggle.setOnClickListener(SafeClickListener {
            updateInformersPref(!informersExpanded, animate = true)
        })

        // The continue button runs the task at index 0 for this category.
        btnContinue.setOnClickListener(SafeClickListener(TaskRunnable(0, category, this@CategoryFragment) as () -> Unit))

        AdExtras.attach(this) {

        }

        // Applies the initial state without animation. The fragment is not resumed yet, so this
        // call also stops any auto-scrolling.
        updateInformersPref(informersExpanded, animate = false)

        return fragmentBinding
    }

    /**
     * Builds the premium row. The previous timer is cancelled first, so at most one offer timer
     * runs even when populateButtons rebuilds the list.
     */
    private fun createPremiumItem(): View {
        val v = layoutInflater.inflate(R.layout.item_home_premium, null, false)

        collapseTimer?.cancel()

        val context = v.context

        val mainActivity = getMainActivity()

        // With no main activity the value is false and the offer check is skipped.
        isPremium = if (mainActivity == null) false
        else YearlyOfferChecker.shouldShowYearlyOffer(
            context,
            mainActivity.appConfig
        )

        val mainActivity2 = getMainActivity()

        // The activity is looked up again, and its config may be null when no activity is
        // attached.
        collapseTimer = PremiumOfferTimer.start(v, mainActivity2?.appConfig)

        v.setOnClickListener(SafeClickListener {
            openPremium(false)
        })

        return v
    }

    /**
     * Background work and the timer are stopped before super and before binding is cleared, so the
     * loops see their cancellation or a null binding instead of views that are gone.
     */
    override fun onDestroyView() {
        viewScope?.cancel()
        stopAutoScrolling()
        collapseTimer?.cancel()
        collapseTimer = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Uses the injected factory with this fragment's own ViewModelStore, so the view model lives
     * as long as the fragment.
     */
    override fun onInitViews() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        ).get(NavigationViewModel::class.java)
    }

    /**
     * Auto-scroll never runs while paused; onResume decides again whether to restart it.
     */
    override fun onPause() {
        super.onPause()
        stopAutoScrolling()
        lifecycleListener?.pause()
    }

    /**
     * Reapplies insets and informer state each time the fragment resumes. Because isResumed is
     * already true, updateInformersPref starts scrolling when expanded; the if below then restarts
     * it, and startAutoScrolling cancels the old scope so only one loop remains.
     */
    override fun onResume() {
        super.onResume()
        updateActivityStatusBar()
        updateBottomInset()
        updateInformersPref(informersExpanded, animate = false)
        if (informersExpanded) {
            startAutoScrolling()
        } else {
            stopAutoScrolling()
        }
        lifecycleListener?.resume()
    }

    /**
     * Uses the same key that onCreateView checks when restoring the expanded state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            "state_informers_expanded",
            informersExpanded
        )
    }

    /**
     * Pauses again in case the fragment stops without a preceding onPause call reaching it.
     */
    override fun onStop() {
        super.onStop()
        lifecycleListener?.pause()
    }

    /**
     * Order matters: insets and informer state first, then the rows (which also sets the
     * compression banners), then the background loop.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)
        updateActivityStatusBar()

        updateBottomInset()

        updateInformersPref(informersExpanded, animate = false)

        populateButtons()

        val context = context

        if (context != null) {
            // Dispatchers.Default scope stored in viewScope; onDestroyView cancels it. The
            // coroutineScope block keeps the launched job running until everything started inside
            // it finishes.
            val scope = CoroutineScope(Dispatchers.Default)
            viewScope = scope
            scope.launch {
                coroutineScope {
                    ViewCreatedLoop(
                        this@CategoryFragment,
                        context
                    ).run()
                }
            }
        }
        // The listener is registered on the activity's config once per fragment instance, guarded
        // by the flag above.
        if (!activityListenerAttached) {
            activityListenerAttached = true
            val mainActivity = getMainActivity()
            mainActivity?.appConfig?.bottomVisibility?.addListener {

            }
        }
    }

    /**
     * Applies the inset again once the view is ready, in case it changed after onViewCreated.
     */
    override fun onViewReady() {
        updateBottomInset()
    }

    /**
     * Stores the params and mirrors category_id into the arguments bundle, so resolveCategory
     * finds it after recreation. A null id keeps whatever id the arguments already hold, and the
     * category is resolved immediately.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        val categoryId = params["category_id"] as? String

        val args = arguments ?: Bundle()
        if (categoryId != null) args.putString("category_id", categoryId)
        arguments = args

        category = resolveCategory(categoryId)
    }

    /**
     * Guard chain: binding readable, view present, and view lifecycle not DESTROYED; each failure
     * logs, sends an analytics event and returns. It then adds the activity's bottom inset to the
     * stored baselines. For example, base padding 16 with inset 48 gives 64; calling again with 48
     * keeps 64, and inset 0 restores 16.
     */
    private fun updateBottomInset() {
        val binding = try {
            this.binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_getter_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
            null
        }
        val view = view
        if (binding == null || view == null) {
            WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=${view != null}) in ", CategoryFragment::class.java.simpleName, "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (view == null).toString(),
                "lifecycle_state" to if (view != null) {
                    try {
                        viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else {
                    "NO_VIEW"
                }
            ))
            return
        }

        val container = binding.funcButtonsContainer
        val continueBtn = binding.continueBtn

        // viewLifecycleOwner throws when there is no view; the exception becomes null and is
        // treated like DESTROYED.
        val currentState = try { viewLifecycleOwner.lifecycle.currentState } catch (e: Exception) { null }
        if (currentState == null || currentState == Lifecycle.State.DESTROYED) {
            WarningLogger.log(CategoryFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to "false",
                "view_null" to "false",
                "lifecycle_state" to (currentState?.name ?: "UNAVAILABLE")
            ))
            return
        }

        try {
            // Without a main activity the inset is 0, so only the baselines are applied.
            val inset = getMainActivity()?.getBottomInset() ?: 0
            // Baselines are captured once so the inset is never added twice.
            val basePadding = paddingBottomBase ?: container.paddingBottom.also { paddingBottomBase = it }
            // Assumes the continue button's params are MarginLayoutParams; a different type throws
            // and is reported by the catch below.
            val lp = continueBtn.layoutParams as ViewGroup.MarginLayoutParams
            val baseMargin = marginBottomBase ?: lp.bottomMargin.also { marginBottomBase = it }

            val targetPadding = basePadding + inset
            // Padding is only set when it differs from the target, which avoids needless relayouts
            // on repeated calls.
            if (container.paddingBottom != targetPadding) {
                container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, targetPadding)
            }

            val targetMargin = baseMargin + inset
            if (lp.bottomMargin != targetMargin) {
                lp.bottomMargin = targetMargin
                // Assigning the params back makes the new margin take effect.
                continueBtn.layoutParams = lp
            }
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_block_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
        }
    }

    /**
     * The state is stored before the view checks, so informersExpanded and the auto-scroll
     * decision at the end apply even when the views are skipped. When the views are valid, it
     * shows or hides the container and recycler and rotates the toggle to 180° when expanded or 0°
     * when collapsed (200 ms when animated).
     */
    internal fun updateInformersPref(expanded: Boolean, animate: Boolean) {
        informersExpanded = expanded
        val binding = try {
            this.binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_getter_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
            null
        }
        val view = view
        if (binding == null || view == null) {
            WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=${view != null}) in ", CategoryFragment::class.java.simpleName, "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (view == null).toString(),
                "lifecycle_state" to if (view != null) {
                    try {
                        viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else {
                    "NO_VIEW"
                }
            ))
        } else {
            val currentState = try { viewLifecycleOwner.lifecycle.currentState } catch (e: Exception) { null }
            if (currentState == null || currentState == Lifecycle.State.DESTROYED) {
                WarningLogger.log(CategoryFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                    "fragment" to CategoryFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to "false",
                    "lifecycle_state" to (currentState?.name ?: "UNAVAILABLE")
                ))
            } else {
                try {
                    binding.informersContainer.visibility = if (expanded) View.VISIBLE else View.GONE
                    binding.informersRecycler.visibility = if (expanded) View.VISIBLE else View.GONE

                    val targetRotation = if (expanded) 180f else 0f
                    if (animate) {
                        binding.informersToggleButton.animate()
                            .rotation(targetRotation)
                            .setDuration(200)
                            .start()
                    } else {
                        binding.informersToggleButton.rotation = targetRotation
                    }
                    // Relayouts the panel and its parents so the height change shows immediately.
                    binding.informersContainer.requestLayout()
                    binding.progressBlock.requestLayout()
                    binding.contentLayout.requestLayout()
                } catch (e: Exception) {
                    ErrorLogger.log(CategoryFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent("binding_block_error", mapOf(
                        "fragment" to CategoryFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                    ))
                }
            }
        }
        // Auto-scroll runs only when expanded and resumed; every other combination stops it.
        if (expanded && isResumed) {
            startAutoScrolling()
        } else {
            stopAutoScrolling()
        }
    }

    /**
     * Rebuilds the task rows from scratch each time, then refreshes the compression banners.
     */
    private fun populateButtons() {
        val items = category().tasks

        // The premium item is placed at a random position unless the user is premium.
        val premiumPosition = if (!App.isPremium()) {
            // nextInt(size + 1) gives a value from 0 to size inclusive. With 3 tasks, 1 puts the
            // premium row before the second task, and 3 puts it after the last task through the
            // check after the loop. -1 never matches, so no premium row is added.
            Random.nextInt(items.size + 1)
        } else {
            -1
        }

        val binding = try {
            this.binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_getter_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
            null
        }
        val view = view
        if (binding == null || view == null) {
            WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=${view != null}) in ", CategoryFragment::class.java.simpleName, "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (view == null).toString(),
                "lifecycle_state" to if (view != null) {
                    try {
                        viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else {
                    "NO_VIEW"
                }
            ))
        } else {
            val currentState = try { viewLifecycleOwner.lifecycle.currentState } catch (e: Exception) { null }
            if (currentState == null || currentState == Lifecycle.State.DESTROYED) {
                WarningLogger.log(CategoryFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                    "fragment" to CategoryFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to "false",
                    "lifecycle_state" to (currentState?.name ?: "UNAVAILABLE")
                ))
            } else {
                try {
                    val container = binding.funcButtonsContainer
                    // Clearing first keeps repeated calls from stacking duplicate rows.
                    container.removeAllViews()

                    for ((index, item) in items.withIndex()) {
                        if (index == premiumPosition) container.addView(createPremiumItem())
                        container.addView(createFuncButton(item))
                    }

                    // Handles the one position the loop cannot reach: after the last task. With no
                    // tasks, size 0 always lands here.
                    if (premiumPosition == items.size) {
                        container.addView(createPremiumItem())
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(CategoryFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent("binding_block_error", mapOf(
                        "fragment" to CategoryFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                    ))
                }
            }
        }

        // Runs after the rows are rebuilt so the new tagged rows get their banner state; it has
        // its own view checks, so it also runs when the block above was skipped.
        updateCompressionBanners()
    }

    /**
     * Only the PHOTOS category reads the pending compression; for other categories every banner is
     * hidden. Each direct child is checked, non-ViewGroup children are skipped, and a banner shows
     * only where the row's tag matches the pending kind. For example, a pending VIDEO job shows
     * the banner on the video row only.
     */
    fun updateCompressionBanners() {

        val activePhotoStep = if (category().category == ToolCategory.PHOTOS) {
            CompressionJob.pendingCompression.value
        } else {
            null
        }

        val binding = try {
            this.binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_getter_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
            null
        }
        val view = view
        if (binding == null || view == null) {
            WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=${view != null}) in ", CategoryFragment::class.java.simpleName, "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (view == null).toString(),
                "lifecycle_state" to if (view != null) {
                    try {
                        viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else {
                    "NO_VIEW"
                }
            ))
            return
        }

        val currentState = try { viewLifecycleOwner.lifecycle.currentState } catch (e: Exception) { null }
        if (currentState == null || currentState == Lifecycle.State.DESTROYED) {
            WarningLogger.log(CategoryFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to "false",
                "view_null" to "false",
                "lifecycle_state" to (currentState?.name ?: "UNAVAILABLE")
            ))
            return
        }

        try {
            val container = binding.funcButtonsContainer
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                // Rows without a tag, such as premium rows, fall to the else branch and have any
                // banner hidden.
                if (child !is ViewGroup) continue

                val type = child.tag
                val shouldShow = when (type) {
                    "PHOTO_COMPRESSION_STEP_TAG" -> activePhotoStep?.kind == CompressionKind.IMAGE
                    "VIDEO_COMPRESSION_STEP_TAG" -> activePhotoStep?.kind == CompressionKind.VIDEO
                    else -> false
                }

                child.findViewById<View>(R.id.compressionPendingBanner)?.visibility =
                    if (shouldShow) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_block_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
        }
    }

    /**
     * Returns the cached category, or resolves it from params or arguments on first use and caches
     * it, so every later call returns the same group.
     */
    private fun category(): HomeCategoryGroup {
        return category ?: resolveCategory(null).also { category = it }
    }

    /** The screen's category, resolved as category() does; DispatchCallable case 0 reads it. */
    fun requireCategory(): HomeCategoryGroup = category()

    /**
     * The clean-status bar's max, in the milliseconds the progress animation takes for the whole
     * bar: each percent of progress takes a hundredth of it.
     */
    @JvmField
    val initialProgressMax = 3000L

    /**
     * The id is taken from the argument, then from params, then from the arguments bundle, and
     * matched against the enum names of the catalog's categories. A null or unknown id falls back
     * to MEMORY_CLEANER.
     */
    private fun resolveCategory(categoryId: String?): HomeCategoryGroup {
        val requestedId = categoryId ?: (params["category_id"] as? String)
        ?: arguments?.getString("category_id")
        val category = TaskCatalog.categories.firstOrNull {
            it.category.name == requestedId
        }?.category
        return if (category != null) TaskCatalog.findCategory(category)
        else TaskCatalog.findCategory(ToolCategory.MEMORY_CLEANER)
    }

    /**
     * Does nothing when collapsed, without a binding, or before the recycler has an adapter.
     * Otherwise it replaces any earlier loop with a new one that waits autoScrollDelayMs and then
     * scrolls on the main thread, repeating until the binding is null, the flag is cleared or the
     * scope is cancelled.
     */
    internal fun startAutoScrolling() {
        if (!informersExpanded) return
        val binding2 = binding
        val recycler = binding2?.informersRecycler ?: return
        recycler.adapter ?: return
        autoScrollScope?.cancel()
        autoScrolling = true
        val scope = CoroutineScope(Dispatchers.Default)
        autoScrollScope = scope
        scope.launch {
            // Checked before each wait, so a loop that is stopped while waiting ends by
            // cancellation rather than by this condition.
            while (binding != null && autoScrolling) {
                delay(autoScrollDelayMs)
                withContext(Dispatchers.Main) {
                    ScrollToNextItemCoroutine(this@CategoryFragment)
                        .run()
                }
            }
        }
    }

    /**
     * Cancelling the scope interrupts a pending delay, so no scroll step runs after this call.
     */
    private fun stopAutoScrolling() {
        autoScrolling = false
        autoScrollScope?.cancel()
    }

    /**
     * The status and navigation bars get the same id. A ToolCategory with an ordinal above 3
     * throws NoWhenBranchMatchedException, so adding a category needs a new branch in both whens.
     */
    private fun updateActivityStatusBar() {
        val category = category().category
        getMainActivity()?.setStatusBarVisible(true)

        // Bar theme ids are the 1-based position of the tool category.
        getMainActivity()?.setStatusBarTheme(
            when (category.ordinal) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> throw NoWhenBranchMatchedException()
            }
        )

        getMainActivity()?.setNavigationBarTheme(
            when (category.ordinal) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> throw NoWhenBranchMatchedException()
            }
        )

    }

    companion object {
        const val DEFAULT_START_INDEX = 0
    }

    /** The screen's arguments: its category group, resolved as category() does. */
    fun getArgs(): HomeCategoryGroup = category()
}
