/*
 * Implements a one-argument Kotlin function that takes the dead-pixels screen binding and marks
 * one test step complete. It maps the step to a completion result, with 2 and 3 getting their own
 * and any other value step 1, applies that result through the fragment's withBinding, fills the
 * step title, shows the finish layout and image, then runs the finish action through withBinding.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.widget.ImageView;

import com.zenbevex.superapp.pro.R;

public final class StepCompletionAction implements Function1 {

    public final DeadPixelsFragment owner;
    public final int step;

    public StepCompletionAction(DeadPixelsFragment owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final Object invoke(Object arg) {
        final FragmentDeadPixelsBinding binding = (FragmentDeadPixelsBinding) arg;
        int stability = DeadPixelsFragment.STABILITY;
        int n = this.step;
        ImageView imageView = binding.finishImage;
        // n == 2 -> STEP_2, n == 3 -> STEP_3, otherwise STEP_1
        TestResult testResult = TestResult.STEP_1_COMPLETION;
        if (n == 2) {
            testResult = TestResult.STEP_2_COMPLETION;
        } else if (n == 3) {
            testResult = TestResult.STEP_3_COMPLETION;
        }
        DeadPixelsFragment owner = this.owner;
        owner.withBinding(new DeadPixelsBindingAction(testResult, 0));
        // The step number is formatted into the localized title as text, so step 2 fills the
        // placeholder with 2.
        binding.stepTitle.setText(owner.getString(R.string.step_n_completed, String.valueOf(this.step)));
        // Visibility 0 is View.VISIBLE, applied to both the finish layout and its image.
        binding.finishLayout.setVisibility(0);
        imageView.setVisibility(0);
        imageView.setImageResource(R.drawable.finish_screen_tools);
        owner.withBinding(new DeadPixelsFinishAction(owner));
        return Unit.INSTANCE;
    }
}
