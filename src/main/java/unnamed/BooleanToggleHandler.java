/*
 * Resumes a WifiSecurityFragment's progress timer when true arrives, but only while the scan is at
 * step 2 and the fragment is not leaving; false, or any other state, does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanToggleHandler implements Function1 {
    public final WifiSecurityFragment fragment;

    public BooleanToggleHandler(WifiSecurityFragment wifiSecurityFragment) {
        this.fragment = wifiSecurityFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int stateFlags = WifiSecurityFragment.STATE_FLAGS;
        if (((Boolean) obj).booleanValue() && this.fragment.scanStep == 2 && !this.fragment.leaving) {
            WifiSecurityFragment wifiSecurityFragment = this.fragment;
            ProgressAnimator progressAnimator = wifiSecurityFragment.progressTimer;
            // The timer field can be null, and a null timer is skipped.
            if (progressAnimator != null) {
                progressAnimator.resume();
            }
        }
        return Unit.INSTANCE;
    }
}
