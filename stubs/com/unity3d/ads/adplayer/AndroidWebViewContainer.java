// Stands in for the Unity Ads SDK's web-view container (its build is not on Maven Central), with only
// the insets step InsetsListenerAdapter's first case calls: the insets pass through unchanged.
package com.unity3d.ads.adplayer;

import android.view.View;
import unnamed.InsetsSnapshot;

public class AndroidWebViewContainer {
    public static InsetsSnapshot b(AndroidWebViewContainer container, View view, InsetsSnapshot insets) {
        return insets;
    }
}
