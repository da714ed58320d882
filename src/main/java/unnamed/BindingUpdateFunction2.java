/*
 * A Kotlin one-argument callback whose behaviour is picked by kind. Kind 0 passes a Throwable to
 * LifecycleEventObserver.a. Any other kind treats the receiver as a SystemFragment and the
 * argument as an Integer count. It writes the count into the selected-items label and refreshes
 * the buttons, but only when the binding, the view and a live view lifecycle are all present. Each
 * failure or skipped update is written to ErrorLogger or WarningLogger and also sent as an
 * analytics event carrying the fragment's class name and the error details.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import kotlin.collections.MapsKt;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel;
import com.unity3d.ads.core.domain.events.LifecycleEventObserver;

public final class BindingUpdateFunction2 implements Function1 {
    /**
     * Picks the branch in invoke: 0 is the lifecycle observer path, and every other value is the
     * fragment update path.
     */
    public final int kind;
    /**
     * Cast at invoke time according to kind, so it must be a LifecycleEventObserver for kind 0 and
     * a SystemFragment otherwise, or invoke throws ClassCastException.
     */
    public final Object receiver;

    public BindingUpdateFunction2(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object o) {
        var kind = this.kind;
        var receiver = this.receiver;
        switch (kind) {
            case 0: {
                // For kind 0 the argument must be a Throwable, and the result of
                // LifecycleEventObserver.a is returned unchanged.
                return LifecycleEventObserver.a(((LifecycleEventObserver) receiver), ((Throwable) o));
            }
            default: {

                var fragment = ((SystemFragment) receiver);
                var count = ((Integer) o);
                int stable = SystemFragment.STABLE;
                FragmentJunkBinding binding = null;

                try {
                    // getBinding can throw. The catch turns that into a null binding, so control
                    // drops to the skip branch below, which then reports binding_null as "true".
                    binding = fragment.getBinding();
                } catch (Exception ex) {
                    ErrorLogger.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", ex);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String className = SystemFragment.class.getSimpleName();
                    String message = ex.getMessage();
                    // Falls back to "unknown" when the exception has no message, so the event map
                    // never holds a null error value.
                    String error = "unknown";
                    if (message != null) {
                        error = message;
                    }

                    String errorType = ex.getClass().getSimpleName();
                    tracker.logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair("fragment", className), new kotlin.Pair("error", error), new kotlin.Pair("error_type", errorType), new kotlin.Pair("stackTrace", Log.getStackTraceString(ex))));
                    binding = null;
                }

                // Read once and reused both by the check below and by the view_null field of the
                // skip events.
                boolean hasView = fragment.getView() != null;
                // The update needs both a binding and a view. If either is missing, the else
                // branch logs which one was absent.
                if (binding != null && hasView) {
                    Lifecycle.State state;
                    state = null;

                    try {
                        // getViewLifecycleOwner throws when the fragment's view lifecycle is not
                        // available. That case is caught as a null state and handled by the skip
                        // branch.
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignore) {
                        state = null;
                    }

                    // Any state other than DESTROYED allows the update, as long as the lookup
                    // succeeded.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            TextView countText = binding.getSelectedItemsCount();
                            String itemsLabel = fragment.stringOf(R.string.items);
                            // The label is the count, a space, and the items string resource. For
                            // example, count 3 gives "3 " followed by that resource text.
                            countText.setText(count + " " + itemsLabel);
                            SystemViewModel viewModel = fragment.viewModel;
                            if (viewModel != null) {
                                // Buttons are refreshed unless the task runner is at RESULT while
                                // search is inactive; in that case they are left as they are. The
                                // enabled flag is count > 0, so 0 disables them and 1 or more
                                // enables them.
                                if (!(viewModel.getTaskRunner().getStatus() == CleanerState.CleanerStatus.RESULT) || fragment.isSearchActive()) {
                                    fragment.updateButtons(count.intValue() > 0);
                                }
                            } else {
                                // An unset viewModel throws UninitializedPropertyAccessException.
                                // The catch below reports it as binding_block_error instead of
                                // letting it escape.
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } catch (Exception ex) {
                            // Any exception from the label or button update is logged, reported
                            // and swallowed, so this callback does not rethrow it.
                            ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", ex);
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String className = SystemFragment.class.getSimpleName();
                            String message = ex.getMessage();
                            String error = "unknown";
                            if (message != null) {
                                error = message;
                            }

                            String errorType = ex.getClass().getSimpleName();
                            tracker.logEvent("binding_block_error", MapsKt.mapOf(new kotlin.Pair("fragment", className), new kotlin.Pair("error", error), new kotlin.Pair("error_type", errorType), new kotlin.Pair("stackTrace", Log.getStackTraceString(ex))));
                        }
                    } else {
                        // Reached when the lifecycle lookup failed or returned DESTROYED.
                        // binding_null and view_null are both "false" here because both checks
                        // passed, and a null state is reported as UNAVAILABLE.
                        WarningLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");

                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String className = SystemFragment.class.getSimpleName();

                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new kotlin.Pair("fragment", className),
                                new kotlin.Pair("binding_null", "false"),
                                new kotlin.Pair("view_null", String.valueOf(!hasView)),
                                new kotlin.Pair("lifecycle_state", state != null ? state.name() : "UNAVAILABLE")
                        ));

                    }
                } else {
                    // Reached when the binding, the view, or both are missing.
                    var bindingPresent = binding != null;
                    String className = SystemFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + hasView + ") in ", className, "BaseFragment");
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = SystemFragment.class.getSimpleName();

                    String lifecycleState;
                    // The lifecycle is queried only when a view exists. A lookup that throws
                    // leaves UNAVAILABLE, and having no view gives NO_VIEW.
                    if (hasView) {
                        lifecycleState = "UNAVAILABLE";
                        try {
                            lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignore) {
                        }
                    } else {
                        lifecycleState = "NO_VIEW";
                    }

                    tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                            new kotlin.Pair("fragment", fragmentName),
                            new kotlin.Pair("binding_null", String.valueOf(binding == null)),
                            new kotlin.Pair("view_null", String.valueOf(!hasView)),
                            new kotlin.Pair("lifecycle_state", lifecycleState)
                    ));
                }


                // The fragment path returns Unit whether the update ran, failed or was skipped.
                return Unit.INSTANCE;
            }
        }

    }
}
