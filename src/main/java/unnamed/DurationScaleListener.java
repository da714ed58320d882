/*
 * Copies each new animator duration scale the platform reports into the durationScale field of the
 * watcher's enclosing scheduler, replacing the earlier value.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final FrameCallbackScheduler.DurationScaleWatcher owner;

    public DurationScaleListener(FrameCallbackScheduler.DurationScaleWatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(float scale) {
        this.owner.this$0.durationScale = scale;
    }
}
