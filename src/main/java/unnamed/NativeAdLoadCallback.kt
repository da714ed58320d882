/*
 * Handles the result of creating a Moloco native ad for NativeAdLoader. On failure it reports an
 * AdError to the loader's load callback. Otherwise it stores the ad on the loader and starts
 * loading it with the loader's bid response.
 */
package unnamed

import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd

/**
 * Callback, который загружает динамический генерируемый нативный рекламный блок Moloco.
 */
class NativeAdLoadCallback(val loader: NativeAdLoader) : (NativeAd?, MolocoAdError.AdCreateError?) -> Unit {
  override fun invoke(ad: NativeAd?, error: MolocoAdError.AdCreateError?) {
    if (ad == null) {
      val errorToSend = if (error != null) {
        AdError(error.errorCode, error.description,
            "com.moloco.sdk")
      } else {
        AdError(103, "Moloco ad object returned was null.",
            "com.google.ads.mediation.moloco")
      }
      loader.loadCallback.onFailure(errorToSend)
      return
    }
    loader.nativeAd = ad
    ad.load(loader.bidResponse, loader)
  }
}
