/*
 * Builds the home screen. onCreateView looks up each required child view by hand, wraps them in a
 * HomeBinding and wires the click handlers. onViewCreated then starts a background coroutine that
 * fills the category container, posts the informer items, redraws the informer list, inserts the
 * premium block at the top and runs hint setup. The informers' expanded flag comes from saved
 * state or a first-open preference, and setInformersExpanded keeps visibility, arrow rotation and
 * a 7-second redraw loop in step with it. onResume handles bottom insets, a rating dialog gated by
 * stored counters and timestamps, and a startup paywall job owned by the main activity.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.pro.utils.decoration.layoutManagers.SlowlyLinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * viewModelFactory is filled by the injection in onAttachHook and read in onInitViews. That
 * injection has to run first, or reading the lateinit field throws.
 */
class HomeFragment : BaseFragment2() {

    // ── ViewModel ────────────────────────────────────────────────
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onInitViews; the click handlers and onResume read it, so they depend on
     * onInitViews having run.
     */
    lateinit var viewModel: HomeViewModel

    // ── Binding (ViewBinding, nullable) ─────────────────────────
    var binding: HomeBinding? = null

    /** The binding while the view exists, null otherwise. */
    val safeBinding: HomeBinding?
        get() = binding

    // ── Таймер премиум-блока и базовые отступы ──────────────────
    private var premiumTimer: CountDownTimer? = null
    /**
     * The button's bottom margin and the container's bottom padding as the layout first gave them,
     * cached on the first updateBindingInsets pass that has a live binding. Later passes add the
     * inset to these cached values, not to the already-inset ones: with a base of 16 and an inset
     * of 48, every pass gives 64 rather than 64, then 112.
     */
    private var baseMarginBottom: Int? = null
    private var basePaddingBottom: Int? = null

    // ── Informers ────────────────────────────────────────────────
    var informersExpanded = false
        /**
         * Only this class writes the flag: onCreateView picks its starting value, and
         * setInformersExpanded changes it afterwards.
         */
        private set
    /**
     * Loop condition for refreshInformers; stopInformersRefresh clears it together with cancelling
     * informersScope.
     */
    private var informersRefreshing = false
    /**
     * Owns the current informer redraw loop. It is replaced on each startInformersRefresh and
     * cancelled on each stop.
     */
    private var informersScope: CoroutineScope? = null

    // ── Misc ─────────────────────────────────────────────────────
    private var listenersRegistered = false
    /**
     * Paused in onPause, resumed in onResume and cancelled in onStop; every call is skipped while
     * it is null.
     */
    private var repeatingTask: ProgressAnimator? = null
    /**
     * Null until createPremiumView or the premium-state listener sets it; handlePremiumClick
     * treats null as not premium.
     */
    private var premiumActive: Boolean? = null

    // ── Inflater (для вьюшек категорий и премиум-блока) ─────────
    private lateinit var inflater: LayoutInflater

    // ──────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────

    override fun onInitViews() {
        // Scoped to this fragment's own ViewModelStore, so the instance lives as long as that
        // store does.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(HomeViewModel::class.java)
    }

    // ── Загрузка контента после создания view ───────────────────
    private var viewCreatedScope: CoroutineScope? = null

    /**
     * The cast requires the application object to be App; any other class throws
     * ClassCastException here.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun setParams(params: Map<String, Any?>) {
        // Kept so that onResume can check for NotificationTrigger.EXTRA_KEY when it starts the
        // startup paywall.
        this.params = params

        // Демонстрация извлечения значения из Map параметров
        params.forEach { (outerKey, outerValue) ->
            if (outerKey == "CLICKED_TRIGGER_NOTIFICATION" && outerValue != null) {
                // Извлекаем значение по ключу
                val triggerNotification = outerValue as String
            }
        }
    }

    /**
     * Выполняет блок с биндингом только при живом view; ошибки и пропуски логируются и уходят в аналитику.
     */
    private inline fun withHomeBinding(block: (HomeBinding) -> Unit) {
        // A failure while reading binding is logged and reported as binding_getter_error, then
        // treated as an absent binding so the skip path below runs.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + HomeFragment::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to HomeFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // Both the binding and the fragment's view must exist. During onCreateView getView() is
        // still null, so setInformersExpanded called there only updates the flag and the refresh
        // state, and the visual update waits for the later call in onViewCreated.
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            // viewLifecycleOwner throws when no view lifecycle exists; that case becomes null and
            // falls into the skip branch.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Any state except DESTROYED is accepted, so updates made while the view is merely
            // CREATED still apply.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception from the block is logged and reported as binding_block_error
                    // but not rethrown, so the caller carries on and later statements still run.
                    block(currentBinding)
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + HomeFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to HomeFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
                return
            }
            // Reached only with a non-null binding and a present view but a null or DESTROYED
            // state, which is why binding_null is sent as the fixed "false".
            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + HomeFragment::class.java.simpleName)
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to HomeFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                )
            )
            return
        }
        // Reached when the binding is null or the view is absent; the event records which one it
        // was.
        Log.w(
            "BaseFragment",
            "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " +
                HomeFragment::class.java.simpleName
        )
        // With no view, the state is reported as NO_VIEW without touching viewLifecycleOwner,
        // which would throw in that case.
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
                "fragment" to HomeFragment::class.java.simpleName,
                "binding_null" to (currentBinding == null).toString(),
                "view_null" to (!viewPresent).toString(),
                "lifecycle_state" to lifecycleState
            )
        )
    }

    /**
     * Called from onResume, onViewCreated, onViewReady and after the startup paywall flow
     * finishes. Because it works from cached base values, repeated calls with the same inset
     * change nothing.
     */
    private fun updateBindingInsets() {
        withHomeBinding { b ->
                val topMarginView = b.quickStartBtn
                val contentView = b.funcButtonsContainer

                // Without a main activity the inset is 0, which puts the views back to their base
                // values.
                val bottomInset = getMainActivity()?.getBottomInset() ?: 0

                // отступ под нижнюю навигацию
                val basePadding = basePaddingBottom
                    ?: contentView.paddingBottom.also { basePaddingBottom = it }
                val baseTopMargin = baseMarginBottom
                    ?: (topMarginView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                        .also { baseMarginBottom = it }
                // Example: a base padding of 24 and an inset of 56 gives 80.
                val newPadding = basePadding + bottomInset
                val currentPadding = contentView.paddingBottom
                // The padding is written only when it differs, so repeated calls don't trigger
                // extra layout passes.
                if (currentPadding != newPadding) {
                    contentView.setPadding(
                        contentView.paddingLeft,
                        contentView.paddingTop,
                        contentView.paddingRight,
                        newPadding
                    )
                }

                // нижний отступ кнопки, чтобы она не уходила под нижнюю навигацию
                val params = topMarginView.layoutParams as ViewGroup.MarginLayoutParams
                // Example: a base margin of 12 and an inset of 56 gives 68.
                val targetTopMargin = baseTopMargin + bottomInset
                if (params.bottomMargin != targetTopMargin) {
                    params.bottomMargin = targetTopMargin
                    // The params are assigned back to the view so the changed margin triggers a
                    // relayout; changing the object in place alone does not.
                    topMarginView.layoutParams = params
                }
            }
    }

    /**
     * Переключение разворота информеров одним рычагом с safe-биндингом.
     */
    fun setInformersExpanded(expanded: Boolean, animate: Boolean) {
        // The flag is set before the binding check so the state survives even when the view is
        // absent; onSaveInstanceState stores this value.
        informersExpanded = expanded
        withHomeBinding { b ->
            b.informersContainer.visibility = if (expanded) View.VISIBLE else View.GONE
            b.informersRecycler.visibility = if (expanded) View.VISIBLE else View.GONE

            val arrow = b.informersToggleButton
            // The arrow is flipped (180°) while expanded and upright (0°) while collapsed.
            val targetRotation = if (expanded) 180f else 0f
            if (animate) {
                arrow.animate()
                    .rotation(targetRotation)
                    .setDuration(200L)
                    .start()
            } else {
                arrow.rotation = targetRotation
            }
            // Layout is requested on the parents as well so the surrounding blocks remeasure after
            // the visibility change.
            b.informersContainer.requestLayout()
            b.progressBlock.requestLayout()
            b.content.requestLayout()
        }

        // Таймер перезагрузки — только когда блок развёрнут
        if (expanded && isResumed) {
            // The loop runs only while the fragment is resumed. Earlier calls from onCreateView
            // and onViewCreated stop it, and onResume starts it again.
            startInformersRefresh()
        } else {
            stopInformersRefresh()
        }
    }


    // ──────────────────────────────────────────────────────────────
    // Вспомогательные методы
    // ──────────────────────────────────────────────────────────────

    /** Проверяет, нужно ли показывать годовое предложение для текущего биллинга. */
    private fun isPremiumEnabled(context: Context): Boolean {
        // Returns false when no main activity is available, since the checker needs that
        // activity's appConfig.
        val activity = getMainActivity() ?: return false
        return YearlyOfferChecker.shouldShowYearlyOffer(context, activity.appConfig)
    }

    /**
     * Rebuilds one category row from scratch each time it is called. It uses the inflater saved in
     * onCreateView, so it must not run before that. The row is inflated without a parent, so the
     * container's default LayoutParams apply once it is added.
     */
    private fun buildCategoryView(
        context: Context,
        group: HomeCategoryGroup
    ): View {
        val view = inflater.inflate(R.layout.item_home_category, null, false)

        val itemsInCategory = group.tasks
        val category = group.category

        // Counts the tasks whose statistic is marked as completed today.
        val foundCount = itemsInCategory.count { item ->
            CompressionStats.isCompletedToday(context, item.statistic)
        }

        // An empty category never counts as completed. With 3 tasks, 3 done means completed; 2
        // done means pending.
        val categoryCompleted = itemsInCategory.isNotEmpty() && foundCount == itemsInCategory.size

        val icon = view.requireViewById<ImageView>(R.id.icon)
        val description = view.requireViewById<TextView>(R.id.description)
        val actionArrow = view.requireViewById<ImageView>(R.id.actionArrow)
        val actionButton = view.requireViewById<TextView>(R.id.actionButton)
        val doneIcon = view.requireViewById<ImageView>(R.id.doneIcon)

        // The category colour is used for both the icon and the action button tint; a completed
        // category is greyed out with the inactive tab colour.
        val categoryColor = if (categoryCompleted) {
            context.getColor(R.color.color_tabbar_content_non_active)
        } else {
            context.getColor(category.colorRes)
        }

        icon.setImageResource(category.iconRes)
        icon.imageTintList = ColorStateList.valueOf(categoryColor)

        view.requireViewById<TextView>(R.id.title).setText(category.titleRes)

        description.text = when {
            categoryCompleted -> getString(category.summaryRes)
            else -> when (category) {
                ToolCategory.MEMORY_CLEANER -> getString(R.string.memory_cleaner_home_pending)
                ToolCategory.SECURITY -> {
                    // Незавершённые пункты безопасности; опасные приложения считаются поштучно
                    var pendingCount = 0
                    // Goes over the SECURITY category's tasks from TaskCatalog rather than this
                    // group's list. Each task not done today adds 1, except DANGEROUS_APPS, which
                    // adds the number of dangerous apps found. Example: two ordinary pending tasks
                    // plus 3 dangerous apps gives 5.
                    for (item in TaskCatalog.findCategory(ToolCategory.SECURITY).tasks) {
                        pendingCount += if (CompressionStats.isCompletedToday(context, item.statistic)) {
                            0
                        } else {
                            when (item.task) {
                                ItemStatus.DANGEROUS_APPS ->
                                    DangerousAppsViewModel.findDangerousApps(context).size
                                else -> 1
                            }
                        }
                    }
                    getString(R.string.security_home_pending, pendingCount)
                }

                ToolCategory.PHOTOS -> getString(R.string.photos_home_pending)
                ToolCategory.TOOLS -> getString(R.string.tools_home_pending)
                else -> ""
            }
        }

        val descriptionColor = if (categoryCompleted) {
            context.getColor(R.color.color_tabbar_content_non_active)
        } else {
            context.getColor(R.color.white)
        }
        description.setTextColor(descriptionColor)

        // A completed row shows only the done icon; clearAnimation stops an arrow animation that
        // may still be attached to the view.
        if (categoryCompleted) {
            actionArrow.visibility = View.GONE
            actionArrow.clearAnimation()

            actionButton.visibility = View.GONE
            doneIcon.visibility = View.VISIBLE
            doneIcon.imageTintList =
                ColorStateList.valueOf(context.getColor(R.color.color_tabbar_content_non_active))
        } else {
            actionArrow.visibility = View.VISIBLE
            // The animation is loaded for each row and started at once, so every pending row
            // animates its own arrow.
            val arrowAnimation = AnimationUtils.loadAnimation(context, R.anim.left_and_right)
            actionArrow.startAnimation(arrowAnimation)

            actionButton.visibility = View.VISIBLE
            doneIcon.visibility = View.GONE

            val actionColor = categoryColor
            actionButton.backgroundTintList = ColorStateList.valueOf(actionColor)
            actionButton.setTextColor(context.getColor(R.color.white))
        }

        // The click uses the completion state computed at build time; it stays until loadFirstPart
        // rebuilds the rows.
        view.setOnClickListener(SafeClickListener {
            handleScanClick(group, categoryCompleted)
        })

        return view
    }

    private fun handleScanClick(group: HomeCategoryGroup, categoryCompleted: Boolean) {
        viewModel.onCategoryClick(group, categoryCompleted)
    }

    /**
     * Создаёт View для Premium блока с обратным отсчётом.
     */
    private fun createPremiumView(): View {
        // Each call inflates a new block and replaces premiumTimer, so only the latest block's
        // countdown is kept.
        val view = inflater.inflate(R.layout.item_home_premium, null, false)

        // Отменяем предыдущий таймер, если он был
        premiumTimer?.cancel()
        // Cached here for handlePremiumClick; the premium-state listener registered in
        // onViewCreated refreshes it later.
        premiumActive = isPremiumEnabled(view.context)
        val mainActivity = getMainActivity()
        val premiumProductType = mainActivity?.appConfig
        // The product config is null when there is no main activity; it is passed through to the
        // timer as is.
        premiumTimer = PremiumOfferTimer.start(view, premiumProductType)

        view.setOnClickListener(SafeClickListener {
            handlePremiumClick()
        })

        return view
    }

    private fun handlePremiumClick() {
        val mainActivity = getMainActivity()
        val isPremium = premiumActive == true
        val premiumProductType = mainActivity?.appConfig
        // The paywall action is chosen from both the cached premium flag and the activity's
        // product config.
        val action = PaywallAction.fromHomePremium(isPremium, premiumProductType)
        viewModel.navigateReplace(NavigationCommand(HomeUiAction(action), true))
    }

    private fun handlePaywallActionClick() {
        // The quick-start button always sends the fixed QUICK_START_CLICKED action, whatever the
        // premium state.
        val home = HomeUiAction(PaywallAction.QUICK_START_CLICKED)
        val navigationAction = NavigationCommand(home, true)
        viewModel.navigateReplace(navigationAction)
    }


    // ──────────────────────────────────────────────────────────────
    // View Creation
    // ──────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated without attaching it. Each required child is then looked up, and
        // the first one missing makes onCreateView return missingView's null, so the fragment gets
        // no view.
        val root = inflater.inflate(R.layout.fragment_home, container, false)

        val view = ViewLookup.findChildViewById<ImageView>(R.id.btnPremiumHead, root) ?: return missingView(
            R.id.btnPremiumHead,
            root
        )
        val view2 = ViewLookup.findChildViewById<ImageView>(R.id.btnSettingsHead, root) ?: return missingView(
            R.id.btnSettingsHead,
            root
        )
        val view3 = ViewLookup.findChildViewById<ProgressBar>(R.id.cleanStatusProgressBar, root)
            ?: return missingView(R.id.cleanStatusProgressBar, root)

        val view4 = ViewLookup.findChildViewById<TextView>(R.id.cleanStatusProgressText, root) ?: return missingView(
            R.id.cleanStatusProgressText,
            root
        )
        val view5 = ViewLookup.findChildViewById<RelativeLayout>(R.id.content, root) ?: return missingView(
            R.id.content,
            root
        )

        // contentScrollView is only checked for presence; it is not passed to HomeBinding.
        ViewLookup.findChildViewById<ScrollView>(R.id.contentScrollView, root) ?: return missingView(
            R.id.contentScrollView,
            root
        )

        val view6 = ViewLookup.findChildViewById<LinearLayout>(R.id.funcButtonsContainer, root) ?: return missingView(
            R.id.funcButtonsContainer,
            root
        )
        val view7 = ViewLookup.findChildViewById<ImageView>(R.id.hintClose, root) ?: return missingView(
            R.id.hintClose,
            root
        )
        val view8 = ViewLookup.findChildViewById<LinearLayout>(R.id.hintContainer, root) ?: return missingView(
            R.id.hintContainer,
            root
        )
        val view9 = ViewLookup.findChildViewById<TextView>(R.id.hintContinueSetup, root) ?: return missingView(
            R.id.hintContinueSetup,
            root
        )
        val view10 = ViewLookup.findChildViewById<TextView>(R.id.hintDescription, root) ?: return missingView(
            R.id.hintDescription,
            root
        )
        val view11 = ViewLookup.findChildViewById<LinearLayout>(R.id.informersContainer, root) ?: return missingView(
            R.id.informersContainer,
            root
        )
        val view12 = ViewLookup.findChildViewById<RecyclerView>(R.id.informersRecycler, root) ?: return missingView(
            R.id.informersRecycler,
            root
        )
        val view13 = ViewLookup.findChildViewById<ImageView>(R.id.informersToggleButton, root) ?: return missingView(
            R.id.informersToggleButton,
            root
        )
        val view14 = ViewLookup.findChildViewById<LinearLayout>(R.id.progressBlock, root) ?: return missingView(
            R.id.progressBlock,
            root
        )
        val view15 = ViewLookup.findChildViewById<LinearLayout>(R.id.quickStartBtn, root) ?: return missingView(
            R.id.quickStartBtn,
            root
        )

        // The arguments are positional and must match HomeBinding's constructor order; the cast
        // requires the layout root to be a FrameLayout.
        binding = HomeBinding(
            root as FrameLayout,
            view,
            view2,
            view3,
            view4,
            view5,
            view6,
            view7,
            view8,
            view9,
            view10,
            view11,
            view12,
            view13,
            view14,
            view15
        )

        // Logged every time the view is created, including on recreation.
        AnalyticsTracker.instance.logEvent("start_main_screen")

        // Records in the private preferences that the main screen has been shown.
        if (activity != null&&isAdded) {
            getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
                .apply()
        }


        // The header premium button uses the same handler as the premium block.
        view.setOnClickListener(SafeClickListener {
            handlePremiumClick()
        })

        // Saved for buildCategoryView and createPremiumView, which inflate later from the
        // coroutines started in onViewCreated.
        this.inflater = inflater

        // Saved state wins. Without it, the very first open expands the informers and records
        // that, and every later fresh open starts collapsed. Example: first launch gives true,
        // second launch gives false.
        informersExpanded = if (savedInstanceState != null && savedInstanceState.containsKey(
                "state_informers_expanded"
            )
        ) {
            savedInstanceState.getBoolean("state_informers_expanded")
        } else {
            val sharedPreferences =
                root.context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            val firstOpenCompleted =
                sharedPreferences.getBoolean("MAIN_INFORMERS_FIRST_OPEN_COMPLETED", false)
            if (!firstOpenCompleted) {
                sharedPreferences.edit()
                    .putBoolean("MAIN_INFORMERS_FIRST_OPEN_COMPLETED", true).apply()
                true
            } else {
                false
            }
        }

        view13.setOnClickListener(SafeClickListener {
            setInformersExpanded(!informersExpanded, true)
        })

        Log.d(
            "CheckingStart",
            "isFirst " + !CompressionStats.hasStarted(getSafeContext())
        )


        // The adapter starts empty. The observer below reads the adapter from binding when each
        // update arrives and does nothing if the binding is null or the adapter is not a
        // TabViewAdapter.
        view12.layoutManager = SlowlyLinearLayoutManager(root.context)
        view12.adapter = InformerAdapter(arrayListOf())
        HomeInformersLoader.observe(this) { items ->
            (binding?.informersRecycler?.adapter as? TabViewAdapter)?.setItems(items)
        }

        // Устанавливаем состояние блока информеров
        setInformersExpanded(informersExpanded, animate = false)

        view15.setOnClickListener(SafeClickListener {
            handlePaywallActionClick()
        })

        view2.setOnClickListener(SafeClickListener {
            viewModel.onSettingsClick()
        })

        return root
    }

    /**
     * Reports the missing ID by its full resource name through ResourceErrors.fail, then returns
     * null for onCreateView to return.
     */
    private fun missingView(id: Int, root: View): View? {
        ResourceErrors.fail("Missing required view with ID: " + root.resources.getResourceName(id))
        return null
    }

    /**
     * Loading, the redraw loop and the timer are stopped before super and before binding is
     * cleared, so callbacks during super.onDestroyView still see the binding.
     */
    override fun onDestroyView() {
        getMainActivity()?.clearHomeState()
        viewCreatedScope?.cancel()
        stopInformersRefresh()
        premiumTimer?.cancel()
        premiumTimer = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Stops the redraw loop and pauses repeatingTask while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        stopInformersRefresh()
        repeatingTask?.pause()
    }

    override fun onResume() {
        super.onResume()
        val context: Context = getSafeContext()

        // Marks the current startup session as having reached the main screen and no longer in
        // progress.
        GarneNoStartupFlow.decision?.let { session ->
            session.mainScreenShown = true
            session.inProgress = false
        }

        // The completion is saved to preferences only the first time, when the in-memory flag is
        // still unset.
        if (!GarneNoStartupFlow.completed) {
            GarneNoStartupFlow.completed = true
            context.getSharedPreferences("startup_monetization_v1", Context.MODE_PRIVATE)
                .edit().putBoolean("completed", true).apply()
        }

        // One-shot flag, consumed here. It registers an observer that calls loadSecondPart on each
        // informer update.
        if (viewModel.refreshOnResume) {
            viewModel.refreshOnResume = false
            HomeInformersLoader.observe(this) { _ ->
                lifecycleScope.launch {
                    loadSecondPart(getSafeContext())
                }
            }
        }

        getMainActivity()?.setBottomNavigationVisible(true)

        getMainActivity()?.selectBottomTab(0)
        getMainActivity()?.updateHeader(0)

        // The insets are applied again here because the bottom navigation was just made visible.
        updateBindingInsets()

        val mainActivity = getMainActivity()
        mainActivity?.let {
            val ratingListener = {}
            val applicationContext = it.applicationContext
            val sharedPreferences =
                applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            // Диалог оценки: не раньше суток после установки, не чаще раза в сутки, максимум 3 попытки
            if (sharedPreferences.getBoolean(CompressionStats.RATING_DIALOG_SHOW_AVAILABLE_KEY.key, true)
                && System.currentTimeMillis() - CompressionStats.getFirstOpenTime(applicationContext) >= 86400000L
                && CompressionStats.getCleanupCount(applicationContext) != 0
                && CompressionStats.getProgressTotal(applicationContext) != 0
            ) {
                // The stored attempt count defaults to 1, so showings happen at 1, 2 and 3. After
                // the third, 4 is stored and the check fails from then on.
                val attemptsKey = CompressionStats.RATING_DIALOG_SHOW_ATTEMPTS_KEY
                val attempts = sharedPreferences.getInt(attemptsKey.key, 1)
                if (attempts <= 3) {
                    val lastTimeKey = CompressionStats.RATING_DIALOG_SHOW_LAST_TIME_KEY
                    val lastTime = sharedPreferences.getLong(lastTimeKey.key, 0L)
                    // lastTime defaults to 0, so the first time this check is reached it passes;
                    // after that, 86400000 ms (one day) must have passed.
                    if (System.currentTimeMillis() - lastTime >= 86400000L) {
                        sharedPreferences.edit().putInt(attemptsKey.key, attempts + 1).apply()
                        sharedPreferences.edit().putLong(lastTimeKey.key, System.currentTimeMillis()).apply()

                        // apply() updates the in-memory preferences at once, so this reads
                        // attempts + 1. On the first showing it logs attempt 2.
                        val attempt = sharedPreferences.getInt(attemptsKey.key, 1)
                        val day = CompressionStats.getDaysSinceInstall(applicationContext)
                        AnalyticsTracker.instance.logEvent(
                            "rate_open",
                            mapOf("attempt" to attempt.toString(), "day" to day.toString())
                        )

                        // The scope is stored on the activity, and the dialog is launched on
                        // Dispatchers.Default.
                        val ratingScope = CoroutineScope(Dispatchers.Default)
                        it.ratingScope = ratingScope
                        ratingScope.launch {
                            it.showRatingDialog()
                        }

                        // Every dialog listener captures this showing's attempt and day for the
                        // calls it makes.
                        it.binding.ratingDialog.root.setOnClickListener(SafeClickListener {
                            it.dismissRatingDialog(attempt, day, ratingListener)
                        })
                        it.binding.ratingDialog.rateButton.setOnClickListener(SafeClickListener {
                            it.openRatingStore(attempt, day)
                        })
                        it.binding.ratingDialog.closeButton.setOnClickListener(SafeClickListener {
                            it.dismissRatingDialog(attempt, day, ratingListener)
                        })
                        it.binding.ratingDialog.laterButton.setOnClickListener(SafeClickListener {
                            it.postponeRating(attempt, day)
                        })
                    }
                }
            }
        }

        getMainActivity()?.let {
            val hasTriggerNotification = params.containsKey(NotificationTrigger.EXTRA_KEY)
            val onPaywallClosed = {}
            val paywallParams = { buildHomeParams() }
            val onFlowFinished = { updateBindingInsets() }
            // Any earlier paywall job is cancelled first, so only one runs. The new job lives in
            // the activity's lifecycleScope, not the fragment's.
            it.paywallJob?.cancel()
            it.paywallJob = it.lifecycleScope.launch {
                // The params lambda defers buildHomeParams until the flow asks for it; when the
                // flow finishes, the insets are applied again.
                it.runStartupPaywall(hasTriggerNotification, onPaywallClosed, paywallParams, onFlowFinished)
            }
        }

        // ── Информеры ────────────────────────────────────────
        // Визуальное состояние (стрелка & видимость) следит за informersExpanded.
        // Обновляем сразу при возврате на экран.
        setInformersExpanded(informersExpanded, animate = false)

        // ── Таймер перезагрузки ──────────────────────────────
        if (informersExpanded) {
            // setInformersExpanded above has already started the loop, since the fragment is
            // resumed; this call restarts it, and startInformersRefresh cancels the previous scope
            // first.
            startInformersRefresh()
        } else {
            stopInformersRefresh()
        }

        repeatingTask?.resume()
    }

    private fun startInformersRefresh() {
        // Does nothing while collapsed or before the recycler has an adapter.
        if (!informersExpanded) return
        if (binding?.informersRecycler?.adapter == null) return

        // The old scope is cancelled before a new one is created, so two loops never redraw at
        // once.
        informersScope?.cancel()
        informersRefreshing = true

        val scope = CoroutineScope(Dispatchers.Default)
        informersScope = scope
        scope.launch {
            refreshInformers()
        }
    }

    /**
     * Redraws the informer list every timeoutMillis (7000 ms) on the main thread: the first redraw
     * comes 7 s after start, the next at 14 s, and so on.
     */
    private suspend fun refreshInformers() {
        while (informersRefreshing) {
            delay(timeoutMillis)
            withContext(Dispatchers.Main) {
                binding?.informersRecycler?.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun stopInformersRefresh() {
        // Clearing the flag ends the loop condition, and cancelling the scope interrupts the
        // pending delay.
        informersRefreshing = false
        informersScope?.cancel()
    }

    /**
     * Clears the container and adds one row per catalog category on the main thread. Because the
     * clearing also removes any premium block, loadThirdPart has to run after it.
     */
    private suspend fun loadFirstPart(context: Context) = coroutineScope {
        withContext(Dispatchers.Main) {
            val container = binding?.funcButtonsContainer ?: return@withContext
            container.removeAllViews()
            TaskCatalog.categories.forEach { group ->
                container.addView(buildCategoryView(context, group))
            }
        }
    }

    /**
     * Only redraws the informer list on the main thread; it does nothing when the binding is gone.
     */
    suspend fun loadSecondPart(context: Context) = coroutineScope {
        withContext(Dispatchers.Main) {
            binding?.informersRecycler?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Inserts the premium block at index 0, above the category rows.
     */
    private suspend fun loadThirdPart(context: Context) = coroutineScope {
        withContext(Dispatchers.Main) {
            val container = binding?.funcButtonsContainer ?: return@withContext
            container.addView(createPremiumView(), 0)
        }
    }

    /**
     * The interval between informer redraws in refreshInformers.
     */
    private val timeoutMillis = 7000L

    /** The informer strip's cards, the category strip's; the memory card opens Memory analysis. */
    private fun homeInformers(context: Context) = ViewCreatedLoop.informers(context, { handlePremiumClick() }) {
        LazyValueSupplier(WeakReference(this), 0).invoke()
    }

    /**
     * Returns false for premium when detached from a context; serves as the lazy parameter
     * supplier for the startup paywall.
     */
    fun buildHomeParams(): LinkedHashMap<String, String> {
        val currentContext = context
        val isPremium = if (currentContext != null) isPremiumEnabled(currentContext) else false
        return PaywallTracker.offerParamsForDevice(getSafeContext(), isPremium)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreateView, where it takes priority over the first-open preference.
        outState.putBoolean("state_informers_expanded", informersExpanded)
    }

    override fun onStop() {
        super.onStop()
        // repeatingTask is cancelled here but only paused in onPause.
        repeatingTask?.cancel()
    }

    /**
     * Always reports back as handled. When the exit dialog is already visible nothing happens;
     * otherwise the dialog overlay is shown, and only its exit button finishes the activity.
     */
    override fun onBackPressed(): Boolean {
        val activity = getMainActivity() ?: return true
        val exitAction = { requireActivity().finish() }
        if (activity.binding.exitWithoutScanDialog.root.visibility == View.VISIBLE) {
            return true
        }
        activity.toggleOverlay(R.id.mainActivityContent, R.id.exitWithoutScanDialog, 150L, 50L, true)
        activity.binding.exitWithoutScanDialog.cancelButton.setOnClickListener(SafeClickListener {
            activity.toggleOverlay(R.id.mainActivityContent, R.id.exitWithoutScanDialog, 150L, 50L, false)
        })
        activity.binding.exitWithoutScanDialog.exitButton.setOnClickListener(SafeClickListener {
            exitAction()
        })
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)
        updateBindingInsets()

        // Синхронизируем визуальное состояние блока информеров
        setInformersExpanded(informersExpanded, animate = false)

        // Loading starts only when a context is attached. The steps run in order: category rows,
        // informer items, list redraw, premium block on top, then hint setup.
        val v = context
        if (v != null) {
            val scope = CoroutineScope(Dispatchers.Default)
            viewCreatedScope = scope
            // Runs on Dispatchers.Default, and each part switches to Main for view work;
            // onDestroyView cancels the scope.
            scope.launch {
                loadFirstPart(v)
                // postValue is used because this line runs off the main thread.
                HomeInformersLoader.items.postValue(homeInformers(v))
                loadSecondPart(v)
                loadThirdPart(v)
                SetupHintsCoroutine(this@HomeFragment, v)
            }
        }

        // onDestroyView never resets the flag, so a recreated view on the same fragment does not
        // add a second premium-state listener. Registration happens only when a main activity is
        // present.
        if (!listenersRegistered) {
            listenersRegistered = true
            getMainActivity()?.let { activity ->
                App.premiumState.addListener {
                    premiumActive = isPremiumEnabled(getSafeContext())
                }
            }
        }
    }

    override fun onUiReady() {
        if (activity != null && isAdded) {
            // Asks the lifecycle handler to show the notification tied to this key, only while the
            // fragment is attached.
            AppLifecycleHandler.maybeShowNotification(getSafeContext(), "t_pnc_main_v2")
        }
    }
    /**
     * Applies the bottom insets again once the view reports it is ready.
     */
    override fun onViewReady() {updateBindingInsets()}


    /** The premium informer: the paywall for a user without a subscription. */
    fun submitHomeState() = showPaywallIfNeeded {}

    /**
     * These helpers build rows and blocks with a given fragment's inflater and state, so that
     * fragment's onCreateView must already have run.
     */
    companion object {
        const val stateCode = 0

        /** One category view, built as loadFirstPart builds them. */
        fun createCategoryView(fragment: HomeFragment, context: Context, group: HomeCategoryGroup): View =
            fragment.buildCategoryView(context, group)

        /** The premium offer block that users without access see among the categories. */
        fun createInformersView(fragment: HomeFragment): View = fragment.createPremiumView()
    }
}
