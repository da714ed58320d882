/*
 * Delivers a freshly loaded rewarded ad to an AdMobAdHolder when its load token is still current,
 * and otherwise destroys the ad. On delivery the holder's previous ad is destroyed, the new one
 * stored, and the holder's listener told which key and ad type loaded.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class DestroyOrAssignTask implements NullaryFunction {
    public final LoadToken state;

    public final RewardedAd2 newValue;

    public final AdMobAdHolder holder;

    public final String key;

    public final AdType callback;

    public DestroyOrAssignTask(LoadToken loadToken, RewardedAd2 rewardedAd, AdMobAdHolder adHolder, String key, AdType adFormat, MainActivity mainActivity) {
        this.state = loadToken;
        this.newValue = rewardedAd;
        this.holder = adHolder;
        this.key = key;
        this.callback = adFormat;
    }

    @Override
    public final Object invoke() {
        final boolean isCurrent = this.state.isCurrent;
        RewardedAd2 rewardedAd = this.newValue;
        if (!isCurrent) {
            // A stale load is discarded here; the holder keeps its existing ad and no listener is
            // called.
            rewardedAd.destroy();
        } else {
            final AdMobAdHolder adHolder = this.holder;
            BaseAd previous = adHolder.rewardedAd;
            if (previous != null) {
                previous.destroy();
            }
            adHolder.rewardedAd = rewardedAd;
            MediationWaterfall mediationWaterfall = adHolder.listener;
            if (mediationWaterfall != null) {
                // The listener is called after the assignment, so it sees the new ad in the
                // holder.
                mediationWaterfall.onAdLoaded(adHolder, this.key, this.callback);
            }
        }
        return UnitValue.INSTANCE;
    }
}
