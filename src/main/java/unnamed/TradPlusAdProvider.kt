package unnamed

import android.content.Context
import android.util.Log
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import com.tradplus.ads.open.splash.SplashAdListener
import com.tradplus.ads.open.splash.TPSplash
import java.lang.ref.WeakReference

class TradPlusAdProvider(o: Any?) : AdAdapter {

    override val name: String = "tradplus"
    private var appOpenAdId: String? = null
    private var interstitialAdId: String? = null
    private var rewardedAdId: String? = null

    private var interstitialAd: TPInterstitial? = null
    private var appOpenAd: TPSplash? = null
    private var rewardedAd: TPReward? = null
    private var nativeAd: TPNative? = null

    override val loadRecords: MutableList<LoadToken> = mutableListOf()
    private var appOpenCallback: (() -> Unit)? = null
    private var appOpenActivity: WeakReference<MainActivity>? = null

    private val interstitialHolder = AdSlot<TPInterstitial>()
    private var interstitialCallback: (() -> Unit)? = null
    private var interstitialActivity: WeakReference<MainActivity>? = null

    private val rewardedHolder = AdSlot<TPReward>()
    private var rewardedCallback: (() -> Unit)? = null
    private var rewardedActivity: WeakReference<MainActivity>? = null

    override var tracker: MediationWaterfall? = null

    private var extras: ExtraParams? = null

    /**
     * An ad counts as ready only when it exists and the SDK reports it ready; an unknown type is
     * reported and treated as not ready.
     */
    override fun isReady(type: AdType): Boolean = when (type) {
        AdType.APPOPEN -> appOpenAd != null && appOpenAd?.isReady == true
        AdType.INTER -> interstitialAd != null && interstitialAd?.isReady == true
        AdType.REWARDED -> rewardedAd != null && rewardedAd?.isReady == true
        AdType.NATIVE -> nativeAd != null && nativeAd?.isReady == true

        else -> {
            ErrorReporter.report()
            false
        }
    }

    override fun show(
        type: AdType,
        activity: MainActivity,
        params: Map<String, Any?>,
        callback: () -> Unit
    ) {
        when (type) {

            AdType.INTER -> {
                if (!isReady(AdType.INTER)) return

                val ad = interstitialAd ?: return
                extras?.apply {
                    // The show params are copied into the ExtraParams that this ad's listener also
                    // holds, so the impression and error reports carry the params of this show.
                    this.params = copyOf(params)
                }
                // Callback, activity and holder are set before showAd because the listener reads
                // them to decide whether its events belong to this show.
                interstitialCallback = callback
                interstitialActivity = WeakReference(activity)
                interstitialHolder.current = ad
                ad.showAd(activity, "")
            }

            AdType.REWARDED -> {
                if (!isReady(AdType.REWARDED)) return

                val ad = rewardedAd ?: return
                rewardedCallback = callback
                rewardedActivity = WeakReference(activity)
                rewardedHolder.current = ad
                ad.showAd(activity, "")
            }

            AdType.APPOPEN -> {
                // Callback and activity are stored before the ready check, so every failure path
                // below can hand them to clearAppOpen and the caller still gets its callback.
                appOpenCallback = callback
                appOpenActivity = WeakReference(activity)

                if (!isReady(type)) {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "TradPlus AppOpen ad is no longer ready")
                    }
                    tracker?.onShowError(
                        adapter = this,
                        adId = appOpenAdId ?: "",
                        adType = type,
                        message = "TradPlus AppOpen ad is no longer ready",
                        code = 0,
                        extras = AdExtras
                    )
                    clearAppOpen(activity)
                    return
                }
                val container = activity.binding.adContainer
                val ad = appOpenAd

                if (ad == null) {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Tradplus AppOpen ad is null")
                    }
                    MediationWaterfall.get().onShowError(
                        adapter = this,
                        adId = appOpenAdId ?: "",
                        adType = type,
                        message = "Tradplus AppOpen ad is null",
                        code = 0,
                        extras = AdExtras
                    )
                    clearAppOpen(activity)
                    return
                }

                // Exceptions thrown by showAd are turned into a show error plus cleanup instead of
                // leaving the caller waiting on a callback that never comes.
                runCatching {
                    ad.showAd(container)
                }.onFailure { e ->
                    tracker?.onShowError(
                        adapter = this,
                        adId = appOpenAdId ?: "",
                        adType = type,
                        message = e.message ?: "TradPlus AppOpen show exception",
                        code = 0,
                        extras = AdExtras
                    )
                    clearAppOpen(activity)
                }
            }

            AdType.NATIVE -> {

            }

            else -> {
                ErrorReporter.report()
            }
        }
    }


    /**
     * Only the native ad is released here; the other ad types are cleared by their own close and
     * error paths.
     */
    override fun destroy() {
        nativeAd?.onDestroy()
        nativeAd = null
    }


    override fun initialize(activity: MainActivity, hasUserConsentScreen: Boolean) {
        val appId = GarneNoSdk.ads.getAppId()
        appOpenAdId = GarneNoSdk.ads.getAdUnitId("tradplus", "appOpen")
        interstitialAdId = GarneNoSdk.ads.getAdUnitId("tradplus", "interstitial")
        rewardedAdId = GarneNoSdk.ads.getAdUnitId("tradplus", "rewarded")
        val context: Context = activity.applicationContext
        // A consent screen maps to 0 and no consent screen to 1. The consent level and the init
        // listener are set before initSdk so neither is missed during initialization.
        TradPlusSdk.setGDPRDataCollection(context, if (hasUserConsentScreen) 0 else 1)
        TradPlusSdk.setTradPlusInitListener(SdkInitListener())
        TradPlusSdk.initSdk(context, appId)
    }

    /**
     * A missing ad unit id is only logged and nothing is loaded. The native type never starts a
     * load here.
     */
    override fun load(type: AdType, activity: MainActivity, waterfallLoadId: Long) {
        val id: String?
        val code = type.code
        when (type) {

            AdType.INTER -> {
                id = interstitialAdId
                if (id != null) {
                    loadAd(id, AdType.INTER, activity, waterfallLoadId)
                } else {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                    }
                }
            }

            AdType.REWARDED -> {
                id = rewardedAdId
                if (id != null) {
                    loadAd(id, AdType.REWARDED, activity, waterfallLoadId)
                } else {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                    }
                }
            }

            AdType.APPOPEN -> {
                id = appOpenAdId
                if (id != null) {
                    loadAd(id, AdType.APPOPEN, activity, waterfallLoadId)
                } else {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                    }
                }
            }

            AdType.NATIVE -> {
                AnalyticsTracker.instance.let {
                    Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                }
            }


            else -> {
                ErrorReporter.report()
            }
        }
    }


    /**
     * A ready ad gets 3 and an unready one -1; an unknown type is reported and gets 0.
     */
    override fun priority(type: AdType): Int = when (type) {
        AdType.INTER -> if (isReady(AdType.INTER)) 3 else -1
        AdType.REWARDED -> if (isReady(AdType.REWARDED)) 3 else -1
        AdType.APPOPEN -> if (isReady(AdType.APPOPEN)) 3 else -1
        AdType.NATIVE -> if (isReady(AdType.NATIVE)) 3 else -1

        else -> {
            ErrorReporter.report()
            0
        }
    }


    /**
     * The callback is read and cleared under the lock and invoked only after the lock is released.
     * A second call, such as close arriving after a show error, finds the callback already null,
     * so it runs at most once per show.
     */
    private fun clearAppOpen(activity: MainActivity?) {
        // Removes the splash views before state is reset, so a dead ad's views never stay on
        // screen.
        activity?.binding?.adContainer?.removeAllViews()
        val callback: (() -> Unit)?
        synchronized(this) {
            appOpenAd = null
            callback = appOpenCallback
            appOpenCallback = null
            appOpenActivity?.clear()
            appOpenActivity = null
        }
        callback?.invoke()
    }

    private fun loadAd(
        adId: String,
        type: AdType,
        activity: MainActivity,
        waterfallLoadId: Long
    ) {
        // Each load adds a LoadToken tied to the waterfall load; its listener ignores load results
        // once that token is inactive.
        val recs = loadRecords
        when (type) {
            AdType.APPOPEN -> {
                // The id is non-null here because load only calls loadAd after checking the same
                // field.
                tracker?.logLoadEvent(this, appOpenAdId!!, type)
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                // A new splash load drops the callback and activity of any previous show before
                // the old ad is replaced.
                appOpenCallback = null
                appOpenActivity?.clear()
                appOpenActivity = null
                val splashAd = TPSplash(activity, adId)
                appOpenAd = splashAd
                splashAd.setAdListener(AppOpenAdListener(myToken, activity, this))
                splashAd.loadAd(null)
            }

            AdType.INTER -> {
                tracker?.logLoadEvent(this, interstitialAdId!!, type)
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                // A fresh ExtraParams per load, shared with this ad's listener, so show params set
                // later reach only the listener of the ad being shown.
                val ext = ExtraParams()
                ext.params = AdExtras
                extras = ext
                val inter = TPInterstitial(activity, adId)
                interstitialAd = inter
                inter.setAdListener(
                    InterstitialAdListener2(
                        token = myToken,
                        provider = this,
                        interstitial = inter,
                        hostActivity = activity,
                        adId = adId,
                        extras = ext
                    )
                )
                inter.loadAd()
            }

            AdType.REWARDED -> {
                tracker?.logLoadEvent(this, rewardedAdId!!, type)
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                val reward = TPReward(activity, adId)
                rewardedAd = reward
                reward.setAdListener(
                    RewardAdListener2(
                        token = myToken,
                        provider = this,
                        reward = reward,
                        hostActivity = activity,
                        rewardId = adId
                    )
                )
                reward.loadAd()
            }

            AdType.NATIVE -> {
                // Fails whenever a tracker is attached
                if (tracker != null) throw NullPointerException()
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                val native = TPNative(activity, adId)
                nativeAd = native
                native.setAdListener(
                    NativeAdListener2(
                        token = myToken,
                        hostActivity = activity,
                        provider = this
                    )
                )
                native.loadAd()
            }

            else -> {
                ErrorReporter.report()
            }
        }
    }


    private fun trackRevenue(provider: TradPlusAdProvider, info: TPAdInfo, s: String, m: AdType) {
        try {
            // ecpm is revenue per thousand impressions, so one impression earns ecpm / 1000 USD,
            // stored as micros: ecpm "2.5" gives 0.0025 USD and 2500 micros. toLong truncates any
            // fraction of a micro. An ecpm that does not parse skips the paid event without
            // logging.
            val d = NumberParser.parseDouble(info.ecpm) ?: return
            val usd = d / 1000.0
            val micro = (usd * 1_000_000.0).toLong()

            // adSourceName is read by reflection, first as a public field and then as a declared
            // field made accessible; if both fail, or the value is not a String, the network name
            // falls back to "TradPlus".
            val networkName = try {
                val field = info.javaClass.getField("adSourceName")
                val value = field.get(info)
                value as? String
            } catch (_: Exception) {
                // Fallback: try declared field
                try {
                    val field = info.javaClass.getDeclaredField("adSourceName")
                    field.isAccessible = true
                    val value = field.get(info)
                    value as? String
                } catch (e2: Exception) {
                    Log.d("TradPlusError", "Could not get adSourceName: ${e2.message}")
                    null
                }
            } ?: "TradPlus"

            Log.d(
                "TradPlus",
                "Revenue tracking: ecpm=$d, network=$networkName, revenue=$$usd, adType=$m"
            )

            // Track the paid event with revenue data
            provider.tracker?.logPaidEvent(
                adapter = provider,
                adId = s,
                adType = m,
                currencyCode = "USD",
                revenueMicros = micro,
                valueString = usd.toString(),
                precision = "estimated",
                adNetworkName = networkName
            )
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so a revenue failure never disturbs the
            // impression callback that called this.
            Log.e("TradPlusError", "Revenue tracking error for $m: ${e.message}", e)
        }
    }

    class ExtraParams {
        var params: Map<String, Any?>? = null
    }

    class AppOpenAdListener(
        private val token: LoadToken,
        private val hostActivity: MainActivity?,
        private val provider: TradPlusAdProvider
    ) : SplashAdListener() {

        override fun onAdImpression(info: TPAdInfo) {
            // The activity of the current show is preferred; if it is gone, the currently tracked
            // activity is used.
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdShown(
                adapter = provider,
                adId = provider.appOpenAdId!!,
                adType = AdType.APPOPEN,
                adUnitId = info.adUnitId,
                activity = resolvedActivity,
                isPremium = false,
                extras = AdExtras
            )
            provider.trackRevenue(provider, info, provider.appOpenAdId!!, AdType.APPOPEN)
        }

        override fun onAdClicked(info: TPAdInfo) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdClicked(
                adapter = provider,
                adId = provider.appOpenAdId!!,
                adType = AdType.APPOPEN,
                activity = resolvedActivity
            )
        }

        override fun onAdClosed(info: TPAdInfo) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            // Without any activity the application context is tried. If neither is available, the
            // close event is skipped but cleanup still runs.
            val context: Context? = resolvedActivity ?: try {
                App.appContext()
            } catch (_: Exception) {
                null
            }
            if (context != null) {
                provider.tracker?.onAdClosed(
                    provider,
                    provider.appOpenAdId!!,
                    AdType.APPOPEN,
                    context
                )
            }
            provider.clearAppOpen(resolvedActivity)
        }

        override fun onAdLoadFailed(e: TPAdError) {
            // Load results from a superseded load are ignored.
            if (!token.isActive) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onLoadError(
                adapter = provider,
                adId = provider.appOpenAdId!!,
                adType = AdType.APPOPEN,
                message = e.getErrorMsg() ?: "Unknown error",
                code = e.getErrorCode()
            )
        }

        override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd) {
            if (!token.isActive) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdLoaded(
                adapter = provider,
                adId = provider.appOpenAdId!!,
                adType = AdType.APPOPEN
            )
        }

        /**
         * A show failure reports and then runs the same cleanup as a close, so the caller's
         * callback still fires.
         */
        override fun onAdShowFailed(info: TPAdInfo, e: TPAdError) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onShowError(
                adapter = provider,
                adId = provider.appOpenAdId!!,
                adType = AdType.APPOPEN,
                message = e.getErrorMsg() ?: "Unknown error",
                code = e.getErrorCode(),
                extras = AdExtras
            )
            provider.clearAppOpen(resolvedActivity)
        }
    }

    class NativeAdListener2(
        private val token: LoadToken,
        private val hostActivity: MainActivity?,
        private val provider: TradPlusAdProvider
    ) : NativeAdListener() {
        override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd) {
            Log.d("TradPlusNative", "onAdLoaded")
            if (!token.isActive) return
            val activity = hostActivity
                ?: ActivityTracker.currentActivity?.get()
            // Fails whenever a tracker is attached
            if (provider.tracker != null) throw NullPointerException()
        }

        override fun onAdLoadFailed(e: TPAdError) {
            Log.d("TradPlusNative", "onAdLoadFailed")
            if (!token.isActive) return
            val activity = hostActivity
                ?: ActivityTracker.currentActivity?.get()
            // Fails whenever a tracker is attached
            if (provider.tracker != null) throw NullPointerException()
            provider.nativeAd = null
        }

        override fun onAdImpression(info: TPAdInfo) {
            val activity = hostActivity
                ?: ActivityTracker.currentActivity?.get()
            Log.d("TradPlusNative", "onAdImpression")
            // Always fails: a missing tracker is reported first
            provider.tracker!!
            throw NullPointerException()
        }

        override fun onAdClicked(info: TPAdInfo) {
            val activity = hostActivity
                ?: ActivityTracker.currentActivity?.get()
            Log.d("TradPlusNative", "onAdClicked")
            // Fails whenever a tracker is attached
            if (provider.tracker != null) throw NullPointerException()
        }

        override fun onAdClosed(info: TPAdInfo) {
            Log.d("TradPlusNative", "onAdClosed")
        }
    }

    class InterstitialAdListener2(
        private val token: LoadToken,
        private val provider: TradPlusAdProvider,
        private val interstitial: TPInterstitial,
        private val hostActivity: MainActivity?,
        private val adId: String,
        private val extras: ExtraParams
    ) : InterstitialAdListener {

        override fun onAdLoaded(info: TPAdInfo) {
            // Results are dropped when this load's token is no longer active or when a newer
            // interstitial has replaced this one, so a late callback cannot report for the wrong
            // ad.
            if (!token.isActive || provider.interstitialAd !== interstitial) return

            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()

            provider.tracker?.onAdLoaded(provider, provider.interstitialAdId!!, AdType.INTER)
        }

        override fun onAdFailed(error: TPAdError) {
            if (!token.isActive || provider.interstitialAd !== interstitial) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onLoadError(
                adapter = provider,
                adId = provider.interstitialAdId!!,
                adType = AdType.INTER,
                message = error.getErrorMsg() ?: "Unknown error",
                code = error.getErrorCode()
            )
        }

        override fun onAdImpression(info: TPAdInfo) {
            // An impression from an ad this provider is not currently showing still records
            // revenue but skips the shown event.
            if (!provider.interstitialHolder.holds(interstitial)) {
                provider.trackRevenue(provider, info, adId, AdType.INTER)
                return
            }
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdShown(
                adapter = provider,
                adId = adId,
                adType = AdType.INTER,
                adUnitId = info.adUnitId,
                activity = activity,
                isPremium = false,
                extras = extras.params
            )
            provider.trackRevenue(provider, info, adId, AdType.INTER)
        }

        override fun onAdClicked(info: TPAdInfo) {
            if (!provider.interstitialHolder.holds(interstitial)) return
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdClicked(provider, adId, AdType.INTER, activity)
        }

        override fun onAdClosed(info: TPAdInfo) {
            // Only the ad that is currently showing may run the close cleanup, so a stale close
            // cannot clear the state of a newer show.
            if (!provider.interstitialHolder.isCurrent(interstitial)) return

            // Callback and activity are captured before the fields are cleared, since the cleanup
            // below nulls both.
            val callback = provider.interstitialCallback
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            // The slot is cleared only if it still holds this ad, so an interstitial loaded in the
            // meantime is kept.
            if (provider.interstitialAd === interstitial) provider.interstitialAd = null
            provider.interstitialCallback = null
            provider.interstitialActivity?.clear()
            provider.interstitialActivity = null
            activity?.apply {
                provider.tracker?.onAdClosed(provider, adId, AdType.INTER, this)
            }
            callback?.invoke()

            // The callback may already have started a new load, so a reload is requested only
            // while the slot is still empty.
            if (provider.interstitialAd == null) {
                provider.tracker?.loadAd(AdType.INTER, activity)
            }
        }

        override fun onAdVideoStart(info: TPAdInfo) {
        }

        override fun onAdVideoEnd(info: TPAdInfo) {
        }

        /**
         * Same cleanup as a close, but with a show error and no automatic reload.
         */
        override fun onAdVideoError(info: TPAdInfo, error: TPAdError) {
            if (!provider.interstitialHolder.isCurrent(interstitial)) return
            val callback = provider.interstitialCallback
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            if (provider.interstitialAd === interstitial) provider.interstitialAd = null
            provider.interstitialCallback = null
            provider.interstitialActivity?.clear()
            provider.interstitialActivity = null
            provider.tracker?.onShowError(
                adapter = provider,
                adId = adId,
                adType = AdType.INTER,
                message = error.getErrorMsg() ?: "Video error",
                code = error.getErrorCode(),
                extras = extras.params
            )
            callback?.invoke()
        }
    }

    class RewardAdListener2(
        private val token: LoadToken,
        private val provider: TradPlusAdProvider,
        private val reward: TPReward,
        private val hostActivity: MainActivity?,
        private val rewardId: String
    ) : RewardAdListener {

        override fun onAdLoaded(info: TPAdInfo) {
            // Same rule as for interstitials: stale tokens and replaced ads are ignored.
            if (!token.isActive || provider.rewardedAd !== reward) return

            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdLoaded(provider, provider.rewardedAdId!!, AdType.REWARDED)
        }

        override fun onAdFailed(error: TPAdError) {
            if (!token.isActive || provider.rewardedAd !== reward) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onLoadError(
                adapter = provider,
                adId = provider.rewardedAdId!!,
                adType = AdType.REWARDED,
                message = error.getErrorMsg() ?: "Unknown error",
                code = error.getErrorCode()
            )
        }

        override fun onAdImpression(info: TPAdInfo) {
            if (!provider.rewardedHolder.holds(reward)) {
                provider.trackRevenue(provider, info, rewardId, AdType.REWARDED)
                return
            }
            val activity = provider.rewardedActivity?.get() ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdShown(
                adapter = provider,
                adId = rewardId,
                adType = AdType.REWARDED,
                adUnitId = info.adUnitId,
                activity = activity,
                isPremium = false,
                extras = AdExtras
            )
            provider.trackRevenue(provider, info, rewardId, AdType.REWARDED)
        }

        override fun onAdClicked(info: TPAdInfo) {
            if (!provider.rewardedHolder.holds(reward)) return
            val activity = provider.rewardedActivity?.get() ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdClicked(provider, rewardId, AdType.REWARDED, activity)
        }

        override fun onAdClosed(info: TPAdInfo) {
            // Callback and activity are captured before cleanup clears them; the rewarded slot is
            // cleared only if it still holds this ad.
            if (!provider.rewardedHolder.isCurrent(reward)) return

            val callback = provider.rewardedCallback
            val activity = provider.rewardedActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            if (provider.rewardedAd === reward) provider.rewardedAd = null
            provider.rewardedCallback = null
            provider.rewardedActivity?.clear()
            provider.rewardedActivity = null
            activity?.apply {
                provider.tracker?.onAdClosed(provider, rewardId, AdType.REWARDED, this)
            }
            callback?.invoke()

            // The reload is requested only if the callback did not fill the slot again.
            if (provider.rewardedAd == null) {
                provider.tracker?.loadAd(AdType.REWARDED, activity)
            }
        }

        override fun onAdReward(info: TPAdInfo) {
            // A reward counts only for the ad currently being shown; the flag is left for the
            // tracker to settle.
            if (provider.rewardedHolder.holds(reward)) {
                provider.tracker?.rewardedPending = true
            } else return
        }

        override fun onAdVideoStart(info: TPAdInfo) {
        }

        override fun onAdVideoEnd(info: TPAdInfo) {
        }

        override fun onAdVideoError(info: TPAdInfo, error: TPAdError) {
            if (!provider.rewardedHolder.isCurrent(reward)) return
            val callback = provider.rewardedCallback
            val activity = provider.rewardedActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            if (provider.rewardedAd === reward) provider.rewardedAd = null
            provider.rewardedCallback = null
            provider.rewardedActivity?.clear()
            provider.rewardedActivity = null
            provider.tracker?.onShowError(
                adapter = provider,
                adId = rewardId,
                adType = AdType.REWARDED,
                message = error.getErrorMsg() ?: "Video error",
                code = error.getErrorCode(),
                extras = AdExtras
            )
            callback?.invoke()
        }
    }

}
