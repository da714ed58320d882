// Stands in for the Google Mobile Ads SDK's loaded-ad and response-info types that R8 moved into the app's
// package (the SDK's build is not on Maven Central), with only the members the app's merged dispatchers call.
package unnamed

/** A loaded ad and the response it came with; the AdMob adapter keeps it as its interstitial. */
interface LoadedAd : com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd {
    fun getResponseInfo(): AdResponseInfo?
}

/** The response an ad was loaded from. */
class AdResponseInfo(val responseId: String?)
