/*
 * Extends the ads MediaView to hold an image scale type and a media content object, and passes
 * changes on to collaborators.
 */
package unnamed;

import ads_mobile_sdk.hx1;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public final class MediaContainerView extends MediaView {
    public ImageView.ScaleType imageScaleType;
    public jb5 mediaContent;
    public ads_mobile_sdk.b62 mediaScaleDelegate;

    public final ImageView.ScaleType getImageScaleType() {
        return this.imageScaleType;
    }

    public final jb5 getMediaContent() {
        return this.mediaContent;
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        ads_mobile_sdk.b62 delegate;
        this.imageScaleType = scaleType;
        // A null scale type is stored but not forwarded. The delegate is read under the lock on
        // this but called after the lock is released.
        if (scaleType != null) {
            synchronized (this) {
                delegate = this.mediaScaleDelegate;
            }
            if (delegate != null) {
                delegate.a(scaleType);
            }
        }
    }

    public final void setMediaContent(jb5 content) {
        this.mediaContent = content;
        if (content != null) {
            // Content must be an hx1, or the cast throws ClassCastException; null content is only
            // stored.
            InternalNativeAd internalNativeAd = ((hx1) content).a;
            // Child views are cleared only when the native ad exists, e.b equals 2 and r.a(this)
            // returns false.
            if (internalNativeAd != null && internalNativeAd.e.b == 2 && !internalNativeAd.r.a(this)) {
                removeAllViews();
            }
        }
    }

    public MediaContainerView(Context context) {
        super(context);
    }
}
