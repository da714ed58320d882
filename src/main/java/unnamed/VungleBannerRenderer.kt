/*
 * Banner step of the Vungle mediation adapter: renderAd starts loading on the given
 * VungleBannerView by calling load with null.
 */
package unnamed

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.vungle.ads.VungleBannerView

class VungleBannerRenderer(
    callback: MediationAdLoadCallback<*, *>,
    config: VungleAdapterConfig
) : VungleAdapterBase(callback, config) {

    override fun renderAd(view: VungleBannerView, configuration: MediationBannerAdConfiguration) {
        view.load(null)
    }
}
