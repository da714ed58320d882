// Stands in for the Mintegral mediation adapter's renamed rewarded-ad base (not on Maven Central): what it is made
// with, whether it plays muted, and showAd.
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public abstract class MintegralRewardedAdBase {
    public final MediationRewardedAdConfiguration configuration;
    public final MediationAdLoadCallback loadCallback;
    public final MintegralAdHelper adHelper;
    public boolean muted;

    public MintegralRewardedAdBase(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback loadCallback, MintegralAdHelper adHelper) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
        this.adHelper = adHelper;
    }

    public abstract void showAd(Context context);
}
