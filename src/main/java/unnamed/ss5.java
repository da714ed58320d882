/*
 * A native ad view whose asset views live in a shared container keyed by string ids; each getter
 * and setter reads or registers one view under its key. render registers the media view and links
 * it to a scale delegate. When the options carry a native ad, render swaps the container's current
 * ad for the new one under the container's lock, posting UI work to a handler and rebuilding the
 * gesture detector. Options of any other type only log an internal error.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.lang.ref.WeakReference;

public final class ss5 extends ac0 {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public ss5(Context context) {
        super(context);
    }

    public ss5(Context context, int mode) {
        super(context);
    }

    public final View getAdvertiserView() {
        return getNativeAdViewContainer().b("3005");
    }

    public final View getBodyView() {
        return getNativeAdViewContainer().b("3004");
    }

    public final View getCreativeSummaryView() {
        return getNativeAdViewContainer().b("3014");
    }

    public final MediaContainerView getMediaView() {
        View view = getNativeAdViewContainer().b("3010");
        // Returns null when the view registered under the media key is missing or is not a
        // MediaContainerView.
        return view instanceof MediaContainerView ? (MediaContainerView) view : null;
    }

    public final View getPriceView() {
        return getNativeAdViewContainer().b("3007");
    }

    public final View getStoreView() {
        return getNativeAdViewContainer().b("3006");
    }

    public final void render(AdOptions options, MediaContainerView mediaContainerView) {
        // Runs before the null check, so a null mediaContainerView is also passed to the container
        // under the media key.
        getNativeAdViewContainer().a(mediaContainerView, "3010");
        if (mediaContainerView != null) {
            ads_mobile_sdk.b62 scaleDelegate = new ads_mobile_sdk.b62(this);
            // The delegate is assigned under the media view's own monitor, and a scale type
            // already set on the view is applied to it at once.
            synchronized (mediaContainerView) {
                mediaContainerView.mediaScaleDelegate = scaleDelegate;
                kotlin.Unit unit = gy8.a;
            }
            ImageView.ScaleType scaleType = mediaContainerView.imageScaleType;
            if (scaleType != null) {
                scaleDelegate.a(scaleType);
            }
        }
        if (options instanceof ads_mobile_sdk.a42) {
            ads_mobile_sdk.e62 nativeAdViewContainer = getNativeAdViewContainer();
            InternalNativeAd newAd = ((ads_mobile_sdk.a42) options).b;
            synchronized (nativeAdViewContainer) {
                // When the container's d flag is set, render returns at once and neither the
                // previous nor the new ad is touched.
                if (nativeAdViewContainer.d.get()) {
                    return;
                }
                InternalNativeAd previousAd = nativeAdViewContainer.i;
                // The previous ad is passed to c before the new one is bound, and i is updated
                // last so the next render can pass this ad to c.
                if (previousAd != null) {
                    nativeAdViewContainer.c(previousAd);
                }
                GestureDetector gestureDetector = null;
                x8a.up.getClass();
                Handler handler = ads_mobile_sdk.c62.b;
                handler.post(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b(nativeAdViewContainer, 1));
                nativeAdViewContainer.b(newAd);
                String str = newAd.e.v;
                if (str != null) {
                    // An empty v string is treated like null, so the cba task is posted only for
                    // non-empty text.
                    if (str.length() <= 0) {
                        str = null;
                    }
                    if (str != null) {
                        handler.post(new cba(0, nativeAdViewContainer, str));
                    }
                }
                View view = nativeAdViewContainer.b;
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        // A detector is built only when q.e() is non-zero; zero sets g to null,
                        // while a missing view or context leaves g unchanged.
                        nativeAdViewContainer.g = newAd.q.e() != 0 ? new GestureDetector(context, new ads_mobile_sdk.x72(newAd.q, new WeakReference<>(nativeAdViewContainer.b))) : gestureDetector;
                    }
                }
                nativeAdViewContainer.i = newAd;
                kotlin.Unit unit2 = gy8.a;
            }
        } else {
            ads_mobile_sdk.f11.c("Internal Error: Cannot display Native Ad", null);
        }
    }

    public final void setAdvertiserView(View view) {
        getNativeAdViewContainer().a(view, "3005");
    }

    public final void setBodyView(View view) {
        getNativeAdViewContainer().a(view, "3004");
    }

    public final void setCreativeSummaryView(View view) {
        getNativeAdViewContainer().a(view, "3014");
    }

    public final void setPriceView(View view) {
        getNativeAdViewContainer().a(view, "3007");
    }

    public final void setStoreView(View view) {
        getNativeAdViewContainer().a(view, "3006");
    }
}
