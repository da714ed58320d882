/*
 * Function1 switched by kind: kind 0 reacts to a Boolean for a PhotoCompressionFragment, and any
 * other kind passes a TextView target and an Integer argument to yads.kg5.a.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressCheckFunction implements Function1 {
    public final int kind;

    public final Object target;

    public ProgressCheckFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object i) {
        switch (this.kind) {
            case 0: {
                PhotoCompressionFragment fragment = (PhotoCompressionFragment)this.target;
                Boolean active = (Boolean)i;
                int modeIndex = PhotoCompressionFragment.DEFAULT_MODE_INDEX;
                // The countdown is cancelled only for true while the fragment is not paused;
                // false, or a paused fragment, leaves the animator untouched.
                if (active && !fragment.isPaused()) {
                    ProgressAnimator animator = fragment.getCountDownTimer();
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                return yads.kg5.a((TextView)this.target, ((Integer)i));
            }
        }
    }
}
