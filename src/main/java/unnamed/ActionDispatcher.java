package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
/**
 * Mode 0 runs the callback; any other mode passes it on with the argument.
 */
public final class ActionDispatcher implements Function1 {

    public final int mode;
    public final Function0 callback;

    public ActionDispatcher(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        int index = this.mode;
        Function0 function = this.callback;
        switch (index) {
            // The argument is ignored here and Unit is returned.
            case 0:
                Function0 task = function;
                task.invoke();
                return Unit.INSTANCE;
            default:
                // The argument must be a yads.qi4, or the cast throws.
                return yads.wx2.a(function, (yads.qi4) arg);
        }
    }

    /** Receives each dispatched ActionEvent (ActionCallbackAdapter). */
    public abstract static class Callback {
        public abstract void onAction(ActionEvent value);
    }
}
