/*
 * Thin wrappers over newer Android APIs: a blur RenderEffect that clamps edge pixels outside the
 * source bounds, and a new PlaybackMetrics builder.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.PlaybackMetrics;

public final class ApiHelper {
    public static RenderEffect createBlurEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
