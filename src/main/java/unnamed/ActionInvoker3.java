/*
 * Runs one of several zero-argument actions on a single stored target, chosen by the kind code
 * given at construction. Each kind casts the target to its own type, so the caller must pair kind
 * and target correctly. Side-effect kinds return VoidResult.INSTANCE; the others return a built
 * object or a static helper's result.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionInvoker3 implements Func0 {
    public final int kind;
    public final Object target;

    public ActionInvoker3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 are matched explicitly; any other value, negative ones included, goes to
        // the nw2 delegation.
        switch (this.kind) {
            case 0:
                BigFilesFragment fragment = (BigFilesFragment) this.target;
                BigFilesViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.updateCounters();
                    return VoidResult.INSTANCE;
                }
                // A null viewModel is reported by name through Intrinsics2.throwUninitialized; the
                // throw null after it keeps this case from reaching a return.
                Intrinsics2.throwUninitialized("viewModel");
                throw null;
            case 1:
                return HandleInvocationsFromAdViewer.o((HandleInvocationsFromAdViewer) this.target);
            case 2:
                MainActivity activity = (MainActivity) this.target;
                int i = MainActivity.STABLE_FLAGS;
                return new MainActivity.ContainerNavigator(activity, R.id.containerView);
            case 3:
                LifecycleAwareComponent component = (LifecycleAwareComponent) this.target;
                component.getLifecycle().addObserver(new ComponentLifecycleObserver(component));
                return VoidResult.INSTANCE;
            case 4:
                return ServiceProvider.r((ServicesRegistry) this.target);
            case 5:
                String str = ((ParsedUrl) this.target).url;
                // Text after the first '#', or empty when there is none
                int index = StringSearch.indexOf(str, '#', 0, 6) + 1;
                // Index 0 means indexOf gave -1; for "page#top" the '#' is at 4, so index is 5 and
                // "top" is returned.
                return index == 0 ? "" : str.substring(index);
            case 6:
                return yads.ix2.o((yads.ix2) this.target);
            case 7:
                return yads.m83.E1((yads.m83) this.target);
            default:
                return yads.nw2.u((yads.nw2) this.target);
        }
    }
}
