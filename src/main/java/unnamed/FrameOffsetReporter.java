/*
 * Reports a video frame-processing offset when run. The stored offset in microseconds and the
 * stored count go to onVideoFrameProcessingOffset on the listener reached through the dispatcher's
 * eventListener.
 */
package unnamed;

public final class FrameOffsetReporter implements Runnable {
  public final long frameOffsetUs;
  public final VideoEventDispatcher listener;
  public final int valueToReport;
  
  public FrameOffsetReporter(final int numToReport, final long offset, final VideoEventDispatcher processor) {
    this.listener = processor;
    this.frameOffsetUs = offset;
    this.valueToReport = numToReport;
  }
  
  @Override  // java.lang.Runnable
  public final void run() {
    com.google.android.exoplayer2.j.b eventListener = this.listener.eventListener;
    int sdkInt = MediaUtil.sdkInt;
    eventListener.this$0.r.onVideoFrameProcessingOffset(this.frameOffsetUs, this.valueToReport);
  }
}
