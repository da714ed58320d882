/*
 * Lets one Runnable type carry three unrelated actions. Kind 0 wraps a GL error and reports it to
 * the frame processor host's listener, kind 1 calls MediationServiceImpl.b.a with an ad, and any
 * other kind calls Pa.a.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

import io.appmetrica.analytics.impl.Pa;

/**
 * Runs one of several callbacks, selected by {@code kind}, with the two stored arguments.
 */
public final class DispatchRunnable11 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable11(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The stored objects are cast per kind, so a mismatched pair throws ClassCastException
        // when run, not at construction. Kinds such as 2 or 9 both reach the default branch.
        switch (kind) {
            case 0:
                FrameProcessorHost frameProcessorHost = (FrameProcessorHost) first;
                GlUtil.GlException glException = (GlUtil.GlException) second;
                frameProcessorHost.listener.onError(VideoFrameProcessingException.from(glException));
                break;
            case 1:
                MediationServiceImpl.b.a((MediationServiceImpl.b) first, (MaxAd) second);
                break;
            default:
                Pa.a((io.appmetrica.analytics.impl.sg_2) first, (Pa) second);
                break;
        }
    }
}
