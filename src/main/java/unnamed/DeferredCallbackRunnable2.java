/*
 * Carries one of two deferred calls, chosen by the constructor used. Kind 0 wraps the stored
 * exception with VideoFrameProcessingException.from and passes it to the controller listener's
 * onError. Kind 1 hands the target and the stored SDK initialization listener to the static l.a.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

import com.applovin.sdk.AppLovinSdk;

public final class DeferredCallbackRunnable2 implements Runnable {
    public final int kind;

    public final Object payload;
    public final Object target;

    public DeferredCallbackRunnable2(FrameProcessorController target, Exception payload, long unusedValue) {
        kind = 0;
        this.target = target;
        this.payload = payload;
    }

    public DeferredCallbackRunnable2(com.applovin.impl.sdk.l target, AppLovinSdk.SdkInitializationListener payload) {
        kind = 1;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int index = this.kind;
        Object function = this.payload;
        Object receiver = this.target;
        // Any kind other than 0 takes the second path, so target and payload must have the second
        // constructor's types, or the casts throw ClassCastException.
        switch (index) {
            case 0:
                FrameProcessorController controller = (FrameProcessorController) receiver;
                Exception exception = (Exception) function;
                controller.listener.onError(VideoFrameProcessingException.from(exception));
                return;
            default:
                com.applovin.impl.sdk.l.a((com.applovin.impl.sdk.l) receiver, (AppLovinSdk.SdkInitializationListener) function);
        }
    }
}
