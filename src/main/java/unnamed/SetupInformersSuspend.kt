/*
 * Builds the list of informer tiles for CategoryFragment and passes it, with a new adapter, to
 * ApplyAdapterSuspend on the main dispatcher. Tiles are appended in display order: a premium or
 * premium sale tile when access is not granted, a dangerous-apps counter when its signal allows
 * it, then fixed storage, RAM, battery, protection, stats and cleaning tiles, and finally an SD
 * card tile when a card path exists. Values and click handlers are written onto the shared
 * InformerType entries, so each run overwrites what the previous one set.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class SetupInformersSuspend(private val fragment: CategoryFragment, private val context: Context) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val fragmentWeakRef = WeakReference(this@SetupInformersSuspend.fragment)
        val list = arrayListOf<InformerType>()
        // The adapter is created over the list while it is still empty; the list is filled below
        // before both are handed on.
        val adapter = InformerAdapter(list)
        if (App.isAccessGranted().not()) {
            val billingState = fragmentWeakRef.get()?.mainActivity?.billingState
            if (billingState != null && SaleAvailability.isAvailable(context, billingState)) {
                list.add(InformerType.PREMIUM_SALE.apply {
                    // The sale ends 12 hours (43,200,000 ms) after its stored start, so a start of
                    // 1,000,000 gives 43,201,000.
                    timestamp = GarneNoPreferences.getSaleStartTime(context) + 12 * 60 * 60 * 1000L
                })
            } else {
                // Writes -1 into the shared PREMIUM_SALE entry when the sale is not offered,
                // before the plain premium tile is added.
                InformerType.PREMIUM_SALE.timestamp = -1L
                list.add(InformerType.PREMIUM)
            }
        }

        // Both premium click handlers are set whether or not the matching tile was added.
        InformerType.PREMIUM_SALE.click = PremiumSaleClick(fragmentWeakRef, 0)
        InformerType.PREMIUM.click = PremiumClick(fragmentWeakRef, 0)
        fragmentWeakRef.get()
                ?.let {
                    // Skips the dangerous-apps check when there is no activity or the fragment is
                    // not added, so fragment.I() is not called then.
                    if (it.activity == null || it.isAdded.not()) return@let
                    if (GarneNoAppSignals.shouldShowDangerousApps(this@SetupInformersSuspend.fragment.I())) {
                        list.add(InformerType.DANGEROUS_APPS_COUNTER)
                    }
                }
        list.add(InformerType.MEMORY_USED)
        list.add(InformerType.RAM_USED)
        list.add(InformerType.BATTERY_LEFT)
        list.add(InformerType.DAYS_OF_PROTECTION)
        list.add(InformerType.STATS_COUNTER)
        list.add(InformerType.TOTAL_CLEANINGS)
        list.add(InformerType.TOTAL_CLEARED_MB_COUNTER)

        // Accessing the view model fails early when it is not initialized yet.
        this@SetupInformersSuspend.fragment.viewModel
        // The dangerous-apps scan and click handler run even when that tile was not added to the
        // list.
        InformerType.DANGEROUS_APPS_COUNTER
                .apply {
                    value = DangerousAppsViewModel.findDangerousApps(context).size
                    click = DangerousAppsClick(fragmentWeakRef, 1)
                }
        InformerType.MEMORY_USED
                .apply {
                    value = StorageUtils.getMemoryUsedPercent()
                    click = MemoryUsedClick(fragmentWeakRef, 1)
                }
        this@SetupInformersSuspend.fragment.viewModel
        InformerType.RAM_USED
                .apply {
                    val memoryInfo = ActivityManager.MemoryInfo()
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
                    // Used percentage is 100 minus the truncated free share; 3 GB free of 8 GB is
                    // 37.5, truncated to 37, giving 63.
                    value = 100.minus(memoryInfo.run { (availMem.toDouble() / totalMem * 100).toInt() })
                }
        this@SetupInformersSuspend.fragment.viewModel
        InformerType.BATTERY_LEFT
                .apply {
                    this.value = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                }
        InformerType.DAYS_OF_PROTECTION
                .apply {
                    value = GarneNoPreferences.getDaysOfProtection(context)
                }
        InformerType.STATS_COUNTER
                .apply {
                    value = GarneNoPreferences.getStatsCounter(context)
                }
        InformerType.TOTAL_CLEANINGS
                .apply {
                    val preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    // Falls back to 0 when no cleaning count has been stored.
                    value = preferences.getInt("TOTAL_CLEANINGS_COUNT", 0)
                }
        val storageInfo = CleaningStats.getTotalCleared(context)
        var clearedMegabytes = 0
        try {
            // The amount is taken through Double and truncated, so 12.9 becomes 12; any exception
            // leaves 0.
            clearedMegabytes = storageInfo.amount.toDouble().toInt()
        } catch (e: Exception) {
        }

        InformerType.TOTAL_CLEARED_MB_COUNTER
                .apply {
                    value = clearedMegabytes
                    val customText = InformerText.Custom()
                    // The label fills the resource format with the already formatted total, while
                    // value keeps the truncated megabyte count.
                    customText.text = String.format(this@SetupInformersSuspend.fragment.I().getString(R.string._total_cleared), storageInfo.formatted)
                    this.text = customText

                    click = TotalClearedClick(fragmentWeakRef, 0)
                }
        // The SD card tile is appended last, after all the fixed tiles.
        if (StorageUtils.getSdCardPaths(context).isNotEmpty()) {
            list.add(InformerType.SD_CARD_USED)
            InformerType.SD_CARD_USED.value = StorageUtils.getSdCardUsedPercent(context)
            InformerType.SD_CARD_USED.click = SdCardClick(fragmentWeakRef, 0)
        }
        // Switches to the main dispatcher for the view work and returns its result: null when the
        // fragment was collected, Unit otherwise.
        return withContext(Dispatchers.Main, ApplyAdapterSuspend(fragmentWeakRef, adapter, list))
    }

}
