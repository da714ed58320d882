/*
 * Keeps the image folder, asset map and application context used for image assets. The constructor
 * normalizes the folder and derives the context from the drawable callback.
 */
package unnamed;

import android.content.Context;
import com.airbnb.lottie.LottieImageAsset;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();
    public final Context appContext;
    public final String imageFolder;
    public final Map<String, LottieImageAsset> images;

    public ImageAssetManager(Drawable.Callback callback, String folder, Map assets) {
        // A non-empty folder always ends with a slash, so "images" becomes "images/". A null or
        // empty folder is kept as given.
        if (!TextUtils.isEmpty(folder)) {
            char charAt = folder.charAt(folder.length() - 1);
            if (charAt != '/') {
                folder = folder.concat("/");
            }
        }
        this.imageFolder = folder;
        this.images = assets;
        // Only a View callback gives a context. Any other callback leaves appContext null.
        if (!(callback instanceof View)) {
            this.appContext = null;
        } else {
            this.appContext = ((View) callback).getContext().getApplicationContext();
        }
    }
}
