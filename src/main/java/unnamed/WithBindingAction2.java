/*
 * Runs a guarded binding update on a photo compression fragment, then registers a completion
 * listener on its main activity. The update clears isCompressing and shows the icon view only when
 * three things hold: the binding is readable, the view exists, and the view lifecycle is not
 * destroyed. Each skip or failure is logged and sent as an analytics event with four parameters.
 * The listener is registered whatever the update's outcome, as long as the fragment has a main
 * activity.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import unnamed.PhotoCompressionFragment.ProcessingState;

public final class WithBindingAction2 implements Callback {
    public final PhotoCompressionFragment fragment;
    public final ProcessingState action;

    public WithBindingAction2(ProcessingState processingState, PhotoCompressionFragment photoCompressionFragment) {
        this.fragment = photoCompressionFragment;
        this.action = processingState;
    }

    @Override
    public final Object invoke() {
        FragmentImageCompressionBinding binding;
        PhotoCompressionFragment photoCompressionFragment = this.fragment;
        int marker = PhotoCompressionFragment.INIT_MARKER;
        // Reading the binding may throw. The failure is reported with fragment, error, error type
        // and stack trace, and then treated as a missing binding so the skip branch below runs.
        try {
            binding = photoCompressionFragment.binding;
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in ".concat(photoCompressionFragment.getClass().getSimpleName()), e);
            Pair[] getterParams = new Pair[4];
            String simpleName = PhotoCompressionFragment.class.getSimpleName();
            getterParams[0] = new Pair<>("fragment", simpleName);
            String message = e.getMessage();
            // Exceptions without a message are reported as "unknown".
            if (message == null) {
                message = "unknown";
            }
            getterParams[1] = new Pair<>("error", message);
            String errorType = e.getClass().getSimpleName();
            getterParams[2] = new Pair<>("error_type", errorType);
            String stackTraceString = Log.getStackTraceString(e);
            getterParams[3] = new Pair<>("stackTrace", stackTraceString);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(getterParams));
            binding = null;
        }
        View view = photoCompressionFragment.getView();
        boolean viewPresent = view != null;
        // Skip branch: the binding or the view is missing, so no view is touched and only the
        // reason is reported.
        if (binding == null || !viewPresent) {
            boolean bindingPresent = binding != null;
            String fragmentName = PhotoCompressionFragment.class.getSimpleName();
            WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", fragmentName, "BaseFragment");
            Pair[] skippedParams = new Pair[4];
            String skippedFragmentName = PhotoCompressionFragment.class.getSimpleName();
            skippedParams[0] = new Pair<>("fragment", skippedFragmentName);
            skippedParams[1] = new Pair<>("binding_null", String.valueOf(!bindingPresent));
            skippedParams[2] = new Pair<>("view_null", String.valueOf(!viewPresent));
            // The state is NO_VIEW when there is no view. It is UNAVAILABLE when a view exists but
            // its lifecycle cannot be read.
            String lifecycleState = "NO_VIEW";
            if (viewPresent) {
                try {
                    lifecycleState = photoCompressionFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                    lifecycleState = "UNAVAILABLE";
                }
            }
            skippedParams[3] = new Pair<>("lifecycle_state", lifecycleState);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(skippedParams));
        } else {
            // Here both binding and view exist. A failure to read the lifecycle leaves state null,
            // which is handled the same as DESTROYED.
            androidx.lifecycle.Lifecycle.State state = null;
            try {
                state = photoCompressionFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            if (state == null || state == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                WarningLogger.log(PhotoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Pair[] destroyedParams = new Pair[4];
                String destroyedFragmentName = PhotoCompressionFragment.class.getSimpleName();
                destroyedParams[0] = new Pair<>("fragment", destroyedFragmentName);
                // binding_null is fixed at false because this branch needs a binding. view_null is
                // also always false here because viewPresent is true.
                destroyedParams[1] = new Pair<>("binding_null", "false");
                destroyedParams[2] = new Pair<>("view_null", String.valueOf(!viewPresent));
                destroyedParams[3] = new Pair<>("lifecycle_state", state != null ? state.name() : "UNAVAILABLE");
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(destroyedParams));
            } else {
                // Errors inside the update are caught and reported as binding_block_error, so they
                // never reach the caller.
                try {
                    photoCompressionFragment.isCompressing = false;
                    binding.iconView.setVisibility(0);
                } catch (Exception blockError) {
                    ErrorLogger.log(PhotoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", blockError);
                    Pair[] errorParams = new Pair[4];
                    String errorFragmentName = PhotoCompressionFragment.class.getSimpleName();
                    errorParams[0] = new Pair<>("fragment", errorFragmentName);
                    String blockMessage = blockError.getMessage();
                    if (blockMessage == null) {
                        blockMessage = "unknown";
                    }
                    errorParams[1] = new Pair<>("error", blockMessage);
                    String blockErrorType = blockError.getClass().getSimpleName();
                    errorParams[2] = new Pair<>("error_type", blockErrorType);
                    String blockStackTrace = Log.getStackTraceString(blockError);
                    errorParams[3] = new Pair<>("stackTrace", blockStackTrace);
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(errorParams));
                }
            }
        }
        ProcessingState action = this.action;
        MainActivity mainActivity = photoCompressionFragment.getMainActivity();
        // Without a main activity no listener is registered, and the call still returns gy8.a.
        if (mainActivity != null) {
            // SEARCH maps to search_result. Every other state maps to compression_result.
            String resultKey = action == ProcessingState.SEARCH ? "search_result" : "compression_result";
            StateCompleteListener stateCompleteListener = new StateCompleteListener(action, photoCompressionFragment);
            int activityMarker = MainActivity.INIT_MARKER;
            mainActivity.launchFlow("image_compression", resultKey, stateCompleteListener, null);
        }
        return gy8.a;
    }
}
