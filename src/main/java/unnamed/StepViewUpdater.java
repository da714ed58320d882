/*
 * Binding callback that shows the three-step indicator and labels each step with the localized
 * step word and its number. It marks steps as reached up to the stored level.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zenbevex.superapp.pro.R;

public final class StepViewUpdater implements Function1 {
    public final WifiSecurityFragment fragment;
    public final int level;

    public StepViewUpdater (WifiSecurityFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public final Object invoke (Object obj) {
        WifiSecurityBinding binding = (WifiSecurityBinding) obj;
        // 0 is View.VISIBLE, so the container is shown before its children are filled in.
        binding.stepsContainer.setVisibility(0);
        binding.stepOneLabel.setText(this.fragment.getString(R.string.step) + " 1");
        binding.stepTwoLabel.setText(this.fragment.getString(R.string.step) + " 2");
        binding.stepThreeLabel.setText(this.fragment.getString(R.string.step) + " 3");
        // Each step is reached when level is at least its number. Level 2 marks steps one and two
        // and leaves step three off; level 0 or below marks none.
        this.fragment.updateStepIcon(binding.stepOneIcon, this.level >= 1);
        this.fragment.updateStepIcon(binding.stepTwoIcon, this.level >= 2);
        this.fragment.updateStepIcon(binding.stepThreeIcon, this.level >= 3);
        return Unit.INSTANCE;
    }
}
