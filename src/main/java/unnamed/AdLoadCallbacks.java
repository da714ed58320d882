/*
 * Ad loading callbacks with empty default bodies, so implementers override only the events they
 * need.
 */
package unnamed;

public interface AdLoadCallbacks {

    default void onAdLoadingCompleted() {}

    default void onAdFailedToLoad(AdRequestError error) {}

    default void onNativeAdLoaded(AdOptions nativeAd) {}

    default void onBannerAdLoaded(BannerAd bannerAd) {}

    default void onCustomNativeAdLoaded(CustomNativeAd customNativeAd) {}
}
