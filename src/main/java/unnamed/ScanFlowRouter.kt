/*
 * Decides where the Next action leads from a given screen type. navigateNext reads flags from the
 * params of the tips fragment, or else from the last visible fragment. Depending on those flags it
 * returns to tips, opens a push screen, or enters a category flow. If none applies, it follows a
 * fixed chain of scan steps while the main screen has not yet been presented. After that it opens
 * the catalog task for this screen inside its category. As a last resort it replaces the screen
 * with the main destination.
 */
package unnamed

import android.content.Context

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

import java.util.Collections

class ScanFlowRouter(
    @JvmField val screenStep: ScreenType,
    @JvmField val activity: MainActivity?,
    @JvmField val tipsFragment: BaseFragment2?,
) {

    /**
     * Describes one move from a screen type to the screen type opened after it.
     */
    class StepRange(@JvmField val from: ScreenType, @JvmField val to: ScreenType)

    /**
     * navigateNext uses the first entry whose range.from equals screenStep and opens its range.to.
     * Example: on SCREENSHOTS, Next opens DUPLICATE_VIDEOS.
     */
    enum class ScanStep(@JvmField val range: StepRange) {
        DANGEROUS_APPS(StepRange(ScreenType.DANGEROUS_APPS, ScreenType.EMAIL_THREATS)),
        EMAIL_THREATS(StepRange(ScreenType.EMAIL_THREATS, ScreenType.PASSWORD_LEAKS)),
        PASSWORD_LEAKS(StepRange(ScreenType.PASSWORD_LEAKS, ScreenType.WIFI_SECURITY)),
        WIFI_SECURITY(StepRange(ScreenType.WIFI_SECURITY, ScreenType.SCREENSHOTS)),
        SCREENSHOTS(StepRange(ScreenType.SCREENSHOTS, ScreenType.DUPLICATE_VIDEOS)),
        DUPLICATE_VIDEOS(StepRange(ScreenType.DUPLICATE_VIDEOS, ScreenType.EMPTY_FOLDERS)),
        EMPTY_FOLDERS(StepRange(ScreenType.EMPTY_FOLDERS, ScreenType.SYSTEM)),
        SYSTEM(StepRange(ScreenType.SYSTEM, ScreenType.BIG_FILES)),
        BIG_FILES(StepRange(ScreenType.BIG_FILES, ScreenType.JUNK)),
        JUNK(StepRange(ScreenType.JUNK, ScreenType.CONTACTS)),
        CONTACTS(StepRange(ScreenType.CONTACTS, ScreenType.DUPLICATE_PHOTOS)),
        DUPLICATE_PHOTOS(StepRange(ScreenType.DUPLICATE_PHOTOS, ScreenType.APPS_MANAGER)),
        APPS_MANAGER(StepRange(ScreenType.APPS_MANAGER, ScreenType.MEMORY_ANALYSIS)),
        MEMORY_ANALYSIS(StepRange(ScreenType.MEMORY_ANALYSIS, ScreenType.DEAD_PIXELS)),
        DEAD_PIXELS(StepRange(ScreenType.DEAD_PIXELS, ScreenType.CONTACTS))
    }

    fun navigateNext() {
        // Without an activity or an application context nothing is opened, and the call just
        // returns.
        val m = activity ?: return
        if (m.applicationContext == null) return

        try {
            val fragments = m.supportFragmentManager.fragments
            // This fragment is used only when tipsFragment is null, and only if it is a
            // BaseFragment2.
            val currentFragment = fragments.lastOrNull { it.isVisible }

            val source: BaseFragment2? = tipsFragment ?: currentFragment as? BaseFragment2
            val p = source?.params

            // A missing key or a non-Boolean value counts as false, and the same holds for every
            // flag read below.
            val returnToTipsPending = p?.get("return_to_tips_pending") as? Boolean ?: false
            val returnToTips = p?.get("return_to_tips") as? Boolean ?: false
            // The tips flags are checked first, so they take priority over the push and category
            // flags.
            if (returnToTipsPending || returnToTips) {
                m.navigator.navigate(
                    FragmentAdTracker.track(NavigationCommand(TipsDestination(), true))
                )
                return
            }

            val returnToPush = p?.get("return_to_push") as? Boolean ?: false
            val returnToPushPending = p?.get("return_to_push_pending") as? Boolean ?: false
            val hasPushScreenType = p?.containsKey("PUSH_SCREEN_TYPE") == true
            if (returnToPush || returnToPushPending || hasPushScreenType) {
                val typeFromParams = p?.get("PUSH_SCREEN_TYPE")
                // Example: with return_to_push true and no PUSH_SCREEN_TYPE entry, or with that
                // entry holding null, the push screen opens with DUPLICATE.
                val finalScreenType = typeFromParams ?: PushScreenType.DUPLICATE
                m.navigator.navigate(
                    FragmentAdTracker.track(
                        NavigationCommand(
                            CompositeFunction(
                                mapOf(
                                    Pair("PUSH_SCREEN_TYPE", finalScreenType),
                                    Pair("entry_source", p?.get("entry_source"))
                                )
                            ),
                            true
                        )
                    )
                )
                return
            }

            val categoryId = p?.get("category_id") as? String
            // An unknown category id is treated as no category
            val parsedCategoryId = categoryId?.let { runCatching { ToolCategory.valueOf(it) }.getOrNull() }

            val categoryStepperActive = p?.get("category_stepper_active") as? Boolean ?: false
            val categoryFlowPending = p?.get("category_flow_pending") as? Boolean ?: false

            // A category id with neither an active stepper nor a pending flow replaces the screen,
            // passing the enum name as category_id.
            if (parsedCategoryId != null && !categoryStepperActive && !categoryFlowPending) {
                m.navigator.replace(
                    FragmentAdTracker.track(
                        NavigationCommand(
                            FragmentArgsProvider(
                                Collections.singletonMap("category_id", parsedCategoryId.name)
                            ),
                            true
                        )
                    )
                )
                return
            }

            // If the category id is missing or no task matches screenStep, control falls through
            // to the later checks instead of returning.
            if ((parsedCategoryId != null && categoryStepperActive) || categoryFlowPending) {
                val nextTask = TaskCatalog.findTaskByType(screenStep)
                if (parsedCategoryId != null && nextTask != null) {
                    ParamsWorker(parsedCategoryId, m).open(nextTask.task)
                    return
                }
            }

            val startFromNextPending = p?.get("start_from_next_pending") as? Boolean ?: false
            // The one-shot flag is removed by writing back a copied map, so a later call no longer
            // sees it. Navigation then continues below.
            if (startFromNextPending && source != null) {
                val updated = source.params.toMutableMap()
                updated.remove("start_from_next_pending")
                source.params = updated
            }

        } catch (e: Exception) {
            // Ignore and fallback
        }

        val ctx = m.applicationContext
        val prefs = ctx.getSharedPreferences(
            "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
        )
        // A missing preference counts as false, so the fixed scan chain is used until the flag is
        // set.
        val isMainPresented = prefs.getBoolean(
            "IS_MAIN_SCREEN_PRESENTED", false
        )

        if (!isMainPresented) {
            val range = ScanStep.values()
                .firstOrNull { it.range.from == screenStep }?.range
            if (range != null) {
                // The event name is the current step's screenName followed by _btn_next.
                AnalyticsTracker.instance.logEvent(
                    "${range.from.screenName}_btn_next"
                )
                // The next screen is started with start_from_next set to true in its arguments.
                val next = range.to
                FunctionStarter(
                    next,
                    activity,
                    next.screenName,
                    true,
                    Collections.singletonMap("start_from_next", true)
                ).startFunction()
                return
            }
        }

        // This is reached once the main screen has been presented, or when screenStep is not the
        // start of any scan step.
        val next = TaskCatalog.findTaskByType(screenStep)
        if (next != null) {
            val r = TaskCatalog.findCategoryByTask(next.task)
            if (r != null) {
                AnalyticsTracker.instance.logEvent(
                    "${screenStep.screenName}_btn_next"
                )
                ParamsWorker(r.category, m).open(next.task)
                return
            }
        }

        // Reached when no task or no category matches, and it shows the main destination with
        // empty arguments.
        m.navigator.replace(
            FragmentAdTracker.track(
                NavigationCommand(
                    MainDestination(emptyMap<String, Any?>()),
                    true
                )
            )
        )
    }
}
