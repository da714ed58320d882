/*
 * An image asset exposing its drawable, URI, width, height and scale.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface NativeAdAsset {
    Drawable getDrawable();

    int getHeight();

    double getScale();

    Uri getUri();

    int getWidth();
}
