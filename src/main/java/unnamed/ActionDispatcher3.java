/*
 * Implements a one-argument Kotlin function whose behavior is chosen by the branch number fixed at
 * construction, with target cast to a different type in each case. Branch 0 takes an Integer and
 * writes a selected-contacts count label into the fragment's binding. It guards against a missing
 * binding, a missing view or a destroyed view lifecycle, and reports each skip or failure to the
 * loggers and the analytics tracker. Branch 1 increments a counter, and every other branch value
 * treats the argument as a URL for an ad click. Each branch returns Unit.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;
import androidx.lifecycle.Lifecycle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionDispatcher3 implements Function1 {
    public final Object target;
    /**
     * Picks the switch case in invoke: 0 and 1 have their own cases and any other value falls to
     * the default case. target must have the type that case casts to, or invoke throws
     * ClassCastException.
     */
    public final int branch;

    public ActionDispatcher3(final Object o, final int n) {
        this.branch = n;
        this.target = o;
    }

    @Override
    public final Object invoke(final Object o) {
        int branch = this.branch;
        Object target = this.target;
        switch (branch) {
            case 0: {
                DuplicateContactsFragment fragment = (DuplicateContactsFragment) target;
                Integer count = (Integer) o;
                DuplicateContactsBinding binding;
                boolean bindingNullFlag;
                // Reading the binding is wrapped so a throwing getter is logged and sent as a
                // binding_getter_error event with message, class name and stack trace. binding is
                // then null, so the skip path at the end runs.
                try {
                    binding = fragment.binding;
                    bindingNullFlag = true;
                } catch (Exception e) {
                    ErrorLogger.log(DuplicateContactsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String simpleName = DuplicateContactsFragment.class.getSimpleName();
                    Pair fragmentParam = new Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String error = message == null ? "unknown" : message;
                    Pair[] params = new Pair[4];
                    params[0] = fragmentParam;
                    params[1] = new Pair<>("error", error);
                    String errorType = e.getClass().getSimpleName();
                    bindingNullFlag = true;
                    params[2] = new Pair<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    params[3] = new Pair<>("stackTrace", stackTraceString);
                    tracker.logEvent("binding_getter_error", MapsKt.mapOf(params));
                    binding = null;
                }
                boolean viewPresent;
                if (fragment.getView() != null) {
                    viewPresent = true;
                } else {
                    viewPresent = false;
                }
                // The label is written only when both a binding and the fragment's root view
                // exist. Otherwise the last else branch reports which one was missing.
                if (binding != null && viewPresent) {
                    Lifecycle.State state = null;
                    // Getting the view lifecycle state can throw when no view lifecycle owner is
                    // available. state then stays null, and the check below treats that like a
                    // destroyed lifecycle.
                    try {
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // state stays unavailable
                    }
                    // Any state other than DESTROYED, including INITIALIZED, counts as usable
                    // here.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            TextView selectedCount = binding.selectedCount;
                            String label = fragment.getString(R.string.selected_contacts);
                            String itemsLabel = fragment.getString(R.string.items);
                            // For count 3 the text is the selected-contacts string, then ": 3 ",
                            // then the items string.
                            selectedCount.setText(label + ": " + count + " " + itemsLabel);
                        } catch (Exception e) {
                            ErrorLogger.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String simpleName = DuplicateContactsFragment.class.getSimpleName();
                            Pair fragmentParam = new Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String error = message == null ? "unknown" : message;
                            Pair[] params = new Pair[4];
                            params[0] = fragmentParam;
                            params[1] = new Pair<>("error", error);
                            String errorType = e.getClass().getSimpleName();
                            params[2] = new Pair<>("error_type", errorType);
                            String stackTraceString = Log.getStackTraceString(e);
                            params[3] = new Pair<>("stackTrace", stackTraceString);
                            tracker.logEvent("binding_block_error", MapsKt.mapOf(params));
                        }
                    } else {
                        // Reached when state is null or DESTROYED. binding_null is reported as
                        // "false" because this branch only runs with a non-null binding.
                        WarningLogger.log(DuplicateContactsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String simpleName = DuplicateContactsFragment.class.getSimpleName();
                        Pair fragmentParam = new Pair<>("fragment", simpleName);
                        Pair bindingParam = new Pair<>("binding_null", "false");
                        String viewNull = String.valueOf(!viewPresent);
                        Pair viewParam = new Pair<>("view_null", viewNull);
                        String stateName;
                        // A null state, left by the failed lookup above, is reported as
                        // UNAVAILABLE.
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentParam, bindingParam, viewParam, new Pair<>("lifecycle_state", stateName)));
                    }
                } else {
                    boolean bindingPresent = binding != null;
                    String simpleName = DuplicateContactsFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", simpleName,
                            "BaseFragment");
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = DuplicateContactsFragment.class.getSimpleName();
                    Pair fragmentParam = new Pair<>("fragment", fragmentName);
                    // Here binding is non-null only when the view is missing. With a null binding,
                    // the flag, which is set to true on both paths above, makes binding_null
                    // "true".
                    String bindingNull = String.valueOf(binding != null ? false : bindingNullFlag);
                    Pair bindingParam = new Pair<>("binding_null", bindingNull);
                    String viewNull = String.valueOf(!viewPresent);
                    Pair viewParam = new Pair<>("view_null", viewNull);
                    String stateName;
                    // Without a view the state is reported as NO_VIEW. With a view, which means
                    // binding was null, the state name is looked up and falls back to UNAVAILABLE
                    // if the lookup throws.
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            // keeps "UNAVAILABLE"
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    tracker.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentParam, bindingParam, viewParam, new Pair<>("lifecycle_state", stateName)));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Increments the holder's value in place; the argument is ignored.
                IntHolder counter = (IntHolder) target;
                counter.value++;
                return Unit.INSTANCE;
            }
            default: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a) target;
                // The argument must be a String URL, or the cast throws.
                String url = (String) o;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s controller = renderer.g;
                // launch returns without waiting for the coroutine, which gets the controller and
                // the ClickThrough value. The URL is then passed on only when f is non-null.
                BuildersKt.launch(controller.d, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q(controller,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.t.ClickThrough, null));
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k installer = controller.f;
                if (installer != null) {
                    installer.a(url);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
