/*
 * Holds two objects for a parameterless callback, chosen by kind. Kind 0 forwards an ad object and
 * an ad-viewer handler to HandleInvocationsFromAdViewer.U. Every other kind handles the clean
 * button on the prepared onboarding screen.
 */
package unnamed;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class PairedSupplier implements bl3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                HandleInvocationsFromAdViewer viewer = (HandleInvocationsFromAdViewer) this.first;
                return HandleInvocationsFromAdViewer.U((AdObject) this.second, viewer);
            }
           default: {
               OnboardingPreparedBinding layoutBinding = (OnboardingPreparedBinding) this.first;
               BaseFragment2 fragment = (OnboardingPreparedFragment) this.second;
               int model = OnboardingPreparedFragment.STABLE_FLAGS;

                // The button is disabled first, so further taps are ignored while the function
                // starts; nothing in this method enables it again.
                layoutBinding.cleanButton.setEnabled(false);

                AnalyticsTracker.Companion.getInstance().logEvent("onboard_prepared_btn_clean");

                // Starts the dangerous-apps function from the fragment's main activity with an
                // empty map; the three boolean arguments are passed as false, true and true.
                new FunctionStarter(
                    ScreenType.DANGEROUS_APPS,
                    fragment.getMainActivity(),
                    null,
                    false,
                    kotlin.collections.MapsKt.emptyMap(),
                    true,
                    true
                ).startFunction();

                return gy8.a;
            }
        }
    }
}
