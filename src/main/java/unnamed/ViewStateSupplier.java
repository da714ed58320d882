/*
 * Zero-argument function that groups six unrelated actions by kind. Kind 0 reports whether the
 * dangerous-apps scan is nearly done, and kind 1 logs an analytics event and opens the next
 * screen. Kinds 2 to 4 and the default pass target to static helpers.
 */
package unnamed;

import android.widget.ProgressBar;

import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ViewStateSupplier implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ViewStateSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean z;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DangerousAppsFragment fragment = (DangerousAppsFragment) obj;
                FragmentDangerousAppsBinding binding = fragment.getBinding();
                // A missing binding or a progress max of zero gives false.
                if (binding != null) {
                    ProgressBar progressScanner = binding.progressScanner;
                    // The comparison multiplies both sides so it stays in integers. Example: with
                    // max 200, 198 checked gives 19800 >= 19800, which is true, while 197 gives
                    // 19700, which is false. Long arithmetic keeps the products from overflowing.
                    if (progressScanner.getMax() > 0) {
                        DangerousAppsViewModel dangerousAppsViewModel = fragment.viewModel;
                        // Scan counts as finished at 99% of the progress bar
                        if (dangerousAppsViewModel.getScanState().getCheckedCount() * 100L >= progressScanner.getMax() * 99L) {
                            z = true;
                            return Boolean.valueOf(z);
                        }
                    }
                }
                z = false;
                return Boolean.valueOf(z);
            case 1:
                DuplicateVideosFragment resultFragment = (DuplicateVideosFragment) obj;
                // The event is logged first, so it is recorded before openNextScreen runs.
                AnalyticsTracker.Companion.getInstance().logEvent("fake_dvideos_result_btn_next");
                resultFragment.openNextScreen();
                return VoidResult.INSTANCE;
            case 2:
                return HandleInvocationsFromAdViewer.L((HandleInvocationsFromAdViewer) obj);
            case 3:
                return ServiceProvider.A3((ServicesRegistry) obj);
            case 4:
                return yads.kw2.e((yads.kw2) obj);
            default:
                return yads.m83.N0((yads.m83) obj);
        }
    }
}
