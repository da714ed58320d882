/*
 * Adapts a BIGO banner to the Google mediation banner interface. As load listener it hands itself
 * to the mediation load callback on success, or converts the BIGO error on failure. It then
 * forwards the banner's click, impression, open and close events to the callback that the success
 * call returned.
 */
package unnamed

import android.view.View

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

import sg.bigo.ads.ad.banner.BigoAdView
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.AdSize

class BigoBannerAd(
    val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    val adSize: AdSize,
    val placementId: String,
    val adUnitId: String,
    val bigoAdView: BigoAdView,
    val bidResponse: String
) : MediationBannerAd, AdLoadListener<BigoAdView>, AdInteractionListener {
    /**
     * Stays null until onAdLoaded, so interaction events that arrive earlier are dropped by the
     * safe calls.
     */
    var adCallback: MediationBannerAdCallback? = null
    override fun getView(): View {
        return bigoAdView
    }

    override fun onAdClicked() {
        adCallback?.reportAdClicked()
    }

    override fun onAdClosed() {
        adCallback?.onAdClosed()
    }

    override fun onAdError(error: AdError) {

    }

    override fun onAdImpression() {
        adCallback?.reportAdImpression()
    }

    override fun onAdLoaded(ad: BigoAdView) {
        adCallback = callback.onSuccess(this)
    }

    override fun onAdOpened() {
        adCallback?.onAdOpened()
    }

    override fun onError(error: AdError) {
        callback.onFailure(com.google.android.gms.ads.AdError(error.code, error.message, "sg.bigo.ads"))
    }
}
