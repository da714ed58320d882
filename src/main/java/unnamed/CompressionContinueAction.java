/*
 * A callback that acts by kind. Kind 0 logs a continue event, resumes compression on the main
 * activity and then runs the stored callback. Any other kind has FragmentActions run a new task on
 * the start screen fragment with its label views. Both paths return Unit.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompressionContinueAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object callback;

    public CompressionContinueAction(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int marker = MainActivity.INIT_MARKER;
                MainActivity mainActivity = (MainActivity) this.target;
                Function0 blocked = (Function0) this.callback;
                AnalyticsTracker.Companion.getInstance().logEvent("compression_background_dialog_continue");
                // The activity continues compression before the stored callback is invoked, so
                // that callback runs after the resume.
                mainActivity.onCompressionContinue();
                blocked.invoke();
                return Unit.INSTANCE;
            default:
                int initialState = StartScreenFragment.INITIAL_STATE;
                StartScreenFragment startScreenFragment = (StartScreenFragment) this.target;
                LabelViews labelViews = (LabelViews) this.callback;
                // The fragment is passed both to run and to the new task, which also receives the
                // label views.
                FragmentActions.run(startScreenFragment, new StartClickAction(startScreenFragment, labelViews));
                return Unit.INSTANCE;
        }
    }
}
