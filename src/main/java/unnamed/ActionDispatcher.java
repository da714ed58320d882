package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
/**
 * Mode 0 runs the callback; any other mode passes it on with the argument.
 *
 * Serves several actions from one class. Kind picks the action, and target must have the type that
 * case casts to, or a ClassCastException is thrown.
 */
public final class ActionDispatcher implements Function1, Function0 {

    public int mode;
    public Function0 callback;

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

    public int kind;
    public Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Every kind outside 0 to 5 falls to default, which needs a Function0 target.
        switch (i) {
            case 0:
                JunkFragment junkFragment = (JunkFragment) obj;
                JunkAdapter adapter = junkFragment.getAdapter();
                // With no adapter, the action button is still switched off.
                if (adapter != null) {
                    adapter.setAllSelected(false);
                }
                junkFragment.updateActionButton(false);
                return Unit.INSTANCE;
            case 1:
                PayWallFragment payWallFragment = (PayWallFragment) obj;
                // Always selects the fixed product id "subsweek".
                payWallFragment.getViewModel().onSubscriptionSelected("subsweek");
                return Unit.INSTANCE;
            case 2:
                return ServiceProvider.e1((ServicesRegistry) obj);
            case 3:
                TrashFragment trashFragment = (TrashFragment) obj;
                trashFragment.restoreFromTrash();
                return Unit.INSTANCE;
            case 4:
                return yads.qx2.h((yads.qx2) obj);
            case 5:
                return yads.sx2.f((yads.sx2) obj);
            default:
                return yads.vg5.a((Function0) obj);
        }
    }

    /** Receives each dispatched ActionEvent (ActionCallbackAdapter). */
    public abstract static class Callback {
        public abstract void onAction(ActionEvent value);
    }
}
