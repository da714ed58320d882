/*
 * Runs a deferred UI update on a ScreenShotsFragment's view binding, but only when the binding
 * can be read, the fragment has a view, and the view lifecycle state is known and not DESTROYED.
 * When these hold, it leaves selection mode, shows the content view and launches
 * ScreenShotsResultSuspend at the CREATED lifecycle state for the stored index. Every failure and
 * every skipped update is written to the log and sent to Analytics2, each under its own event
 * name. invoke always returns Unit.INSTANCE, so callers never receive an error from it.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;

public final class WithBindingAction implements Function0 {

    public final ScreenShotsFragment fragment;

    public final int index;

    public WithBindingAction(ScreenShotsFragment screenShotsFragment, int index) {
        this.fragment = screenShotsFragment;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        final ScreenShotsFragment screenShotsFragment = this.fragment;
        final int index = this.index;
        int defaultIndex = ScreenShotsFragment.DEFAULT_INDEX;
        ScreenShotsBinding binding;
        try {
            // The getter sits in its own try block. On failure, binding becomes null and control
            // falls into the skip branch, so one failure produces both a binding_getter_error
            // event and a binding_update_skipped event.
            binding = screenShotsFragment.getBinding();
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in ".concat(screenShotsFragment.getClass().getSimpleName()), e);
            AnalyticsTracker analytics2 = AnalyticsTracker.Companion.getInstance();
            Class cls = ScreenShotsFragment.class;
            Pair pair = new Pair("fragment", cls.getSimpleName());
            String message = e.getMessage();
            // A null exception message is replaced with "unknown" so the event map never holds a
            // null value.
            if (message == null) {
                message = "unknown";
            }
            analytics2.logEvent("binding_getter_error", MapsKt.mapOf(pair, new Pair("error", message), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        boolean viewPresent = screenShotsFragment.getView() != null;
        if (binding != null && viewPresent) {
            Lifecycle.State lifecycleState = null;
            try {
                // Reading the view lifecycle can throw. The exception is swallowed and the state
                // stays null, which the next line treats as inactive.
                lifecycleState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            // Active means the state is known and is anything except DESTROYED. For example,
            // CREATED or RESUMED passes, while null (lookup failed) or DESTROYED goes to the skip
            // branch.
            boolean active = (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) ? false : true;
            if (active) {
                try {
                    // 0 and 8 are the Android View.VISIBLE and View.GONE constants: the content
                    // view is shown, and the empty and loading views are hidden.
                    screenShotsFragment.setSelectionMode(false);
                    binding.contentView.setVisibility(0);
                    binding.emptyView.setVisibility(8);
                    binding.loadingView.setVisibility(8);
                    try {
                        // The suspend block receives the index and two references to the fragment:
                        // one wrapped in a WeakReference and one direct.
                        final WeakReference weakReference = new WeakReference(screenShotsFragment);
                        // If launching throws, a lifecycle_error event is sent and the view
                        // model's routeIntent is called with the fragment instead. An
                        // uninitialized viewModel makes throwUninitializedProperty raise, and the
                        // outer catch reports that as binding_block_error.
                        screenShotsFragment.launchOnLifecycle(Lifecycle.State.CREATED, new ScreenShotsResultSuspend(weakReference, index, screenShotsFragment));
                    } catch (Exception e2) {
                        AnalyticsTracker analytics22 = AnalyticsTracker.Companion.getInstance();
                        Class cls2 = ScreenShotsFragment.class;
                        Pair pair2 = new Pair("fragment", cls2.getSimpleName());
                        String message2 = e2.getMessage();
                        analytics22.logEvent("lifecycle_error", MapsKt.mapOf(pair2, new Pair("reason", message2 == null ? "Unknown error" : message2)));
                        NavigationViewModel navigationViewModel = screenShotsFragment.viewModel;
                        if (navigationViewModel == null) {
                            Intrinsics.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        navigationViewModel.routeIntent(screenShotsFragment);
                    }
                } catch (Exception e3) {
                    // This catch covers the visibility changes, the launch, and the routeIntent
                    // fallback above.
                    ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e3);
                    AnalyticsTracker analytics23 = AnalyticsTracker.Companion.getInstance();
                    Class cls3 = ScreenShotsFragment.class;
                    Pair pair3 = new Pair("fragment", cls3.getSimpleName());
                    String message3 = e3.getMessage();
                    if (message3 == null) {
                        message3 = "unknown";
                    }
                    analytics23.logEvent("binding_block_error", MapsKt.mapOf(pair3, new Pair("error", message3), new Pair("error_type", e3.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e3))));
                }
            } else {
                Class cls4 = ScreenShotsFragment.class;
                // Only the DESTROYED or unknown state reaches here. binding is non-null and the
                // view is present, so binding_null and view_null are both "false". lifecycle_state
                // is "UNAVAILABLE" when the lookup failed, otherwise "DESTROYED".
                WarningLogger.log(cls4, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics24 = AnalyticsTracker.Companion.getInstance();
                Pair pair4 = new Pair("fragment", cls4.getSimpleName());
                Pair pair5 = new Pair("binding_null", "false");
                boolean viewMissing = !viewPresent;
                Pair pair6 = new Pair("view_null", String.valueOf(viewMissing));
                String name;
                Pair pair7 = new Pair("lifecycle_state", (lifecycleState == null || (name = lifecycleState.name()) == null) ? "UNAVAILABLE" : name);
                analytics24.logEvent("binding_update_skipped", MapsKt.mapOf(pair4, pair5, pair6, pair7));
            }
        } else {
            boolean hasBinding = binding != null;
            Class cls5 = ScreenShotsFragment.class;
            // Reached when the binding is null or there is no view. lifecycle_state becomes
            // "NO_VIEW" without a view, the state name with one, and "UNAVAILABLE" if reading it
            // throws.
            WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + viewPresent + ") in ", cls5.getSimpleName(), "BaseFragment");
            AnalyticsTracker analytics25 = AnalyticsTracker.Companion.getInstance();
            Pair pair8 = new Pair("fragment", cls5.getSimpleName());
            Pair pair9 = new Pair("binding_null", String.valueOf(binding == null));
            Pair pair10 = new Pair("view_null", String.valueOf(!viewPresent));
            String str;
            try {
                str = viewPresent ? screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name() : "NO_VIEW";
            } catch (Exception ignored) {
                str = "UNAVAILABLE";
            }
            analytics25.logEvent("binding_update_skipped", MapsKt.mapOf(pair8, pair9, pair10, new Pair("lifecycle_state", str)));
        }
        return Unit.INSTANCE;
    }
}
