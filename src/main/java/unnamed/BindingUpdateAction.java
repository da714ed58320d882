/*
 * A Function1 with two modes, picked by selectedItemCount when it is built. When the count is
 * nonzero, the argument is a File and target is a Context, and the method returns
 * StorageStats2.computeStats for the file's path. When the count is zero, target is an
 * AppsManagerFragment and the argument is a Long byte size, which is written into the fragment's
 * freeable-size label. In that second mode the binding, the view and the view lifecycle are
 * checked in that order. Each failure or skipped update is logged and also sent as an analytics
 * event carrying the fragment name and error details, and the method then returns Unit.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.io.File;
import java.util.Objects;

public final class BindingUpdateAction implements Function1 {
    public BindingUpdateAction(Object type, int selectedItemCount) {
        this.target = type;
        this.selectedItemCount = selectedItemCount;
    }

    @Override
    public final Object invoke(Object value) {
        // Any nonzero count selects stats mode; requireNonNull makes a null path fail here instead
        // of being passed on.
        if (selectedItemCount != 0){
            return StorageStats2.computeStats(new SourcePath.StringPath(Objects.requireNonNull(((File) value).getPath())),  ((Context)target));
        }
        AppsManagerFragment fragment = (AppsManagerFragment) target;
        Long size = (Long) value;
        FragmentBinding binding;
        // When the getter throws, the failure is sent as binding_getter_error and the binding is
        // set to null. The skip branch below then sends binding_update_skipped as well, so one
        // failure produces two events.
        try {
            binding = fragment.getBinding();
        } catch (Exception e) {
            ErrorLogger.log(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            Pair fragmentParam = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
            String message = e.getMessage();
            String error = message == null ? "unknown" : message;
            Pair[] params = new Pair[4];
            params[0] = fragmentParam;
            params[1] = new Pair<>("error", error);
            params[2] = new Pair<>("error_type", e.getClass().getSimpleName());
            params[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(params));
            binding = null;
        }
        // The label is written only when both the binding and the fragment's view exist; otherwise
        // the outer else branch reports which of the two is absent.
        boolean viewPresent = fragment.getView() != null;
        String state = "UNAVAILABLE";
        if (binding != null && viewPresent) {
            Lifecycle.State currentState = null;
            // getViewLifecycleOwner throws when the fragment has no view lifecycle, so a failure
            // leaves currentState null and the update is skipped.
            try {
                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // the view lifecycle may already be unavailable
            }
            // Any state other than DESTROYED allows the write.
            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                try {
                    TextView freeableSizeText = binding.freeableSizeText;
                    String label = fragment.getString(R.string.can_be_freed);
                    // The text is the resource label, then ": ", then SizeFormatter's rendering of
                    // the byte count. Any exception is caught and sent as binding_block_error, so
                    // it never reaches the caller.
                    freeableSizeText.setText(label + ": " + SizeFormatter.format(size.longValue()));
                } catch (Exception e) {
                    ErrorLogger.log(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    Pair fragmentParam = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
                    String message = e.getMessage();
                    String error = message == null ? "unknown" : message;
                    Pair[] params = new Pair[4];
                    params[0] = fragmentParam;
                    params[1] = new Pair<>("error", error);
                    params[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                    params[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_block_error", MapsKt.mapOf(params));
                }
            } else {
                WarningLogger.log(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                Pair fragmentParam = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
                // This branch is only reached with a binding and a view, so binding_null is fixed
                // to "false" and view_null also comes out "false".
                Pair bindingNullParam = new Pair<>("binding_null", "false");
                Pair viewNullParam = new Pair<>("view_null", String.valueOf(!viewPresent));
                // lifecycle_state stays UNAVAILABLE when the state could not be read; otherwise it
                // is the enum name, e.g. DESTROYED.
                if (currentState != null) {
                    String stateName = currentState.name();
                    if (stateName != null) {
                        state = stateName;
                    }
                }
                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentParam, bindingNullParam, viewNullParam, new Pair<>("lifecycle_state", state)));
            }
        } else {
            // Reached when the binding is null, including after a getter failure, or when the view
            // is gone.
            boolean bindingPresent = binding != null;
            WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", AppsManagerFragment.class.getSimpleName(),
                    "BaseFragment");
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            Pair fragmentParam = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
            Pair bindingNullParam = new Pair<>("binding_null", String.valueOf(binding == null));
            Pair viewNullParam = new Pair<>("view_null", String.valueOf(!viewPresent));
            // With a view, the state name is read directly and stays UNAVAILABLE if that read
            // throws; without a view it is reported as NO_VIEW.
            if (viewPresent) {
                try {
                    state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {
                    // keep the fallback state
                }
            } else {
                state = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentParam, bindingNullParam, viewNullParam, new Pair<>("lifecycle_state", state)));
        }
        // Both update outcomes return Unit; only stats mode returns a computed value.
        return Unit.INSTANCE;
    }

    /**
     * A Context in stats mode or an AppsManagerFragment in update mode; selectedItemCount decides
     * which cast is applied.
     */
    public final Object target;
    /**
     * Used only as a mode flag: zero selects the label update, and any other value selects the
     * stats computation.
     */
    public final int selectedItemCount;
}
