/*
 * When shown, passes the inherited muted setting to the video handler held in adState and then
 * shows it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.mbridge.msdk.out.MBRewardVideoHandler;

public final class MintegralRewardedAd extends MintegralRewardedAdBase {
    /**
     * Must be assigned before showAd runs, since showAd reads it without a null check. Its handler
     * may still be null, and then both steps are skipped.
     */
    public RewardVideoHandlerHolder adState;

    public MintegralRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, MintegralAdHelper adHelper) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback, adHelper);
    }

    @Override
    public final void showAd(Context context) {
        RewardVideoHandlerHolder holder = this.adState;
        boolean muted = this.muted;
        MBRewardVideoHandler mBRewardVideoHandler = (MBRewardVideoHandler) holder.handler;
        if (mBRewardVideoHandler != null) {
            // Muted maps to 1 and unmuted to 2.
            mBRewardVideoHandler.playVideoMute(!muted ? 2 : 1);
        }
        MBRewardVideoHandler mBRewardVideoHandler2 = (MBRewardVideoHandler) this.adState.handler;
        if (mBRewardVideoHandler2 != null) {
            mBRewardVideoHandler2.show();
        }
    }
}
