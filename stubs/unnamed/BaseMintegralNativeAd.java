// Stands in for the Mintegral mediation adapter's renamed native-ad base (not on Maven Central): what it is made
// with, its campaign, the view tracking it overrides, and collectViews (the view and its descendants).
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseMintegralNativeAd implements OnMBMediaViewListener {
    public final MediationNativeAdConfiguration configuration;
    public final MediationAdLoadCallback loadCallback;
    public Campaign campaign;

    public BaseMintegralNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void trackViews(View container, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }

    public static List<View> collectViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) views.addAll(collectViews(group.getChildAt(i)));
        }
        return views;
    }
}
