/*
 * Wraps the Yandex Mobile Ads SDK as an AdProvider that loads and shows interstitial, app-open and
 * rewarded ads, and also holds a native ad slot. initialize reads unit ids from the sdk object's
 * ads config. load checks an id and hands off to loadAdUnit, which registers a LoadToken and
 * starts a loader. That loader's listener stores the ad in a per-format field, but only while the
 * token is active. isReady and getCost read those fields. show attaches an event listener and
 * displays the ad; the listener reports to the attached AdTracker, clears the field and runs the
 * caller's callback on the UI thread. Every report made through the nullable callbacks field is
 * skipped until attachTo has run.
 */
package unnamed

import android.util.Log

import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.YandexAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

import java.util.Collections

import org.json.JSONObject

/**
 * One instance holds at most one loaded ad per format. A successful load overwrites the field,
 * replacing any earlier reference.
 */
class YandexAdapter(index: Int) : AdProvider {

    /**
     * Set by attachTo; every ?. call on it does nothing until then. The static
     * AdTracker.logPaidEvent and logLoadEvent calls run regardless.
     */
    private var callbacks: AdTracker? = null

    /**
     * Null until initialize assigns them. load refuses null or blank ids, but the listeners,
     * loadAdUnit and show use !! on these, so they must stay set once a load starts.
     */
    private var appOpenAdUnitId: String? = null
    private var interstitialAdUnitId: String? = null
    private var rewardedAdUnitId: String? = null
    /**
     * initialize never sets this; only loadAdUnit does, for NATIVE, so the native listener can
     * report the id.
     */
    private var nativeAdUnitId: String? = null

    /**
     * Used both as the provider name and as the network key passed to getAdUnitId.
     */
    private val networkName: String = "yandex"

    /**
     * App-open ads use the interstitial ad type and loader but live in their own field. These four
     * fields are the whole readiness state read by isReady and getCost.
     */
    private var appOpenAd: InterstitialAd? = null
    private var interstitialAd: InterstitialAd? = null
    private var nativeAd: NativeAd? = null
    private var rewardedAd: RewardedAd? = null

    /**
     * Each loadAdUnit call appends a fresh LoadToken built from its timeout. Listeners act only
     * while their token reports isActive, and nothing in this class removes entries.
     */
    override val loadTokens: MutableList<LoadToken> = mutableListOf()

    // Tracks the full-screen ad currently shown per slot so callbacks from a
    // stale ad are ignored.
    private val interstitialSlot = AdSlot<InterstitialAd>()
    /**
     * show sets shownAd before calling ad.show, so isCurrent and release already match the ad on
     * its first event.
     */
    private val rewardedSlot = AdSlot<RewardedAd>()

    override val name: String
        get() = networkName

    /**
     * Readiness means only that an ad reference is held; whether the ad was already displayed is
     * not checked. For example, after a successful interstitial load and before dismissal, INTER
     * returns true.
     */
    override fun isReady(type: AdFormat): Boolean {
        when (type) {
            AdFormat.INTER -> if (interstitialAd == null) return false
            AdFormat.NATIVE -> if (nativeAd == null) return false
            AdFormat.REWARDED -> if (rewardedAd == null) return false
            AdFormat.APPOPEN -> if (appOpenAd == null) return false
            else -> {
                // Any format outside the four handled is logged and reported as not ready.
                ErrorLogger.log("Unknown ad format $type")
                return false
            }
        }
        return true
    }

    /**
     * For INTER, APPOPEN and REWARDED the callback runs immediately when nothing is ready.
     * Otherwise it runs later from the dismiss or show-failure event. For NATIVE and unknown
     * formats it is not run at all.
     */
    override fun show(type: AdFormat, activity: MainActivity, params: Map<String, Any>, callback: Function0<Unit>) {
        when (type) {
            AdFormat.INTER -> if (isReady(AdFormat.INTER)) {
                // Captured so the anonymous listener reaches adapter fields explicitly rather than
                // through its own this.
                val adapter = this
                // Read into a local so the listener compares against this exact ad even if a later
                // load replaces interstitialAd. The elvis branch runs the callback if the field
                // became null after isReady.
                val ad = interstitialAd ?: return callback()
                // Captured once so every event for this ad reports the id it was shown under.
                val unitId = interstitialAdUnitId!!
                // Must be set before setAdEventListener and show, so the first event already finds
                // this ad as current.
                interstitialSlot.shownAd = ad
                ad.setAdEventListener(object : InterstitialAdEventListener {
                    override fun onAdClicked() {
                        // Clicks from an ad that is no longer the slot's current ad are dropped.
                        if (adapter.interstitialSlot.isCurrent(ad)) {
                            adapter.callbacks?.onAdClicked(adapter, unitId, AdFormat.INTER, activity)
                        }
                    }

                    override fun onAdDismissed() {
                        // Only the current occupant of this slot should null it
                        // out and fire callbacks — a stale ad could otherwise
                        // dismiss after a reload and clobber the new fill.
                        if (adapter.interstitialSlot.release(ad)) {
                            // The field is cleared only if it still holds this ad. If a newer fill
                            // already replaced it, that fill stays ready.
                            if (adapter.interstitialAd == ad) adapter.interstitialAd = null
                            adapter.callbacks?.onAdClosed(adapter, unitId, AdFormat.INTER, activity)
                            try {
                                // The continuation is posted to the UI thread. An exception thrown
                                // while posting, or while running it directly when already on that
                                // thread, is logged to analytics with the message cut to 40
                                // characters instead of propagating.
                                activity.runOnUiThread { callback() }
                            } catch (e: Exception) {
                                AnalyticsTracker.instance.logEvent(
                                    "ad_close_error",
                                    mapOf(
                                        "error" to "error dismiss full screen ads with type " + type.key,
                                        "message" to (e.message?.take(40) ?: "")
                                    )
                                )
                            }
                            // Only a dismissal asks the tracker to load the next interstitial; a
                            // show failure does not.
                            adapter.callbacks?.loadAd(AdFormat.INTER, activity)
                        }
                    }

                    // Applies the same slot release and conditional field clearing as dismissal.
                    override fun onAdFailedToShow(error: AdError) {
                        if (adapter.interstitialSlot.release(ad)) {
                            if (adapter.interstitialAd == ad) adapter.interstitialAd = null
                            // Show failures report code 0 and pass the caller's params through,
                            // while the rewarded and app-open paths send an empty map.
                            adapter.callbacks?.onShowError(adapter, unitId, AdFormat.INTER, error.description, 0, params)
                            try {
                                activity.runOnUiThread { callback() }
                            } catch (e: Exception) {
                                AnalyticsTracker.instance.logEvent(
                                    "ad_fail_show_error",
                                    mapOf(
                                        "error" to "error dismiss full screen ads with type " + type.key,
                                        "message" to (e.message?.take(40) ?: "")
                                    )
                                )
                            }
                        }
                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {
                        // Impressions are not filtered by slot, so the impression of any ad this
                        // listener is attached to is logged. Without raw data nothing is logged.
                        val rawData = impressionData?.rawData ?: return

                        try {
                            // JSONObject throws on malformed raw data; that is caught below and
                            // only written to logcat.
                            val json = JSONObject(rawData)
                            val revenueUSD = json.optString("revenueUSD")
                            val precision = json.optString("precision")
                            val network = json.optJSONObject("network")
                            val networkName = network?.optString("name")

                            // Revenue is converted to micros and truncated toward zero: a
                            // revenueUSD of "0.5" becomes 0.5 × 1,000,000 = 500000. A missing or
                            // non-numeric value gives 0, while the raw string is still passed
                            // alongside.
                            AdTracker.logPaidEvent(
                                adapter,
                                unitId,
                                AdFormat.INTER,
                                "USD",
                                ((revenueUSD.toDoubleOrNull() ?: 0.0) * 1000000).toLong(),
                                revenueUSD,
                                precision,
                                networkName ?: "unknown"
                            )
                        } catch (e: Exception) {
                            // Parse failures go only to logcat under the AnalyticsInfo tag, and no
                            // paid event is sent.
                            Log.d("AnalyticsInfo", "YandexAdapter onAdImpression exception: ${e.message}")
                        }
                    }

                    override fun onAdShown() {
                        if (adapter.interstitialSlot.isCurrent(ad)) {
                            // Shown reports are sent only while this ad is the slot's current ad,
                            // with unitId filling two arguments.
                            adapter.callbacks?.onAdShown(adapter, unitId, AdFormat.INTER, unitId, activity, true, params)
                        }
                    }
                })
                ad.show(activity)
            } else callback()
            // Unlike INTER and REWARDED, this branch uses no slot. It reads appOpenAd and
            // appOpenAdUnitId from the fields at event time, so dismissal or failure clears
            // whatever appOpenAd holds by then.
            AdFormat.APPOPEN -> if (isReady(AdFormat.APPOPEN)) {
                val adapter = this
                appOpenAd?.setAdEventListener(object : InterstitialAdEventListener {
                    override fun onAdClicked() {
                        callbacks?.onAdClicked(adapter, appOpenAdUnitId!!, AdFormat.APPOPEN, activity)
                    }

                    override fun onAdDismissed() {
                        callbacks?.onAdClosed(adapter, appOpenAdUnitId!!, AdFormat.APPOPEN, activity)
                        // Cleared after onAdClosed is reported, so isReady(APPOPEN) is still true
                        // during that call. No reload is requested here.
                        appOpenAd = null
                        try {
                            activity.runOnUiThread { callback() }
                        } catch (e: Exception) {
                            AnalyticsTracker.instance.logEvent(
                                "ad_close_error",
                                mapOf(
                                    "error" to "error dismiss full screen ads with type " + type.key,
                                    "message" to (e.message?.take(40) ?: "")
                                )
                            )
                        }
                    }

                    override fun onAdFailedToShow(error: AdError) {
                        // App-open show errors send an empty map rather than the caller's params.
                        callbacks?.onShowError(adapter, appOpenAdUnitId!!, AdFormat.APPOPEN, error.description, 0, emptyMap())
                        appOpenAd = null
                        try {
                            activity.runOnUiThread { callback() }
                        } catch (e: Exception) {
                            AnalyticsTracker.instance.logEvent(
                                "ad_fail_show_error",
                                mapOf(
                                    "error" to "error dismiss full screen ads with type " + type.key,
                                    "message" to (e.message?.take(40) ?: "")
                                )
                            )
                        }
                    }

                    override fun onAdShown() {
                        callbacks?.onAdShown(adapter, appOpenAdUnitId!!, AdFormat.APPOPEN, appOpenAdUnitId!!, activity, true, emptyMap())
                    }
                    override fun onAdImpression(impressionData: ImpressionData?) {
                        val rawData = impressionData?.rawData ?: return

                        try {
                            val json = JSONObject(rawData)
                            val revenueUSD = json.optString("revenueUSD")
                            val precision = json.optString("precision")
                            val network = json.optJSONObject("network")
                            val networkName = network?.optString("name")

                            // Same micros conversion as the interstitial path. The unit id falls
                            // back to the string "null" if unset.
                            AdTracker.logPaidEvent(
                                adapter,
                                adapter.appOpenAdUnitId ?: "null",
                                AdFormat.APPOPEN,
                                "USD",
                                ((revenueUSD.toDoubleOrNull() ?: 0.0) * 1000000).toLong(),
                                revenueUSD,
                                precision,
                                networkName ?: "unknown"
                            )
                        } catch (e: Exception) {
                            AnalyticsTracker.instance.logEvent(
                                "ad_close_error",
                                mapOf(
                                    "error" to "error dismiss full screen ads with type " + type.key,
                                    "message" to (e.message?.take(40) ?: "")
                                )
                            )
                        }
                    }
                })
                // If appOpenAd became null between isReady and here, the ?. calls skip both
                // listener and show, and the callback is not run.
                appOpenAd?.show(activity)
            } else callback()
            AdFormat.REWARDED -> if (isReady(AdFormat.REWARDED)) {
                    val adapter = this
                    // Same capture-and-slot pattern as INTER, applied to rewardedSlot and
                    // rewardedAd.
                    val ad = rewardedAd ?: return callback()
                    val unitId = rewardedAdUnitId!!
                    rewardedSlot.shownAd = ad
                    ad.setAdEventListener(object : RewardedAdEventListener {
                        override fun onAdClicked() {
                            if (adapter.rewardedSlot.isCurrent(ad)) {
                                adapter.callbacks?.onAdClicked(adapter, unitId, AdFormat.REWARDED, activity)
                            }
                        }

                        override fun onAdDismissed() {
                            if (adapter.rewardedSlot.release(ad)) {
                                if (adapter.rewardedAd == ad) adapter.rewardedAd = null
                                adapter.callbacks?.onAdClosed(adapter, unitId, AdFormat.REWARDED, activity)
                                try {
                                    activity.runOnUiThread { callback() }
                                } catch (e: Exception) {
                                    AnalyticsTracker.instance.logEvent(
                                        "ad_close_error",
                                        mapOf(
                                            "error" to "error dismiss full screen ads with type " + type.key,
                                            "message" to (e.message?.take(40) ?: "")
                                        )
                                    )
                                }
                                // As with interstitials, only a dismissal of the current rewarded
                                // ad asks the tracker to load the next one.
                                adapter.callbacks?.loadAd(AdFormat.REWARDED, activity)
                            }
                        }

                        override fun onAdFailedToShow(error: AdError) {
                            if (adapter.rewardedSlot.release(ad)) {
                                if (adapter.rewardedAd == ad) adapter.rewardedAd = null
                                adapter.callbacks?.onShowError(adapter, unitId, AdFormat.REWARDED, error.description, 0, emptyMap())
                                try {
                                    activity.runOnUiThread { callback() }
                                } catch (e: Exception) {
                                    AnalyticsTracker.instance.logEvent(
                                        "ad_fail_show_error",
                                        mapOf(
                                            "error" to "error dismiss full screen ads with type " + type.key,
                                            "message" to (e.message?.take(40) ?: "")
                                        )
                                    )
                                }
                            }
                        }

                        override fun onAdShown() {
                            if (adapter.rewardedSlot.isCurrent(ad)) {
                                // Rewarded shown reports send an empty params map instead of the
                                // caller's params.
                                adapter.callbacks?.onAdShown(adapter, unitId, AdFormat.REWARDED, unitId, activity, true, emptyMap())
                            }
                        }

                        override fun onRewarded(reward: Reward) {
                            if (adapter.rewardedSlot.isCurrent(ad)) {
                                // The Reward object's contents are not read. Only the tracker's
                                // rewardedPending flag is set, and only for the current ad.
                                adapter.callbacks?.rewardedPending = true
                            }
                        }
                        override fun onAdImpression(impressionData: ImpressionData?) {
                            val rawData = impressionData?.rawData ?: return

                            try {
                                val json = JSONObject(rawData)
                                val revenueUSD = json.optString("revenueUSD")
                                val precision = json.optString("precision")
                                val network = json.optJSONObject("network")
                                val networkName = network?.optString("name")

                                AdTracker.logPaidEvent(
                                    adapter,
                                    unitId,
                                    AdFormat.REWARDED,
                                    "USD",
                                    ((revenueUSD.toDoubleOrNull() ?: 0.0) * 1000000).toLong(),
                                    revenueUSD,
                                    precision,
                                    networkName ?: "unknown"
                                )
                            } catch (e: Exception) {
                                Log.d("AnalyticsInfo", "YandexAdapter onAdImpression exception: ${e.message}")
                            }
                        }
                    })
                ad.show(activity)
            } else callback()
            // Native ads are not displayed by this method, and the callback is not run for them.
            AdFormat.NATIVE -> {}
            else -> ErrorLogger.log("Unknown ad format $type")
        }
    }

    override fun destroyNativeAd() {
        // Only the reference is dropped, so isReady(NATIVE) becomes false.
        nativeAd = null
    }

    /**
     * Unit ids are read right after starting SDK initialization, without waiting for the init
     * listener. Any exception is caught and logged; ids not yet assigned stay null, so load skips
     * those formats. The stack_trace entry holds the exception message cut to 50 characters.
     */
    override fun initialize(activity: MainActivity, test: Boolean) {
        try {
            YandexAds.enableDebugErrorIndicator(false)

            // Completion is reported to SdkInitListener, which is the only place the test flag is
            // passed.
            YandexAds.initialize(activity, SdkInitListener(test))

            val sdk = GarneNoSdk

            // Ids are looked up by network name and a format key. No native id is requested.
            appOpenAdUnitId = sdk.ads.getAdUnitId(networkName, "appOpen")
            interstitialAdUnitId = sdk.ads.getAdUnitId(networkName, "interstitial")
            rewardedAdUnitId = sdk.ads.getAdUnitId(networkName, "rewarded")

            // debug_mode is logged as false regardless of the test argument.
            AnalyticsTracker.instance.logEvent(
                "yandex_adapter_initialized",
                Collections.singletonMap("debug_mode", false)
            )
        } catch (e: Exception) {
            AnalyticsTracker.instance.logEvent(
                "yandex_init_error",
                mapOf(
                    "error" to (e.message ?: "Unknown error"),
                    "stack_trace" to (e.message?.take(50) ?: "none")
                )
            )
        }
    }

    /**
     * Replaces any previous tracker. Listeners read callbacks at event time, so results from loads
     * already in flight go to the new tracker.
     */
    override fun attachTo(callback: AdTracker) {
        this.callbacks = callback
    }

    /**
     * Returns -1 when no ad of the format is held, 2 when one is, and 0 for unknown formats. For
     * example, a loaded rewarded ad gives 2, and after its dismissal clears the field it gives -1.
     */
    override fun getCost(type: AdFormat): Int {
        when (type) {
            AdFormat.INTER -> if (!isReady(AdFormat.INTER)) return -1
            AdFormat.NATIVE -> if (!isReady(AdFormat.NATIVE)) return -1
            AdFormat.REWARDED -> if (!isReady(AdFormat.REWARDED)) return -1
            AdFormat.APPOPEN -> if (!isReady(AdFormat.APPOPEN)) return -1
            else -> {
                ErrorLogger.log("Unknown ad format $type")
                return 0
            }
        }
        return 2
    }

    override fun load(type: AdFormat, activity: MainActivity, timeout: Long) {
        val label = type.key

        when (type) {
            AdFormat.INTER -> {
                val id = interstitialAdUnitId
                // Blank counts as missing, so an id made only of spaces is rejected before any
                // load is logged.
                if (id == null || id.isBlank()) {
                    Log.d("AnalyticsInfo", "Can't load $networkName $label because ad id is null or blank")
                    return
                }
                // Passes the stored field again rather than the checked local; both hold the same
                // value here.
                loadAdUnit(interstitialAdUnitId!!, AdFormat.INTER, activity, timeout)
            }
            AdFormat.NATIVE -> {
                // NATIVE is never loaded through this entry point. It always logs the missing-id
                // message and returns, whatever nativeAdUnitId holds.
                Log.d("AnalyticsInfo", "Can't load $networkName $label because ad id is null or blank")
            }
            AdFormat.REWARDED -> {
                val id = rewardedAdUnitId
                if (id == null || id.isBlank()) {
                    Log.d("AnalyticsInfo", "Can't load $networkName $label because ad id is null or blank")
                    return
                }
                loadAdUnit(rewardedAdUnitId!!, AdFormat.REWARDED, activity, timeout)
            }
            AdFormat.APPOPEN -> {
                val id = appOpenAdUnitId
                if (id == null || id.isBlank()) {
                    Log.d("AnalyticsInfo", "Can't load $networkName $label because ad id is null or blank")
                    return
                }
                loadAdUnit(appOpenAdUnitId!!, AdFormat.APPOPEN, activity, timeout)
            }
            else -> ErrorLogger.log("Unknown ad format $type")
        }
    }

    /**
     * Public, so callers can pass any id and bypass the blank check in load. The id argument is
     * what gets requested, while the ids logged and reported for INTER, REWARDED and APPOPEN come
     * from the stored fields.
     */
    fun loadAdUnit(id: String, type: AdFormat, activity: MainActivity, timeout: Long) {
        when (type) {
            AdFormat.INTER -> {
                // The load is logged with the stored interstitial id, which !! requires to be set
                // even when a different id is passed.
                AdTracker.logLoadEvent(this, interstitialAdUnitId!!, AdFormat.INTER)
                // A new token per request. Its listener drops results once the token stops
                // reporting isActive.
                val loadToken = LoadToken(timeout)
                loadTokens.add(loadToken)
                // A new loader is created per request. The listener keeps the adapter reference
                // and writes the result into the adapter's field.
                InterstitialAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(), InterstitialLoadListener(loadToken, this, activity)
                )
            }
            AdFormat.NATIVE -> {
                // Native loads fail while a tracker is set.
                if (callbacks != null) throw NullPointerException()
                // Stored before loading so the native listener can report which id was requested.
                nativeAdUnitId = id
                val loadToken = LoadToken(timeout)
                loadTokens.add(loadToken)
                NativeAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(), NativeLoadListener(loadToken, this, activity)
                )
            }
            AdFormat.REWARDED -> {
                AdTracker.logLoadEvent(this, rewardedAdUnitId!!, AdFormat.REWARDED)

                val loadToken = LoadToken(timeout)
                loadTokens.add(loadToken)
                RewardedAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(), RewardedLoadListener(loadToken, this, activity)
                )
            }
            AdFormat.APPOPEN -> {
                AdTracker.logLoadEvent(this, appOpenAdUnitId!!, AdFormat.APPOPEN)
                val loadToken = LoadToken(timeout)
                loadTokens.add(loadToken)
                // App-open units are requested with the interstitial loader and stored as an
                // InterstitialAd.
                InterstitialAdLoader(activity).loadAd(
                    AdRequest.Builder(id).build(), AppOpenLoadListener(loadToken, this, activity)
                )
            }
            else -> ErrorLogger.log("Unknown ad format $type")
        }
    }

    /**
     * Every load listener follows the same order: ignore results for an inactive token, report to
     * the tracker first, then write or clear the adapter field.
     */
    private class AppOpenLoadListener(
        private val token: LoadToken,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : InterstitialAdLoadListener {
        override fun onAdFailedToLoad(error: AdRequestError) {
            // A failed load clears any app-open ad still held, so isReady(APPOPEN) turns false.
            if (token.isActive) {
                // The SDK's error code is passed along with its description.
                adapter.callbacks?.onLoadError(adapter, adapter.appOpenAdUnitId!!, AdFormat.APPOPEN, error.description, error.code)
                adapter.appOpenAd = null
            }
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            if (token.isActive) {
                // The tracker is told before the field is set. At that point isReady(APPOPEN)
                // still shows the previous state.
                adapter.callbacks?.onAdLoaded(adapter, adapter.appOpenAdUnitId!!, AdFormat.APPOPEN)
                adapter.appOpenAd = ad
            }
        }
    }

    /**
     * On success the new ad replaces any interstitial still held. On failure the field is cleared
     * even if it held an earlier, unshown ad.
     */
    private class InterstitialLoadListener(
        private val loadToken: LoadToken,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : InterstitialAdLoadListener {
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (loadToken.isActive) {
                adapter.callbacks?.onLoadError(adapter, adapter.interstitialAdUnitId!!, AdFormat.INTER, error.description, error.code)
                adapter.interstitialAd = null
            }
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            if (loadToken.isActive) {
                adapter.callbacks?.onAdLoaded(adapter, adapter.interstitialAdUnitId!!, AdFormat.INTER)
                adapter.interstitialAd = ad
            }
        }
    }

    /**
     * Reports the id stored by loadAdUnit, falling back to the string "null" if none was stored.
     */
    private class NativeLoadListener(
        private val token: LoadToken,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : NativeAdLoadListener {
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (token.isActive) {
                // The tracker, if set, is told about the failure.
                adapter.callbacks?.onLoadError(adapter, adapter.nativeAdUnitId ?: "null", AdFormat.NATIVE, error.description, error.code)
                adapter.nativeAd = null
            }
        }

        /**
         * The tracker, if set, is told before the ad is stored.
         */
        override fun onAdLoaded(ad: NativeAd) {
            if (token.isActive) {
                adapter.callbacks?.onAdLoaded(adapter, adapter.nativeAdUnitId ?: "null", AdFormat.NATIVE)
                adapter.nativeAd = ad
            }
        }
    }

    private class RewardedLoadListener(
        private val token: LoadToken,
        private val adapter: YandexAdapter,
        activity: MainActivity
    ) : RewardedAdLoadListener {
        /**
         * A failed load clears any rewarded ad still held, so isReady(REWARDED) turns false.
         */
        override fun onAdFailedToLoad(error: AdRequestError) {
            if (token.isActive) {
                adapter.callbacks?.onLoadError(adapter, adapter.rewardedAdUnitId!!, AdFormat.REWARDED, error.description, error.code)
                adapter.rewardedAd = null
            }
        }

        override fun onAdLoaded(ad: RewardedAd) {
            if (token.isActive) {
                // The tracker is notified before rewardedAd is assigned, so isReady(REWARDED)
                // is still false while it runs.
                adapter.callbacks?.onAdLoaded(adapter, adapter.rewardedAdUnitId!!, AdFormat.REWARDED)
                // Assigned after the tracker call, so a tracker that calls show for this format
                // from onAdLoaded finds the previous ad, if any, rather than this one.
                adapter.rewardedAd = ad
            }
        }
    }
}
