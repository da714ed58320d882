/*
 * Function1 chosen by kind. Kind 0 handles a delete request from the trash screen; the other kinds
 * pass the target and argument to helpers.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class TrashDeleteAction implements Function1 {
    public final int kind;
    public final Object target;

    public TrashDeleteAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                BaseFragment2 fragment = (TrashFragment) obj2;
                java.util.List entry = (java.util.List) obj;
                int i2 = TrashFragment.ZERO;
                // getClass fails fast with a NullPointerException when the list is null.
                entry.getClass();
                AnalyticsTracker.Companion.getInstance().logEvent("trash_btn_delete");
                // The delete is logged first. It is then wrapped in a SubscribeClickHandler with
                // mode 1 and passed to showPaywallIfNeeded.
                fragment.showPaywallIfNeeded(new SubscribeClickHandler(fragment, entry, 1));
                return Unit.INSTANCE;
            case 1:
                return yads.qx2.a((yads.qx2) obj2, (yads.r9) obj);
            default:
                return yads.vh5.a((yads.vh5) obj2, ((Long) obj).longValue());
        }
    }
}
