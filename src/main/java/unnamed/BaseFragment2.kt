/*
 * Gives the app's screens a shared base that reads a params map for category and entry data, tints
 * the screen's views in its category colour, and drives the host MainActivity's bars, tabs,
 * paywall and ad flows. On create it sets the system bars from the immersive signal and then calls
 * onInitViews. On view creation it resets the bar colours, re-enables tabs left disabled by a
 * saved tab index, binds the bottom tab listeners once per activity, and posts the theme tint. The
 * paywall gate shares isPaywallInProgress with onResume, and it shares pending callbacks and a
 * counter with the activity.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseFragment2 : Fragment(), BackPressHandler, UiReadyListener {

    @JvmField
    var isPendingAction: Boolean = false

    /**
     * Set while a paywall started by showPaywallIfNeeded is pending. While it is true, further
     * showPaywallIfNeeded calls return without running their action. onResume clears it once the
     * activity has no pending paywall and is not busy.
     */
    @JvmField
    var isPaywallInProgress = false

    /**
     * Screen arguments that setParams replaces as a whole. The keys read are category_id,
     * category_step_id and entry_source, and each value must be a String or the key counts as
     * absent.
     */
    @JvmField
    var params: Map<String, Any?> = emptyMap()

    companion object {
        // applyThemeTint searches the whole tree under its root for each id set below. An id may
        // sit in several sets, and each matching pass then applies in turn, so later passes
        // override earlier ones.
        @JvmField
        val progressBarIds = setOf(R.id.cleanStatusProgressBar)

        // Recoloured as text. checkAnotherEmailBtn, checkAnotherPasswordBtn, generalContBtn and
        // navGrantAccessBtn are also outline buttons, and that later pass sets the same text
        // colour again.
        @JvmField
        val textIds = setOf(
            R.id.cleanStatusProgressText,
            R.id.addBtn,
            R.id.selectedItemsCount,
            R.id.checkAnotherEmailBtn,
            R.id.checkAnotherPasswordBtn,
            R.id.badNewsDescription,
            R.id.freedSize,
            R.id.generalContBtn,
            R.id.goodNewsDescription,
            R.id.navGrantAccessBtn,
            R.id.notVeryGoodDescription,
            R.id.stepCompletionQuestion,
            R.id.successDescription
        )

        // These views get the category colour as their image tint. A view with one of these ids
        // that is not an ImageView is skipped.
        @JvmField
        val imageIds = setOf(
            R.id.deselectAll,
            R.id.addToProtected,
            R.id.deselectAllBtn,
            R.id.selectAll,
            R.id.selectAllActionBtn,
            R.id.selectAllBtn,
            R.id.selectAllGeneral,
            R.id.goToSettingBtn
        )

        // These views get the category colour as their background tint. navContBtn and nextBtn are
        // also next buttons, and that later pass clears this tint and replaces their background.
        @JvmField
        val actionButtonIds = setOf(
            R.id.actionButton,
            R.id.actionBtn,
            R.id.backButton,
            R.id.bottomActionBtn,
            R.id.btnCont,
            R.id.contBtn,
            R.id.continueBtn,
            R.id.continueButton,
            R.id.foundButton,
            R.id.generalActionBtn,
            R.id.galleryPickerBtn,
            R.id.mainContBtnContainer,
            R.id.addNewBtn,
            R.id.navBigActionBtn,
            R.id.navContBtn,
            R.id.nextBtn,
            R.id.notFoundButton,
            R.id.removeForeverBtn,
            R.id.standardActionBtn,
            R.id.standardContBtn,
            R.id.startCleanBtn,
            R.id.startStepButton
        )

        // These buttons are redrawn as a rounded shape in the main background colour, with a 1 dp
        // stroke in the category colour.
        @JvmField
        val outlineButtonIds = setOf(
            R.id.checkAnotherEmailBtn,
            R.id.checkAnotherPasswordBtn,
            R.id.generalContBtn,
            R.id.navGrantAccessBtn
        )

        // These buttons are redrawn as a solid rounded rectangle filled with the category colour.
        @JvmField
        val nextButtonIds = setOf(
            R.id.navContBtn,
            R.id.nextBtn
        )

        // Only the stroke of these containers' existing GradientDrawable is recoloured. Ids that
        // are also in hintContainerIds get the same stroke twice, which ends in the same result.
        @JvmField
        val dialogContainerIds = setOf(
            R.id.appDetailsDialogContainer,
            R.id.autoSelectHint,
            R.id.compressionBackgroundDialogContainer,
            R.id.contactsAutoSelectHintContainer,
            R.id.dangerAppItemDialogContainer,
            R.id.dangerousAppsAppDetailsDialogContainer,
            R.id.dangerousAppsAutoSelectHintContainer,
            R.id.deleteRequestDialogContainer,
            R.id.duplicatePhotosFreeCounterFrame,
            R.id.duplicatePhotosPremiumHintFrame,
            R.id.fileActionsDialogContainer,
            R.id.limitPremiumDialogContainer,
            R.id.mediaAutoSelectHintContainer,
            R.id.mergeRequestDialogContainer,
            R.id.mergeSelectorDialogContainer,
            R.id.noPermissionsHint,
            R.id.noPermissionsHintContainer,
            R.id.notificationActionDialogContainer,
            R.id.onAppBackStackedDialogContainer,
            R.id.permRequestHint,
            R.id.realtimePermissionManagerDialogContainer,
            R.id.schedulerCleaningsDialogContainer,
            R.id.schedulerSettingsDialogContainer,
            R.id.secretFolderDialogContainer,
            R.id.stopCleaningDialogContainer,
            R.id.stopSecureDialogContainer,
            R.id.systemAppDetailsDialogContainer,
            R.id.trashBinCheckTrashDialogContainer,
            R.id.trashBinOnboardingDialogContainer,
            R.id.trashManagerHint,
            R.id.trashManagerHintContainer,
            R.id.premiumBanner
        )

        // These containers get their stroke recoloured, and every text and image view inside them
        // is tinted through tintViewTree.
        @JvmField
        val hintContainerIds = setOf(
            R.id.autoSelectHint,
            R.id.contactsAutoSelectHintContainer,
            R.id.dangerousAppsAutoSelectHintContainer,
            R.id.hintContainer,
            R.id.importantInfoContainer,
            R.id.mediaAutoSelectHintContainer,
            R.id.noPermissionsHint,
            R.id.noPermissionsHintContainer,
            R.id.permRequestHint,
            R.id.stepCompletionDescriptionContainer,
            R.id.trashManagerHint,
            R.id.trashManagerHintContainer,
            R.id.warningContainer
        )

        @JvmStatic
        fun applyStroke(color: Int, v: View) {
            // mutate() keeps the new stroke from reaching other views that share the same drawable
            // state. A background that is null or not a GradientDrawable leaves the view
            // unchanged.
            val bg = v.background?.mutate() as? GradientDrawable ?: return
            val density = v.context.resources.displayMetrics.density
            // The stroke is 1 dp rounded down to whole pixels, but never below 1. At density 0.75
            // it comes to 0 and is raised to 1; at density 2.625 it is 2.
            val strokePx = (1f * density).toInt().coerceAtLeast(1)
            // The tint list is cleared so that no background tint is laid over the recoloured
            // drawable.
            v.backgroundTintList = null
            bg.setStroke(strokePx, color)
            v.background = bg
        }

        // Picks one colour and applies it across the tree. The colour comes from the first of
        // these that exists: the given item's category, then the fallback item's category, then
        // the category from category_id, then the one from category_step_id. When an item or
        // fallback has no category, color_technical_default is used.
        @JvmStatic
        fun applyThemeTint(
            fragment: BaseFragment2,
            view: View,
            item: ScreenType? = null
        ) {
            val context = view.context
            val color = if (item != null) {
                context.getColor(TaskCatalog.findCategoryByType(item)?.colorRes ?: R.color.color_technical_default)
            } else {
                val fallback = fragment.getFallbackItem()
                if (fallback == null) {
                    // Both params lookups give null for missing or unknown names. A screen with no
                    // item, no fallback and no category therefore returns here and leaves its
                    // views untinted.
                    val category = fragment.getCategory() ?: fragment.getCategoryStep() ?: return
                    context.getColor(category.colorRes)
                } else {
                    context.getColor(
                        TaskCatalog.findCategoryByType(fallback)?.colorRes ?: R.color.color_technical_default
                    )
                }
            }
            // A single state list covering all states, shared by every view tinted in this pass.
            val stateList = ColorStateList.valueOf(color)

            // Each pass walks the full tree again. Views of the wrong type are skipped by the safe
            // casts.
            findViewsById(view, progressBarIds).forEach { (it as? ProgressBar)?.progressTintList = stateList }
            findViewsById(view, textIds).forEach { (it as? TextView)?.setTextColor(color) }
            findViewsById(view, imageIds).forEach { (it as? ImageView)?.imageTintList = stateList }
            findViewsById(view, actionButtonIds).forEach { it.backgroundTintList = stateList }

            // The tint from the action-button pass is cleared so that it does not sit over the new
            // drawable. The corner radius is 25 dp converted to pixels as 25 × density, so 65.625
            // px at density 2.625.
            findViewsById(view, nextButtonIds).forEach { btn ->
                btn.backgroundTintList = null
                btn.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 25f * context.resources.displayMetrics.density
                    setColor(color)
                }
            }

            // The fill is the main background colour and the 1 dp stroke is computed as in
            // applyStroke. For a TextView, the text also takes the category colour.
            findViewsById(view, outlineButtonIds).forEach { btn ->
                btn.backgroundTintList = null
                btn.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 25f * context.resources.displayMetrics.density
                    setColor(context.getColor(R.color.color_background_main))
                    val strokePx = (1f * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                    setStroke(strokePx, color)
                }
                (btn as? TextView)?.setTextColor(color)
            }

            findViewsById(view, dialogContainerIds).forEach { applyStroke(color, it) }
            // Hint containers get the stroke and then a recursive recolour of every TextView and
            // ImageView inside them, including nested groups.
            findViewsById(view, hintContainerIds).forEach { h ->
                applyStroke(color, h)
                tintViewTree(h, color, stateList)
            }
        }

        // Recolours v and all of its descendants: TextViews get the text colour, and ImageViews
        // have any colour filter cleared before the tint list is set. Other views are passed
        // through, and the recursion goes as deep as the view tree.
        @JvmStatic
        fun tintViewTree(v: View, color: Int, stateList: ColorStateList) {
            when (v) {
                is TextView -> {
                    v.setTextColor(color)
                }

                is ImageView -> {
                    v.clearColorFilter()
                    v.imageTintList = stateList
                }
            }

            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    tintViewTree(v.getChildAt(i), color, stateList)
                }
            }
        }

        // A depth-first, pre-order walk that appends root and then each descendant whose id is in
        // ids. The order in out follows the tree from top to bottom. A view without an id has
        // View.NO_ID (-1), so it matches only if ids holds -1.
        @JvmStatic
        fun collectViewsById(root: View, ids: Set<Int>, out: ArrayList<View>) {
            if (ids.contains(root.id)) out.add(root)

            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    collectViewsById(root.getChildAt(i), ids, out)
                }
            }
        }

        // Builds a fresh list on each call, so callers can change the found views while they
        // iterate.
        @JvmStatic
        fun findViewsById(root: View, ids: Set<Int>): ArrayList<View> {
            val out = arrayListOf<View>()
            collectViewsById(root, ids, out)
            return out
        }
    }

    /**
     * A hook called at the end of onCreate, after the system bars are set. The fragment's view
     * does not exist yet at that point.
     */
    open fun onInitViews() {}

    /**
     * A hook called in onAttach, after super.onAttach and before ContextInitializer.install.
     */
    open fun onAttachHook() {}

    /**
     * Stores true under key in INTERNAL_PREFERENCES, but only while the fragment has an activity
     * and is added; otherwise the call does nothing. apply() writes the value to disk
     * asynchronously.
     */
    fun setInternalFlag(key: String) {
        if (activity != null && isAdded) {
            getSafeContext().getSharedPreferences(
                "INTERNAL_PREFERENCES",
                Context.MODE_PRIVATE
            ).edit().putBoolean(key, true).apply()
        }
    }

    /**
     * Registers action as the activity's pending result callback, which replaces any earlier one.
     * Once the splash has marked NOTIFICATION_PERMISSION_REQUESTED, the first such call asks for
     * the notification permission and the answer is the result that runs the callback.
     */
    fun setResultCallback(fragment: BaseFragment2, action: () -> Unit) {
        // Without a MainActivity, nothing is registered and no permission is asked for.
        val activity = fragment.getMainActivity() ?: return
        activity.resultCallback = action
        val prefs = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        if (prefs.getBoolean("NOTIFICATION_PERMISSION_REQUESTED", false) &&
            !prefs.getBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", false)
        ) {
            // The launched flag is stored before the request, so every later call skips this
            // block.
            prefs.edit().putBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", true).apply()
            activity.requestNotificationPermission { activity.deliverResult() }
        }
    }

    /**
     * Acts only for a fragment that has an ad-state entry whose state is rendered. It marks that
     * entry result_rendered and registers the fragment again in both tracker maps.
     */
    fun renderPendingResult() {
        val allAdState = FragmentAdTracker.adStates
        val adState = allAdState[this@BaseFragment2]
        if (adState == null || !adState.state.rendered) return

        adState.status = "result_rendered"
        FragmentAdTracker.register(this, FragmentAdTracker.adHolders)
        FragmentAdTracker.register(this, allAdState)
    }

    /**
     * Maps category_id to a ToolCategory by enum name. valueOf throws for an unknown name and the
     * catch turns that into null, as it does for a missing or non-String value.
     */
    fun getCategory(): ToolCategory? {
        val categoryId = params["category_id"] as? String ?: return null
        return try {
            ToolCategory.valueOf(categoryId)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Parses category_step_id as an ItemStatus and then asks TaskCatalog for the category that
     * holds that task. A failure at any step gives null.
     */
    fun getCategoryStep(): ToolCategory? {
        val categoryStepId = params["category_step_id"] as? String ?: return null
        val categoryStep = try {
            ItemStatus.valueOf(categoryStepId)
        } catch (_: Throwable) {
            return null
        }
        val stepCategory = TaskCatalog.findCategoryByTask(categoryStep)
        return stepCategory?.category
    }

    /**
     * Clears this fragment's ad state, logs progress_action_started, then runs next synchronously.
     * The event holds action, plus entry_source only when it is a String in EntrySources.allowed,
     * plus every extra entry except those two keys, so extra cannot override them. For example,
     * "clean" with extra {action: x, size: 3} logs {action: clean, size: 3}.
     */
    fun trackActionStarted(actionType: String, extra: Map<String, Any>, next: () -> Unit) {
        FragmentAdTracker.adStates.remove(this)

        val entrySourceRaw = params["entry_source"] as? String
        val entrySource = entrySourceRaw
            ?.takeIf { it in EntrySources.allowed }

        val p = mutableMapOf<String, Any>(
            "action" to actionType
        )

        if (entrySource != null) {
            p["entry_source"] = entrySource
        }

        extra.forEach { (key, value) ->
            if (key != "action" && key != "entry_source") {
                p[key] = value
            }
        }

        AnalyticsTracker.instance.logEvent("progress_action_started", p)

        next()
    }

    /**
     * Runs action at once unless a paywall should come first, in which case the action waits for
     * the paywall to close. Nothing runs while a paywall from this fragment is already in progress
     * or the fragment is not added.
     */
    fun showPaywallIfNeeded(action: () -> Unit) {
        if (isPaywallInProgress || !isAdded) return

        val ctx = getSafeContext()
        if (!App.shouldShowPaywall()) {
            action()
            return
        }

        val onboarding = OnboardingTracker.current
        // An onboarding that is running and not yet finished lets the action through without a
        // paywall.
        if (onboarding != null && onboarding.isRunning && !onboarding.isFinished) {
            action()
            return
        }

        val prefs = ctx.getSharedPreferences(
            "INTERNAL_PREFERENCES",
            Context.MODE_PRIVATE
        )
        val lastShownAt = prefs.getLong("USEFUL_ACTION_PAYWALL_LAST_SHOWN_AT_KEY_V1", 0L)
        val now = System.currentTimeMillis()
        // A paywall shown less than 60 s ago skips this one. With lastShownAt 1000 and now 50000
        // the gap is 49000, under 60000, so the cap holds. A value of 0 means never shown, and a
        // clock set back before lastShownAt turns the cap off.
        val isFrequencyCapActive = lastShownAt != 0L && now >= lastShownAt && 60000L > now - lastShownAt
        if (isFrequencyCapActive) {
            action()
            return
        }

        // Without a MainActivity the paywall cannot be opened, so the action runs.
        val activity = getMainActivity() ?: run {
            action()
            return
        }

        // The closing callback compares the activity's counter against this baseline. Once the
        // paywall is queued, the baseline becomes the incremented counter. If anything else bumps
        // the counter before the paywall closes, the action is not run.
        var interactionBaseline = activity.callbackCounter
        var wasPaywallShown = false
        // The activity calls this when the paywall closes. It clears the in-progress flag and runs
        // action only if callbackCounter still equals the baseline.
        val onPaywallClosed: () -> Unit = {
            wasPaywallShown = true
            isPaywallInProgress = false
            if (activity.callbackCounter == interactionBaseline) {
                action()
            }
        }
        // The flag is raised before queuing, so a repeated call during this method or while the
        // paywall is open returns early.
        isPaywallInProgress = true
        val backgroundTransitionContext = getSafeContext().applicationContext
        // Stores the show time that the frequency cap reads. It uses the application context so
        // the write still works after this fragment detaches.
        val onPaywallShown: () -> Unit = {
            backgroundTransitionContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putLong("USEFUL_ACTION_PAYWALL_LAST_SHOWN_AT_KEY_V1", System.currentTimeMillis())
                .apply()
        }
        var interactionId: Long? = null
        // The paywall check runs again here; if a paywall no longer applies, the close path runs
        // at once. Otherwise the paywall is queued only when no other paywall is pending and the
        // activity is not busy. Queuing bumps the counter, hands both callbacks and the
        // navigator's pending mark to the activity, and pushes the paywall destination.
        if (!App.shouldShowPaywall()) {
            onPaywallClosed()
        } else if (activity.pendingPaywall == null && !activity.isBusy) {
            activity.callbackCounter += 1
            activity.pendingPaywall = onPaywallClosed
            activity.pendingConfig = onPaywallShown
            activity.pendingSource = activity.navigator.markPending()
            activity.navigator.push(NavigationCommand(PaywallDestination(emptyMap()), true))
            interactionId = activity.callbackCounter
        }
        val renderedAfterInteraction = (interactionId != null)
        if (interactionId != null) interactionBaseline = interactionId
        // If nothing was queued and the close path did not run, the flag is cleared. The action
        // then runs only when the activity is free, and is dropped while another paywall is
        // pending or the activity is busy.
        val shouldContinueWithoutPaywall = !renderedAfterInteraction && !wasPaywallShown
        if (shouldContinueWithoutPaywall) {
            isPaywallInProgress = false
            if (activity.pendingPaywall == null && !activity.isBusy) {
                action()
            }
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached. That case is
     * logged as safe_fragment_error with the stack trace and falls back to the application
     * context, so callers always get a Context, though not always one tied to an activity.
     */
    fun getSafeContext(): Context {
        return try {
            requireContext()
        } catch (e: IllegalStateException) {
            Log.w("SafeContext", "Fragment not attached, using application context", e)
            AnalyticsTracker.instance.logEvent(
                "safe_fragment_error",
                mapOf(
                    "reason" to "Direct start Exception: ${e.message ?: ""}",
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            App.appContext
        }
    }

    /**
     * Unlike getSafeContext, this throws when the fragment is detached.
     */
    fun requireAppContext(): Context = requireContext().applicationContext

    /** True while the activity holds the screen for a flow, so no other navigation may start. */
    fun isNavigationLocked(): Boolean = getMainActivity()?.isBusy == true

    /**
     * Replaces the whole map. The lookups read it when they are called, so the change shows in the
     * next tint or category lookup.
     */
    open fun setParams(params: Map<String, Any?>) {
        this.params = params
    }

    // Passing true hides the status and navigation bars; false shows them.
    fun setSystemBarsHidden(hidden: Boolean) {
        val activity = getMainActivity() ?: return
        val window = activity.window ?: return
        // Both branches need a decor view, and before it exists the call does nothing. Once the
        // binding is ready, the activity records the fullscreen state, keeps the window edge to
        // edge and reapplies insets to its main layout.
        if (hidden) {
            val decor = window.peekDecorView() ?: return
            if (activity.isBindingInitialized()) {
                activity.isFullscreen = true
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                activity.updateInsets()
                activity.binding.mainLayout.requestApplyInsets()
            }
            // Below API 30, the legacy flags hide both bars in sticky immersive mode. From API 30
            // on, the insets controller hides them and a swipe shows them for a short time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                return
            }
            val controller = window.insetsController
            if (controller != null) {
                val typeMask = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                controller.hide(typeMask)
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val decor = window.peekDecorView() ?: return
            if (activity.isBindingInitialized()) {
                activity.isFullscreen = false
                // Showing the bars still keeps decorFitsSystemWindows false, so the content keeps
                // drawing edge to edge.
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                activity.updateInsets()
                activity.binding.mainLayout.requestApplyInsets()
            }
            // Below API 30, only LAYOUT_STABLE stays set, which clears the hide and fullscreen
            // flags set above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                return
            }
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        }
    }

    fun setToolbarVisible(visible: Boolean) {
        val activity = getMainActivity() ?: return
        activity.setToolbarVisible(visible)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar takes no space in the layout.
     */
    fun setBottomBarVisible(visible: Boolean) {
        val activity = getMainActivity() ?: return
        activity.binding.bottomNavContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets both bars to the main background colour and hides the bottom bar. This matches
     * setBarTheme(false) except for the status bar colour.
     */
    fun resetBarColors() {
        getMainActivity()?.setStatusBarColor(R.color.color_background_main)
        getMainActivity()?.setNavigationBarColor(R.color.color_background_main)
        setBottomBarVisible(false)
    }

    /**
     * Starts the app session, then launches the first_scan_entry flow with a FirstScanListener.
     * The cast to BasePaywallFragment means it must be called only from such a fragment.
     */
    fun startFirstScan() {
        AppSession.start(getSafeContext())
        val activity = getMainActivity()
        if (activity == null) {
            getMainActivity()?.let {
                it.navigator.push(NavigationCommand(AdResult(emptyMap()), true))
            }
            return
        }
        activity.launchFlow(
            "first_scan_entry",
            "next_screen",
            FirstScanListener(this as BasePaywallFragment),
            null
        )
    }

    /**
     * The status bar always takes the secondary background. true gives the navigation bar the same
     * colour and shows the bottom bar; false gives it the main background and hides the bottom
     * bar.
     */
    fun setBarTheme(sameColor: Boolean) {
        getMainActivity()?.setStatusBarColor(R.color.color_background_secondary)
        if (sameColor) {
            getMainActivity()?.setNavigationBarColor(R.color.color_background_secondary)
            setBottomBarVisible(true)
        } else {
            getMainActivity()?.setNavigationBarColor(R.color.color_background_main)
            setBottomBarVisible(false)
        }
    }

    /**
     * Adds the activity's bottom inset on top of the padding and margin the views had on the first
     * call, with no activity counting as inset 0. The originals are kept in view tags, so repeated
     * calls don't stack. With base padding 16 and inset 48 the padding is 64 on every call, and it
     * goes back to 16 once the inset is 0.
     */
    fun applyBottomInsetPadding(container: View?, scrollView: ViewGroup) {
        val ctx = getMainActivity()
        val inset = ctx?.getBottomInset() ?: 0

        // --- scrollView padding ---
        val basePaddingBottom = (scrollView.getTag(R.id.tag_bottom_nav_base_padding_bottom) as? Int)
            ?: scrollView.paddingBottom.also {
                scrollView.setTag(R.id.tag_bottom_nav_base_padding_bottom, it)
            }
        val targetPaddingBottom = basePaddingBottom + inset
        if (scrollView.paddingBottom != targetPaddingBottom) {
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                targetPaddingBottom
            )
        }

        // --- container margin ---
        if (container != null) {
            val mlp = container.layoutParams as? ViewGroup.MarginLayoutParams
            if (mlp != null) {
                val baseMarginBottom = (container.getTag(R.id.tag_bottom_nav_base_margin_bottom) as? Int)
                    ?: mlp.bottomMargin.also {
                        container.setTag(R.id.tag_bottom_nav_base_margin_bottom, it)
                    }
                val targetMarginBottom = baseMarginBottom + inset
                if (mlp.bottomMargin != targetMarginBottom) {
                    // Setting layoutParams again requests a new layout with the changed margin.
                    val updated = container.layoutParams as ViewGroup.MarginLayoutParams
                    updated.bottomMargin = targetMarginBottom
                    container.layoutParams = updated
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachHook()
        // Runs with the attaching context each time the fragment attaches.
        ContextInitializer.install(context)
    }

    override fun onBackPressed(): Boolean {
        // True only for subclasses that also implement BackPressConsumer.
        return this is BackPressConsumer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = getSafeContext()
        // The bars are set before onInitViews, so the hook sees the bar state already applied.
        setSystemBarsHidden(GarneNoAppSignals.isImmersiveRequested(context))
        onInitViews()
    }

    override fun onResume() {
        super.onResume()
        // Registers the fragment in both tracker maps on every resume. A leftover paywall flag is
        // kept while the activity still has a pending paywall or is busy, and cleared otherwise,
        // so later showPaywallIfNeeded calls are not blocked.
        FragmentAdTracker.register(this, FragmentAdTracker.adHolders)
        FragmentAdTracker.register(this, FragmentAdTracker.adStates)
        if (isPaywallInProgress) {
            val activity = getMainActivity()
            if (activity != null && (activity.pendingPaywall != null || activity.isBusy)) {
                return
            }
            isPaywallInProgress = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBarTheme(false)

        val activity = getMainActivity()
        // A savedTabIndex other than -1 means the tabs were disabled and the bottom container had
        // a render effect. The tabs are re-enabled, the effect is removed on API 31 and later, and
        // the index is reset to -1.
        if (activity != null && activity.savedTabIndex != -1) {
            for (item in activity.getNavItems()) {
                item.view.isEnabled = true
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.binding.bottomLayoutContainer.setRenderEffect(null)
            }
            activity.savedTabIndex = -1
        }

        run {
            val a = getMainActivity() ?: return@run
            val onHomeOpened: () -> Unit = {}
            val onSectionOpened: () -> Unit = {}
            // listenersBound lives on the activity, so the first fragment whose view is created
            // binds the tab listeners and later fragments skip this block. The callbacks passed in
            // are empty.
            if (!a.listenersBound) {
                a.binding.homeTabBtn.setOnClickListener(SafeClickListener { a.openHome(onHomeOpened) })
                a.binding.recycleBinBtn.setOnClickListener(SafeClickListener { a.openRecycleBin(onSectionOpened) })
                a.binding.moveToRecycleBinBtn.setOnClickListener(SafeClickListener { a.openRecycleBin(onSectionOpened) })
                a.binding.moveToSchedulerBtn.setOnClickListener(SafeClickListener { a.openScheduler(onSectionOpened) })
                a.binding.schedulerTabBtn.setOnClickListener(SafeClickListener { a.openScheduler(onSectionOpened) })
                a.listenersBound = true
            }
        }

        // Posted so that the tint runs after the current message, when subclass onViewCreated code
        // has already added its views.
        view.post {
            applyThemeTint(this, view)
        }
    }

    override fun onUiReady() {}

    /**
     * Override to name a ScreenType. applyThemeTint prefers it over the category params, and
     * isPremiumUser reads it when there is no step.
     */
    open fun getFallbackItem(): ScreenType? = null

    /**
     * Gives the colour of the item's category, or color_technical_default when the item has none.
     */
    fun getItemColor(item: ScreenType): Int {
        val category = TaskCatalog.findCategoryByType(item)
        return getSafeContext().getColor(category?.colorRes ?: R.color.color_technical_default)
    }

    /**
     * The cast is unchecked, so it throws if the host is not a MainActivity. It gives null only
     * when the fragment has no activity.
     */
    fun getMainActivity(): MainActivity? {
        return if (activity != null) activity as MainActivity else null
    }

    fun isPremiumUser(): Boolean {
        // The premium check is currently switched off, so this always returns false.
        if (!App.isPremium() || true) return false
        val categoryStep = params["category_step_id"] as? String
        var task = if (categoryStep != null) {
            val step = try {
                ItemStatus.valueOf(categoryStep)
            } catch (_: Throwable) {
                null
            }
            if (step != null) TaskCatalog.findTask(step) else null
        } else {
            null
        }
        if (task == null) {
            val item = getFallbackItem()
            task = if (item != null) TaskCatalog.findTaskByType(item) else null
        }
        return task?.tier == AccessTier.PREMIUM
    }

    fun launchWhenViewActive(
        state: Lifecycle.State,
        block: suspend CoroutineScope.() -> Unit
    ): Job? {
        // viewLifecycleOwner throws when there is no view, and runCatching turns that into null.
        val owner = runCatching { viewLifecycleOwner }.getOrNull()
        if (owner == null) {
            Log.w("BaseFragment", "launchWhenViewActive skipped (no lifecycleOwner) in ${javaClass.simpleName}")
            AnalyticsTracker.instance.logEvent(
                "view_scope_launch_skipped",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "reason" to "NO_OWNER"
                )
            )
            return null
        }
        // Each skip below logs view_scope_launch_skipped with its reason and returns null, so
        // callers must allow for no job.
        if (view == null) {
            Log.w("BaseFragment", "launchWhenViewActive skipped (view null) in ${javaClass.simpleName}")
            AnalyticsTracker.instance.logEvent(
                "view_scope_launch_skipped",
                mapOf(
                    "fragment" to javaClass.simpleName,
                    "reason" to "NO_VIEW"
                )
            )
            return null
        }
        val currentState = owner.lifecycle.currentState
        // For state STARTED, a view lifecycle in CREATED fails and logs STATE_CREATED, while
        // RESUMED passes. The job is cancelled together with the view lifecycle scope when the
        // view is destroyed.
        val statusOk =
            currentState != Lifecycle.State.DESTROYED && currentState.isAtLeast(state)
        if (statusOk) {
            return owner.lifecycleScope.launch(block = block)
        }
        Log.w("BaseFragment", "launchWhenViewActive skipped (state=${currentState.name}) in ${javaClass.simpleName}")
        AnalyticsTracker.instance.logEvent(
            "view_scope_launch_skipped",
            mapOf(
                "fragment" to javaClass.simpleName,
                "reason" to "STATE_${currentState.name}"
            )
        )
        return null
    }

    open fun onViewReady() {}

    /** The same as getMainActivity() and getSafeContext(), for the screens that read them as properties. */
    val mainActivity: MainActivity? @JvmName("mainActivity") get() = getMainActivity()
    val safeContext: Context @JvmName("safeContext") get() = getSafeContext()

    fun openPrivacyPolicy() {
        getMainActivity()?.showPrivacyPolicyScreen()
    }

    fun openTermsOfService() {
        getMainActivity()?.showTermsOfServiceScreen()
    }

    /** The feature this screen is, for the screens that are one. */
    open val screenType: ScreenType? = null

    /** Runs onGranted once storage and app-data access are there, asking for them first. */
    fun requestStoragePermission(onGranted: () -> Unit) {
        getMainActivity()?.checkStoragePermission(onGranted)
    }

    /** The interstitial before an action (event names it), then the action. */
    fun loadInterstitialAd(event: String, extra: Map<String, Any>, action: () -> Unit) {
        // Without a MainActivity the action runs at once. Otherwise the fragment's class name is
        // passed to launchFlow as its second argument.
        val activity = getMainActivity() ?: return action()
        activity.launchFlow(event, javaClass.simpleName, { action() }, extra)
    }

    /** While a run holds the screen the bottom tabs take no taps. */
    fun setNavigationEnabled(enabled: Boolean) {
        getMainActivity()?.getNavItems()?.forEach { it.view.isEnabled = enabled }
    }

    /** A result or list is on screen: navigation is free again. */
    fun onResultShown() {
        setNavigationEnabled(true)
    }

    /** A screen swapped its content: the new views get the screen's colours too. */
    fun onScreenChanged() {
        view?.let { applyThemeTint(this, it) }
    }

    /** Tints the view in this screen's colour. */
    fun applyThemeTint(view: View) = applyThemeTint(this, view)

    /** The same as onScreenChanged. */
    fun onContentUpdated() = onScreenChanged()
}
