/*
 * Runs one of two deferred callbacks, picked by kind. Kind 0 tells a media3 DRM listener that keys
 * were restored, using the window index and media period id held by the event dispatcher in
 * target. Any other kind passes target and argument to the static c of com.applovin.impl.sdk.m.
 */
package unnamed;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                // The dispatcher supplies the event's position data, while the listener to notify
                // comes in as argument.
                androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher dispatcher = (androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher) target;
                ((androidx.media3.exoplayer.drm.DrmSessionEventListener) argument).onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                return;
            default:
                com.applovin.impl.sdk.m.c((com.applovin.impl.sdk.m) target, (AppLovinBidTokenCollectionListener) argument);
                return;
        }
    }
}
