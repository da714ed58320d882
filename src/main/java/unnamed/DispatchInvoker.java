/*
 * Runs one of several zero-argument actions chosen by id, and each action casts the shared target
 * to the type it expects. An id paired with a target of another type therefore fails with
 * ClassCastException. Ids 0, 1 and 3 act on an ad, the dangerous-apps screen and onboarding. The
 * other ids delegate to static helpers of the target's own class, and any id other than 0 to 7
 * takes the default branch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchInvoker implements Function0 {
    public final int id;
    public final Object target;

    public DispatchInvoker(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Object obj = this.target;
        String str = null;
        switch (i) {
            case 0:
                AdResponseInfo responseInfo = ((LoadedAd) obj).getResponseInfo();
                if (responseInfo != null) {
                    str = responseInfo.getResponseId();
                }
                // An ad with no response info, or with a null response id, yields the empty string
                // rather than null.
                return str == null ? "" : str;
            case 1:
                ((DangerousAppsFragment) obj).startScanAction(R.raw.security_action_delete, null, false);
                return Unit.INSTANCE;
            case 2:
                return HandleInvocationsFromAdViewer.G((HandleInvocationsFromAdViewer) obj);
            case 3:
                // The current step is logged first; then the action is tracked and navigation
                // continues.
                OnboardingScreen.trackEvent("onboarding_interface_btn_continue", new kotlin.Pair[]{new kotlin.Pair<>("step", ((OnboardingScreen) obj).getState().getCurrentStep())});
                OnboardingScreen onboardingScreen = (OnboardingScreen) obj;
                onboardingScreen.trackAction("continue");
                onboardingScreen.navigateTo("continue");
                return Unit.INSTANCE;
            case 4:
                return ServiceProvider.l1((ServicesRegistry) obj);
            case 5:
                return yads.ca6.a((yads.ca6) obj);
            case 6:
                return yads.kw2.h((yads.kw2) obj);
            case 7:
                return yads.m83.l((yads.m83) obj);
            default:
                return yads.nw2.m((yads.nw2) obj);
        }
    }
}
