/*
 * No-argument function that runs one of seven actions on a stored target, chosen by kind at
 * construction. Each case casts the target to the type it needs, so a mismatched target throws
 * ClassCastException. Kinds 0 and 2 perform UI actions and return kotlin.Unit.INSTANCE. Kind 1 calls
 * another function. The remaining kinds delegate to static helpers.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ThunkRunner implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final int kind;

    public ThunkRunner (Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke () {
        switch (this.kind) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) this.target;
                AnalyticsTracker analyticsTracker = AnalyticsTracker.Companion.getInstance();
                // The back event is logged before the navigation step, so it is recorded even when
                // viewModel turns out to be unset.
                analyticsTracker.logEvent("fake_bigfiles_result_btn_back");
                NavigationViewModel navigationViewModel = bigFilesFragment.viewModel;
                if (navigationViewModel != null) {
                    navigationViewModel.routeIntent(bigFilesFragment);
                    return kotlin.Unit.INSTANCE;
                }
                // If throwUninitialized returns, throw null raises a NullPointerException, so this
                // branch never falls through to the next case.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.target;
                try {
                    // The result is cast to List, so the wrapped function must return a list or
                    // null.
                    return (List) function0.invoke();
                } catch (Exception e) {
                    // Kotlin declares no checked exceptions, so the peer failure is picked out here.
                    if (!(e instanceof SSLPeerUnverifiedException)) throw e;
                    // A peer verification failure becomes an empty list; any other exception from
                    // the wrapped function propagates.
                    return kotlin.collections.CollectionsKt.emptyList();
                }
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.refreshState();
                return kotlin.Unit.INSTANCE;
            case 3:
                return ServiceProvider.n0((ServicesRegistry) this.target);
            case 4:
                return yads.ix2.p((yads.ix2) this.target);
            case 5:
                return yads.m83.G1((yads.m83) this.target);
            default:
                return yads.nw2.v((yads.nw2) this.target);
        }
    }
}
