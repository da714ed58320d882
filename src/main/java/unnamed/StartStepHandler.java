/*
 * Callback that receives the dead-pixels screen binding and shows start step 2 or 3. It passes a
 * setup action to the fragment's withBinding and sets the step label from start_step_n with the
 * step number. It then passes a status action whose result is START_STEP_2 for step 2 and
 * START_STEP_3 for any other step.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;
import kotlin.jvm.functions.Function1;

public final class StartStepHandler implements Function1 {
    public final DeadPixelsFragment fragment;
    public final int step;

    public StartStepHandler(DeadPixelsFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final Object invoke(Object obj) {
        FragmentDeadPixelsBinding binding = (FragmentDeadPixelsBinding) obj;
        int stepCount = DeadPixelsFragment.stepCount;
        binding.getClass();
        DeadPixelsFragment host = fragment;
        host.getClass();
        host.withBinding(new StepSetupAction(host, this.step));
        binding.stepText.setText(host.getString(R.string.start_step_n, String.valueOf(this.step)));
        TestResult result = this.step == 2 ? TestResult.START_STEP_2 : TestResult.START_STEP_3;
        host.withBinding(new StepStatusAction(result, 0));
        return UnitValue.INSTANCE;
    }
}
