/*
 * Deferred action chosen by kind, where each branch casts the single target to the type it
 * expects. Only kind 1 acts directly: it logs a subsweek event through the paywall fragment's view
 * model and returns Unit. The other kinds return whatever the static helper on the target's class
 * produces.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.List;

public final class DependencyProvider implements Function0 {
    /**
     * Cases 0 to 4 are distinct. Any other value, negative included, reaches the default helper.
     */
    public final int kind;
    public final Object target;

    public DependencyProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return AndroidGoogleAppIdDataSource.a((AndroidGoogleAppIdDataSource) obj);
            case 1:
                WeekYearPaywallFragment weekYearPaywallFragment = (WeekYearPaywallFragment) obj;
                List<WeekYearPaywallFragment.Review> reviews = WeekYearPaywallFragment.REVIEWS;
                weekYearPaywallFragment.getViewModel().selectPlan("subsweek");
                return Unit.INSTANCE;
            case 2:
                return ServiceProvider.f1((ServicesRegistry) obj);
            case 3:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h.n((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h) obj);
            case 4:
                return yads.ej0.u((yads.ej0) obj);
            default:
                return yads.vu0.e((yads.vu0) obj);
        }
    }
}
