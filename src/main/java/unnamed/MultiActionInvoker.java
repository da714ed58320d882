/*
 * No-argument action whose kind chooses what runs. Kind 0 toggles a SwitchOwner's switch. Kind 1
 * delegates to HandleInvocationsFromAdViewer.M. Kind 2 logs an onboarding analytics event and runs
 * an OnboardingAction of kind 2 on the welcome fragment. Any other kind delegates to m83.j.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class MultiActionInvoker implements bl3 {
    public final Object target;
    public final int kind;

    public MultiActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SwitchOwner switchOwner = (SwitchOwner) obj;
                ToggleSwitch toggleSwitch = switchOwner.switcher;
                // With no switcher, the toggle is skipped but gy8.a is still returned.
                if (toggleSwitch != null) {
                    toggleSwitch.set(!toggleSwitch.isEnabled(), new SwitchChangeAction(switchOwner, 0));
                }
                return gy8.a;
            case 1:
                return HandleInvocationsFromAdViewer.M((HandleInvocationsFromAdViewer) obj);
            case 2:
                OnboardingWelcomeFragment welcomeFragment = (OnboardingWelcomeFragment) obj;
                int id = OnboardingWelcomeFragment.ID;
                // The analytics event is logged before FragmentActions.run receives the onboarding
                // action.
                AnalyticsTracker.Companion.getInstance().logEvent("onboard_welcome_btn_privacy");
                FragmentActions.run(welcomeFragment, new OnboardingAction(welcomeFragment, 2));
                return gy8.a;
            default:
                return yads.m83.j((yads.m83) obj);
        }
    }
}
