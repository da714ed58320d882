/*
 * Wraps the platform RenderEffect blur, giving a blur with separate X and Y radii whose edges
 * sample mirrored pixels.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffects {
    public static RenderEffect createBlur(float radiusX, float radiusY) {
        RenderEffect createBlurEffect;
        createBlurEffect = RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.MIRROR);
        return createBlurEffect;
    }
}
