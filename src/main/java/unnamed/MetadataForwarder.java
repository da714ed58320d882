/*
 * One target object serves two roles depending on the call. As a ListenerSet.Event, target must be
 * a Metadata, which invoke hands to each listener's onMetadata. As the webview callback, target
 * must be the hybrid w object, and a forwards scale and volume to it.
 */
package unnamed;
import androidx.media3.common.util.ListenerSet;

import androidx.media3.common.Metadata;
import androidx.media3.common.Player;

public final class MetadataForwarder implements ListenerSet.Event, com.zmaticoo.sdk.base.common.webview.y {
  public final Object target;

  public MetadataForwarder(Object target) {
    this.target = target;
  }

  @Override
  public void a(float scale, float currentVolume)
  {
    ((com.zmaticoo.sdk.flow.components.video.template.hybrid.w) target).a(scale, currentVolume);
  }

  @Override
  public void invoke(Object object) {
    Metadata metadata = (Metadata) target;
    ((Player.Listener) object).onMetadata(metadata);
  }
}
