/*
 * Gates, starts and shows ads of the four AdFormat values across a list of AdProvider adapters,
 * and reports each step as analytics events. loadAd and showAd run checkPreconditions first. They
 * then apply cooldowns and per-format impression and click caps kept in the "INTERNAL_PREFERENCES"
 * shared preferences. Finally they hand the work to a per-format AdLoader or to the adapter with
 * the highest getCost. Adapters report back through onAdLoaded, onLoadError, onAdShown,
 * onShowError, onAdClicked and onAdClosed, which update the loaders, the isShowing and
 * isPreparedToShow flags, and the stored counters and timestamps that the next loadAd and showAd
 * calls read. The companion holds the shared instance and stateless logging helpers, including
 * revenue forwarding to GarneNoSdk, and chooses the adapter chain string from remote config and
 * GarneNoAppSignals.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import javax.inject.Provider

/**
 * Loaders, flags and the adapter list live on one shared instance, and every stored counter and
 * timestamp goes through the same "INTERNAL_PREFERENCES" file, so the adapter callbacks and the
 * load and show gates see one another's values.
 */
class AdTracker {

    var wasStarted: Boolean = false
    /**
     * Cleared together with rewardedShowFailed at the start of every rewarded showAd call; nothing
     * in this class sets it to true.
     */
    var rewardedPending: Boolean = false

    /**
     * Set by onShowError when a rewarded show fails and cleared by the next rewarded showAd, so it
     * reflects only the most recent rewarded attempt.
     */
    var rewardedShowFailed: Boolean = false

    /**
     * The instance used across this file is inherited from LazyInstance, which is given a factory
     * that builds a plain AdTracker.
     */
    companion object : LazyInstance<AdTracker>({ AdTracker() }) {
        /** The shared instance, for the callers that take it from a provider. */
        val holder: Provider<AdTracker> = Provider { instance }

        // Premium is always treated as enabled in this build
        private const val PREMIUM_ENABLED = true

        // Whitelist for parseAdapterChain; only membership is checked, so the output order follows
        // the input string, not the order of this set.
        val knownAdapters = linkedSetOf("admob", "tradplus", "yandex")

        // Only INTER and APPOPEN produce an "ad_<key>_skip" event; NATIVE and REWARDED skips are
        // dropped. Extras go only on interstitial events and are added after "reason", so an
        // extras entry named "reason" replaces it. For example, INTER with reason "not_loaded" and
        // extras containing "place" logs both keys, while APPOPEN with the same arguments logs
        // only reason.
        fun logSkip(format: AdFormat, reason: String, extras: Map<String, Any>) {
            if (format == AdFormat.INTER || format == AdFormat.APPOPEN) {
                AnalyticsTracker.instance.logEvent(
                    "ad_${format.key}_skip",
                    java.util.Collections.singletonMap("reason", reason) +
                            (if (format == AdFormat.INTER) extras else emptyMap())
                )
            }
        }

        // Reports a load request with the adapter name, ad unit and format key; the analytics
        // event is its only effect.
        fun logLoadEvent(adapter: AdProvider, adUnit: String, format: AdFormat) {
            AnalyticsTracker.instance.logEvent(
                "ad_${format.key}_load",
                mapOf(
                    "adAdapter" to adapter.name,
                    "adUnit" to adUnit,
                    "adType" to format.key
                )
            )
        }

        // Routes a rejected precondition to the right event: LOAD always logs
        // "ad_<key>_load_not_started" with just the reason and drops the extras, while any other
        // operation goes through logSkip and so is recorded only for INTER and APPOPEN.
        fun logNotStarted(
            format: AdFormat,
            operation: AdOperation,
            reason: String,
            extras: Map<String, Any>
        ) {
            if (operation == AdOperation.LOAD) {
                AnalyticsTracker.instance.logEvent(
                    "ad_${format.key}_load_not_started",
                    mapOf("reason" to reason)
                )
            } else {
                logSkip(format, reason, extras)
            }
        }

        // Logs revenue to analytics and forwards it to the GarneNoSdk analytics. For interstitials
        // it also advances two persisted counters that drive numbered paid events.
        fun logPaidEvent(
            adapter: AdProvider,
            adUnit: String,
            format: AdFormat,
            currency: String,
            micros: Long,
            value: String,
            precision: String,
            provider: String
        ) {
            // This event is sent for every format before any SDK work, so it is recorded even if
            // the GarneNoSdk step below throws.
            AnalyticsTracker.instance.logEvent(
                "ad_${format.key}_paid",
                mapOf(
                    "adAdapter" to adapter.name,
                    "adUnit" to adUnit,
                    "adType" to format.key,
                    "currency" to currency,
                    "valueMicros" to micros,
                    "value" to value,
                    "precision" to precision,
                    "provider" to provider
                )
            )

            val analytics = GarneNoSdk.analytics

            // Exhaustive mapping of the four formats to the SDK event types; because the when is
            // used as a value, adding an AdFormat value stops compilation until it is mapped here.
            val eventType = when (format) {
                AdFormat.INTER -> AdEventType.INTERSTITIAL
                AdFormat.APPOPEN -> AdEventType.APP_OPEN
                AdFormat.NATIVE -> AdEventType.NATIVE
                AdFormat.REWARDED -> AdEventType.REWARDED
            }

            // Revenue reaches GarneNoSdk analytics for every format, with the raw micros,
            // currency, ad unit, provider and precision.
            analytics.track(
                AdEvent(
                    micros,
                    currency,
                    eventType,
                    adUnit,
                    provider,
                    precision
                )
            )

            // Only interstitial revenue advances the two numbered counters below.
            if (format == AdFormat.INTER) {
                // Any exception from reading App.appContext is treated as no context, and in that
                // case both counters are left untouched.
                val context: Context? = try {
                    App.appContext
                } catch (e: Exception) {
                    null
                }

                if (context != null) {
                    // Starts at 1 when absent and is incremented on every paid interstitial,
                    // whether or not the isBlackFlow check passes.
                    var counter = context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).getInt("BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY", 1)

                    // Events fire only for stored values 2 to 5 while isBlackFlow is true at that
                    // moment. The first paid interstitial (stored 1) logs nothing, the second to
                    // fifth can log "bf_ad_iaa_paid_2" to "bf_ad_iaa_paid_5", and later payments
                    // log nothing while the counter keeps growing.
                    if (GarneNoAppSignals.isBlackFlow(context) && counter in 2..5) {
                        AnalyticsTracker.instance.logEvent("bf_ad_iaa_paid_$counter")
                    }

                    counter++

                    context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .putInt(
                            "BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY",
                            counter
                        )

                    // Send event "ad_iaa_paid_{number}"
                    var counter2 = context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).getInt("IAA_PAID_COUNTER_EVENT_SENT_KEY", 1)

                    // Also starts at 1 but stops advancing once it reaches 4, so "ad_iaa_paid_1",
                    // "ad_iaa_paid_2" and "ad_iaa_paid_3" are each logged once unless the stored
                    // value is cleared.
                    if (counter2 <= 3) {
                        AnalyticsTracker.instance.logEvent("ad_iaa_paid_$counter2")

                        counter2++

                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .putInt(
                                "IAA_PAID_COUNTER_EVENT_SENT_KEY",
                                counter2
                            )
                    }
                }
            }
        }

        // Cleans a remote "|"-separated chain: tokens are trimmed, empty or unknown names are
        // dropped and repeats removed, keeping the first. For example " admob | foo|admob|yandex"
        // becomes "admob|yandex". Null input, an empty string, or a string with no known name
        // gives null, which updateChainFromConfig treats as no config.
        fun parseAdapterChain(raw: String?): String? {
            if (raw == null) return null
            val tokens = raw.split("|")
                .map { it.trim() }
                .filter { it.isNotEmpty() && knownAdapters.contains(it) }
                .distinct()
            return if (tokens.isEmpty()) null else tokens.joinToString("|")
        }

        // Only syncs the carrier when GarneNoSdk reports it is initialized; before that the call
        // does nothing.
        fun initSdk() {
            GarneNoSdk.apply {
                if (isInitialized()) {
                    carrier.sync()
                }
            }
        }
    }

    /**
     * Raised by onAdShown for APPOPEN, INTER and REWARDED and lowered by onShowError and
     * onAdClosed. While it is true, showAd refuses to start another ad unless the chosen adapter
     * is named "yandex".
     */
    val isShowing = ObservableValue(false)

    /**
     * Set just before an adapter's show call in showAd and cleared by onShowError and onAdClosed;
     * it is also reported in the clicked and closed diagnostics.
     */
    val isPreparedToShow = ObservableValue(false)

    /**
     * showAd, onAdClosed and onAdClicked pick the entry with the largest getCost, where -1 means
     * nothing of that format is loaded. maxBy throws on an empty list, so the closed and clicked
     * callbacks expect at least one adapter. loadAd refuses to start while the list is empty.
     */
    var adapters = ArrayList<AdProvider>()

    val defaultAdapters = arrayListOf<AdProvider>(
        AdMobAdapter(),
        TradPlusAdProvider(null),
        YandexAdapter(0)
    )

    /**
     * An adapter order joined by "|", replaced by updateAdapterChain and updateChainFromConfig;
     * values taken from config only ever contain names from knownAdapters.
     */
    var adaptersChain: String = "tradplus|admob"
    /**
     * One loader per format, replaced by a fresh AdLoader each time loadAd starts that format; its
     * finished, used, hasLoaded and startedAt values gate both the next load and showAd.
     */
    var appOpenLoader: AdLoader? = null
    var interLoader: AdLoader? = null
    var nativeLoader: AdLoader? = null
    var rewardedLoader: AdLoader? = null

    /**
     * checkPreconditions rejects every load and show while this is false.
     */
    var isInitialized = false

    var waterfallVersion = 1

    /**
     * Preferences key for the count of rewarded impressions, incremented in onAdShown from a
     * default of 0.
     */
    val watchedRewardedCounterKey = "WATCHED_REWARDED_COUNTER"

    /**
     * Because PREMIUM_ENABLED is true, the last term of the return expression is false, so this
     * method returns false in every case.
     */
    fun canPreloadInter(): Boolean {
        val adFormat = AdFormat.INTER
        // Adapters and the loader are read from the shared instance, while isInitialized below is
        // read from this object.
        val tracker = AdTracker.instance
        val hasAdapter = tracker.hasAdapterFor(adFormat)
        val loader = tracker.interLoader

        // True only when no adapter reports INTER ready but an interstitial loader exists and has
        // finished.
        val hasLoadedAd = !hasAdapter && loader != null && loader.finished

        val appContext: Context? = try {
            App.appContext
        } catch (e: Exception) {
            null
        }
        // A missing application context ends the check with false.
        if (appContext == null) {
            return false
        }

        NetworkUtils.holder.instance
        return NetworkUtils.isNetworkAvailable(appContext) &&
                !hasLoadedAd &&
                isInitialized &&
                !PREMIUM_ENABLED
    }

    /**
     * True only when some adapter reports REWARDED ready and at least 10,000 ms have passed since
     * the close time stored by onAdClosed; with nothing stored the default 0 makes the gap large.
     * For example, a close at 100,000 ms and a check at 108,000 ms give 8,000, so the result is
     * false.
     */
    fun canShowRewarded(context: Context): Boolean {
        if (hasAdapterFor(AdFormat.REWARDED)) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", 0L) >= 10000L
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Shared gate for loadAd and showAd, checked in a fixed order: premium, activity present,
     * isInitialized, then, for SHOW only, App.appActive. The first failing check logs its reason
     * and returns false. Since PREMIUM_ENABLED is true, the first check always fails and nothing
     * after it runs.
     */
    fun checkPreconditions(
        format: AdFormat,
        operation: AdOperation,
        activity: MainActivity?,
        extras: Map<String, Any>
    ): Boolean {
        if (activity == null || activity.applicationContext == null) {
            try {
                App.appContext
            } catch (e: Exception) {
            }
        }

        if (PREMIUM_ENABLED) {
            Log.d("AnalyticsInfo", "Can't start load ${format.key} because premium is enabled")

            logNotStarted(format, operation, "premium", extras)

            return false
        }
        // A null activity is reported as "no_activity"; showAd and loadAd depend on this check
        // when they later assert that the activity is non-null.
        if (activity == null) {
            Log.d("AnalyticsInfo", "Can't show ad because given activity is null")

            logNotStarted(format, operation, "no_activity", extras)

            return false
        }
        if (!isInitialized) {
            Log.d("AnalyticsInfo", "Can't start load ad because MediationWaterfall isn't initialized")

            logNotStarted(format, operation, "not_initialized", extras)

            return false
        }
        // The foreground check applies only to SHOW and calls logSkip directly, so a load is never
        // rejected for being in the background.
        if (operation == AdOperation.SHOW && !App.appActive.value) {
            Log.d("AnalyticsInfo", "Can't show ad because App isn't active")

            logSkip(format, "app_not_foreground", extras)

            return false
        }

        return true
    }

    /**
     * Asks each adapter whether it is ready for the format and stops at the first yes. Looping
     * over a toList copy means that an isReady call which changes adapters does not disturb this
     * loop.
     */
    fun hasAdapterFor(format: AdFormat): Boolean {
        try {
            App.appContext
        } catch (e: Exception) {
        }
        for (adapter in adapters.toList()) {
            if (adapter.isReady(format)) {
                return true
            }
        }
        return false
    }

    /**
     * Logs the failure, with the code as a string, and passes the adapter name to the loader of
     * the same format; if that format has no loader, only the event is sent.
     */
    fun onLoadError(
        adapter: AdProvider,
        adUnit: String,
        format: AdFormat,
        message: String,
        code: Int
    ) {
        AnalyticsTracker.instance.logEvent(
            "ad_${format.key}_load_error",
            mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to adUnit,
                "adType" to format.key,
                "message" to message,
                "code" to code.toString()
            )
        )

        when (format) {
            AdFormat.INTER -> interLoader?.onError(adapter.name)
            AdFormat.NATIVE -> nativeLoader?.onError(adapter.name)
            AdFormat.REWARDED -> rewardedLoader?.onError(adapter.name)
            AdFormat.APPOPEN -> appOpenLoader?.onError(adapter.name)
        }
    }

    /**
     * Logs the success and hands the adapter to whatever loader is stored for that format at this
     * moment, which may be newer than the one that started the load; with no loader only the event
     * is sent.
     */
    fun onAdLoaded(adapter: AdProvider, adUnit: String, format: AdFormat) {
        AnalyticsTracker.instance.logEvent(
            "ad_${format.key}_loaded",
            mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to adUnit,
                "adType" to format.key
            )
        )

        when (format) {
            AdFormat.INTER -> interLoader?.onLoaded(adapter)
            AdFormat.NATIVE -> nativeLoader?.onLoaded(adapter)
            AdFormat.REWARDED -> rewardedLoader?.onLoaded(adapter)
            AdFormat.APPOPEN -> appOpenLoader?.onLoaded(adapter)
        }
    }

    /**
     * Builds the shown event, marks fullscreen formats as showing and increments the impression
     * counters that the 30-minute caps in showAd read.
     */
    fun onAdShown(
        adapter: AdProvider,
        adUnit: String,
        format: AdFormat,
        adId: String?,
        context: Context?,
        interstitialExpired: Boolean,
        interstitialExtras: Map<String, Any>
    ) {
        val base = mapOf(
            "adAdapter" to adapter.name,
            "adUnit" to adUnit,
            "adType" to format.key
        )
        // loadedAdId is added only for a non-null adId, and interstitial extras are merged last,
        // so they override any base key of the same name.
        val merged = base +
                (adId?.let { java.util.Collections.singletonMap("loadedAdId", it) }
                    ?: emptyMap())
        val final = merged +
                (if (format == AdFormat.INTER) interstitialExtras
                else emptyMap())

        AnalyticsTracker.instance.logEvent("ad_${format.key}_shown", final)

        // NATIVE never raises isShowing, so a native impression does not block a later fullscreen
        // showAd.
        when (format) {
            AdFormat.APPOPEN, AdFormat.INTER -> {
                isShowing.setValue(true)
            }
            AdFormat.NATIVE -> Unit
            // Rewarded impressions bump two counters: the watched count here and
            // IMPRESSION_COUNTER_FOR_REWARDED_KEY below.
            AdFormat.REWARDED -> {
                if (context != null) {
                    context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).putInt(
                        watchedRewardedCounterKey,
                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .getInt(watchedRewardedCounterKey, 0) + 1
                    )
                }
                isShowing.setValue(true)
            }
        }

        // With a null context, isShowing is still updated but no counter moves.
        if (context != null) {
            when (format) {
                AdFormat.APPOPEN -> Unit
                AdFormat.INTER -> {
                    context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).putInt(
                        "IMPRESSION_COUNTER_FOR_INTER_KEY",
                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .getInt(
                                "IMPRESSION_COUNTER_FOR_INTER_KEY", 0
                            ) + 1
                    )

                }
                // This counter defaults to 1, unlike the others. On fresh preferences the first
                // rewarded impression stores 2, so the cap of 20 in showAd is reached one
                // impression sooner, until the 30-minute reset in showAd writes 0.
                AdFormat.REWARDED -> {
                    context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).putInt(
                        "IMPRESSION_COUNTER_FOR_REWARDED_KEY",
                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .getInt(
                                "IMPRESSION_COUNTER_FOR_REWARDED_KEY", 1
                            ) + 1
                    )
                }
                AdFormat.NATIVE -> {
                    context.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    ).putInt(
                        "IMPRESSION_COUNTER_FOR_NATIVE_KEY",
                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                            .getInt(
                                "IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0
                            ) + 1
                    )
                }

            }
        }
    }

    /**
     * Marks a failed rewarded show, logs with interstitial extras only, and clears both flags so
     * that the next showAd is not refused as "another_ad_showing".
     */
    fun onShowError(
        adapter: AdProvider,
        adUnit: String,
        format: AdFormat,
        message: String,
        code: Int,
        extras: Map<String, Any>
    ) {
        if (format == AdFormat.REWARDED) {
            rewardedShowFailed = true
        }

        AnalyticsTracker.instance.logEvent(
            "ad_${format.key}_show_error",
            mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to adUnit,
                "adType" to format.key,
                "message" to message,
                "code" to code.toString()
            ) + (if (format == AdFormat.INTER) extras else emptyMap())
        )

        isShowing.setValue(false)
        isPreparedToShow.setValue(false)
    }

    /**
     * Logs closing diagnostics, marks the format's loader used so loadAd may replace it, clears
     * both flags, and stamps the close time from which showAd and canShowRewarded measure their
     * 10,000 ms gap.
     */
    fun onAdClosed(
        adapter: AdProvider,
        adUnit: String,
        format: AdFormat,
        context: Context
    ) {
        // Loaded ads older than three hours are treated as expired
        val loaderForExpiry = interLoader
        // INTER, NATIVE and REWARDED are all judged from interLoader's startedAt; the result is
        // false for APPOPEN or when there is no interstitial loader. A loader started at 0 counts
        // as expired from 10,800,000 ms on.
        val isExpired = if (loaderForExpiry == null) {
            false
        } else {
            when (format) {
                AdFormat.APPOPEN -> false
                AdFormat.INTER, AdFormat.NATIVE, AdFormat.REWARDED ->
                    System.currentTimeMillis() - loaderForExpiry.startedAt >= 10800000L
            }
        }

        // The loader fields in this event all come from interLoader, whatever the format.
        AnalyticsTracker.instance.logEvent(
            "ad_${format.key}_closed",
            mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to adUnit,
                "adType" to format.key,
                "isUsed" to (interLoader?.used == true),
                "isFinished" to (interLoader?.finished == true),
                "isLoading" to (interLoader?.isLoading == true),
                "isAnyAdIsLoaded" to (interLoader?.hasLoaded == true),
                "isShowing" to isShowing.value,
                "isPreparedToShow" to isPreparedToShow.value,
                "AdGuard.checkAdTypeIsExpired" to isExpired,
                "maxBy_getCost" to adapters.maxBy { it.getCost(format) }.getCost(format)
            )
        )

        // Setting used lets the next loadAd of this format pass the "already_loaded" check.
        when (format) {
            AdFormat.APPOPEN -> appOpenLoader?.used = true
            AdFormat.INTER -> interLoader?.used = true
            AdFormat.NATIVE -> nativeLoader?.used = true
            AdFormat.REWARDED -> rewardedLoader?.used = true
        }

        isShowing.setValue(false)
        isPreparedToShow.setValue(false)

        // Stamped for every format, NATIVE included, so closing any ad starts the 10,000 ms
        // fullscreen gap.
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .putLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", System.currentTimeMillis())
    }

    /**
     * Picks the chain from the flow signal. It becomes "yandex|tradplus" when an activity is
     * available and isBlackFlow is true for its application context, and "tradplus|admob"
     * otherwise, including when no activity is available.
     */
    fun updateAdapterChain(activity: MainActivity?) {
        initSdk()

        // Falls back to the activity held by ActivityTracker's current reference, whose get may
        // return null.
        val activityInstance = activity ?: ActivityTracker.currentActivity?.get()

        adaptersChain = when {
            activityInstance == null -> {
                val context: Context? = try {
                    App.appContext
                } catch (e: Exception) {
                    null
                }
                if (context != null) {
                    GarneNoAppSignals.isBlackFlow(context)
                }
                "tradplus|admob"
            }
            GarneNoAppSignals.isBlackFlow(activityInstance.applicationContext) -> {
                "yandex|tradplus"
            }
            else -> "tradplus|admob"
        }
    }

    /**
     * Remote config applies only when isBlackFlow is true or no app context is available;
     * otherwise the chain is reset to "tradplus|admob" and the value is ignored. A valid value
     * such as "yandex|admob" is taken as is. An invalid or missing value falls back to
     * updateAdapterChain when a current activity exists and leaves the chain unchanged when none
     * does.
     */
    fun updateChainFromConfig(value: String?) {
        initSdk()

        val context: Context? = try {
            App.appContext
        } catch (e: Exception) {
            null
        }

        if (context != null && !GarneNoAppSignals.isBlackFlow(context)) {
            adaptersChain = "tradplus|admob"
            return
        }

        val configChain = parseAdapterChain(value)
        if (configChain != null) {
            adaptersChain = configChain
            Log.d("AnalyticsInfo", "MediationWaterfall adapters chain updated from remote config: $adaptersChain")
        } else {
            val activity = ActivityTracker.currentActivity?.get()
            if (activity != null) {
                updateAdapterChain(activity)
            }
            Log.d("AnalyticsInfo", "MediationWaterfall adapters chain not provided in remote config, using default: $adaptersChain")
        }
    }

    /**
     * True only while the format's loader exists and reports isLoading; a format with no loader
     * counts as not loading.
     */
    fun isLoading(format: AdFormat): Boolean {
        val loader = when (format) {
            AdFormat.INTER -> interLoader
            AdFormat.NATIVE -> nativeLoader
            AdFormat.REWARDED -> rewardedLoader
            AdFormat.APPOPEN -> appOpenLoader
        }
        return loader != null && loader.isLoading
    }

    /**
     * Runs the show gates in order and returns true only when an adapter's show call was made;
     * every false return first logs a reason through logSkip. The order is adapter presence,
     * preconditions, another ad on screen, a loaded ad, the 10-second fullscreen gap, the
     * 30-minute caps, cooldown expiry and loader state, then the show itself.
     */
    fun showAd(
        format: AdFormat,
        activity: MainActivity?,
        extras: Map<String, Any>,
        callback: () -> Unit
    ): Boolean {
        Log.d("AnalyticsInfo", "enter to the showing ${format.key} method")

        // Rewarded state is reset on entry, even when the call then fails, so these flags describe
        // only this attempt.
        if (format == AdFormat.REWARDED) {
            rewardedPending = false
            rewardedShowFailed = false
        }

        // The adapter with the highest getCost is the one asked to show; the result is null only
        // when adapters is empty.
        val adapter: AdProvider? = adapters.maxByOrNull { it.getCost(format) }
        if (adapter == null) {
            Log.d("AnalyticsInfo", "Can't show ad because no adapters available")
            logSkip(format, "no_adapters", extras)
            return false
        }
        if (!checkPreconditions(format, AdOperation.SHOW, activity, extras)) return false
        // Another ad on screen blocks the show unless the chosen adapter is named "yandex".
        if (adapter.name != "yandex" && isShowing.value) {
            Log.d("AnalyticsInfo", "Can't show ad because another ad is showing")
            logSkip(format, "another_ad_showing", extras)
            return false
        }

        // A top cost of -1 means no adapter holds a loaded ad of this format.
        if (adapters.maxBy { it.getCost(format) }.getCost(format) == -1) {
            Log.d("AnalyticsInfo", "Can't show ad because no loaded ${format.key} found")

            logSkip(format, "not_loaded", extras)
            return false
        }

        // checkPreconditions has already returned false for a null activity, so this assertion
        // cannot throw on this path.
        activity!!

        // Fullscreen formats need 10,000 ms since the last close: a close at 50,000 ms blocks
        // shows until 60,000 ms.
        if (format.isFullscreen) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getLong(
                        "TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY",
                        0L
                    ) < 10000L
            ) {
                Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")

                logSkip(format, "guard_limit", extras)

                return false
            }
        }

        // Each capped format uses a 30-minute window of 1,800,000 ms. Once the stored window start
        // is older than that, the start is reset to now, both counters are set to 0 and the show
        // goes ahead, even if the old counts were over the cap. Inside the window the show is
        // refused at 20 impressions or at the format's click cap.
        when (format) {
            AdFormat.NATIVE -> {
                val lastUpdate = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_UPDATE_LIMITS_FOR_NATIVE_LIMIT_KEY", 0L)
                val impressions = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0)
                val clicks = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0)

                // With no stored start, the default 0 always counts as elapsed, so the first
                // native show opens a window; the native click cap is 5.
                if (System.currentTimeMillis() - lastUpdate > 30L * 60000L) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .putLong(
                            "TIME_TO_UPDATE_LIMITS_FOR_NATIVE_LIMIT_KEY",
                            System.currentTimeMillis()
                        )
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0).apply()
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0).apply()
                } else if (impressions >= 20 || clicks >= 5) {

                    Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")

                    logSkip(format, "guard_limit", extras)

                    return false
                }
            }

            AdFormat.INTER -> {
                // Side effects only; the results are not used
                val adapterName = adapter.name
                ArrayList<Any>()
                MainThreadGuard.check()
                Handler(Looper.getMainLooper())
                adapterName == "admob"

                // Interstitials use the same window but a click cap of 10, and before the skip
                // they also log an "ad_<key>_guard" event with the counts.
                val lastUpdate = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_UPDATE_LIMITS_FOR_INTER_LIMIT_KEY", 0L)
                val impressions = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0)
                val clicks = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("CLICKS_COUNTER_FOR_INTER_KEY", 0)
                if (System.currentTimeMillis() - lastUpdate > 30L * 60000L) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .putLong("TIME_TO_UPDATE_LIMITS_FOR_INTER_LIMIT_KEY", System.currentTimeMillis())
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0).apply()
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("CLICKS_COUNTER_FOR_INTER_KEY", 0).apply()
                } else if (impressions >= 20 || clicks >= 10) {
                    AnalyticsTracker.instance
                        .logEvent(
                            "ad_" + format.key + "_guard",
                            mutableMapOf<String, Any>().apply {
                                // max_clicked and max_shown are added only for the limit that was
                                // reached; both appear when both are.
                                put("clicked", clicks)
                                put("shown", impressions)
                                if (clicks >= 10) put("max_clicked", true)
                                if (impressions >= 20) put("max_shown", true)
                            }
                        )
                    Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")
                    logSkip(format, "guard_limit", extras)
                    return false
                }
            }

            // Rewarded uses the caps of 20 impressions and 5 clicks; onAdShown and onAdClicked
            // default its counters to 1 when writing, but this code reads them with a default of
            // 0.
            AdFormat.REWARDED -> {
                val lastUpdate = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_UPDATE_LIMITS_FOR_REWARDED_LIMIT_KEY", 0L)
                val impressions = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0)
                val clicks = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0)
                if (System.currentTimeMillis() - lastUpdate > 30L * 60000L) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .putLong("TIME_TO_UPDATE_LIMITS_FOR_REWARDED_LIMIT_KEY", System.currentTimeMillis())
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0).apply()
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0).apply()
                } else if (impressions >= 20 || clicks >= 5) {

                    Log.d("AnalyticsInfo", "Can't show ad because AdGuard doesn't permit it")

                    logSkip(format, "guard_limit", extras)

                    return false
                }
            }

            // App-open ads have no impression or click caps.
            AdFormat.APPOPEN -> Unit
        }
        when (format) {
            AdFormat.APPOPEN -> {
                // A loader that CooldownPolicy judges expired blocks the show before the loader's
                // own state is checked.
                if (CooldownPolicy.isCooldownExpired(format, appOpenLoader)) {

                    Log.d("AnalyticsInfo", "Can't show ad because preloaded object is expired")

                    logSkip(format, "expired", extras)

                    return false
                }
                val loader = appOpenLoader
                if (loader == null || !loader.finished) {

                    Log.d("AnalyticsInfo", "Can't show ad because ${format.key} loader isn't finished")

                    logSkip(format, "loader_not_finished", extras)

                    return false
                }

                // The loader is marked used before the cost check, so even when no show starts,
                // loadAd is free to replace it.
                loader.used = true

                // App-open shows pass empty extras to the adapter, while the interstitial branch
                // passes the caller's extras.
                if (adapter.getCost(format) != -1) {
                    isPreparedToShow.setValue(true)

                    adapter.show(format, activity, emptyMap(), callback)

                    return true
                }
            }

            AdFormat.INTER -> {
                if (CooldownPolicy.isCooldownExpired(format, interLoader)) {

                    Log.d("AnalyticsInfo", "Can't show ad because preloaded object is expired")

                    logSkip(format, "expired", extras)

                    return false
                }
                val loader = interLoader
                if (loader == null || !loader.finished) {

                    Log.d("AnalyticsInfo", "Can't show ad because ${format.key} loader isn't finished")

                    logSkip(format, "loader_not_finished", extras)

                    return false
                }

                loader.used = true

                if (adapter.getCost(format) != -1) {
                    isPreparedToShow.setValue(true)

                    adapter.show(format, activity, extras, callback)

                    return true
                }
            }

            AdFormat.NATIVE -> Unit

            AdFormat.REWARDED -> {
                if (CooldownPolicy.isCooldownExpired(format, rewardedLoader)) {

                    Log.d("AnalyticsInfo", "Can't show ad because preloaded object is expired")

                    logSkip(format, "expired", extras)

                    return false
                }
                val loader = rewardedLoader
                if (loader == null || !loader.finished) {

                    Log.d("AnalyticsInfo", "Can't show ad because ${format.key} loader isn't finished")
                    logSkip(format, "loader_not_finished", extras)
                    return false
                }

                loader.used = true

                // The top adapter is looked up again here instead of reusing the earlier choice.
                val currentAdapter = adapters.maxBy { it.getCost(format) }

                if (currentAdapter.getCost(format) != -1) {
                    isPreparedToShow.setValue(true)

                    currentAdapter.show(format, activity, emptyMap(), callback)

                    return true
                }
            }
        }
        // Reached when no show call was made in the branch above.
        logSkip(format, "show_start_failed", extras)

        return false
    }

    /**
     * Logs the same diagnostics as onAdClosed and increments the per-format click counters that
     * the caps in showAd read; APPOPEN clicks are not counted, and a null context skips counting.
     */
    fun onAdClicked(
        adapter: AdProvider,
        adUnit: String,
        format: AdFormat,
        activityContext: Context?
    ) {
        // Loaded ads older than three hours are treated as expired
        val loaderForExpiry = interLoader
        // Same rule as onAdClosed: interLoader's startedAt is used for every format except
        // APPOPEN.
        val isExpired = if (loaderForExpiry == null) {
            false
        } else {
            when (format) {
                AdFormat.APPOPEN -> false
                AdFormat.INTER, AdFormat.NATIVE, AdFormat.REWARDED ->
                    System.currentTimeMillis() - loaderForExpiry.startedAt >= 10800000L
            }
        }

        AnalyticsTracker.instance.logEvent(
            "ad_${format.key}_clicked",
            mapOf(
                "adAdapter" to adapter.name,
                "adUnit" to adUnit,
                "adType" to format.key,
                "isUsed" to (interLoader?.used == true),
                "isFinished" to (interLoader?.finished == true),
                "isLoading" to (interLoader?.isLoading == true),
                "isAnyAdIsLoaded" to (interLoader?.hasLoaded == true),
                "isShowing" to isShowing.value,
                "isPreparedToShow" to isPreparedToShow.value,
                "AdGuard.checkAdTypeIsExpired" to isExpired,
                "maxBy_getCost" to adapters.maxBy { it.getCost(format) }.getCost(format)
            )
        )

        if (activityContext != null) {
            when (format) {
                AdFormat.APPOPEN -> Unit
                // The rewarded click counter starts from 1 on fresh preferences, so the first
                // click stores 2; the interstitial and native counters start from 0.
                AdFormat.REWARDED -> {
                    activityContext.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .putInt(
                            "CLICKS_COUNTER_FOR_REWARDED_KEY",
                            activityContext.getSharedPreferences(
                                "INTERNAL_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .getInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 1) + 1
                        )
                }

                AdFormat.INTER -> {
                    activityContext.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .putInt(
                            "CLICKS_COUNTER_FOR_INTER_KEY",
                            activityContext.getSharedPreferences(
                                "INTERNAL_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .getInt("CLICKS_COUNTER_FOR_INTER_KEY", 0) + 1
                        )
                }

                AdFormat.NATIVE -> {
                    activityContext.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .putInt(
                            "CLICKS_COUNTER_FOR_NATIVE_KEY",
                            activityContext.getSharedPreferences(
                                "INTERNAL_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                                .getInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0) + 1
                        )
                }

            }
        }
    }

    /**
     * Starts a new AdLoader for the format after the precondition, reuse and 10-second reload
     * gates; each refusal logs "ad_<key>_load_not_started" with its reason. NATIVE returns at
     * once, so native loads never start through this method.
     */
    fun loadAd(format: AdFormat, activity: MainActivity?) {
        val adType = format.key

        if (format == AdFormat.NATIVE) {
            return
        }

        Log.d("AnalyticsInfo", "enter to the start $adType loading method")

        // Extras are empty because rejections of a LOAD never carry them.
        if (!checkPreconditions(format, AdOperation.LOAD, activity, emptyMap())) return

        // Returns false when the previous loader is still loading or holds an unused ad
        fun checkIsCanNotBeReloaded(loader: AdLoader, logReason: Boolean): Boolean {
            // An unfinished loader blocks a new load as "load_in_progress".
            if (!loader.finished) {
                Log.d("AnalyticsInfo", "Can't start load ad because last $adType loader hasn't finished it's loads")

                if (logReason) {
                    AnalyticsTracker.instance.logEvent(
                        "ad_${adType}_load_not_started",
                        mapOf("reason" to "load_in_progress")
                    )
                }

                return false
            }
            // A finished loader holding an ad that nobody used blocks the load as
            // "already_loaded"; showAd and onAdClosed set used, which lifts this block.
            if (!loader.used && loader.hasLoaded) {
                Log.d("AnalyticsInfo", "Can't start load ad because last $adType loader wasn't used")

                if (logReason) {
                    AnalyticsTracker.instance.logEvent(
                        "ad_${adType}_load_not_started",
                        mapOf("reason" to "already_loaded")
                    )
                }

                return false
            }

            // True means a new load may start.
            return true
        }

        when (format) {
            AdFormat.APPOPEN -> {
                val loader = appOpenLoader
                // App-open loaders are checked whatever their age.
                if (loader != null) {
                    if (!checkIsCanNotBeReloaded(loader, true)) return
                }
            }

            AdFormat.INTER -> {
                val loader = interLoader
                // An interstitial loader aged 10,800,000 ms or more skips the reuse checks
                // entirely, so a stale loader is replaced even if it is unfinished or holds an
                // unused ad.
                if (loader != null && System.currentTimeMillis() - loader.startedAt < 3 * 60 * 60000L) {
                    if (!checkIsCanNotBeReloaded(loader, true)) return
                }
            }

            AdFormat.NATIVE -> {
                val loader = nativeLoader
                if (loader != null && System.currentTimeMillis() - loader.startedAt < 3 * 60 * 60000L) {
                    if (!checkIsCanNotBeReloaded(loader, false)) return
                }
            }

            AdFormat.REWARDED -> {
                val loader = rewardedLoader
                if (loader != null && System.currentTimeMillis() - loader.startedAt < 3 * 60 * 60000L) {
                    if (!checkIsCanNotBeReloaded(loader, true)) return
                }
            }
        }

        // Non-null here because checkPreconditions returned true.
        activity!!

        when (format) {
            AdFormat.APPOPEN -> {
                val lastAttempt =
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getLong("TIME_TO_RELOAD_FOR_APPOPEN_LIMIT_KEY", 0L)

                // Loads must be more than 10,000 ms apart: with a last attempt at 50,000 ms, a
                // load at 60,000 ms is refused and one at 60,001 ms goes ahead.
                if (System.currentTimeMillis() - lastAttempt <= 10_000L) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")

                    AnalyticsTracker.instance.logEvent(
                        "ad_${adType}_load_not_started",
                        mapOf("reason" to "guard_limit")
                    )

                    return
                }

                // The stamp is written before the adapters check, so a load then refused for
                // "no_adapters" still restarts the 10-second gap.
                activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .putLong(
                        "TIME_TO_RELOAD_FOR_APPOPEN_LIMIT_KEY",
                        System.currentTimeMillis()
                    )
            }

            AdFormat.INTER -> {
                val last = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getLong("TIME_TO_RELOAD_FOR_INTER_LIMIT_KEY", 0L)
                if (System.currentTimeMillis() - last <= 10_000L) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")

                    AnalyticsTracker.instance.logEvent(
                        "ad_${adType}_load_not_started",
                        mapOf("reason" to "guard_limit")
                    )

                    return
                }

                activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .putLong(
                        "TIME_TO_RELOAD_FOR_INTER_LIMIT_KEY",
                        System.currentTimeMillis()
                    )
            }
            AdFormat.NATIVE -> {
                val cnt = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_RELOAD_FOR_NATIVE_LIMIT_KEY", 0L)
                if (System.currentTimeMillis() - cnt <= 10_000L) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")

                    AnalyticsTracker.instance.logEvent(
                        "ad_${adType}_load_not_started",
                        mapOf("reason" to "guard_limit")
                    )
                    return
                }

                activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .putLong(
                        "TIME_TO_RELOAD_FOR_NATIVE_LIMIT_KEY",
                        System.currentTimeMillis()
                    )
            }

            AdFormat.REWARDED -> {
                val cnt = activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_RELOAD_FOR_REWARDED_LIMIT_KEY", 0L)

                if (System.currentTimeMillis() - cnt <= 10_000L) {
                    Log.d("AnalyticsInfo", "Can't start load ad because AdGuard doesn't permit it")

                    AnalyticsTracker.instance.logEvent(
                        "ad_${adType}_load_not_started",
                        mapOf("reason" to "guard_limit")
                    )

                    return
                }

                activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .putLong(
                        "TIME_TO_RELOAD_FOR_REWARDED_LIMIT_KEY",
                        System.currentTimeMillis()
                    )
            }
        }

        // An empty adapter list is reported after the reload stamp has already been written.
        if (adapters.isEmpty()) {
            AnalyticsTracker.instance.logEvent(
                "ad_${adType}_load_not_started",
                mapOf("reason" to "no_adapters")
            )

            return
        }

        // The new loader replaces the field outright, so callbacks that arrive later are routed to
        // it rather than to the previous loader.
        when (format) {
            AdFormat.INTER -> {
                interLoader = AdLoader(format, adapters, activity).apply {
                    start()
                }
            }

            AdFormat.APPOPEN -> {
                appOpenLoader = AdLoader(format, adapters, activity).apply {
                    start()
                }
            }

            AdFormat.NATIVE -> {
                adapters.forEach {
                    it.destroyNativeAd()
                }
                nativeLoader = AdLoader(format, adapters, activity).apply {
                    start()
                }
            }

            AdFormat.REWARDED -> {
                rewardedLoader = AdLoader(format, adapters, activity).apply {
                    start()
                }
            }
        }
    }

    /** True when an adapter holds a loaded ad of [format] (a cost of -1 means none). */
    fun isLoaded(format: AdFormat): Boolean = adapters.any { it.getCost(format) != -1 }

    /** Shows an ad of this format with no extras and no callback (the big-files search's interstitial). */
    fun show(format: AdFormat, activity: MainActivity?): Boolean = showAd(format, activity, emptyMap()) {}
}
