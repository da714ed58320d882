// Stand-ins for pieces of the Google Mobile Ads (next-gen) SDK (not on Maven Central) that the
// app's AdMob load and initialization code calls, with only the members called.
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

/** The SDK's ad base: a loaded ad is destroyed when it is dropped or replaced. */
interface DisposableAd {
    fun destroy()
}

/** The SDK's ad request: the ad unit and the request's targeting, extras and agent. */
class AdRequestParams(
    val adUnitId: String,
    val keywords: Set<String>,
    val contentUrl: String?,
    val customTargeting: Map<String, String>,
    val extras: Bundle,
    val categoryExclusions: Set<String>,
    val neighboringContentUrls: Set<String>,
    val networkExtras: Map<String, Bundle>,
    val requestAgent: String?,
)

/** The SDK's load callback: the loaded ad, or the message and code of the failed load. */
interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T)

    fun onAdFailedToLoad(message: String, code: Int)
}

/** The SDK's interstitial loader. Offline, nothing loads and the callback is never called. */
object InterstitialAdLoader {
    fun load(request: AdRequestParams, callback: AdLoadCallback<LoadedAd>) {
    }
}

/** The SDK's rewarded loader. Offline, nothing loads and the callback is never called. */
object RewardedAdLoader {
    fun load(request: AdRequestParams, callback: AdLoadCallback<RewardedAd>) {
    }
}

/** The SDK's app-open loader. Offline, nothing loads and the callback is never called. */
object AppOpenAdLoader {
    fun load(request: AdRequestParams, callback: AdLoadCallback<AppOpenAd>) {
    }
}

/** The SDK's initialization config as its initializer takes it (h94). */
typealias AdInitConfig = h94

/** The request configuration that the SDK's config store takes (h94.d). */
val h94.requestConfiguration: Any?
    get() = d

/** The SDK's initializer as an object: AdsSdkHelper.initializer runs AdsSdkHelper.Initializer. */
fun interface SdkInitializer {
    fun initialize(context: Context, config: h94, listener: h06?)
}
