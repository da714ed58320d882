/*
 * Runs one of five actions chosen by type: advancing the paywall onboarding, fetching from a
 * services registry, checking whether the trash cleaner is busy, calling ej0.A for type 3, or
 * calling mw2.f for any other type.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SwitchInvoker implements Function0<Object> {
    public final int type;
    public final Object payload;

    public SwitchInvoker(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 0:
                PaywallOnboardingFragment paywallOnboardingFragment = (PaywallOnboardingFragment) obj;
                int i2 = PaywallOnboardingFragment.START_INDEX;
                paywallOnboardingFragment.trackButtonClick("continue");
                // At or past the last step index, onboarding is marked shown; otherwise it moves
                // one step on and rebinds. With three steps, step 1 advances to 2, and step 2
                // finishes.
                if (paywallOnboardingFragment.getCurrentStep() >= CollectionsKt.getLastIndex(paywallOnboardingFragment.getSteps())) {
                    paywallOnboardingFragment.markOnboardingShown();
                    break;
                } else {
                    paywallOnboardingFragment.setCurrentStep(paywallOnboardingFragment.getCurrentStep() + 1);
                    paywallOnboardingFragment.bindStep();
                    break;
                }
            case 1:
                return ServiceProvider.H2((ServicesRegistry) obj);
            case 2:
                TrashFragment trashFragment = (TrashFragment) obj;
                TrashViewModel trashViewModel = trashFragment.viewModel;
                if (trashViewModel != null) {
                    // True while the trash file state reports PROGRESS.
                    return trashViewModel.getFileState().getStatus() == CleanerState.CleanerStatus.PROGRESS;
                }
                throw null;
            case 3:
                return yads.ej0.A((yads.ej0) obj);
            default:
                return yads.mw2.f((yads.mw2) obj);
        }
        // Only the onboarding branch reaches this line, and it returns Unit.
        return Unit.INSTANCE;
    }
}
