// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the media view's scale delegate; a keeps the scale type.
package ads_mobile_sdk;

import android.widget.ImageView;

public class b62 {
    public ImageView.ScaleType scaleType;
    /** The native ad view the delegate scales for, when built by one. */
    public Object adView;

    public b62() {
    }

    public b62(Object adView) {
        this.adView = adView;
    }

    public void a(ImageView.ScaleType scaleType) { this.scaleType = scaleType; }
}
