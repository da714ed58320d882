/*
 * Zero-argument action whose behaviour is chosen by kind. Kind 0 logs an event and advances the
 * duplicate-contacts screen; kind 1 and any other value hand target to library helpers.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchAction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Target must be of the type that kind expects, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) obj;
                int stable = DuplicateContactsFragment.ZERO_VALUE;
                // The event is logged before onNextClicked, so it is recorded even if that call
                // throws.
                AnalyticsTracker.Companion.getInstance().logEvent("fake_dcontacts_result_btn_next");
                duplicateContactsFragment.onNextClicked();
                return Unit.INSTANCE;
            case 1:
                return yads.kf1.b((yads.kf1) obj);
            default:
                return yads.vu0.p((yads.vu0) obj);
        }
    }
}
