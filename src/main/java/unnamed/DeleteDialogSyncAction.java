/*
 * Resets the "delete originals" choice on the video compression screen after its confirmation
 * dialog, then optionally starts compression. When asked to, it first records that the dialog was
 * shown. It unchecks the on-screen switch only if the binding, the view and a non-destroyed view
 * lifecycle are all available, and it logs and reports an analytics event whenever that UI update
 * is skipped or throws. The fragment's replaceOriginals field and the stored preference are
 * cleared afterwards, and compression starts last.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import kotlin.collections.MapsKt;

public final class DeleteDialogSyncAction implements Function0 {
    public final boolean markDialogShown;
    public final VideoCompressionFragment fragment;
    public final boolean startAfter;

    /**
     * The first boolean becomes markDialogShown and the second becomes startAfter, in that order.
     */
    public DeleteDialogSyncAction(boolean z, VideoCompressionFragment videoCompressionFragment, boolean z2) {
        this.markDialogShown = z;
        this.fragment = videoCompressionFragment;
        this.startAfter = z2;
    }

    @Override
    public final Object invoke() {
        VideoCompressionFragment fragment = this.fragment;
        // Preferences are written only while the fragment is attached to an activity, so a
        // detached fragment does not record the dialog as shown.
        if (this.markDialogShown && fragment.getActivity() != null && fragment.isAdded()) {
            SharedPreferences sharedPreferences = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
            sharedPreferences.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_DIALOG_SHOWN_KEY", true).apply();
        }
        FragmentImageCompressionBinding binding;
        // The binding read is guarded because the getter may throw. A failure is logged, reported
        // as binding_getter_error, and treated as a null binding, so the reset steps further down
        // still run.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(VideoCompressionFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String simpleName = VideoCompressionFragment.class.getSimpleName();
            String message = e.getMessage();
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                    new kotlin.Pair<>("fragment", simpleName),
                    new kotlin.Pair<>("error", message == null ? "unknown" : message),
                    new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                    new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        boolean z = fragment.getView() != null;
        if (binding != null && z) {
            Lifecycle.State state = null;
            try {
                // If the view lifecycle owner cannot be reached, the failure is swallowed and
                // state stays null, which is handled the same way as DESTROYED.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {}
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    binding.replaceOriginals.setChecked(false);
                } catch (Exception e) {
                    ErrorLogger.log(VideoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = VideoCompressionFragment.class.getSimpleName();
                    String message = e.getMessage();
                    analytics.logEvent("binding_block_error", MapsKt.mapOf(
                            new kotlin.Pair<>("fragment", simpleName),
                            new kotlin.Pair<>("error", message == null ? "unknown" : message),
                            new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                            new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                // In this branch both binding and view are known to be present, so binding_null is
                // fixed to false and view_null reports false. Only lifecycle_state varies, and it
                // is UNAVAILABLE when the state could not be read.
                WarningLogger.log(VideoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                String simpleName = VideoCompressionFragment.class.getSimpleName();
                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                        new kotlin.Pair<>("fragment", simpleName),
                        new kotlin.Pair<>("binding_null", "false"),
                        new kotlin.Pair<>("view_null", String.valueOf(!z)),
                        new kotlin.Pair<>("lifecycle_state", state == null ? "UNAVAILABLE" : state.name())));
            }
        } else {
            String simpleName = VideoCompressionFragment.class.getSimpleName();
            // Reached when the binding is null or the fragment has no view. The reported
            // lifecycle_state is NO_VIEW without a view; otherwise it is the current state name,
            // falling back to UNAVAILABLE if reading it throws.
            WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + z + ") in ", simpleName, "BaseFragment");
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String fragmentName = VideoCompressionFragment.class.getSimpleName();
            kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
            kotlin.Pair bindingPair = new kotlin.Pair<>("binding_null", String.valueOf(binding == null));
            kotlin.Pair viewPair = new kotlin.Pair<>("view_null", String.valueOf(!z));
            String lifecycleState;
            if (z) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {}
            } else {
                lifecycleState = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingPair, viewPair, new kotlin.Pair<>("lifecycle_state", lifecycleState)));
        }
        // The field is cleared even when the switch update was skipped, while the stored
        // preference is cleared only if the fragment is still attached.
        fragment.replaceOriginals = false;
        if (fragment.getActivity() != null && fragment.isAdded()) {
            SharedPreferences sharedPreferences2 = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
            sharedPreferences2.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", false).apply();
        }
        // Compression starts last, after replaceOriginals and the stored preference are cleared.
        if (this.startAfter) {
            fragment.startCompressing();
        }
        return Unit.INSTANCE;
    }
}
