/*
 * Routes window-inset callbacks by kind and also serves as a codec scoring callback for the
 * ExoPlayer codec utility. For any kind other than 0, onApplyInsets merges two inset masks into
 * visible and visibility-ignoring boxes and stores them on the dispatcher. It notifies the
 * dispatcher's listeners only when either box differs from the stored one. Kind 0 hands off to the
 * web view container.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

import java.util.ArrayList;

public final class InsetsListenerAdapter implements InsetsListener, MediaCodecUtil.e {
    // selects which target the insets callback is routed to
    public final int kind;
    public final Object target;

    public InsetsListenerAdapter(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public InsetsSnapshot onApplyInsets(final View view, final InsetsSnapshot insets) {
        switch (this.kind) {
            default: {
                final InsetsDispatcher dispatcher = (InsetsDispatcher) this.target;
                final ArrayList<InsetsDispatcher.Listener> listeners = dispatcher.listeners;
                final InsetsSnapshot.Impl impl = insets.impl;
                // Each box is InsetsBox.combine of the insets for the two masks, taken once with
                // visibility and once ignoring it.
                final InsetsBox visible = InsetsBox.combine(impl.getInsets(0x207), impl.getInsets(0x40));
                final InsetsBox ignoringVisibility = InsetsBox.combine(impl.getInsetsIgnoringVisibility(0x207),
                        impl.getInsetsIgnoringVisibility(0x40));
                if (!visible.equals(dispatcher.currentInsets) || !ignoringVisibility.equals(dispatcher.currentStableInsets)) {
                    dispatcher.currentInsets = visible;
                    dispatcher.currentStableInsets = ignoringVisibility;
                    // Listeners are called from last to first. This order stays valid if a
                    // listener removes itself from the list during its call.
                    for (int i = listeners.size() - 1; i >= 0; --i) {
                        listeners.get(i).onInsetsChanged(visible, ignoringVisibility);
                    }
                }
                // The insets are returned unchanged, and this happens whether or not anything
                // changed.
                return insets;
            }
            case 0: {
                return AndroidWebViewContainer.b((AndroidWebViewContainer) this.target, view, insets);
            }
        }
    }

    @Override
    public int b(final Object o) {
        final com.google.android.exoplayer2.m format = (com.google.android.exoplayer2.m) this.target;
        final com.google.android.exoplayer2.mediacodec.d codecInfo = (com.google.android.exoplayer2.mediacodec.d) o;
        try {
            return codecInfo.c(format) ? 1 : 0;
        }
        catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }
}
