/*
 * Connects a mediation native ad to an MBNativeHandler. trackViews filters the clickable asset
 * views and makes this ad the media-view listener of the MBMediaView nested in a MediaView. It
 * then registers the views with the handler, together with the campaign held by the base class.
 * untrackView unregisters them again. Both methods do nothing while nativeHandler is null.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.nativead.MediaView;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MintegralUnifiedNativeAd extends BaseMintegralNativeAd {

    public MBNativeHandler nativeHandler;

    public MintegralUnifiedNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration,
                                    MediationAdLoadCallback mediationAdLoadCallback) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public void trackViews(
            View container,
            Map<String, View> clickableAssetViews,
            Map<String, View> nonClickableAssetViews
    ) {
        // Copying into a new HashMap leaves the caller's map untouched when the two asset keys are
        // removed.
        Map<String, View> views = new HashMap<>(clickableAssetViews);
        // Views under these two asset keys are left out of the list registered with the handler.
        views.remove("3011");
        views.remove("3012");

        List<View> clickableViews = new ArrayList<>(views.values());
        // Only the first MediaView found is examined; the outer break ends the search even if that
        // MediaView holds no MBMediaView. HashMap value order decides which MediaView comes first.
        for (int i = 0; i < clickableViews.size(); ++i) {
            View view = clickableViews.get(i);
            if (view instanceof MediaView) {
                MediaView mediaView = (MediaView) view;
                for (int j = 0; j < mediaView.getChildCount(); ++j) {
                    View mbMediaView = mediaView.getChildAt(j);
                    // Only the first MBMediaView child gets the listener.
                    if (mbMediaView instanceof MBMediaView) {
                        ((MBMediaView) mbMediaView).setOnMediaViewListener(this);
                        break;
                    }
                }
                break;
            }
        }

        if (nativeHandler != null) {
            // The list still holds the MediaView itself, so it is registered as clickable along
            // with the other remaining views.
            nativeHandler.registerView(container, clickableViews, campaign);
        }
    }

    @Override
    public void untrackView(View view) {
        if (nativeHandler != null) {
            // The view set is recomputed from the given view through collectViews, not taken from
            // the list used at registration.
            nativeHandler.unregisterView(view, BaseMintegralNativeAd.collectViews(view), campaign);
        }
    }
}
