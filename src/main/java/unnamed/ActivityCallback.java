/*
 * Kotlin one-argument callback whose behaviour is picked by switchId: case 0 reacts to a Boolean
 * for a MainActivity target, and every other id forwards the Set target and the argument to
 * yads.zc4.a.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1 {

    public final int switchId;
    public final Object target;

    public ActivityCallback(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (switchId) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // The argument is unboxed, so a null throws NullPointerException. A false argument
                // runs the pending action once and clears the flag so a later false does not
                // repeat it; true leaves the flag untouched.
                if ((Boolean) object) {
                    int i = MainActivity.INIT_MARKER;
                } else if (activity.hasPendingAction) {
                    MainActivity.performPendingAction(activity);
                    activity.hasPendingAction = false;
                }
                return Unit.INSTANCE;
            }
            default:
                return yads.zc4.a((Set) target, (yads.f6) object);
        }
    }
}
