/*
 * Runs one of two jobs, chosen by kind. For kind 0 it checks that a splash container can be shown:
 * it must be visible when the mediation config requires that, and it must not be covered by
 * anything sized to the ad's main image. Only after getValidCount(m) of these passing checks does
 * it record the impression. Recording means firing OMID loaded and impression events, sending the
 * show event, VAST impression tracking, reporting the video URL and calling the listener's
 * onAdImpression. Every failing or not-yet-counted check hands the container to innerSplashMgr.a
 * instead. Any other kind passes payload to the receiver's d method.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastManager;

import java.util.ArrayList;

public final class SplashImpressionTask implements Runnable {

    /**
     * 0 selects the splash impression check; every other value takes the forwarding branch.
     */
    public final int kind;
    /**
     * Cast by kind when run: InnerSplashMgr for kind 0, yads.c06 otherwise, so a mismatched object
     * throws ClassCastException.
     */
    public final Object receiver;
    /**
     * Cast by kind when run: a ViewGroup container for kind 0, yads.zm0 otherwise.
     */
    public final Object payload;

    public SplashImpressionTask(final int kind, final Object receiver, final Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final com.tp.adx.sdk.InnerSplashMgr innerSplashMgr;
                final android.view.ViewGroup viewGroup;
                viewGroup = (android.view.ViewGroup)payload;
                innerSplashMgr = (InnerSplashMgr)receiver;
                // When q is null no asset is searched, img stays null and the cover check below
                // gets a 0 by 0 size.
                final TPNativeInfo nativeInfo = innerSplashMgr.q;
                TPNativeInfo.Asset.Img img = null;
                if(nativeInfo != null) {
                    final ArrayList<TPNativeInfo.Asset> assets = nativeInfo.getAssets();
                    // Prefer the image asset with id 201, fall back to the one with id 203
                    final int size = assets.size();
                    for(int index = 0; index < size; index++) {
                        TPNativeInfo.Asset asset = assets.get(index);
                        if(201 == asset.getId() && asset.getImg() != null) {
                            img = asset.getImg();
                            break;
                        }
                    }
                    if(img == null) {
                        final int size2 = assets.size();
                        for(int index = 0; index < size2; index++) {
                            TPNativeInfo.Asset asset2 = assets.get(index);
                            if(203 == asset2.getId() && asset2.getImg() != null) {
                                img = asset2.getImg();
                                break;
                            }
                        }
                    }
                }
                // When needViewVisible(m) is false the && short-circuits and a((View)viewGroup) is
                // never called; when visibility is required and that call returns false, control
                // drops to the a(viewGroup) call at the end.
                if(!InnerImpressionUtils.needViewVisible(innerSplashMgr.m) || innerSplashMgr.a((View)viewGroup)) {
                    int i = 0;
                    int j;
                    // Width and height come from the chosen image or fall back to 0, for example
                    // an id 201 asset of 720 by 1280 makes the call isCover(viewGroup, m, 720,
                    // 1280).
                    if (img == null) {
                        j = 0;
                    } else {
                        j = img.getW();
                    }
                    if (img != null) {
                        i = img.getH();
                    }
                    if (!InnerImpressionUtils.isCover(viewGroup, innerSplashMgr.m, j, i)) {
                        // Only uncovered runs add to C, for example with getValidCount(m)
                        // returning 3 the first two passing runs go on to a(viewGroup) and the
                        // third fires the impression.
                        ++innerSplashMgr.C;
                        if(innerSplashMgr.C >= InnerImpressionUtils.getValidCount(innerSplashMgr.m)){
                            innerSplashMgr.B = viewGroup;
                            final AdSession adSession = innerSplashMgr.k;
                            if (adSession != null) {
                                // OMID failures are swallowed so the show event, VAST tracking and
                                // listener call below still run; loaded is sent before
                                // impressionOccurred on the same AdEvents.
                                try {
                                    AdEvents events;
                                    if ((events = AdEvents.createAdEvents(adSession)) != null) {
                                        events.loaded();
                                        events.impressionOccurred();
                                    }
                                }
                                catch (final Exception ex) {}
                            }

                            final InnerSendEventMessage n = innerSplashMgr.n;
                            if (n != null) {
                                n.sendShowEndAd(1);
                            }
                            VastTrackingManager.getInstance().getClass();
                            VastTrackingManager.trackImpression(innerSplashMgr.d());
                            // The media URL reported here is derived from the same d() value that
                            // was just passed to impression tracking.
                            InnerEventReporter.reportVideoUrl(innerSplashMgr.o, innerSplashMgr.n, VastManager.getVastNetworkMediaUrl(innerSplashMgr.d()));
                            Log.i("InnerSDK", "onShown");

                            final TPInnerAdListener listener = innerSplashMgr.e;
                            if(listener != null) {
                                listener.onAdImpression();
                            }
                            // Returning here skips the a(viewGroup) call below, so a recorded
                            // impression never re-enters that path.
                            return;
                        }
                    }
                    // Reached when the container is covered or the pass count has not yet reached
                    // the threshold.
                    innerSplashMgr.a(viewGroup);
                    return;
                }
                // Reached only when visibility is required and a((View)viewGroup) returned false.
                innerSplashMgr.a(viewGroup);
                return;
            }
            default: {
                ((yads.c06) receiver).d((yads.zm0) payload);
            }
        }
    }
}
