/*
 * Function0 that applies one of five actions to target, chosen by variant. Variant 0 logs the
 * big-files onboarding start event, sends OnboardingEvent(1) wrapped in a UiEventWrapper to the
 * fragment's view model, and returns Unit. Variants 1 to 3 and the default forward target to a
 * static accessor and return its result. target must have the type its variant expects.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderInvoker implements Function0 {
    public final int variant;
    public final Object target;

    public ProviderInvoker(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                BigFilesOnboardingFragment fragment = (BigFilesOnboardingFragment) this.target;
                int marker = BigFilesOnboardingFragment.initMarker;
                AnalyticsTracker.Companion.getInstance().logEvent("onboard_setup_start_big_files");
                BigFilesOnboardingViewModel viewModel = fragment.viewModel;
                OnboardingEvent event = new OnboardingEvent(1);
                viewModel.handleEvent(new UiEventWrapper(event, true));
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.y1((ServicesRegistry) this.target);
            case 2:
                return yads.ix2.t((yads.ix2) this.target);
            case 3:
                return yads.m83.a1((yads.m83) this.target);
            // Every variant above 3 takes this branch.
            default:
                return yads.nx2.r((yads.nx2) this.target);
        }
    }
}
