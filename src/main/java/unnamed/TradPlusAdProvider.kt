/*
 * Adapts the TradPlus SDK to the app's AdProvider interface for app-open (splash), interstitial,
 * rewarded and native ads. initialize reads the unit ids and starts the SDK. load then builds a
 * fresh SDK object per format, records a LoadToken and attaches one of the nested listener
 * classes. isReady and getCost look at the stored SDK objects. show saves the caller's callback
 * and activity, then starts the ad. The listeners report load, impression, click, close and error
 * events to the attached AdTracker, clear that format's state and run the saved callback. Calls
 * must come in the order initialize, load, show: unit ids are null until initialize runs, and show
 * needs a loaded object.
 */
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

/**
 * Each format has its own unit id and its own current SDK object. Formats that can be shown also
 * keep a completion callback and a weak reference to the showing activity. The nested listeners
 * read and reset these private fields directly, so the provider and its listeners share one
 * mutable state per format.
 */
class TradPlusAdProvider(o: Any?) : AdProvider {

    override val name: String = "tradplus"
    /**
     * These stay null until initialize fills them. load skips a format whose id is null, and the
     * listeners dereference them with !!, so they must be set before any load.
     */
    private var appOpenAdId: String? = null
    private var interstitialAdId: String? = null
    private var rewardedAdId: String? = null

    /**
     * Each field holds the SDK object from the latest load of its format, and every load replaces
     * it. The interstitial and rewarded listeners compare against these fields by identity to
     * ignore results from older objects.
     */
    private var interstitialAd: TPInterstitial? = null
    private var appOpenAd: TPSplash? = null
    private var rewardedAd: TPReward? = null
    private var nativeAd: TPNative? = null

    /**
     * Every loadAd call appends one token carrying its waterfall id, and nothing in this class
     * removes them. Listeners drop load results whose token reports inactive.
     */
    override val loadTokens: MutableList<LoadToken> = mutableListOf()
    /**
     * show sets this callback. clearAppOpen clears it, and so does the start of a new app-open
     * load. clearAppOpen takes it and nulls it under a lock, so one clear hands it out at most
     * once.
     */
    private var appOpenCallback: (() -> Unit)? = null
    private var appOpenActivity: WeakReference<MainActivity>? = null

    /**
     * show records in this slot the interstitial it starts. The listener uses isCurrent to decide
     * whether to report impressions and clicks, and release to decide whether a close or video
     * error finishes the show.
     */
    private val interstitialHolder = AdSlot<TPInterstitial>()
    private var interstitialCallback: (() -> Unit)? = null
    private var interstitialActivity: WeakReference<MainActivity>? = null

    private val rewardedHolder = AdSlot<TPReward>()
    private var rewardedCallback: (() -> Unit)? = null
    private var rewardedActivity: WeakReference<MainActivity>? = null

    /**
     * Every lifecycle report goes through this tracker when it is set. With no tracker attached,
     * ads still load and show, but those listener reports are skipped.
     */
    var tracker: AdTracker? = null

    override fun attachTo(tracker: AdTracker) {
        this.tracker = tracker
    }

    /**
     * A new instance is made on each interstitial load and handed to that load's listener. The
     * params stored here by show therefore reach the same ad's impression and video-error reports.
     */
    private var extras: ExtraParams? = null

    /**
     * An ad counts as ready only when a stored SDK object exists and its own isReady is true, so a
     * format never loaded reports false. Formats other than the four handled ones are logged and
     * report false.
     */
    override fun isReady(type: AdFormat): Boolean = when (type) {
        AdFormat.APPOPEN -> appOpenAd != null && appOpenAd?.isReady == true
        AdFormat.INTER -> interstitialAd != null && interstitialAd?.isReady == true
        AdFormat.REWARDED -> rewardedAd != null && rewardedAd?.isReady == true
        AdFormat.NATIVE -> nativeAd != null && nativeAd?.isReady == true

        else -> {
            ErrorLogger.log("Unknown ad format $type")
            false
        }
    }

    override fun show(
        type: AdFormat,
        activity: MainActivity,
        params: Map<String, Any>,
        callback: () -> Unit
    ) {
        when (type) {

            AdFormat.INTER -> {
                // When no interstitial is ready, the caller's callback runs at once so it is not
                // left waiting. Nothing is sent to the tracker in this case.
                if (!isReady(AdFormat.INTER)) {
                    callback()
                    return
                }

                // The elvis gives a non-null local for the steps below. isReady has already
                // checked the field.
                val ad = interstitialAd ?: return
                // toMap copies the caller's map into this load's ExtraParams, so later changes to
                // the caller's map do not reach the listener's reports.
                extras?.apply {
                    this.params = params.toMap()
                }
                // The callback and activity are stored before showAd, because onAdClosed and
                // onAdVideoError read and clear them.
                interstitialCallback = callback
                interstitialActivity = WeakReference(activity)
                // The ad is marked as shown before showAd is called, so the listener's isCurrent
                // and release checks accept callbacks from this show.
                interstitialHolder.shownAd = ad
                ad.showAd(activity, "")
            }

            AdFormat.REWARDED -> {
                if (!isReady(AdFormat.REWARDED)) {
                    callback()
                    return
                }

                // Follows the same order as the interstitial branch, but without extras.
                val ad = rewardedAd ?: return
                rewardedCallback = callback
                rewardedActivity = WeakReference(activity)
                rewardedHolder.shownAd = ad
                ad.showAd(activity, "")
            }

            AdFormat.APPOPEN -> {
                // These are stored before the readiness check because every failure path below
                // calls clearAppOpen. clearAppOpen is what invokes the callback, so the caller
                // gets it back on every path that reaches clearAppOpen.
                appOpenCallback = callback
                appOpenActivity = WeakReference(activity)

                if (!isReady(type)) {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "TradPlus AppOpen ad is no longer ready")
                    }
                    // The tracker receives a show error with code 0 and an empty unit id if
                    // appOpenAdId is null.
                    tracker?.onShowError(
                        adapter = this,
                        adUnit = appOpenAdId ?: "",
                        format = type,
                        message = "TradPlus AppOpen ad is no longer ready",
                        code = 0,
                        extras = emptyMap()
                    )
                    // clearAppOpen empties the container, nulls appOpenAd and runs the callback.
                    // The return keeps the code below from running.
                    clearAppOpen(activity)
                    return
                }
                // The splash is drawn into this view of the activity, which is why clearAppOpen
                // empties the same container.
                val container = activity.binding.adContainer
                val ad = appOpenAd

                if (ad == null) {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Tradplus AppOpen ad is null")
                    }
                    AdTracker.instance.onShowError(
                        adapter = this,
                        adUnit = appOpenAdId ?: "",
                        format = type,
                        message = "Tradplus AppOpen ad is null",
                        code = 0,
                        extras = emptyMap()
                    )
                    clearAppOpen(activity)
                    return
                }

                // An exception thrown by showAd becomes a show error plus a cleanup, so the
                // callback still runs. Failures the SDK reports later arrive through
                // onAdShowFailed instead.
                runCatching {
                    ad.showAd(container)
                }.onFailure { e ->
                    tracker?.onShowError(
                        adapter = this,
                        adUnit = appOpenAdId ?: "",
                        format = type,
                        message = e.message ?: "TradPlus AppOpen show exception",
                        code = 0,
                        extras = emptyMap()
                    )
                    clearAppOpen(activity)
                }
            }

            // The native branch shows nothing and does not invoke the callback.
            AdFormat.NATIVE -> {

            }

            else -> {
                ErrorLogger.log("Unknown ad format $type")
            }
        }
    }


    /**
     * Releases the SDK native object and forgets it, so isReady(NATIVE) and getCost(NATIVE) report
     * not ready until nativeAd is set again.
     */
    override fun destroyNativeAd() {
        nativeAd?.onDestroy()
        nativeAd = null
    }


    /**
     * Must run before load, since it fills the three unit ids that load checks for null. No native
     * unit id is read here.
     */
    override fun initialize(activity: MainActivity, hasUserConsentScreen: Boolean) {
        val appId = GarneNoSdk.ads.getAppId()
        appOpenAdId = GarneNoSdk.ads.getAdUnitId("tradplus", "appOpen")
        interstitialAdId = GarneNoSdk.ads.getAdUnitId("tradplus", "interstitial")
        rewardedAdId = GarneNoSdk.ads.getAdUnitId("tradplus", "rewarded")
        val context: Context = activity.applicationContext
        // Passes 0 when hasUserConsentScreen is true and 1 otherwise. The application context, not
        // the activity, is handed to the SDK.
        TradPlusSdk.setGDPRDataCollection(context, if (hasUserConsentScreen) 0 else 1)
        // The init listener is registered before initSdk is called.
        TradPlusSdk.setTradPlusInitListener(SdkInitListener())
        TradPlusSdk.initSdk(context, appId)
    }

    override fun load(type: AdFormat, activity: MainActivity, waterfallLoadId: Long) {
        val id: String?
        val code = type.key
        // For the three full-screen formats, a null unit id only logs. No token is added and the
        // tracker hears nothing.
        when (type) {

            AdFormat.INTER -> {
                id = interstitialAdId
                if (id != null) {
                    loadAd(id, AdFormat.INTER, activity, waterfallLoadId)
                } else {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                    }
                }
            }

            AdFormat.REWARDED -> {
                id = rewardedAdId
                if (id != null) {
                    loadAd(id, AdFormat.REWARDED, activity, waterfallLoadId)
                } else {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                    }
                }
            }

            AdFormat.APPOPEN -> {
                id = appOpenAdId
                if (id != null) {
                    loadAd(id, AdFormat.APPOPEN, activity, waterfallLoadId)
                } else {
                    AnalyticsTracker.instance.let {
                        Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                    }
                }
            }

            // The native branch logs the null-id message and returns without calling loadAd.
            AdFormat.NATIVE -> {
                AnalyticsTracker.instance.let {
                    Log.d("AnalyticsInfo", "Can't load $name $code because ad id is null")
                }
            }


            else -> {
                ErrorLogger.log("Unknown ad format $type")
            }
        }
    }


    /**
     * Any of the four formats costs 3 when ready and -1 when not. Unknown formats log and return
     * 0.
     */
    override fun getCost(type: AdFormat): Int = when (type) {
        AdFormat.INTER -> if (isReady(AdFormat.INTER)) 3 else -1
        AdFormat.REWARDED -> if (isReady(AdFormat.REWARDED)) 3 else -1
        AdFormat.APPOPEN -> if (isReady(AdFormat.APPOPEN)) 3 else -1
        AdFormat.NATIVE -> if (isReady(AdFormat.NATIVE)) 3 else -1

        else -> {
            ErrorLogger.log("Unknown ad format $type")
            0
        }
    }


    /**
     * The activity can be null when no activity could be resolved. Then no views are removed, but
     * the state is still cleared and the callback still runs.
     */
    private fun clearAppOpen(activity: MainActivity?) {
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

    /**
     * Each branch logs a load event, registers a new token and builds a fresh SDK object bound to
     * the activity. It then stores that object as the format's current one and attaches a listener
     * holding the token before starting the load.
     */
    private fun loadAd(
        adId: String,
        type: AdFormat,
        activity: MainActivity,
        waterfallLoadId: Long
    ) {
        val recs = loadTokens
        when (type) {
            AdFormat.APPOPEN -> {
                // load passes appOpenAdId itself as adId, so the !! holds whenever this is reached
                // from load.
                AdTracker.logLoadEvent(this, appOpenAdId!!, type)
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                // A new app-open load discards the previous show's callback and activity reference
                // without calling them.
                appOpenCallback = null
                appOpenActivity?.clear()
                appOpenActivity = null
                val splashAd = TPSplash(activity, adId)
                appOpenAd = splashAd
                splashAd.setAdListener(AppOpenAdListener(myToken, activity, this))
                splashAd.loadAd(null)
            }

            AdFormat.INTER -> {
                AdTracker.logLoadEvent(this, interstitialAdId!!, type)
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                // The new ExtraParams is stored in extras and also given to the listener, so show
                // fills the same instance the listener reads.
                val ext = ExtraParams()
                ext.params = emptyMap()
                extras = ext
                val inter = TPInterstitial(activity, adId)
                // Replacing interstitialAd makes listeners of older objects fail their identity
                // check and ignore their load results.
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

            AdFormat.REWARDED -> {
                AdTracker.logLoadEvent(this, rewardedAdId!!, type)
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

            AdFormat.NATIVE -> {
                // Fails whenever a tracker is attached
                if (tracker != null) throw NullPointerException()
                val myToken = LoadToken(waterfallLoadId)
                recs.add(myToken)
                val native = TPNative(activity, adId)
                nativeAd = native
                // This listener gets no unit id, so its native reports send an empty ad unit
                // string.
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
                ErrorLogger.log("Unknown ad format $type")
            }
        }
    }


    /**
     * Only an ecpm that parses as a number leads to a report; a null or non-numeric ecpm returns
     * silently. The network name comes by reflection from adSourceName. It tries getField first,
     * which covers public fields including inherited ones. If that throws, it tries
     * getDeclaredField, which only sees fields declared on TPAdInfo's runtime class itself. A
     * failed lookup, a null value or a non-string value gives "TradPlus". Any exception is logged
     * and swallowed, so revenue tracking never throws into the SDK callback that called it.
     */
    private fun trackRevenue(provider: TradPlusAdProvider, info: TPAdInfo, s: String, m: AdFormat) {
        try {
            val d = info.ecpm?.toDoubleOrNull() ?: return
            // The ecpm is a price per thousand impressions, so one impression is ecpm/1000. For
            // example, ecpm "500" gives 500.0, then 0.5 USD, then 500000 micros. toLong drops any
            // fraction of a micro.
            val usd = d / 1000.0
            val micro = (usd * 1_000_000.0).toLong()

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
            AdTracker.logPaidEvent(
                adapter = provider,
                adUnit = s,
                format = m,
                currency = "USD",
                micros = micro,
                value = usd.toString(),
                precision = "estimated",
                provider = networkName
            )
        } catch (e: Exception) {
            Log.e("TradPlusError", "Revenue tracking error for $m: ${e.message}", e)
        }
    }

    /**
     * A mutable holder lets show replace params after the listener has already captured the
     * instance.
     */
    class ExtraParams {
        var params: Map<String, Any> = emptyMap()
    }

    /**
     * Load callbacks are dropped when the token is inactive, but show callbacks are not gated.
     * Show callbacks resolve the activity from the provider's weak reference and fall back to
     * ActivityTracker's current activity.
     */
    class AppOpenAdListener(
        private val token: LoadToken,
        private val hostActivity: MainActivity?,
        private val provider: TradPlusAdProvider
    ) : SplashAdListener() {

        /**
         * The shown event is reported first, then revenue for the same impression.
         */
        override fun onAdImpression(info: TPAdInfo) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdShown(
                adapter = provider,
                adUnit = provider.appOpenAdId!!,
                format = AdFormat.APPOPEN,
                adId = info.adUnitId,
                context = resolvedActivity,
                interstitialExpired = false,
                interstitialExtras = emptyMap()
            )
            provider.trackRevenue(provider, info, provider.appOpenAdId!!, AdFormat.APPOPEN)
        }

        override fun onAdClicked(info: TPAdInfo) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdClicked(
                adapter = provider,
                adUnit = provider.appOpenAdId!!,
                format = AdFormat.APPOPEN,
                activityContext = resolvedActivity
            )
        }

        override fun onAdClosed(info: TPAdInfo) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            // When no activity is found, the context falls back to App.appContext, and reading it
            // is wrapped in try. If that also yields nothing, the close report is skipped, but
            // clearAppOpen still runs, so the caller's callback fires.
            val context: Context? = resolvedActivity ?: try {
                App.appContext
            } catch (_: Exception) {
                null
            }
            if (context != null) {
                provider.tracker?.onAdClosed(
                    provider,
                    provider.appOpenAdId!!,
                    AdFormat.APPOPEN,
                    context
                )
            }
            provider.clearAppOpen(resolvedActivity)
        }

        override fun onAdLoadFailed(e: TPAdError) {
            // After a failure appOpenAd stays set, so readiness then depends on the SDK object's
            // own isReady.
            if (!token.isActive) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onLoadError(
                adapter = provider,
                adUnit = provider.appOpenAdId!!,
                format = AdFormat.APPOPEN,
                message = e.getErrorMsg() ?: "Unknown error",
                code = e.getErrorCode()
            )
        }

        override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd) {
            // appOpenAd was already stored when the load started, so this only reports the load.
            if (!token.isActive) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdLoaded(
                adapter = provider,
                adUnit = provider.appOpenAdId!!,
                format = AdFormat.APPOPEN
            )
        }

        override fun onAdShowFailed(info: TPAdInfo, e: TPAdError) {
            val resolvedActivity = provider.appOpenActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onShowError(
                adapter = provider,
                adUnit = provider.appOpenAdId!!,
                format = AdFormat.APPOPEN,
                message = e.getErrorMsg() ?: "Unknown error",
                code = e.getErrorCode(),
                extras = emptyMap()
            )
            // The failure is reported before cleanup, so the tracker sees the error before the
            // caller's callback runs.
            provider.clearAppOpen(resolvedActivity)
        }
    }

    /**
     * Load results are gated on the token. Reports carry an empty unit id.
     */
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
            // The tracker, if set, is told about the load.
            provider.tracker?.onAdLoaded(provider, "", AdFormat.NATIVE)
        }

        override fun onAdLoadFailed(e: TPAdError) {
            Log.d("TradPlusNative", "onAdLoadFailed")
            if (!token.isActive) return
            val activity = hostActivity
                ?: ActivityTracker.currentActivity?.get()
            // The tracker, if set, is told about the failure.
            provider.tracker?.onLoadError(provider, "", AdFormat.NATIVE, e.getErrorMsg() ?: "Unknown error", e.getErrorCode())
            // Only a failed load nulls nativeAd. After a successful load it stays set until
            // destroyNativeAd.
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
            // Closing only logs; nativeAd is kept.
            Log.d("TradPlusNative", "onAdClosed")
        }
    }

    /**
     * Load callbacks need an active token, and this listener's object must still be
     * provider.interstitialAd. Show callbacks are gated by interstitialHolder instead.
     */
    class InterstitialAdListener2(
        private val token: LoadToken,
        private val provider: TradPlusAdProvider,
        private val interstitial: TPInterstitial,
        private val hostActivity: MainActivity?,
        private val adId: String,
        private val extras: ExtraParams
    ) : InterstitialAdListener {

        override fun onAdLoaded(info: TPAdInfo) {
            // For example, suppose load A is followed by load B before A finishes. A's onAdLoaded
            // then sees interstitialAd === B and returns, so only B's result reaches the tracker.
            if (!token.isActive || provider.interstitialAd !== interstitial) return

            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()

            provider.tracker?.onAdLoaded(provider, provider.interstitialAdId!!, AdFormat.INTER)
        }

        override fun onAdFailed(error: TPAdError) {
            if (!token.isActive || provider.interstitialAd !== interstitial) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onLoadError(
                adapter = provider,
                adUnit = provider.interstitialAdId!!,
                format = AdFormat.INTER,
                message = error.getErrorMsg() ?: "Unknown error",
                code = error.getErrorCode()
            )
        }

        override fun onAdImpression(info: TPAdInfo) {
            // An impression from an object that is not the current show still records revenue, but
            // no shown event is sent.
            if (!provider.interstitialHolder.isCurrent(interstitial)) {
                provider.trackRevenue(provider, info, adId, AdFormat.INTER)
                return
            }
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdShown(
                adapter = provider,
                adUnit = adId,
                format = AdFormat.INTER,
                adId = info.adUnitId,
                context = activity,
                interstitialExpired = false,
                interstitialExtras = extras.params
            )
            provider.trackRevenue(provider, info, adId, AdFormat.INTER)
        }

        override fun onAdClicked(info: TPAdInfo) {
            if (!provider.interstitialHolder.isCurrent(interstitial)) return
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdClicked(provider, adId, AdFormat.INTER, activity)
        }

        override fun onAdClosed(info: TPAdInfo) {
            // When release returns false, the close is ignored entirely, and nothing below runs.
            if (!provider.interstitialHolder.release(interstitial)) return

            val callback = provider.interstitialCallback
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            // interstitialAd is nulled only if it still holds this object, so a newer load that
            // replaced it survives.
            if (provider.interstitialAd === interstitial) provider.interstitialAd = null
            provider.interstitialCallback = null
            provider.interstitialActivity?.clear()
            provider.interstitialActivity = null
            // The closed event needs a resolved activity, but the callback runs either way.
            activity?.apply {
                provider.tracker?.onAdClosed(provider, adId, AdFormat.INTER, this)
            }
            callback?.invoke()

            // A reload is requested only when no newer interstitial is stored; activity may be
            // null here.
            if (provider.interstitialAd == null) {
                provider.tracker?.loadAd(AdFormat.INTER, activity)
            }
        }

        override fun onAdVideoStart(info: TPAdInfo) {
        }

        override fun onAdVideoEnd(info: TPAdInfo) {
        }

        override fun onAdVideoError(info: TPAdInfo, error: TPAdError) {
            // Cleanup matches onAdClosed, but a show error is reported with the show's extras
            // instead, and no reload is requested.
            if (!provider.interstitialHolder.release(interstitial)) return
            val callback = provider.interstitialCallback
            val activity = provider.interstitialActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            if (provider.interstitialAd === interstitial) provider.interstitialAd = null
            provider.interstitialCallback = null
            provider.interstitialActivity?.clear()
            provider.interstitialActivity = null
            provider.tracker?.onShowError(
                adapter = provider,
                adUnit = adId,
                format = AdFormat.INTER,
                message = error.getErrorMsg() ?: "Video error",
                code = error.getErrorCode(),
                extras = extras.params
            )
            callback?.invoke()
        }
    }

    /**
     * Mirrors InterstitialAdListener2 but without extras; onAdReward also sets the tracker's
     * pending-reward flag.
     */
    class RewardAdListener2(
        private val token: LoadToken,
        private val provider: TradPlusAdProvider,
        private val reward: TPReward,
        private val hostActivity: MainActivity?,
        private val rewardId: String
    ) : RewardAdListener {

        override fun onAdLoaded(info: TPAdInfo) {
            // Same stale-object check as the interstitial listener, using rewardedAd.
            if (!token.isActive || provider.rewardedAd !== reward) return

            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdLoaded(provider, provider.rewardedAdId!!, AdFormat.REWARDED)
        }

        override fun onAdFailed(error: TPAdError) {
            if (!token.isActive || provider.rewardedAd !== reward) return
            val activity = hostActivity ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onLoadError(
                adapter = provider,
                adUnit = provider.rewardedAdId!!,
                format = AdFormat.REWARDED,
                message = error.getErrorMsg() ?: "Unknown error",
                code = error.getErrorCode()
            )
        }

        override fun onAdImpression(info: TPAdInfo) {
            // An impression from an object that is not the current show still records revenue, but
            // no shown event is sent.
            if (!provider.rewardedHolder.isCurrent(reward)) {
                provider.trackRevenue(provider, info, rewardId, AdFormat.REWARDED)
                return
            }
            val activity = provider.rewardedActivity?.get() ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdShown(
                adapter = provider,
                adUnit = rewardId,
                format = AdFormat.REWARDED,
                adId = info.adUnitId,
                context = activity,
                interstitialExpired = false,
                interstitialExtras = emptyMap()
            )
            provider.trackRevenue(provider, info, rewardId, AdFormat.REWARDED)
        }

        override fun onAdClicked(info: TPAdInfo) {
            if (!provider.rewardedHolder.isCurrent(reward)) return
            val activity = provider.rewardedActivity?.get() ?: ActivityTracker.currentActivity?.get()
            provider.tracker?.onAdClicked(provider, rewardId, AdFormat.REWARDED, activity)
        }

        override fun onAdClosed(info: TPAdInfo) {
            // When release returns false, the close is ignored, including the reload below.
            if (!provider.rewardedHolder.release(reward)) return

            val callback = provider.rewardedCallback
            val activity = provider.rewardedActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            // rewardedAd is nulled only when it still holds this reward.
            if (provider.rewardedAd === reward) provider.rewardedAd = null
            provider.rewardedCallback = null
            provider.rewardedActivity?.clear()
            provider.rewardedActivity = null
            activity?.apply {
                provider.tracker?.onAdClosed(provider, rewardId, AdFormat.REWARDED, this)
            }
            callback?.invoke()

            // A new rewarded load is requested through the tracker only if no newer rewarded ad
            // replaced this one.
            if (provider.rewardedAd == null) {
                provider.tracker?.loadAd(AdFormat.REWARDED, activity)
            }
        }

        override fun onAdReward(info: TPAdInfo) {
            // The flag is set only for the ad currently being shown, and nothing in this class
            // clears it.
            if (provider.rewardedHolder.isCurrent(reward)) {
                provider.tracker?.rewardedPending = true
            } else return
        }

        override fun onAdVideoStart(info: TPAdInfo) {
        }

        override fun onAdVideoEnd(info: TPAdInfo) {
        }

        override fun onAdVideoError(info: TPAdInfo, error: TPAdError) {
            // Cleanup matches onAdClosed, but a show error with empty extras is reported, and no
            // reload is requested.
            if (!provider.rewardedHolder.release(reward)) return
            val callback = provider.rewardedCallback
            val activity = provider.rewardedActivity?.get()
                ?: ActivityTracker.currentActivity?.get()
            if (provider.rewardedAd === reward) provider.rewardedAd = null
            provider.rewardedCallback = null
            provider.rewardedActivity?.clear()
            provider.rewardedActivity = null
            provider.tracker?.onShowError(
                adapter = provider,
                adUnit = rewardId,
                format = AdFormat.REWARDED,
                message = error.getErrorMsg() ?: "Video error",
                code = error.getErrorCode(),
                extras = emptyMap()
            )
            callback?.invoke()
        }
    }

}
