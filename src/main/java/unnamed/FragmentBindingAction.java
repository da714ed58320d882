/*
 * Applies the delete-original choice to a PhotoCompressionFragment in five steps. It can first
 * record that the dialog was shown, then turns the row's switch on when the binding, view and view
 * lifecycle allow it. After that it sets replaceOriginals, stores the delete-original
 * preference, and can rerun compression. Skips and failures around the binding are logged and sent
 * to analytics rather than thrown, so the later steps still run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class FragmentBindingAction implements Function0 {
    public final boolean showDeleteOriginalDialog;
    public final PhotoCompressionFragment fragment;
    public final boolean refreshOnComplete;

    public FragmentBindingAction(boolean showDeleteOriginalDialog, PhotoCompressionFragment photoCompressionFragment, boolean refreshOnComplete) {
        this.showDeleteOriginalDialog = showDeleteOriginalDialog;
        this.fragment = photoCompressionFragment;
        this.refreshOnComplete = refreshOnComplete;
    }

    @Override
    public final Object invoke() {
        FragmentImageCompressionBinding rowBinding;

        if (this.showDeleteOriginalDialog) {
            PhotoCompressionFragment target = this.fragment;
            // The shown flag is written only when the fragment has an activity and is added;
            // otherwise it is silently not stored.
            if (target.getActivity() != null && target.isAdded()) {
                SharedPreferences sharedPreferences = target.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                sharedPreferences.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_DIALOG_SHOWN_KEY", true).apply();
            }
        }
        final PhotoCompressionFragment fragment = this.fragment;
        try {
            // A failure while reading the binding is reported as binding_getter_error and then
            // treated as a missing binding instead of being propagated.
            rowBinding = fragment.binding;
        } catch (Exception exception) {
            ErrorLogger.log(PhotoCompressionFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                new kotlin.Pair<>("fragment", PhotoCompressionFragment.class.getSimpleName()),
                new kotlin.Pair<>("error", exception.getMessage() != null ? exception.getMessage() : "unknown"),
                new kotlin.Pair<>("error_type", exception.getClass().getSimpleName()),
                new kotlin.Pair<>("stackTrace", Log.getStackTraceString(exception))
            ));
            rowBinding = null;
        }
        boolean hasView = fragment.getView() != null;
        // Skip path: with a missing binding or a missing view, the switch is never touched.
        if (rowBinding == null || !hasView) {
            // True when the binding is present. The log line receives this presence value, while
            // binding_null below reports its negation.
            boolean hasNullBinding = rowBinding != null;
            WarningLogger.log("withBinding skipped (binding=" + hasNullBinding + ", viewPresent=" + hasView + ") in ", PhotoCompressionFragment.class.getSimpleName(), "BaseFragment");
            String lifecycleState;
            // The lifecycle state is read only when a view exists; a failed read leaves
            // UNAVAILABLE, and having no view reports NO_VIEW.
            if (hasView) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) { }
            } else {
                lifecycleState = "NO_VIEW";
            }
            AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                new kotlin.Pair<>("fragment", PhotoCompressionFragment.class.getSimpleName()),
                new kotlin.Pair<>("binding_null", String.valueOf(!hasNullBinding)),
                new kotlin.Pair<>("view_null", String.valueOf(!hasView)),
                new kotlin.Pair<>("lifecycle_state", lifecycleState)
            ));
        } else {
            // The binding and view both exist here, but the switch is set only if the view
            // lifecycle state can be read and is not DESTROYED.
            Lifecycle.State state = null;
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) { }
            if (state == null || state == Lifecycle.State.DESTROYED) {
                WarningLogger.log(PhotoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                String lifecycleState;
                // A null state, which comes from a failed read, is reported as UNAVAILABLE;
                // otherwise the enum name is sent.
                if (state == null || (lifecycleState = state.name()) == null) {
                    lifecycleState = "UNAVAILABLE";
                }
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                    new kotlin.Pair<>("fragment", PhotoCompressionFragment.class.getSimpleName()),
                    new kotlin.Pair<>("binding_null", "false"),
                    new kotlin.Pair<>("view_null", String.valueOf(!hasView)),
                    new kotlin.Pair<>("lifecycle_state", lifecycleState)
                ));
            } else {
                // An exception from setting the switch is logged and tracked as
                // binding_block_error, and it does not stop the steps below.
                try {
                    rowBinding.replaceOriginals.setChecked(true);
                } catch (Exception exception) {
                    ErrorLogger.log(PhotoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                        new kotlin.Pair<>("fragment", PhotoCompressionFragment.class.getSimpleName()),
                        new kotlin.Pair<>("error", exception.getMessage() != null ? exception.getMessage() : "unknown"),
                        new kotlin.Pair<>("error_type", exception.getClass().getSimpleName()),
                        new kotlin.Pair<>("stackTrace", Log.getStackTraceString(exception))
                    ));
                }
            }
        }
        // Runs on every path above, including all of the skip cases.
        this.fragment.replaceOriginals = true;
        // This uses the same attached guard as the dialog flag, so the delete-original preference
        // is written only when an activity exists and the fragment is added.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            SharedPreferences sharedPreferences = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
            sharedPreferences.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", true).apply();
        }
        // runCompression is called after the flag and preference are set, so it runs with
        // replaceOriginals already true.
        if (this.refreshOnComplete) {
            this.fragment.runCompression();
        }
        return Unit.INSTANCE;
    }
}
