/*
 * Adapts two unrelated callbacks to Kotlin's one-argument Function1, with the kind passed at
 * construction choosing the behaviour. Kind 0 treats the target as a BigFilesFragment and the
 * argument as a byte count. It writes that count into the fragment's "can be freed" text only when
 * a binding, a view and a live view lifecycle are all present. Otherwise it sends an analytics
 * event recording which of those was missing. Any other kind forwards the target and argument to
 * yads.ix2.a.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import com.zenbevex.superapp.pro.R;

public final class BindingStateUpdater implements Function1 {
    /**
     * Only 0 is tested, so every other value selects the insets branch.
     */
    public final int kind;

    public final Object target;

    public BindingStateUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object length) {
        switch(this.kind) {
            case 0:
                Long size = (Long)length;

                return updateFreeableSize((BigFilesFragment)this.target, size);
            default:
                // Both casts throw ClassCastException if the argument or target has another type,
                // and nothing here catches it.
                yads.mo2 insets = (yads.mo2)length;
                yads.ix2 this_applyInsets = (yads.ix2)this.target;

                return yads.ix2.a(this_applyInsets, insets);
        }
    }

    // Shows how much space can be freed, or reports to analytics why the binding was not updated
    private static Unit updateFreeableSize(BigFilesFragment fragment, Long length) {
        BigFilesBinding binding;
        try {
            // A failing field read is logged and reported as binding_getter_error, then treated
            // like a missing binding, so the caller still gets Unit.
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            String message = e.getMessage();
            Pair[] pairs = new Pair[]{new Pair<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair<>("error", message == null ? "unknown" : message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))};
            tracker.logEvent("binding_getter_error", MapsKt.mapOf(pairs));
            binding = null;
        }

        // Read once and reused both to gate the update and to fill the view_null field.
        boolean hasView = fragment.getView() != null;

        // Reported when no lifecycle state can be read; later branches overwrite it with a state
        // name or "NO_VIEW".
        String lifecycleState = "UNAVAILABLE";
        if (binding != null && hasView) {
            Lifecycle.State state = null;
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // state stays unknown
            }

            // A null state means the lookup threw. It takes the same skip path as DESTROYED, so
            // the event then reports lifecycle_state "UNAVAILABLE".
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    TextView sizeText = binding.canBeFreedText;
                    String label = fragment.getString(R.string.can_be_freed);
                    // Throws NullPointerException for a null length inside the try, so that case
                    // is reported as binding_block_error instead of escaping.
                    length.getClass();
                    sizeText.setText(label + ": " + SizeFormatter.format(length.longValue()));
                } catch (Exception e) {
                    ErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String message = e.getMessage();
                    Pair[] pairs = new Pair[]{new Pair<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair<>("error", message == null ? "unknown" : message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))};
                    tracker.logEvent("binding_block_error", MapsKt.mapOf(pairs));
                }
            } else {
                WarningLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                String fragmentName = BigFilesFragment.class.getSimpleName();
                String viewNull = String.valueOf(!hasView);
                if (state != null) {
                    String stateName = state.name();
                    if (stateName != null) {
                        lifecycleState = stateName;
                    }
                }
                // binding_null is fixed at "false" because this branch is reached only with a
                // non-null binding.
                tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new Pair<>("fragment", fragmentName), new Pair<>("binding_null", "false"), new Pair<>("view_null", viewNull), new Pair<>("lifecycle_state", lifecycleState)));
            }
        } else {
            boolean hasBinding = binding != null;
            String simpleName = BigFilesFragment.class.getSimpleName();
            WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + hasView + ") in ", simpleName, "BaseFragment");
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            String fragmentName = BigFilesFragment.class.getSimpleName();
            // Example: binding null, view present and view lifecycle RESUMED give binding_null
            // "true", view_null "false" and lifecycle_state "RESUMED". With no view,
            // lifecycle_state is "NO_VIEW".
            String bindingNull = String.valueOf(binding == null);
            String viewNull = String.valueOf(!hasView);
            if (hasView) {
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {
                    // state stays unavailable
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new Pair<>("fragment", fragmentName), new Pair<>("binding_null", bindingNull), new Pair<>("view_null", viewNull), new Pair<>("lifecycle_state", lifecycleState)));
        }

        // Every branch returns Unit.
        return Unit.INSTANCE;
    }
}
