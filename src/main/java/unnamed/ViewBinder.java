/*
 * Contract for filling a given view with a native ad's data.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    void bindView(NativeAdData nativeAd, View adView);
}
