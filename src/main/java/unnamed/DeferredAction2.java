/*
 * Runs one of three deferred actions picked by kind. Kind 0 handles the retry link on the
 * empty-folders scan error screen: it logs an analytics event tagged with the flow, hides the link
 * and starts the search action again. Every other kind passes the two captured objects to a static
 * helper and returns its result.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2
    implements Function0
{

    public final int kind;

    public final Object first;

    public final Object second;

    public DeferredAction2(int i, Object obj, Object obj1)
    {
        kind = i;
        first = obj;
        second = obj1;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
        case 0:
        {
            FragmentEmptyFoldersBinding binding = (FragmentEmptyFoldersBinding)first;
            EmptyFoldersFragment fragment = (EmptyFoldersFragment)second;
            int stable = EmptyFoldersFragment.INITIAL_VALUE;
            AnalyticsTracker.Companion.getInstance().logEvent("scan_error_btn_retry", Collections.singletonMap("flow", "empty_folders"));
            // 8 is View.GONE, so the link disappears before the new search starts.
            binding.getRetryScanLink().setVisibility(8);
            fragment.runAction(R.raw.cleaner_action_search, false);
            return Unit.INSTANCE;
        }
        case 1:
            // Kind 1 and the default cast both objects and forward them; a wrong pairing throws
            // ClassCastException.
            return ServiceProvider.o3((UnityAdsModule)first, (ServicesRegistry)second);
        default:
            return yads.v21.a((yads.vg1)first, (yads.dv0)second);
        }
    }
}
