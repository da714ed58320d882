/*
 * A Function0 whose behaviour is chosen by classId, with target cast to the type each case
 * expects. Case 0 reports whether an empty-folders delete task is running or the fragment is
 * exiting. Case 1 reports whether the junk view model's job scope is active. Case 2 logs an
 * analytics event and starts the screenshots function. Any other id returns ServiceProvider.f on a
 * services registry. An id paired with the wrong target type fails with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel;

public final class ViewModelAccessor implements Function0 {
    public final int classId;
    public final Object target;

    public ViewModelAccessor(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                EmptyFoldersFragment emptyFoldersFragment = (EmptyFoldersFragment) this.target;
                EmptyFoldersViewModel emptyFoldersViewModel = emptyFoldersFragment.viewModel;
                // A null viewModel means the lateinit property was never set, so Kotlin's
                // uninitialized-property exception is thrown; the throw null after it is never
                // reached.
                if (emptyFoldersViewModel != null) {
                    return Boolean.valueOf(emptyFoldersViewModel.getDeleteTask().getRunning() || emptyFoldersFragment.isExiting);
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                JunkViewModel junkViewModel = ((JunkFragment) this.target).viewModel;
                if (junkViewModel != null) {
                    // isActive is boxed to a Boolean as the result.
                    return junkViewModel.getJobScope().isActive();
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 2:
                ScreenShotsFragment baseScreenShotsFragment = (ScreenShotsFragment) this.target;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_screenshots_result_btn_grant");
                // Starts the SCREENSHOTS function from the fragment's main activity with an empty
                // parameter map.
                new FunctionStarter(ScreenType.SCREENSHOTS, baseScreenShotsFragment.getMainActivity(), null, false, kotlin.collections.MapsKt.emptyMap(), false, true).startFunction();
                return Unit.INSTANCE;
            default:
                return ServiceProvider.f((ServicesRegistry) this.target);
        }
    }
}
