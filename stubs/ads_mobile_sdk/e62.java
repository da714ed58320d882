// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members ss5 calls: the native ad view's container, which keeps the asset views by key, the ad view, the bound ad,
// a stopped flag and the gesture detector.
package ads_mobile_sdk;

import android.view.GestureDetector;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class e62 {
    /** Set once the container is stopped; a stopped container takes no new ad. */
    public final AtomicBoolean d = new AtomicBoolean();
    /** The native ad view. */
    public View b;
    /** The ad last rendered. */
    public InternalNativeAd i;
    /** The ad bound by b(ad), and the one c(ad) last unbound. */
    public InternalNativeAd bound;
    public InternalNativeAd unbound;
    public GestureDetector g;
    private final Map<String, View> views = new HashMap<>();

    public e62(View adView) {
        this.b = adView;
    }

    /** Registers view under key; null removes the key. */
    public synchronized void a(View view, String key) {
        if (view == null) {
            views.remove(key);
        } else {
            views.put(key, view);
        }
    }

    public synchronized View b(String key) {
        return views.get(key);
    }

    public synchronized void b(InternalNativeAd ad) {
        this.bound = ad;
    }

    public synchronized void c(InternalNativeAd ad) {
        this.unbound = ad;
        if (this.bound == ad) {
            this.bound = null;
        }
    }
}
