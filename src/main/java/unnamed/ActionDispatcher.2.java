package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * Serves several actions from one class. Kind picks the action, and target must have the type that
 * case casts to, or a ClassCastException is thrown.
 */
public final class ActionDispatcher implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Every kind outside 0 to 5 falls to default, which needs a NoArgFunction target.
        switch (i) {
            case 0:
                JunkFragment junkFragment = (JunkFragment) obj;
                JunkAdapter adapter = junkFragment.adapter;
                // With no adapter, the action button is still switched off.
                if (adapter != null) {
                    adapter.setAllSelected(false);
                }
                junkFragment.updateActionButton(false);
                return VoidResult.INSTANCE;
            case 1:
                PayWallFragment payWallFragment = (PayWallFragment) obj;
                // Always selects the fixed product id "subsweek".
                payWallFragment.getViewModel().selectProduct("subsweek");
                return VoidResult.INSTANCE;
            case 2:
                return ServiceProvider.e1((ServicesRegistry) obj);
            case 3:
                TrashFragment trashFragment = (TrashFragment) obj;
                trashFragment.restoreFromTrash();
                return VoidResult.INSTANCE;
            case 4:
                return yads.qx2.h((yads.qx2) obj);
            case 5:
                return yads.sx2.f((yads.sx2) obj);
            default:
                return yads.vg5.a((NoArgFunction) obj);
        }
    }
}
