/*
 * Single-argument function whose kind picks the action. Kind 0 logs a new-scan event for the given
 * session and passes the session to the tips fragment's handleAction. Any other kind forwards the
 * target and argument to a library call and returns its result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.services.core.device.StorageEventInfo;

public final class ThunkConsumer implements Function1 {
    public final int kind;
    public final Object target;

    public ThunkConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PersonalizedTipsFragment personalizedTipsFragment = (PersonalizedTipsFragment) target;
                AppSession appSession = (AppSession) arg;
                appSession.getClass();
                // The event name is new_scan_btn_ followed by the session's screen name.
                AnalyticsTracker.Companion.getInstance().logEvent("new_scan_btn_" + appSession.getScreenType().getScreenName());
                personalizedTipsFragment.handleAction(appSession);
                return Unit.INSTANCE;
            default:
                return WebViewAdPlayer.h((WebViewAdPlayer) target, (StorageEventInfo) arg);
        }
    }
}
