/*
 * Function1 with two behaviours chosen by kind. Kind 0 creates a keyed value from the container's
 * registered factory and stores it. Any other kind updates a screenshots fragment's size label
 * with an argument Long. It first checks the binding, the view and the view lifecycle, and it logs
 * every skip and failure to analytics rather than throwing.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

public final class BindingUpdateAction3 implements Function1 {
    public final int kind;
    public final Object target;

    public BindingUpdateAction3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                KeyedProvider provider = (KeyedProvider) target;
                Container container = (Container) arg;
                // Gets the container's default store, creating it on first use, before the value
                // is built.
                ValueStore store = container.storeRegistry.getOrCreate(StoreKeys.DEFAULT, new StoreFactory());
                Object factory = container.definitions.factories.get(provider.getKey());
                // Throws NullPointerException when no factory is registered for the provider's
                // key.
                factory.getClass();
                Object created = provider.create((Function1) factory);
                // onCreated runs before store.put, so the hook sees the new value before it
                // becomes visible in the store.
                provider.onCreated(created, container);
                store.put(provider.getKey(), created);
                return Unit.INSTANCE;
            default:
                ScreenShotsFragment fragment = (ScreenShotsFragment) target;
                Long size = (Long) arg;
                int defaultIndex = ScreenShotsFragment.DEFAULT_INDEX;
                ScreenShotsBinding binding = null;
                // Reading the binding may throw. Such an error is logged and reported as
                // binding_getter_error, and processing continues with binding still null, which
                // leads into the skip branch.
                try {
                    binding = fragment.getBinding();
                } catch (Exception e) {
                    ErrorLogger.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker getterTracker = AnalyticsTracker.Companion.getInstance();
                    String simpleName = ScreenShotsFragment.class.getSimpleName();
                    String message = e.getMessage();
                    // A null exception message is reported as "unknown".
                    getterTracker.logEvent("binding_getter_error", MapsKt.mapOf(new Pair("fragment", simpleName), new Pair("error", message != null ? message : "unknown"), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                }
                boolean hasView = fragment.getView() != null;
                // Skips when either the binding or the view is missing, and reports which of the
                // two was null.
                if (binding == null || !hasView) {
                    boolean hasBinding = binding != null;
                    String simpleName2 = ScreenShotsFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + hasView + ") in ", simpleName2, "BaseFragment");
                    AnalyticsTracker skipTracker = AnalyticsTracker.Companion.getInstance();
                    String simpleName3 = ScreenShotsFragment.class.getSimpleName();
                    String lifecycleState;
                    // Reports the lifecycle state as NO_VIEW without a view. With a view it uses
                    // the view lifecycle state name, or UNAVAILABLE if reading it throws.
                    if (hasView) {
                        lifecycleState = "UNAVAILABLE";
                        try {
                            lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                        }
                    } else {
                        lifecycleState = "NO_VIEW";
                    }
                    skipTracker.logEvent("binding_update_skipped", MapsKt.mapOf(new Pair("fragment", simpleName3), new Pair("binding_null", String.valueOf(binding == null)), new Pair("view_null", String.valueOf(!hasView)), new Pair("lifecycle_state", lifecycleState)));
                    return Unit.INSTANCE;
                }
                Lifecycle.State currentState = null;
                try {
                    // currentState stays null when getViewLifecycleOwner throws, and the update is
                    // then treated like a destroyed lifecycle.
                    currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception ignored) {
                }
                if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                    try {
                        TextView textView = binding.sizeText;
                        String canBeFreed = fragment.getString(R.string.can_be_freed);
                        String formattedSize = SizeFormatter.format(size);
                        String of = fragment.getString(R.string.of);
                        ScreenShotsViewModel viewModel = fragment.viewModel;
                        // A missing viewModel throws through throwUninitialized, and so does a
                        // null total through getClass. The catch below turns both into a
                        // binding_block_error event instead of a crash.
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Object total = viewModel.totalSize.getValue();
                        total.getClass();
                        // Builds "<can_be_freed>: <size> <of> <total>", formatting both byte
                        // counts with SizeFormatter.Bytes.
                        textView.setText(canBeFreed + ": " + formattedSize + " " + of + " " + SizeFormatter.format(((Number) total).longValue()));
                    } catch (Exception e2) {
                        ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                        AnalyticsTracker blockTracker = AnalyticsTracker.Companion.getInstance();
                        String simpleName4 = ScreenShotsFragment.class.getSimpleName();
                        String message2 = e2.getMessage();
                        blockTracker.logEvent("binding_block_error", MapsKt.mapOf(new Pair("fragment", simpleName4), new Pair("error", message2 != null ? message2 : "unknown"), new Pair("error_type", e2.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e2))));
                    }
                } else {
                    WarningLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsTracker destroyedTracker = AnalyticsTracker.Companion.getInstance();
                    String simpleName5 = ScreenShotsFragment.class.getSimpleName();
                    String stateName;
                    // This branch is reached only with a binding and a view, so binding_null and
                    // view_null are both reported as "false". The state name falls back to
                    // UNAVAILABLE when the state could not be read.
                    if (currentState == null || (stateName = currentState.name()) == null) {
                        stateName = "UNAVAILABLE";
                    }
                    destroyedTracker.logEvent("binding_update_skipped", MapsKt.mapOf(new Pair("fragment", simpleName5), new Pair("binding_null", "false"), new Pair("view_null", String.valueOf(!hasView)), new Pair("lifecycle_state", stateName)));
                }
                return Unit.INSTANCE;
        }
    }
}
