/*
 * Deferred click handler in which kind picks one of two actions; target and callback must be the
 * types that kind expects, or the casts in invoke fail. Kind 0 retries a junk scan after a scan
 * error, and any other kind opens the trash-bin check dialog and then runs a deferred action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import java.util.Collections;

public final class DeferredClickAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object callback;

    public DeferredClickAction(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object callback = this.callback;
        Object target = this.target;
        switch (kind) {
            case 0:
                FragmentJunkBinding binding = (FragmentJunkBinding) target;
                JunkFragment junkFragment = (JunkFragment) callback;
                // static read that makes sure the fragment class is initialized
                int junkInit = JunkFragment.classInitMarker;
                Unit unit = Unit.INSTANCE;
                // Logs the retry before hiding the retry link (8 is View.GONE) and restarting the
                // search action.
                AnalyticsTracker.Companion.getInstance().logEvent("scan_error_btn_retry", Collections.singletonMap("flow", "junk"));
                binding.getRetryScanLink().setVisibility(8);
                junkFragment.startAction(R.raw.cleaner_action_search, false);
                return unit;
            default:
                MainActivity mainActivity = (MainActivity) target;
                DeferredBindingAction deferredBindingAction = (DeferredBindingAction) callback;
                int activityInit = MainActivity.INIT_MARKER;
                AnalyticsTracker.Companion.getInstance().logEvent("check_trash_dialog_btn_clean");
                // deferredBindingAction runs only after showDialog has returned.
                mainActivity.showDialog(R.id.mainActivityContent, R.id.trashBinCheckTrashDialog, 150L, 50L, false);
                deferredBindingAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
