/*
 * Preview video graph built on VideoGraphBase; the constructor passes every argument straight to
 * it. Its Factory scans the effect list for a PresentationEffect and builds the graph from it,
 * along with CompositorSettings.DEFAULT, Defaults2.DEFAULT and the given formats. Only that
 * presentation effect reaches the graph, or null if the list has none.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public final class CustomMediaSourceFactory extends VideoGraphBase implements PreviewVideoGraph {

    public static final class Factory implements PreviewVideoGraph.Factory {
        public final FrameProcessing.Factory mediaSourceFactory;

        public Factory(FrameProcessing.Factory mediaSourceFactory) {
            this.mediaSourceFactory = mediaSourceFactory;
        }

        @Override
        public PreviewVideoGraph create(Context context, androidx.media3.common.e inputFormat, androidx.media3.common.e outputFormat, VideoSinkImpl.FrameProcessorState frameProcessorState, ListenerExecutor bitmapLoader, List list) {
            PresentationEffect presentation = null;
            // Each element is cast to VideoEffect, so a list holding anything else fails with a
            // ClassCastException. When several PresentationEffects are present, the last one wins.
            for (int i = 0; i < list.size(); i++) {
                VideoEffect effect = (VideoEffect) list.get(i);
                if (effect instanceof PresentationEffect) {
                    presentation = (PresentationEffect) effect;
                }
            }
            CompositorSettings placeholderEffects = CompositorSettings.DEFAULT;
            // Argument positions decide roles here. frameProcessorState becomes the graph's
            // listener and bitmapLoader its executor. The false argument sets isInputFromSurface.
            return new CustomMediaSourceFactory(context, this.mediaSourceFactory, inputFormat, outputFormat, frameProcessorState, Defaults2.DEFAULT, bitmapLoader, placeholderEffects, false, presentation);
        }
    }

    public CustomMediaSourceFactory(Context context, FrameProcessing.Factory mediaSourceFactory, androidx.media3.common.e inputFormat, androidx.media3.common.e outputFormat, VideoGraphContract.Listener frameProcessorFactory, Defaults2 eventListener, Executor executor, CompositorSettings placeholderEffects, boolean isInputFromSurface, PresentationEffect delayMs) {
        super(context, mediaSourceFactory, inputFormat, outputFormat, frameProcessorFactory, eventListener, executor, placeholderEffects, isInputFromSurface, delayMs);
    }
}
