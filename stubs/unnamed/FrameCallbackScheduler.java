// Stands in for the animation frame scheduler (R8-renamed) whose duration-scale watcher DurationScaleListener
// updates: the scheduler keeps the animator duration scale that the system reports.
package unnamed;

import android.animation.ValueAnimator;

public final class FrameCallbackScheduler {
    public float durationScale = ValueAnimator.getDurationScale();

    /** Registers a DurationScaleListener that keeps the scheduler's durationScale current. */
    public static final class DurationScaleWatcher {
        public final FrameCallbackScheduler this$0;

        public DurationScaleWatcher(FrameCallbackScheduler scheduler) {
            this.this$0 = scheduler;
            ValueAnimator.registerDurationScaleChangeListener(new DurationScaleListener(this));
        }
    }
}
