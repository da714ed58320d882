/*
 * Packs several no-argument actions into one Kotlin Function0 selected by mode, casting source to
 * the type each mode expects. Mode 2 handles the trash screen's continue button. Every other mode,
 * including any value outside 0 to 4, hands source to a static helper and returns its result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import com.unity3d.ads.core.data.repository.AndroidCacheRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SwitchCallable implements Function0 {
    public final Object source;
    public final int mode;

    public SwitchCallable(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 -> { return AndroidCacheRepository.b((AndroidCacheRepository) source); }
            case 1 -> { return ServiceProvider.j1((ServicesRegistry) source); }
            case 2 -> {
                TrashFragment instance = (TrashFragment) source;
                int index = TrashFragment.ZERO;
                AnalyticsTracker.Companion.getInstance().logEvent("trash_btn_continue");
                TrashViewModel vm = instance.viewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Disables the file state before launching, so it is already off while the cleanup
                // job runs.
                vm.getFileState().setEnabled(false);
                // Needs the fragment's view to exist, since getViewLifecycleOwner throws
                // otherwise; launching in that view's lifecycle scope cancels the job when the
                // view is destroyed.
                LifecycleOwner owner = instance.getViewLifecycleOwner();
                CoroutineBuilders.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner), null, null, new ContinueCleanupJob(instance, null), 3);
                return Unit.INSTANCE;
            }
            case 3 -> { return yads.ej0.y((yads.ej0) source); }
            case 4 -> { return yads.ox2.b((yads.ox2) source); }
            // Any mode outside 0 to 4 lands here, so the source must then be a yads.qx2.
            default -> { return yads.qx2.k((yads.qx2) source); }
        }
    }
}
