/*
 * Callback that moves the main activity from its content view to the unfinished-onboarding dialog
 * view, then runs the stored dismiss action. The transition is started before the dismiss action
 * is invoked.
 */
package unnamed;

import kotlin.Unit;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class OnboardDialogAction implements Callback {
    public final MainActivity activity;
    public final DialogDismissAction onDismiss;

    public OnboardDialogAction(MainActivity mainActivity, DialogDismissAction onDismiss) {
        this.activity = mainActivity;
        this.onDismiss = onDismiss;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        int i = MainActivity.INITIAL_STATE;
        // The two long arguments, 150 and 50, are passed to transitionViews unchanged, and false
        // is its final flag.
        this.activity.transitionViews(R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 150L, 50L, false);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
