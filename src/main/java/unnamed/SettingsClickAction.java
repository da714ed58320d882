/*
 * Zero-argument action chosen by kind. Kind 0 logs settings_btn_privacy and opens the privacy
 * policy through FragmentActions. Kind 1 calls onPermissionGranted(false) on a SystemFragment.
 * Other kinds delegate to a helper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.presentation.app.App;

public final class SettingsClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public SettingsClickAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SettingsFragment fragment = (SettingsFragment) obj;
                int i2 = SettingsFragment.DEFAULT_FLAG;
                AnalyticsTracker.Companion.getInstance().logEvent("settings_btn_privacy");
                ObservableValue<Boolean> observableValue = App.appActive;
                // The method reference is bound to this fragment instance.
                FragmentActions.runWithContext(fragment, fragment::openPrivacyPolicy);
                return Unit.INSTANCE;
            case 1:
                SystemFragment systemFragment = (SystemFragment) obj;
                int i3 = SystemFragment.DEFAULT_STATE;
                systemFragment.onPermissionGranted(false);
                return Unit.INSTANCE;
            default:
                return yads.m83.X((yads.m83) obj);
        }
    }
}
