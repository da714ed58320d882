/*
 * Runnable that delivers one load-error event to a media event listener. All event data is
 * captured at construction, so the event can be posted and run later.
 */
package unnamed;

import android.util.Pair;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
  public final LoadEventInfo loadEventInfo;
  public final IOException error;
  public final SourceList.EventDispatcher eventListener;
  /**
   * first holds the Integer window index and second the media period id; run casts them to those
   * types.
   */
  public final Pair windowAndPeriodId;
  public final MediaLoadData mediaLoadData;
  public final boolean wasCanceled;

  public LoadErrorNotifier(
      SourceList.EventDispatcher eventListener,
      Pair windowAndPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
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
    MediaSourceEventListener listener = eventListener.outer.listener;
    listener.onLoadError((Integer) windowAndPeriodId.first,
        (MediaSource.MediaPeriodId) windowAndPeriodId.second,
        loadEventInfo, mediaLoadData, error, wasCanceled);
  }
}
