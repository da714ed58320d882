/*
 * Single-argument callback whose kind, fixed at construction, picks one of three behaviours. Kind
 * 0 ignores its argument and returns whatever the wrapped Function0 returns. Kind 1 treats the
 * argument as an item count and writes it into a SystemFragment's found-items label. Any other
 * kind passes the receiver and an int array to vu5.b. In kind 1, each failed or skipped label
 * update is logged locally and also sent to analytics as an event tagged with the fragment's class
 * name.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel;

public final class DispatchingInvoker implements Function1 {
    public final Object receiver;
    /**
     * Values other than 0 and 1 all take the default branch, so the receiver's type must match the
     * kind given here.
     */
    public final int kind;

    public DispatchingInvoker(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                // The argument p1 is not used on this path.
                return ((Function0) obj).invoke();
            case 1:
                SystemFragment systemFragment = (SystemFragment) obj;
                // A null count is not rejected; the string concatenation below would print it as
                // the text null.
                Integer count = (Integer) p1;
                SystemViewModel systemViewModel = systemFragment.viewModel;
                if (systemViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // When the task runner already reports RESULT and search is not active, the label
                // is left unchanged and nothing is logged.
                if (systemViewModel.getTaskRunner().getStatus() == CleanerState.CleanerStatus.RESULT && !systemFragment.isSearchActive()) {
                    return Unit.INSTANCE;
                }
                FragmentJunkBinding binding;
                // A throwing binding getter is reported as binding_getter_error. It is then
                // handled exactly like a null binding in the skip branch below, so it also
                // produces a binding_update_skipped event.
                try {
                    binding = systemFragment.getBinding();
                } catch (Exception e) {
                    ErrorLogger.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = SystemFragment.class.getSimpleName();
                    kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    // Exceptions without a message are reported with error set to unknown.
                    if (message == null) {
                        message = "unknown";
                    }
                    kotlin.Pair errorEntry = new kotlin.Pair<>("error", message);
                    String errorType = e.getClass().getSimpleName();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(fragmentEntry, errorEntry, new kotlin.Pair<>("error_type", errorType), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                boolean viewPresent = systemFragment.getView() != null;
                if (binding != null && viewPresent) {
                    Lifecycle.State currentState = null;
                    // If the view lifecycle owner cannot be read, currentState stays null and the
                    // update is skipped just as for a destroyed view.
                    try {
                        currentState = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // the view lifecycle owner may not be available
                    }
                    // Any state other than DESTROYED is accepted, so the label is also written
                    // while the view lifecycle is only INITIALIZED or CREATED.
                    if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                        try {
                            TextView textView = binding.getFoundItemsCount();
                            String foundLabel = systemFragment.getString(R.string.found);
                            String itemsLabel = systemFragment.getString(R.string.items);
                            // With count 12, the text becomes the found label, a colon, a space,
                            // 12, a space and the items label.
                            textView.setText(foundLabel + ": " + count + " " + itemsLabel);
                        } catch (Exception e) {
                            // A failure while writing the text is reported as binding_block_error,
                            // and the method still returns normally.
                            ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String simpleName = SystemFragment.class.getSimpleName();
                            kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            kotlin.Pair errorEntry = new kotlin.Pair<>("error", message);
                            String errorType = e.getClass().getSimpleName();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(fragmentEntry, errorEntry, new kotlin.Pair<>("error_type", errorType), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String simpleName = SystemFragment.class.getSimpleName();
                        kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", simpleName);
                        // Here binding_null is always false, because this branch is reached only
                        // with a non-null binding and a present view. For the same reason,
                        // view_null is also false.
                        kotlin.Pair bindingEntry = new kotlin.Pair<>("binding_null", "false");
                        kotlin.Pair viewEntry = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                        String stateName;
                        // lifecycle_state is DESTROYED when a state was read, since that is the
                        // only non-null state that reaches this branch. It is UNAVAILABLE when the
                        // state could not be read.
                        if (currentState == null || (stateName = currentState.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentEntry, bindingEntry, viewEntry, new kotlin.Pair<>("lifecycle_state", stateName)));
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = SystemFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = SystemFragment.class.getSimpleName();
                    kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", fragmentName);
                    // This branch is reached when the binding is null or the fragment has no view,
                    // and the two flags record which of these held.
                    kotlin.Pair bindingEntry = new kotlin.Pair<>("binding_null", String.valueOf(binding == null));
                    kotlin.Pair viewEntry = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                    // With no view, the state is reported as NO_VIEW. With a view but a null
                    // binding, the live state name is read instead, falling back to UNAVAILABLE if
                    // that throws.
                    String stateName = "NO_VIEW";
                    if (viewPresent) {
                        try {
                            stateName = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            stateName = "UNAVAILABLE";
                        }
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentEntry, bindingEntry, viewEntry, new kotlin.Pair<>("lifecycle_state", stateName)));
                }
                return Unit.INSTANCE;
            default:
                // The receiver must be a yo8 and a non-null argument must be an int array,
                // otherwise these casts throw ClassCastException.
                return yads.vu5.b((yo8) obj, (int[]) p1);
        }
    }
}
