/*
 * Reacts to a new selected-photo count by updating the duplicate-photos summary line and action
 * button, but only when the fragment's binding, view and view lifecycle are all usable. Each guard
 * failure logs a warning and sends a binding_update_skipped analytics event that records which
 * check failed and the lifecycle state, then returns without touching the UI. Errors while reading
 * the binding or updating the views are caught, logged and sent as analytics events, so this
 * callback never throws on those paths.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

public final class SelectionCountUpdater implements Function1<Object, Unit> {
    public final DuplicatePhotosFragment fragment;

    public SelectionCountUpdater(DuplicatePhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The observed value must be an Integer, or the cast fails before any guard runs.
        Integer selectedCount = (Integer) obj;
        final DuplicatePhotosFragment self = this.fragment;
        int i = DuplicatePhotosFragment.INIT_MARKER;
        
        DuplicatePhotosBinding binding = null;
        try {
            binding = self.binding;
        } catch (Exception e) {
            // Execution goes on with a null binding, so the next guard reports a skip as well.
            ErrorLogger.log(DuplicatePhotosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String className = DuplicatePhotosFragment.class.getSimpleName();
            Pair[] params = new Pair[4];
            params[0] = new Pair<>("fragment", className);
            String msg = e.getMessage();
            params[1] = new Pair<>("error", msg == null ? "unknown" : msg);
            params[2] = new Pair<>("error_type", e.getClass().getSimpleName());
            params[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(params));
        }
        
        // A missing view means no view lifecycle is available to query, which the next branch has
        // to handle.
        boolean bAttached = self.getView() != null;
        if (binding == null || !bAttached) {
            boolean bPresent = binding != null;
            String className2 = DuplicatePhotosFragment.class.getSimpleName();
            String msg2 = "withBinding skipped (binding=" + bPresent + ", viewPresent=" + bAttached;
            WarningLogger.log(msg2, className2, "BaseFragment");
            AnalyticsTracker analytics2 = AnalyticsTracker.Companion.getInstance();
            String className3 = DuplicatePhotosFragment.class.getSimpleName();
            String bStr = String.valueOf(binding == null);
            String vStr = String.valueOf(!bAttached);
            String stateName = "UNAVAILABLE";
            // Looking up the state can still fail, and then it stays UNAVAILABLE; without a view
            // it is NO_VIEW.
            if (bAttached) {
                try {
                    stateName = self.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e2) {}
            } else {
                stateName = "NO_VIEW";
            }
            analytics2.logEvent("binding_update_skipped", MapsKt.mapOf(
                    new Pair<>("fragment", className3),
                    new Pair<>("binding_null", bStr),
                    new Pair<>("view_null", vStr),
                    new Pair<>("lifecycle_state", stateName)
            ));
            return Unit.INSTANCE;
        }

        // This state is read only after the binding and view checks pass; if the lookup throws it
        // stays null and counts as destroyed.
        Lifecycle.State state = null;
        try {
            state = self.getViewLifecycleOwner().getLifecycle().getCurrentState();
        } catch (Exception e3) {}
        
        if (state == null || state == Lifecycle.State.DESTROYED) {
            WarningLogger.log(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
            AnalyticsTracker analytics3 = AnalyticsTracker.Companion.getInstance();
            String className4 = DuplicatePhotosFragment.class.getSimpleName();
            // Reaching this branch needs a non-null binding and a present view, so both flags
            // report false.
            String bStr = "false";
            String vStr = String.valueOf(bAttached == true ? false : true);
            String lifecycleStr = state != null ? state.name() : "UNAVAILABLE";
            analytics3.logEvent("binding_update_skipped", MapsKt.mapOf(
                    new Pair<>("fragment", className4),
                    new Pair<>("binding_null", bStr),
                    new Pair<>("view_null", vStr),
                    new Pair<>("lifecycle_state", lifecycleStr)
            ));
        } else {
            try {
                TextView summaryText = binding.summaryText;
                String selectedStr = self.getString(R.string.selected);
                String ofStr = self.getString(R.string.of);
                DuplicatePhotosViewModel vm = self.viewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Object totalCount = vm.totalCount.getValue();
                String itemsStr = self.getString(R.string.items);
                
                // With 3 selected of 10 this gives the selected label, ": 3 ", the of label, " 10
                // " and the items label; the total is whatever the view model currently holds,
                // possibly null.
                String resultStr = selectedStr + ": " + selectedCount + " " + ofStr + " " + totalCount + " " + itemsStr;
                summaryText.setText(resultStr);

                // A null count would throw here when unboxed and land in the catch below; zero or
                // less gives the autoselect label, any positive count the delete label.
                int buttonResId = selectedCount > 0 ? R.string.delete : R.string.autoselect_and_clean;
                binding.actionButton.setText(self.getString(buttonResId));
            } catch (Exception e4) {
                // The summary text may already be set when a later step fails, so the screen can
                // show a partial update.
                ErrorLogger.log(DuplicatePhotosFragment.class, "withBinding ERROR in ", "BaseFragment", e4);
                AnalyticsTracker analytics4 = AnalyticsTracker.Companion.getInstance();
                String className5 = DuplicatePhotosFragment.class.getSimpleName();
                Pair[] params2 = new Pair[4];
                params2[0] = new Pair<>("fragment", className5);
                String msg2 = e4.getMessage();
                params2[1] = new Pair<>("error", msg2 == null ? "unknown" : msg2);
                params2[2] = new Pair<>("error_type", e4.getClass().getSimpleName());
                params2[3] = new Pair<>("stackTrace", Log.getStackTraceString(e4));
                analytics4.logEvent("binding_block_error", MapsKt.mapOf(params2));
            }
        }
        return Unit.INSTANCE;
    }
}
