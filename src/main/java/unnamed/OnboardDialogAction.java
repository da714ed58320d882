/*
 * Callback that moves the main activity from its content view to the unfinished-onboarding dialog
 * view, then runs the stored dismiss action. The transition is started before the dismiss action
 * is invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class OnboardDialogAction implements Function0 {
    public final MainActivity activity;
    public final Function0 onDismiss;

    public OnboardDialogAction(MainActivity mainActivity, Function0 onDismiss) {
        this.activity = mainActivity;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        int i = MainActivity.INIT_MARKER;
        // The two long arguments, 150 and 50, are passed to transitionViews unchanged, and false
        // is its final flag.
        this.activity.toggleOverlay(R.id.mainActivityContent, R.id.notFinishedOnboardDialog, 150L, 50L, false);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
