/*
 * Implements Callback by switching on a fixed kind. Kinds 0 and 3 and the default forward the
 * target to static lookups, and kind 1 runs a DeferredAction. Kind 2 advances a Wi-Fi security
 * fragment by one step, using its scanMode as a state machine. Each transition logs an event, sets
 * the new scanMode, calls renderState, then attaches a new binder through withBinding, in that
 * order, so the render sees the new mode before binding.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceDispatcher implements Callback {

    public final int kind;
    public final Object target;

    public ServiceDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                return yads.tx2.b((yads.tx2) target);
            case 1:
                ((DeferredAction) target).invoke();
                // Side-effect cases return gy8.a instead of a computed value.
                return gy8.a;
            case 0:
                return ServiceProvider.l3((ServicesRegistry) target);
            case 2:
                WifiSecurityFragment wifiSecurityFragment = (WifiSecurityFragment) target;
                // Modes 3 and 6 rerun the step-two and step-three scans with false. Modes 2, 4, 5
                // and 7 move to the next step, 8 and 9 leave the flow, and any other mode does
                // nothing.
                switch (wifiSecurityFragment.scanMode) {
                    case 2:
                        AnalyticsTracker.Companion.getInstance().logEvent("wifi_step_2_open");
                        wifiSecurityFragment.scanMode = 3;
                        wifiSecurityFragment.renderState();
                        wifiSecurityFragment.withBinding(new WifiStepTwoBinder(wifiSecurityFragment));
                        break;
                    case 3:
                        wifiSecurityFragment.startStep2Scan(false);
                        break;
                    case 4:
                        // Only a return of 0 opens step three. Any other value requests location
                        // permission and keeps scanMode at 4, so a later invocation checks again.
                        if (PermissionUtils.checkPermission(wifiSecurityFragment.getSafeContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                            AnalyticsTracker.Companion.getInstance().logEvent("wifi_step_3_open");
                            wifiSecurityFragment.scanMode = 6;
                            wifiSecurityFragment.renderState();
                            wifiSecurityFragment.withBinding(new FragmentActionDispatcher(wifiSecurityFragment, 1));
                            break;
                        }
                        wifiSecurityFragment.requestLocationPermission();
                        break;
                    // Mode 5 opens step three without a permission check, with the same steps as
                    // the path for 0 in mode 4.
                    case 5:
                        AnalyticsTracker.Companion.getInstance().logEvent("wifi_step_3_open");
                        wifiSecurityFragment.scanMode = 6;
                        wifiSecurityFragment.renderState();
                        wifiSecurityFragment.withBinding(new FragmentActionDispatcher(wifiSecurityFragment, 1));
                        break;
                    case 6:
                        wifiSecurityFragment.startStep3Scan(false);
                        break;
                    case 7:
                        AnalyticsTracker.Companion.getInstance().logEvent("wifi_success");
                        WifiSecurityViewModel wifiSecurityViewModel = wifiSecurityFragment.viewModel;
                        // This step requires the fragment's viewModel; when it is null, ld4.i is
                        // called and nothing is saved or rendered.
                        if (wifiSecurityViewModel == null) {
                            ld4.i("viewModel");
                            throw null;
                        }
                        // The stored flag is true for any state other than SECURE, a null value
                        // included.
                        boolean insecure = wifiSecurityViewModel.state.value() != WifiStep.SECURE;
                        WifiSecurityViewModel resultViewModel = wifiSecurityFragment.viewModel;
                        if (resultViewModel == null) {
                            ld4.i("viewModel");
                            throw null;
                        }
                        PreferenceStore preferences = resultViewModel.preferenceStore;
                        // Saves the check time in epoch milliseconds and the insecure flag before
                        // scanMode moves to 8.
                        preferences.saveLong("WIFI_SECURITY_LAST_CHECK_TIME", System.currentTimeMillis());
                        preferences.saveBoolean("WIFI_SECURITY_LAST_CHECK_RESULT", insecure);
                        wifiSecurityFragment.scanMode = 8;
                        wifiSecurityFragment.renderState();
                        wifiSecurityFragment.withBinding(new FragmentCallbackDispatcher(wifiSecurityFragment, 1));
                        // onScanFinished runs only after the result state is rendered and bound.
                        wifiSecurityFragment.onScanFinished();
                        break;
                    case 8:
                    case 9:
                        // Modes 8 and 9 both leave the Wi-Fi flow through a router built for
                        // WIFI_SECURITY with the main activity.
                        new ScanFlowRouter(ScreenType.WIFI_SECURITY, wifiSecurityFragment.getMainActivity(), wifiSecurityFragment).navigateNext();
                        break;
                }
                return gy8.a;
            case 3:
                return yads.m83.o0((yads.m83) target);
        }
    }
}
