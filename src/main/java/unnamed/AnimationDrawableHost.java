/*
 * Holds per-drawable asset state for animation drawing. It keeps caches for text, image assets and
 * fonts, a default font file extension of .ttf, and an AssetManager taken from the callback's view
 * context.
 */
package unnamed;

import android.content.res.AssetManager;
import com.airbnb.lottie.utils.Logger;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class AnimationDrawableHost {
    public final Pair3<String> textCache = new Pair3<>();
    public final HashMap imageAssets = new HashMap<>();
    public final HashMap fontMap = new HashMap<>();
    public final AssetManager assetManager;
    public String defaultFontFileExtension = ".ttf";

    public AnimationDrawableHost(Drawable.Callback callback) {
        // A callback that is not a View gives no context to reach assets. In that case
        // assetManager stays null and a warning is logged instead of throwing.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
            return;
        }
        this.assetManager = ((View) callback).getContext().getAssets();
    }
}
