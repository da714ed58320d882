/*
 * Keeps the width and height fixed at creation and hands the same pair to each listener passed to
 * invoke. Each listener must be a Player.Listener, or the cast throws.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Action that notifies a {@link Player.Listener} that the size of the video rendering area has
 * changed.
 */
public final class SurfaceSizeChangedAction implements ListenerSet.Event {

  public final int width;
  public final int height;

  public SurfaceSizeChangedAction(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public final void invoke(Object listener) {
    ((Player.Listener) listener).onSurfaceSizeChanged(width, height);
  }
}
