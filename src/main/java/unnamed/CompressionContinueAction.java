/*
 * A callback that acts by kind. Kind 0 logs a continue event, resumes compression on the main
 * activity and then runs the stored callback. Any other kind has FragmentActions run a new task on
 * the start screen fragment with its label views. Both paths return gy8.a.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class CompressionContinueAction implements Callback {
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
                Callback blocked = (Callback) this.callback;
                AnalyticsTracker.Companion.getInstance().logEvent("compression_background_dialog_continue");
                // The activity continues compression before the stored callback is invoked, so
                // that callback runs after the resume.
                mainActivity.onCompressionContinue();
                blocked.invoke();
                return gy8.a;
            default:
                int initialState = StartScreenFragment.INITIAL_STATE;
                StartScreenFragment startScreenFragment = (StartScreenFragment) this.target;
                LabelViews labelViews = (LabelViews) this.callback;
                // The fragment is passed both to run and to the new task, which also receives the
                // label views.
                FragmentActions.run(startScreenFragment, new StartClickAction(startScreenFragment, labelViews));
                return gy8.a;
        }
    }
}
