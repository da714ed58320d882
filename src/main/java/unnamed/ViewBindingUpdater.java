/*
 * Picks one of five actions by the index fixed at construction and casts the stored object to the
 * type that action needs. Index 0 refreshes a folders adapter, 1 calls setReady(true) on a scan
 * fragment, and 2 calls ServiceProvider.T1 on a registry. Index 3 works on the video compression
 * fragment: when storage permission is missing it tries to make its bars visible, and in every
 * case it then starts search mode. Any other index calls m83.E2. Only case 2 and the default
 * return something other than Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import kotlin.collections.MapsKt;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * Runs one of several deferred actions on the held object, chosen by index.
 */
public final class ViewBindingUpdater implements Callback {

    /**
     * Selects the branch in invoke. If the index does not match the stored object's type, the cast
     * in that branch throws ClassCastException.
     */
    public final int exoPlayerServiceIndex;

    /**
     * Held as Object and cast in each branch to a fragment, a ServicesRegistry or an m83,
     * depending on the index.
     */
    public final Object activity;

    public ViewBindingUpdater(Object target, int index) {
        this.exoPlayerServiceIndex = index;
        this.activity = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.exoPlayerServiceIndex) {
            case 0:
                FoldersAdapter adapter =
                        ((EmptyFoldersFragment) this.activity).getAdapter();
                // A null adapter is skipped without error, and the branch still returns Unit.
                if (adapter != null) {
                    adapter.refresh(true);
                }

                result = Unit.INSTANCE;
                break;
            case 1:
                FirstScanFragment scanFragment = (FirstScanFragment) this.activity;
                scanFragment.setReady(true);
                result = Unit.INSTANCE;
                break;
            case 2:
                // Returns whatever T1 yields for the registry, unlike the Unit-returning branches.
                result = ServiceProvider.T1((ServicesRegistry) this.activity);
                break;
            case 3:
                {
                    final VideoCompressionFragment fragment = (VideoCompressionFragment) this.activity;
                    VideoCompressionViewModel viewModel = fragment.viewModel;
                    // The Kotlin helper always throws for an unset viewModel. The throw null after
                    // it is never reached and only satisfies flow analysis.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The binding and logging work below runs only when storage permission is
                    // missing. With permission granted, the branch goes straight to startMode.
                    if (!viewModel.hasStoragePermission()) {
                        FragmentImageCompressionBinding binding;
                        // Reading the binding is guarded. A failure is logged and reported as
                        // binding_getter_error with the fragment name, message, exception type and
                        // stack trace, and the binding is then treated as null.
                        try {
                            binding = fragment.binding;
                        } catch (Exception e) {
                            ErrorLogger.log(
                                    VideoCompressionFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String simpleName = VideoCompressionFragment.class.getSimpleName();
                            kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String error = message == null ? "unknown" : message;
                            kotlin.Pair[] pairs = new kotlin.Pair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new kotlin.Pair<>("error", error);
                            String errorType = e.getClass().getSimpleName();
                            pairs[2] = new kotlin.Pair<>("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(e);
                            pairs[3] = new kotlin.Pair<>("stackTrace", stackTrace);
                            analytics.logEvent("binding_getter_error", MapsKt.mapOf(pairs));
                            binding = null;
                        }
                        final boolean viewPresent = fragment.getView() != null;
                        // Default reported when no lifecycle state can be read. It is replaced
                        // below by the state name or by NO_VIEW.
                        String lifecycleState = "UNAVAILABLE";

                        // Three outcomes follow. With a binding, a view and a live lifecycle, the
                        // bars are shown. With a binding and a view but a destroyed or unreadable
                        // lifecycle, a skip is logged. With a missing binding or view, a skip is
                        // logged with its own details.
                        if (binding != null && viewPresent) {
                            Lifecycle.State state = null;
                            try {
                                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception e) {
                                // The state stays unknown when the view lifecycle is unavailable.
                            }
                            // A null state, left by a failed read, is treated like DESTROYED, so
                            // the views are touched only while the view lifecycle is known and not
                            // destroyed.
                            if (state != null && state != Lifecycle.State.DESTROYED) {
                                try {
                                    // 0 is View.VISIBLE. Errors while touching the views are
                                    // logged and reported as binding_block_error instead of
                                    // escaping invoke.
                                    binding.topBar.root.setVisibility(0);
                                    binding.bottomBar.setVisibility(0);
                                } catch (Exception e) {
                                    ErrorLogger.log(
                                            VideoCompressionFragment.class,
                                            "withBinding ERROR in ",
                                            "BaseFragment",
                                            e);
                                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                    String simpleName = VideoCompressionFragment.class.getSimpleName();
                                    kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                                    String message = e.getMessage();
                                    String error = message == null ? "unknown" : message;
                                    kotlin.Pair[] pairs = new kotlin.Pair[4];
                                    pairs[0] = fragmentPair;
                                    pairs[1] = new kotlin.Pair<>("error", error);
                                    String errorType = e.getClass().getSimpleName();
                                    pairs[2] = new kotlin.Pair<>("error_type", errorType);
                                    String stackTrace = Log.getStackTraceString(e);
                                    pairs[3] = new kotlin.Pair<>("stackTrace", stackTrace);
                                    analytics.logEvent("binding_block_error", MapsKt.mapOf(pairs));
                                }
                            } else {
                                WarningLogger.log(VideoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String simpleName = VideoCompressionFragment.class.getSimpleName();
                                kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                                // binding_null is always "false" here, because this branch is
                                // reached only with a non-null binding.
                                kotlin.Pair bindingNullPair = new kotlin.Pair<>("binding_null", "false");
                                kotlin.Pair viewNullPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                                // With a null state, lifecycle_state stays "UNAVAILABLE";
                                // otherwise it is the enum name, for example DESTROYED.
                                if (state != null) {
                                    String stateName = state.name();
                                    if (stateName != null) {
                                        lifecycleState = stateName;
                                    }
                                }
                                analytics.logEvent(
                                        "binding_update_skipped",
                                        MapsKt.mapOf(
                                                fragmentPair,
                                                bindingNullPair,
                                                viewNullPair,
                                                new kotlin.Pair<>("lifecycle_state", lifecycleState)));
                            }
                        } else {
                            // Reached when the binding is null or the view is absent. Both flags
                            // go into the debug message and into the analytics event.
                            WarningLogger.log(
                                    "withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewPresent + ") in ",
                                    VideoCompressionFragment.class.getSimpleName(),
                                    "BaseFragment");
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String simpleName = VideoCompressionFragment.class.getSimpleName();
                            kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                            kotlin.Pair bindingNullPair = new kotlin.Pair<>("binding_null", String.valueOf(binding == null));
                            kotlin.Pair viewNullPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                            // For example, a null binding with no view reports binding_null=true,
                            // view_null=true and lifecycle_state=NO_VIEW. A null binding with a
                            // view reports the state name read here.
                            if (viewPresent) {
                                try {
                                    lifecycleState =
                                            fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception e) {
                                    // Keeps "UNAVAILABLE" when the view lifecycle cannot be read.
                                }
                            } else {
                                lifecycleState = "NO_VIEW";
                            }
                            analytics.logEvent(
                                    "binding_update_skipped",
                                    MapsKt.mapOf(
                                            fragmentPair,
                                            bindingNullPair,
                                            viewNullPair,
                                            new kotlin.Pair<>("lifecycle_state", lifecycleState)));
                        }
                    }

                    // Runs on every path of this branch, whether or not permission was granted and
                    // whether or not the bars were shown. The callable is built from the fragment
                    // and the value 4.
                    fragment.startMode(
                            VideoCompressionFragment.Mode.SEARCH,
                            false,
                            new SwitchCallable2(fragment, 4));
                    result = Unit.INSTANCE;
                }
                break;
            default:
                // Every index outside 0 to 3, negatives included, lands here and casts the stored
                // object to m83.
                result = yads.m83.E2((yads.m83) this.activity);
        }

        return result;
    }
}
