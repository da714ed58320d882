/*
 * Connects an ads SDK to AdProvider, covering app-open, interstitial and rewarded ads; native is
 * never ready and is never shown. initialize reads the app ID and ad unit IDs from GarneNoSdk,
 * builds requestConfig, and starts SDK initialization on the IO dispatcher as a Deferred kept in
 * loadJob. load and awaitInitialization both wait on that Deferred, so initialize has to run
 * first: before it, awaitInitialization returns false, and launchInitialization throws because
 * requestConfig is still null. show takes the cached ad for a format and attaches an AdCallbacks
 * whose closures clear the cached field and the slot only while they still hold that same ad.
 * Callback work is moved to the main thread through runOnMainThread.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdError
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.initialization.AdInitConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.AdRequestConfig
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class AdMobAdapter : AdProvider {
    /**
     * Set only by initialize. Its value is captured each time launchInitialization starts a job,
     * so a later initialize call changes only the jobs started after it.
     */
    private var requestConfig: AdInitConfig? = null

    /**
     * The cached ad for each format. isReady and getCost depend only on whether the field is
     * non-null, and consumeAd sets it back to null only when the field still holds the ad being
     * shown.
     */
    internal var appOpenAd: AppOpenAd? = null

    @JvmField var interstitialAd: InterstitialAd? = null

    internal var rewardedAd: RewardedAd? = null

    /**
     * Stays null when GarneNoSdk returns a blank ID. In that case load logs the problem and
     * returns early for that format.
     */
    private var appOpenAdId: String? = null

    private var interstitialAdId: String? = null

    private var rewardedAdId: String? = null

    /**
     * Passed as the network key to GarneNoSdk's getAdUnitId.
     */
    override val name = "admob"

    /**
     * Holds one LoadToken for each load call that is still waiting on initialization. The
     * completion handler in load removes that call's token, and loadTokens returns this same list,
     * not a copy.
     */
    private var loadedAds = mutableListOf<LoadToken>()

    /**
     * Null before initialize has run and after initialize has thrown, and awaitInitialization then
     * returns false. While a job is active, initialize keeps it instead of starting another.
     */
    private var loadJob: Deferred<Boolean>? = null

    val mutex = Mutex()

    /**
     * Posts callback work to the main looper when an SDK event arrives on another thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Records the ad currently on screen for each format. releaseHolder clears a slot only when it
     * still refers to its own ad, so a newer ad placed in the slot is kept.
     */
    private val appOpenHolder = AdSlot<AppOpenAd>()

    private val interstitialHolder = AdSlot<InterstitialAd>()

    private val rewardedHolder = AdSlot<RewardedAd>()

    /**
     * Set by attachTo. While it is null, load writes no load event and runs no waterfall task.
     */
    @JvmField var mediationWaterfall: AdTracker? = null


    /**
     * A new instance is created for each show call. Implementing all three event interfaces lets
     * one class serve every format, and the closures let it change only the adapter state that
     * belongs to its own ad.
     */
    inner class AdCallbacks(
        @JvmField val adType: AdFormat,
        @JvmField val adUnitId: String,
        @JvmField val activity: MainActivity,
        private val extras: Map<String, Any?>,
        private val onFinished: () -> Unit,
        private val isCurrentAd: () -> Boolean,
        private val consumeAd: () -> Boolean,
        private val releaseHolder: () -> Unit,
        private val destroyAd: () -> Unit,
        private val adInfo: () -> String,
    ) : AppOpenAdEventCallback, InterstitialAdEventCallback, RewardedAdEventCallback {
        /**
         * Set when the ad is clicked.
         */
        private val clickedFlag = AtomicBoolean(false)
        /**
         * Makes the end-of-show cleanup run once. Whichever comes first, dismissal or a failure,
         * sets the flag, and the later event finds it already true and does nothing.
         */
        private val dismissedFlag = AtomicBoolean(false)
        private val rewardedFlag = AtomicBoolean(false)

        /** True only the first time it runs for this ad, so the waterfall is told of it once. */
        @JvmField val onRewardEarned: () -> Boolean = { rewardedFlag.compareAndSet(false, true) }

        /**
         * Also calls consumeAd, unlike dismissal, because a show can fail before
         * onAdShowedFullScreenContent has consumed the ad. The steps run in order (consume,
         * release the slot, destroy, then onFinished), so the caller's onFinished already sees the
         * cleared state. The code and message are not used by this method.
         */
        fun reportFailure(code: Int, message: String) {
            runOnMainThread {
                if (dismissedFlag.compareAndSet(false, true)) {
                    consumeAd()
                    releaseHolder()
                    destroyAd()
                    onFinished()
                }
            }
        }

        override fun onAdClicked() {
            runOnMainThread {
                clickedFlag.set(true)
            }
        }

        /**
         * Skips consumeAd because onAdShowedFullScreenContent already cleared the cached field,
         * provided this ad was still current at that point.
         */
        override fun onAdDismissedFullScreenContent() {
            runOnMainThread {
                if (dismissedFlag.compareAndSet(false, true)) {
                    releaseHolder()
                    destroyAd()
                    onFinished()
                }
            }
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            // Sends show failures through the same once-only cleanup that reportFailure uses.
            reportFailure(error.code, error.message)
        }

        override fun onAdImpression() {
        }

        override fun onAdMetadataChanged() {
        }

        override fun onAdPaid(value: AdValue) {
            runOnMainThread {
            }
        }

        /**
         * Clears the cached field only while it still holds this ad. If a newer ad was cached
         * while this one was on screen, the newer ad stays ready.
         */
        override fun onAdShowedFullScreenContent() {
            runOnMainThread {
                if (isCurrentAd()) {
                    consumeAd()
                }
            }
        }

        override fun onAppEvent(name: String, data: String) {
        }
    }

    /**
     * Both values come from the exception message: the full text, and its first 50 characters.
     * When the message is null they fall back to "Unknown error" and "none".
     */
    fun logInitError(error: Exception) {
        AnalyticsTracker.instance.logEvent(
            "admob_init_error",
            mapOf(
                "error" to (error.message ?: "Unknown error"),
                "stack_trace" to (error.message?.take(50) ?: "none"),
            ),
        )
    }

    /**
     * Waits for the SDK initialization; restarts it when the pending initialization was cancelled
     * while the caller is still active.
     */
    suspend fun awaitInitialization(activity: MainActivity): Boolean {
        // Each pass reads loadJob again. Exceptions other than cancellation pass straight out of
        // await to the caller.
        while (true) {
            val job = loadJob ?: return false
            try {
                return job.await()
            } catch (e: CancellationException) {
                // Rethrows if the caller itself was cancelled, so the init is restarted only for
                // callers that are still active.
                coroutineContext.ensureActive()
                // Only the first caller to see a given cancelled job restarts it. For example, two
                // callers both see job A cancelled; the first replaces A with job B, while the
                // second finds loadJob !== A and simply loops round to await B.
                if (loadJob === job) {
                    loadJob = launchInitialization(activity)
                }
            }
        }
    }

    override fun isReady(adType: AdFormat): Boolean {
        return when (adType) {
            AdFormat.APPOPEN -> appOpenAd != null
            AdFormat.INTER -> interstitialAd != null
            AdFormat.NATIVE -> false
            AdFormat.REWARDED -> rewardedAd != null
        }
    }

    /**
     * Returns 1 when an ad of that type is cached and -1 otherwise. No price is involved; native
     * always returns -1.
     */
    override fun getCost(adType: AdFormat): Int = if (isReady(adType)) 1 else -1


    /**
     * When no ad of that type is cached, nothing is shown and onFinished is called at once; native
     * is always a no-op. The holder keeps the ad while it is shown and is cleared only if it still
     * holds that same ad.
     */
    override fun show(
        adType: AdFormat,
        activity: MainActivity,
        extras: Map<String, Any>,
        onFinished: () -> Unit,
    ) {
        when (adType) {
            AdFormat.APPOPEN -> {
                // When nothing is cached, onFinished is called before returning, so the caller
                // still receives its completion.
                val ad = appOpenAd ?: return onFinished()
                // The slot is filled before show, so releaseHolder can match it later on dismissal
                // or failure.
                appOpenHolder.shownAd = ad
                // Each closure captures this ad instance, and the identity checks inside it keep
                // this show from clearing a newer ad.
                val callbacks = AdCallbacks(
                    adType = adType,
                    adUnitId = ad.adUnitId,
                    activity = activity,
                    extras = extras,
                    onFinished = onFinished,
                    isCurrentAd = { appOpenAd === ad },
                    consumeAd = {
                        if (appOpenAd === ad) {
                            appOpenAd = null
                            true
                        } else {
                            false
                        }
                    },
                    releaseHolder = {
                        if (appOpenHolder.shownAd === ad) {
                            appOpenHolder.shownAd = null
                        }
                    },
                    destroyAd = ad::destroy,
                    adInfo = { ad.adUnitId },
                )

                // The callback is attached before show, so events raised during show are not
                // missed.
                ad.setAdEventCallback(callbacks)
                try {
                    ad.show(activity)
                } catch (e: Exception) {
                    // A synchronous throw from show takes the same path as an SDK show failure:
                    // the cache and slot are cleared, the ad is destroyed, and onFinished is
                    // called once.
                    callbacks.reportFailure(0, e.message ?: "show failed")
                }
            }

            // Follows the app-open flow, using the interstitial field and slot.
            AdFormat.INTER -> {
                val ad = interstitialAd ?: return onFinished()
                interstitialHolder.shownAd = ad
                val callbacks = AdCallbacks(
                    adType = adType,
                    adUnitId = ad.adUnitId,
                    activity = activity,
                    extras = extras,
                    onFinished = onFinished,
                    isCurrentAd = { interstitialAd === ad },
                    consumeAd = {
                        if (interstitialAd === ad) {
                            interstitialAd = null
                            true
                        } else {
                            false
                        }
                    },
                    releaseHolder = {
                        if (interstitialHolder.shownAd === ad) {
                            interstitialHolder.shownAd = null
                        }
                    },
                    destroyAd = ad::destroy,
                    adInfo = { ad.adUnitId },
                )

                ad.setAdEventCallback(callbacks)
                try {
                    ad.show(activity)
                } catch (e: Exception) {
                    callbacks.reportFailure(0, e.message ?: "show failed")
                }
            }

            // Nothing is shown, and onFinished is not called for native.
            AdFormat.NATIVE -> {}
            // Follows the app-open flow, using the rewarded field and slot.
            AdFormat.REWARDED -> {
                val ad = rewardedAd ?: return onFinished()
                rewardedHolder.shownAd = ad

                val callbacks = AdCallbacks(
                    adType = adType,
                    adUnitId = ad.adUnitId,
                    activity = activity,
                    extras = extras,
                    onFinished = onFinished,
                    isCurrentAd = { rewardedAd === ad },
                    consumeAd = {
                        if (rewardedAd === ad) {
                            rewardedAd = null
                            true
                        } else {
                            false
                        }
                    },
                    releaseHolder = {
                        if (rewardedHolder.shownAd === ad) {
                            rewardedHolder.shownAd = null
                        }
                    },
                    destroyAd = ad::destroy,
                    adInfo = { ad.adUnitId },
                )

                ad.setAdEventCallback(callbacks)
                try {
                    // The empty trailing lambda passed to show does nothing when it is invoked.
                    ad.show(activity) { }
                } catch (e: Exception) {
                    callbacks.reportFailure(0, e.message ?: "show failed")
                }
            }
        }
    }

    override fun destroyNativeAd() {
    }

    /**
     * If the app ID is missing, or any of the calls below throws, loadJob is cleared and the error
     * is logged. enabled selects the child-directed treatment tag.
     */
    override fun initialize(activity: MainActivity, enabled: Boolean) {
        try {
            // A null or all-whitespace ID throws IllegalStateException, which the catch below
            // turns into a logged init error.
            val appId =
                GarneNoSdk.ads.getAppId()?.trim()?.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("AdMob app ID is missing")

            // A blank ID is stored as null, so load skips that format.
            appOpenAdId =
                com.garneno.sdk.GarneNoSdk.ads.getAdUnitId(name, "appOpen").takeIf { it.isNotBlank() }
            interstitialAdId =
                com.garneno.sdk.GarneNoSdk.ads.getAdUnitId(name, "interstitial").takeIf { it.isNotBlank() }
            rewardedAdId =
                com.garneno.sdk.GarneNoSdk.ads.getAdUnitId(name, "rewarded").takeIf { it.isNotBlank() }

            requestConfig = AdInitConfig(
                appId = appId,
                includeRequestAgent = false,
                isTestEnvironment = false,
                requestConfig = AdRequestConfig(
                    maxAdContentRating = AdRequestConfig.Rating.MAX_AD_CONTENT_RATING_UNSPECIFIED,
                    testDeviceIds = arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB"),
                    tagForChildDirectedTreatment = if (enabled) AdRequestConfig.Status.ENABLED else AdRequestConfig.Status.DISABLED,
                    tagForUnderAgeOfConsent = null,
                    rewardedDoNotSync = true,
                ),
                extras = Bundle().apply {
                    arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB")
                },
            )


            // isActive != true also holds when loadJob is null. A job that has completed or been
            // cancelled is therefore replaced, while an active one is kept and keeps the config it
            // started with.
            if (loadJob?.isActive != true) {
                loadJob = launchInitialization(activity)
            }
        } catch (exception: Exception) {
            // Clearing loadJob makes later awaits return false instead of waiting on a job started
            // under an earlier config.
            loadJob = null
            logInitError(exception)
        }
    }

    /**
     * Returns the live list, so callers see tokens added and removed afterwards.
     */
    override val loadTokens get() = loadedAds

    override fun attachTo(waterfall: AdTracker) {
        mediationWaterfall = waterfall
    }

    override fun load(adType: AdFormat, activity: MainActivity, timeout: Long) {
        // Native maps to null, so it returns here with the log line, as does any format whose ID
        // was blank.
        val adUnitId = when (adType) {
            AdFormat.APPOPEN -> appOpenAdId
            AdFormat.INTER -> interstitialAdId
            AdFormat.NATIVE -> null
            AdFormat.REWARDED -> rewardedAdId
        } ?: run {
            AnalyticsTracker.instance
            Log.d("AnalyticsInfo", "Can't load $name ${adType.key} because ad id is null")
            return
        }


        if (adType == AdFormat.NATIVE) return


        if (mediationWaterfall != null) {
            AdTracker.logLoadEvent(this, adUnitId, adType)
        }


        // The token is added before the wait starts, so it counts as in flight for the whole wait.
        val token = LoadToken(timeout)
        loadedAds += token

        // Picks the waterfall loader that matches the format. Stays null when no waterfall is
        // attached.
        val waterfallTask = mediationWaterfall?.let { waterfall ->
            val task = when (adType) {
                AdFormat.APPOPEN -> waterfall.appOpenLoader
                AdFormat.INTER -> waterfall.interLoader
                AdFormat.NATIVE -> waterfall.nativeLoader
                AdFormat.REWARDED -> waterfall.rewardedLoader
            }
            CancelIfCurrentTask(task, timeout)
        }

        // The Boolean result is discarded. The job belongs to the activity's lifecycleScope and is
        // cancelled along with it.
        val job = activity.lifecycleScope.launch {
            awaitInitialization(activity)
        }
        // Runs however the job ends (normally, with an error, or cancelled), so the token is
        // always removed and the waterfall task, when present, is always invoked.
        job.invokeOnCompletion {
            loadedAds.remove(token)
            waterfallTask?.invoke()
        }
    }

    /**
     * On the main thread the action runs at once; otherwise it is posted and runs later, after the
     * caller has returned.
     */
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    /**
     * Throws IllegalStateException when initialize has not built requestConfig. Only the
     * application context is passed to the SDK, but the job lives in the activity's
     * lifecycleScope, so destroying the activity cancels it, and awaitInitialization then restarts
     * it for callers that are still active.
     */
    fun launchInitialization(activity: MainActivity): Deferred<Boolean> {
        val applicationContext: Context = activity.applicationContext
        val config = checkNotNull(requestConfig)
        return activity.lifecycleScope.async(Dispatchers.IO) {
            config.initialize(applicationContext)
        }
    }

    companion object {
        /** Waits for the SDK initialization of adapter; false when it failed or never started. */
        suspend fun showWhenReady(adapter: AdMobAdapter, activity: MainActivity): Boolean =
            adapter.awaitInitialization(activity)
    }
}
