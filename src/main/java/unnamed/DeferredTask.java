/*
 * Implements a no-argument Kotlin function that runs one deferred action per kind against a
 * receiver cast to that kind's type: an empty-folder scan, a back navigation from the junk screen
 * after an analytics event, creation of a consent helper bound to the main activity, listener
 * setup on the video compression fragment, or a static helper call on a services registry or
 * another receiver.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * Runs one deferred task chosen by kind. The receiver must match the type that kind casts to. Kind
 * 2 returns a new ConsentActivityHelper. Kinds 3 and the default branch return the helper's result. The other
 * kinds return Unit.
 */
public final class DeferredTask implements Function0 {

    public final int kind;

    public final Object receiver;

    public DeferredTask(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0: {
            EmptyFoldersFragment fragment = (EmptyFoldersFragment) this.receiver;
            int stability = EmptyFoldersFragment.STABILITY;
            fragment.scanAndPrepare();
            return Unit.INSTANCE;
        }

        case 1: {
            JunkFragment fragment = (JunkFragment) this.receiver;
            int stability = JunkFragment.STABILITY;
            // The event is logged before the view model check, so it is recorded even when
            // navigation then fails.
            AnalyticsTracker.Companion.getInstance().logEvent("fake_junk_result_btn_back");
            NavigationViewModel p = fragment.viewModel;
            // An unassigned viewModel throws UninitializedPropertyAccessException and no back
            // navigation happens.
            if (p == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            p.navigateBack(fragment);
            return Unit.INSTANCE;
        }

        case 2: {
            MainActivity app = (MainActivity) this.receiver;
            final int stability = MainActivity.STABILITY;
            return new ConsentActivityHelper(app);
        }

        case 3:
            return ServiceProvider.N1((ServicesRegistry) this.receiver);

        case 4: {
            VideoCompressionFragment fragment = (VideoCompressionFragment) this.receiver;
            int stability = VideoCompressionFragment.STABILITY;
            fragment.setupListeners();
            return Unit.INSTANCE;
        }

        default:
            return yads.js2.b((yads.js2) this.receiver);
        }
    }
}
