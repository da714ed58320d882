/*
 * Turns a ScreenType into a navigation command plus the permissions that screen needs, then
 * launches it through MainActivity. startFunction drives the flow. It logs and records button
 * analytics. It asks resolveAction for the command, which is wrapped in an interstitial route when
 * shouldShowAd says so, and passes that command through FragmentAdTracker. It then either
 * navigates at once or hands the navigation lambda to MainActivity as the callback of a permission
 * request. In the black-flow case, INTERNAL_PREFERENCES remembers which permissions were already
 * requested, so a later start can skip the request.
 */
package unnamed

import android.content.Context
import android.util.Log

import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals

/**
 * Класс-координатор для запуска функций приложения, объединяющий логику
 * проверки разрешений, показа рекламных интерстишелов и навигации.
 */
class FunctionStarter(
    val function: ScreenType,
    val activity: MainActivity? = null,
    val buttonName: String? = null,
    val startFromNext: Boolean = false,
    val extras: Map<String, Any?> = emptyMap(),
    val noAdCheck: Boolean = true,
    val noPermissionCheck: Boolean = true
) {

    /**
     * Возвращает true, если функция требует обработки интерстишел рекламы.
     */
    fun shouldShowAd(): Boolean {
        // Ads are considered only when both check flags are false, so with the constructor
        // defaults, both true, this always returns false.
        if (!noPermissionCheck && !noAdCheck) {
            val applicationContext: Context = activity?.applicationContext
                ?: App.appContext
            return CompressionStats.isAdRequired(applicationContext, function)
        }
        return false
    }

    /**
     * Возвращает пару: Navigator-действие (если есть) и список требуемых разрешений.
     */
    fun resolveAction(showAd: Boolean): Pair<NavigationCommand?, List<PermissionType>> {
        // With startFromNext the extras gain start_from_next = true, so {id=5} becomes {id=5,
        // start_from_next=true}; + builds a new map and leaves extras untouched.
        val startExtras = if (startFromNext) extras + ("start_from_next" to true) else extras

        // Dispatches on the enum ordinal, so reordering ScreenType constants changes the route and
        // permissions each one gets. Ordinals 8, 10–13 and 16–19 are never ad-wrapped, and any
        // ordinal outside 0–19 yields a null command with no permissions.
        return when (function.ordinal) {
            // This is the only case that needs two permissions, storage and Android data.
            0 -> {
                val action = FunctionDirections0(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE, PermissionType.ANDROID_DATA)
                )
            }

            1 -> {
                val action = FunctionDirections1(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            2 -> {
                val action = FunctionDirections2(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            3 -> {
                val action = FunctionDirections3(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            4 -> {
                val action = FunctionDirections4(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            5 -> {
                val action = FunctionDirections5(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            6 -> {
                val action = FunctionDirections6(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            7 -> {
                val action = FunctionDirections7(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            // This case is never wrapped in an interstitial, even when showAd is true, unlike its
            // neighbours.
            8 -> Pair(
                NavigationCommand(FunctionDirections8(startExtras), true),
                listOf(PermissionType.STORAGE)
            )

            // This is the only case that asks for contacts instead of storage.
            9 -> {
                val action = FunctionDirections9(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.CONTACTS)
                )
            }

            // These routes ask for no permissions and are never ad-wrapped.
            10 -> Pair(NavigationCommand(FunctionDirections10(startExtras), true), emptyList())
            11 -> Pair(NavigationCommand(FunctionDirections11(startExtras), true), emptyList())
            12 -> Pair(NavigationCommand(FunctionDirections12(startExtras), true), emptyList())
            13 -> Pair(NavigationCommand(ExtractorSourceAdapter(startExtras), true), emptyList())

            // This case is wrapped in an interstitial when showAd is true, although it needs no
            // permissions.
            14 -> {
                val action = FunctionDirections14(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    emptyList()
                )
            }

            15 -> {
                val action = FunctionDirections15(startExtras)
                Pair(
                    maybeWrapAction(showAd, this, startExtras, NavigationCommand(action, true)),
                    listOf(PermissionType.STORAGE)
                )
            }

            16 -> Pair(
                NavigationCommand(FunctionDirections16(startExtras), true),
                listOf(PermissionType.STORAGE)
            )

            17 -> Pair(NavigationCommand(FunctionDirections17(startExtras), true), emptyList())
            18 -> Pair(NavigationCommand(FunctionDirections18(startExtras), true), emptyList())
            19 -> Pair(NavigationCommand(FunctionDirections19(startExtras), true), emptyList())

            // Default
            else -> Pair(null, emptyList())
        }
    }

    /**
     * Проверяет, выданы ли все разрешения, нужные функции.
     */
    fun hasRequiredPermissions(): Boolean {
        // Every branch returns the same permission list whatever showAd is, so shouldShowAd runs
        // here only because resolveAction takes its result as an argument.
        val perms = resolveAction(shouldShowAd()).second
        return PermissionRepository.PermissionManager.arePermissionsGranted(perms)
    }

    /**
     * Основной метод запуска функции:
     * 1) Мапит ScreenType на Navigator-action.
     * 2) Проверяет разрешения и при необходимости запрашивает их через MainActivity.
     * 3) После выдачи разрешений или при их отсутствии выполняет навигацию.
     */
    fun startFunction() {
        // Logging failures are swallowed so they cannot stop the launch.
        try {
            Log.d("FunctionStarter", "enter startFunction: fragment=${function.name}, startFromNext=$startFromNext, dataKeys=${extras.keys}")
        } catch (e: Exception) {
        }

        val fromNext = startFromNext
        // Внутренняя Analytics по кнопкам (пропускаем при переходе из «продолжить»)
        if (buttonName != null && !fromNext)
            // A button named scan logs scan_btn_main; a launch that continues from a previous
            // screen logs nothing.
            AnalyticsTracker.instance.logEvent(buttonName + "_btn_main")

        // The command is resolved once and reused by every branch below; a null command makes
        // navigate a no-op.
        val (action, perms) = resolveAction(shouldShowAd())
        val trackedAction = action?.let { FragmentAdTracker.track(it) }

        // This does nothing when the command or the activity is null, so every branch can call it
        // without checks.
        val navigate: () -> Unit = {
            // Единая точка навигации: вызываем только если action != null
            trackedAction?.let { activity?.navigate(it) }
        }

        // 1) Если все нужные разрешения уже есть — сразу навигируем
        if (PermissionRepository.PermissionManager.arePermissionsGranted(perms)) {
            navigate()
            return
        }

        // 2) Если для функции показывается реклама — навигируем сразу
        if (!noAdCheck && !noPermissionCheck && shouldShowAd()) {
            // shouldShowAd is evaluated a second time here. When an interstitial applies, the user
            // goes straight to it and no permission request is made.
            navigate()

            return
        }

        val activityContext = activity

        // Black-flow shortcut: if every permission of this function is already marked as
        // requested, navigation goes ahead without asking again. It needs ad checks enabled, a
        // non-empty permission list and an activity.
        if (!noAdCheck && perms.isNotEmpty() && activityContext != null) {
            val context = activityContext.applicationContext
            if (context != null) {
                if (GarneNoAppSignals.isBlackFlow(context)) {
                    val preferences =
                        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    // all() would be true for an empty list, but the isNotEmpty check above keeps
                    // that case out.
                    val isAllShown = perms.all {
                        preferences.getBoolean("PERM_FUNC_START_SHOWN_" + it.name, false)
                    }
                    if (isAllShown) {
                        navigate()
                        return
                    }
                }
            }
        }

        // In black flow each permission is marked as requested before the request is made. The
        // next start of a function with the same permissions then takes the shortcut above,
        // provided ad checks are on.
        if (activityContext != null) {
            val context = activityContext.applicationContext

            if (context != null) {
                if (GarneNoAppSignals.isBlackFlow(context)) {
                    val preferences =
                        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

                    for (permission in perms) {
                        // Each permission is written through its own editor and applied
                        // asynchronously.
                        preferences.edit()
                            .putBoolean("PERM_FUNC_START_SHOWN_" + permission.name, true)
                            .apply()
                    }
                }
            }
        }

        // MainActivity receives the navigate lambda as the callback for this request; without an
        // activity nothing happens at all.
        activityContext?.requestFunctionPermissions(
            perms,
            navigate,
            false
        )
    }

    companion object {
        // Вспомогательный метод для обёртки действия только, если нужна реклама.
        @JvmStatic
        fun maybeWrapAction(
            needAd: Boolean,
            starter: FunctionStarter,
            extras: Map<String, Any?>,
            rawAction: NavigationCommand
        ): NavigationCommand {
            // With needAd the prepared rawAction is discarded, and an interstitial route carrying
            // the starter's function and the same extras is returned instead.
            return if (needAd) {
                NavigationCommand(AdInterstitialDirections(starter.function, extras), true)
            } else rawAction
        }
    }
}
