/*
 * Runnable that delivers one load-error event to a media event listener. All event data is
 * captured at construction, so the event can be posted and run later.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
  public final LoadEventData loadEventInfo;
  public final IOException error;
  public final MediaEventDispatcher.Forwarder eventListener;
  /**
   * first holds the Integer window index and second the media period id; run casts them to those
   * types.
   */
  public final Pair windowAndPeriodId;
  public final MediaLoadDetails mediaLoadData;
  public final boolean wasCanceled;

  public LoadErrorNotifier(
      MediaEventDispatcher.Forwarder eventListener,
      Pair windowAndPeriodId,
      LoadEventData loadEventInfo,
      MediaLoadDetails mediaLoadData,
      IOException error,
      boolean wasCanceled) {
    this.eventListener = eventListener;
    this.windowAndPeriodId = windowAndPeriodId;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
    this.error = error;
    this.wasCanceled = wasCanceled;
  }

  @Override
  public final void run () {
    // The listener is looked up when run executes, not at construction, so it is whatever the
    // outer dispatcher holds at that moment.
    MediaEventListener listener = eventListener.outer.listener;
    listener.onLoadError((Integer) windowAndPeriodId.first,
        (androidx.media3.exoplayer.source.h.b) windowAndPeriodId.second,
        loadEventInfo, mediaLoadData, error, wasCanceled);
  }
}
