// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the constructor ss5 calls: the native ad view's gesture listener, over the ad's gesture settings and the ad view.
package ads_mobile_sdk;

import android.view.GestureDetector;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.lang.ref.WeakReference;

public class x72 extends GestureDetector.SimpleOnGestureListener {
    public final InternalNativeAd.Gestures gestures;
    public final WeakReference<View> adView;

    public x72(InternalNativeAd.Gestures gestures, WeakReference<View> adView) {
        this.gestures = gestures;
        this.adView = adView;
    }
}
