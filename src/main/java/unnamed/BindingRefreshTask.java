/*
 * Turns off the replace-originals option of a PhotoCompressionFragment and can then rerun
 * compression. It may first record in INTERNAL_PREFERENCES that the delete-original dialog was
 * shown. It unchecks the replaceOriginals toggle only when the binding, the view and a live view
 * lifecycle are all present, and sends each failed or skipped update to AnalyticsTracker with the
 * reason. Whatever happened to the toggle, it then clears the fragment's flag and the stored
 * preference, and only after that calls runCompression if asked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BindingRefreshTask implements Function0 {
    /**
     * When true, the dialog-shown key is written before anything else, but only while the fragment
     * has an activity and is added.
     */
    public final boolean showDialog;
    public final PhotoCompressionFragment fragment;
    /**
     * When true, runCompression is called last, after the flag and the preference are cleared.
     */
    public final boolean refreshAfter;

    public BindingRefreshTask(boolean showDialog, PhotoCompressionFragment fragment, boolean refreshAfter) {
        this.showDialog = showDialog;
        this.fragment = fragment;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public final Object invoke() {
        int defaultModeIndex = PhotoCompressionFragment.DEFAULT_MODE_INDEX;
        boolean markDialogShown = this.showDialog;
        PhotoCompressionFragment fragment = this.fragment;
        FragmentImageCompressionBinding binding;
        if (markDialogShown && fragment.getActivity() != null && fragment.isAdded()) {
            SharedPreferences preferences = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
            // getClass() here only forces a NullPointerException if no preferences object came
            // back, before edit() is called on it.
            preferences.getClass();
            preferences.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_DIALOG_SHOWN_KEY", true).apply();
            Unit unit = Unit.INSTANCE;
        }

        // A failing binding getter is not rethrown. It is logged and reported as
        // binding_getter_error with the message ("unknown" when there is none), the exception type
        // and the stack trace. The binding is then handled as missing in the else branch below.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(PhotoCompressionFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            Pair fragmentPair = new Pair("fragment", PhotoCompressionFragment.class.getSimpleName());
            String message = e.getMessage();
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(fragmentPair, new Pair("error", message == null ? "unknown" : message), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }

        boolean viewPresent;
        if (fragment.getView() != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }

        if (binding != null && viewPresent) {
            Lifecycle.State state = null;

            // If the view lifecycle owner can't be read, state stays null and is treated like
            // DESTROYED: the toggle is left alone and the state is reported as UNAVAILABLE.
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
                // the view lifecycle owner may be unavailable; the state then stays unknown
            }

            Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
            if (state != null && state != destroyed) {
                try {
                    // An exception from the toggle is reported as binding_block_error and
                    // swallowed, so the flag and the preference below are still reset.
                    binding.replaceOriginals.setChecked(false);
                } catch (Exception e) {
                    ErrorLogger.log(PhotoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    Pair fragmentPair = new Pair("fragment", PhotoCompressionFragment.class.getSimpleName());
                    String message = e.getMessage();
                    analytics.logEvent("binding_block_error", MapsKt.mapOf(fragmentPair, new Pair("error", message == null ? "unknown" : message), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                WarningLogger.log(PhotoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                Pair fragmentPair = new Pair("fragment", PhotoCompressionFragment.class.getSimpleName());
                // In this branch the binding is non-null and the view is present, so both
                // binding_null and view_null are always "false".
                Pair bindingNullPair = new Pair("binding_null", "false");
                Pair viewNullPair = new Pair("view_null", String.valueOf(!viewPresent));
                String stateName;
                if (state != null) {
                    String name = state.name();
                    if (name != null) {
                        stateName = name;
                    } else {
                        stateName = "UNAVAILABLE";
                    }
                } else {
                    stateName = "UNAVAILABLE";
                }

                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair("lifecycle_state", stateName)));
            }
        } else {
            // Reached when the binding or the view is missing. For example, a null binding with a
            // view in RESUMED state reports binding_null "true", view_null "false" and
            // lifecycle_state "RESUMED". With no view, the state is reported as "NO_VIEW" without
            // reading the lifecycle.
            boolean bindingPresent;
            if (binding != null) {
                bindingPresent = true;
            } else {
                bindingPresent = false;
            }

            String simpleName = PhotoCompressionFragment.class.getSimpleName();
            WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            Pair fragmentPair = new Pair("fragment", PhotoCompressionFragment.class.getSimpleName());
            Pair bindingNullPair = new Pair("binding_null", String.valueOf(binding == null));
            Pair viewNullPair = new Pair("view_null", String.valueOf(!viewPresent));
            String stateName;
            if (viewPresent) {
                stateName = "UNAVAILABLE";

                try {
                    stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                    // the view lifecycle owner may be unavailable; the state then stays unknown
                }
            } else {
                stateName = "NO_VIEW";
            }

            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new Pair("lifecycle_state", stateName)));
        }

        // Runs whether or not the toggle was updated, so replaceOriginals is always reset; the
        // preference is cleared only while attached.
        fragment.replaceOriginals = false;
        if (fragment.getActivity() != null && fragment.isAdded()) {
            SharedPreferences preferences = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
            preferences.getClass();
            // Only the delete-original preference goes back to false here; the dialog-shown key
            // that may have been set earlier is left as it is.
            preferences.edit().putBoolean("COMPRESSION_DELETE_ORIGINAL_PREFERENCE_KEY", false).apply();
            Unit unit = Unit.INSTANCE;
        }

        // runCompression runs only after the flag and the preference are cleared, so it sees
        // replaceOriginals as false.
        if (this.refreshAfter) {
            fragment.runCompression();
        }

        return Unit.INSTANCE;
    }
}
