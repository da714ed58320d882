/*
 * Two unrelated callbacks share this class, and the int given to the constructor picks which one
 * `invoke` runs. Kind 0 takes an item count and pushes it into a screenshots fragment's views. It
 * first toggles content versus empty state, unless selection mode is on. It then always rewrites
 * the count labels and the action button. Each of the two view updates fetches the binding again
 * and checks that the view and its lifecycle are alive; failures go to the loggers and an
 * analytics event instead of being thrown. Any other kind takes a database and reads one work
 * row's state by id.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

public final class FragmentUpdateTask implements Function1 {
    /**
     * Selects the branch in invoke: 0 runs the fragment update, and every other value runs the
     * database lookup.
     */
    public final int kind;
    /**
     * Its type depends on kind: a ScreenShotsFragment for kind 0, a String id otherwise.
     */
    public final Object payload;

    public FragmentUpdateTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 0: {
                ScreenShotsFragment fragment = (ScreenShotsFragment) obj2;
                // The argument is the new count; with kind 0 it must be an Integer, or the cast
                // throws.
                Integer count = (Integer) obj;
                Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
                // In selection mode the content and empty views are left as they are, and only the
                // counter block below runs.
                if (!fragment.getSelectionMode()) {
                    // Switch between the content and the empty state.
                    ScreenShotsBinding binding;
                    // Reading the binding may throw; the failure is reported as
                    // binding_getter_error and then handled like a missing binding.
                    try {
                        binding = fragment.getBinding();
                    } catch (Exception e) {
                        ErrorLogger.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String message = e.getMessage();
                        analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                                new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new Pair<>("error", message == null ? "unknown" : message),
                                new Pair<>("error_type", e.getClass().getSimpleName()),
                                new Pair<>("stackTrace", Log.getStackTraceString(e))));
                        binding = null;
                    }
                    // Both a binding and an attached view are needed before any view is touched.
                    boolean viewPresent = fragment.getView() != null;
                    if (binding != null && viewPresent) {
                        Lifecycle.State state = null;
                        // Any failure reading the view lifecycle leaves state null, which sends
                        // control to the skipped branch with lifecycle_state UNAVAILABLE.
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // The view lifecycle is not available.
                        }
                        // Views are only changed while the view lifecycle has a state other than
                        // DESTROYED.
                        if (state != null && state != destroyed) {
                            try {
                                // For example, count 3 shows the content view and hides the empty
                                // view, while count 0 does the reverse. A null count makes the
                                // unboxing throw, which the catch below reports.
                                if (count > 0) {
                                    binding.contentView.setVisibility(View.VISIBLE);
                                    binding.emptyView.setVisibility(View.GONE);
                                } else {
                                    binding.contentView.setVisibility(View.GONE);
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String message = e.getMessage();
                                analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                        new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                        new Pair<>("error", message == null ? "unknown" : message),
                                        new Pair<>("error_type", e.getClass().getSimpleName()),
                                        new Pair<>("stackTrace", Log.getStackTraceString(e))));
                            }
                        } else {
                            WarningLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                    new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                    new Pair<>("binding_null", "false"),
                                    new Pair<>("view_null", String.valueOf(!viewPresent)),
                                    new Pair<>("lifecycle_state", state == null ? "UNAVAILABLE" : state.name())));
                        }
                    } else {
                        boolean bindingPresent = binding != null;
                        WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ",
                                ScreenShotsFragment.class.getSimpleName(), "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String stateName;
                        // With a view present the real lifecycle state name is reported when it
                        // can be read; without a view, NO_VIEW is reported.
                        if (viewPresent) {
                            stateName = "UNAVAILABLE";
                            try {
                                stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e) {
                                // The view lifecycle is not available.
                            }
                        } else {
                            stateName = "NO_VIEW";
                        }
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new Pair<>("binding_null", String.valueOf(binding == null)),
                                new Pair<>("view_null", String.valueOf(!viewPresent)),
                                new Pair<>("lifecycle_state", stateName)));
                    }
                }
                // Update the counters and the action button.
                ScreenShotsBinding binding;
                // The binding is fetched again rather than reused, so this block does its own
                // checks whatever happened in the visibility step.
                try {
                    binding = fragment.getBinding();
                } catch (Exception e) {
                    ErrorLogger.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String message = e.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                            new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new Pair<>("error", message == null ? "unknown" : message),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                boolean viewPresent = fragment.getView() != null;
                if (binding != null && viewPresent) {
                    Lifecycle.State state = null;
                    try {
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // The view lifecycle is not available.
                    }
                    if (state != null && state != destroyed) {
                        try {
                            TextView itemsCountText = binding.itemsCountText;
                            int items = R.string.items;
                            String itemsLabel = fragment.getString(items);
                            // With count 3, total 10 and the usual labels, this sets "3 items"
                            // here. The next label becomes "Selected: 3 of 10 items".
                            itemsCountText.setText(count + " " + itemsLabel);
                            TextView selectedCountText = binding.selectedCountText;
                            String selectedLabel = fragment.getString(R.string.selected);
                            String ofLabel = fragment.getString(R.string.of);
                            ScreenShotsViewModel viewModel = fragment.viewModel;
                            // A missing view model throws here, inside the try, so the failure is
                            // reported as binding_block_error and the fragment stays up.
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The total comes from the view model's current value and may be null,
                            // in which case "null" appears in the text.
                            Object total = viewModel.totalCount.getValue();
                            String itemsLabel2 = fragment.getString(items);
                            selectedCountText.setText(selectedLabel + ": " + count + " " + ofLabel + " " + total + " " + itemsLabel2);
                            // Any positive count offers deletion; zero offers auto-select and
                            // clean instead.
                            binding.actionButton.setText(fragment.getString(count.intValue() > 0 ? R.string.delete
                                    : R.string.autoselect_and_clean));
                        } catch (Exception e) {
                            ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String message = e.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                    new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                    new Pair<>("error", message == null ? "unknown" : message),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new Pair<>("binding_null", "false"),
                                new Pair<>("view_null", String.valueOf(!viewPresent)),
                                new Pair<>("lifecycle_state", state == null ? "UNAVAILABLE" : state.name())));
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ",
                            ScreenShotsFragment.class.getSimpleName(), "BaseFragment");
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String stateName;
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            // The view lifecycle is not available.
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                            new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new Pair<>("binding_null", String.valueOf(binding == null)),
                            new Pair<>("view_null", String.valueOf(!viewPresent)),
                            new Pair<>("lifecycle_state", stateName)));
                }
                // The fragment branch has no result; Unit signals completion to the Function1
                // caller.
                return Unit.INSTANCE;
            }
            default: {
                String id = (String) obj2;
                SqlDatabase sqlDatabase = (SqlDatabase) obj;
                // One row at most is expected for the id; only the first step is read.
                SqlStatement statement = sqlDatabase.prepareStatement("SELECT state FROM workspec WHERE id=?");
                try {
                    statement.bindString(1, id);
                    if (statement.step()) {
                        // The state column is read as a long and narrowed to int; SQL NULL stays
                        // null.
                        Integer state = statement.isNull(0) ? null : (int) statement.getLong(0);
                        if (state != null) {
                            return Boxing.boxInt(state);
                        }
                    }
                    // Null is returned both when no row matches the id and when the column is
                    // NULL.
                    return null;
                } finally {
                    // The finally block closes the statement on every path, including a failing
                    // bind or step.
                    statement.close();
                }
            }
        }
    }
}
