/*
 * Declares a frame-processing input handler whose optional inputs (surface, format, timestamps,
 * bitmaps and effects) throw UnsupportedOperationException unless an implementation overrides
 * them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.media3.common.VideoFrameProcessingException;

public interface VideoFrameProcessor extends FrameProcessingGraph.InputHandler {
   default Surface getInputSurface() {
      throw new UnsupportedOperationException();
   }

   /**
    * The format-change callback does nothing by default, so implementations need not override it.
    */
   default void onInputFormatChanged(FrameFormat inputFormat) {
   }

   int getPendingInputCount();

   default void setInputFormat(FrameFormat format) {
      throw new UnsupportedOperationException();
   }

   void signalEndOfInput();

   default void queueTimestamp(int frameIndex, long timestampUs) {
      throw new UnsupportedOperationException();
   }

   default void queueBitmap(Bitmap inputBitmap, FrameFormat format, FrameColorInfo colorInfo) {
      throw new UnsupportedOperationException();
   }

   void setOutputListener(OutputListener outputListener);

   default void setEffects(WebViewCallbackAdapter effects) {
      throw new UnsupportedOperationException();
   }

   /**
    * Release may fail with VideoFrameProcessingException, which callers have to handle.
    */
   void release() throws VideoFrameProcessingException;
}
