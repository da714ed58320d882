package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanToggleHandler implements Function1 {
    public final WifiSecurityFragment viewModel;

    public BooleanToggleHandler(WifiSecurityFragment wifiSecurityFragment) {
        this.viewModel = wifiSecurityFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int stateFlags = WifiSecurityFragment.STATE_FLAGS;
        // Resumes the progress timer only for true, while scanStep is 2 and the fragment is not
        // leaving. False never pauses it, and null throws on unboxing.
        if (((Boolean) obj).booleanValue() && this.viewModel.scanStep == 2 && !this.viewModel.leaving) {
            WifiSecurityFragment wifiSecurityFragment = this.viewModel;
            ProgressAnimator progressAnimator = wifiSecurityFragment.progressTimer;
            if (progressAnimator != null) {
                progressAnimator.resume();
            }
        }
        return Unit.INSTANCE;
    }
}
