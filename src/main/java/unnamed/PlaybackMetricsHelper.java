/*
 * Sets a fixed player version on an Android PlaybackMetrics builder and returns the builder for
 * chaining.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {

  public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
    return builder.setPlayerVersion("2.18.1");
  }
}
