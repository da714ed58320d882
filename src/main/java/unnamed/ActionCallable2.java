/*
 * Another kind-dispatch callable: invoke casts target according to kind and runs a category, tips,
 * system or delegating action. Kinds 0 and 1 return gy8.a, kind 2 returns a Boolean, and the rest
 * return what the yads helpers produce.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCallable2 implements Function0 {
    public final int kind;
    public final Object target;

    public ActionCallable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The target is held weakly; if the fragment has been collected, nothing starts
                // and gy8.a is still returned.
                BaseFragment2 fragment = (CategoryFragment) ((WeakReference) target).get();
                if (fragment != null) {
                    new FunctionStarter(ScreenType.MEMORY_ANALYSIS, fragment.getMainActivity(), null, false, MapsKt.emptyMap(), true, true).startFunction();
                }
                return Unit.INSTANCE;
            case 1:
                PersonalizedTipsFragment fragment2 = (PersonalizedTipsFragment) target;
                int stability = PersonalizedTipsFragment.ZERO_VALUE;
                // The finish event is logged before the viewModel check, so it is recorded even
                // when the missing-viewModel path throws.
                AnalyticsTracker.Companion.getInstance().logEvent("new_scan_btn_finish");
                PersonalizedTipsViewModel viewModel = fragment2.viewModel;
                if (viewModel != null) {
                    NavigationViewModel.popToStart(viewModel);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 2:
                SystemFragment systemFragment = (SystemFragment) target;
                SystemViewModel systemViewModel = systemFragment.viewModel;
                if (systemViewModel != null) {
                    // True while the task runner is running or once data has been applied; for
                    // example, running false and dataApplied true gives true.
                    return Boolean.valueOf(systemViewModel.getTaskRunner().getRunning() || systemFragment.getDataApplied());
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 3:
                return yads.ev0.g((yads.ev0) target);
            default:
                return yads.m83.Q((yads.m83) target);
        }
    }
}
