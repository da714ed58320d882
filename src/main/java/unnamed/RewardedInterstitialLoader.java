/*
 * Rewarded-interstitial variant of the base loader. It only pins the ad experience type; loading
 * and callback handling come from RewardedInterstitialBaseLoader, built from the mediation
 * callback and config.
 */
package unnamed;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public final class RewardedInterstitialLoader extends RewardedInterstitialBaseLoader {
    @Override // unnamed.RewardedInterstitialBaseLoader
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }

    public RewardedInterstitialLoader(MediationAdLoadCallback mediationAdLoadCallback, AdLoaderConfig config) {
        super(mediationAdLoadCallback, config);
    }
}
