/*
 * Puts four unrelated callbacks behind one Function1, chosen by the variant number stored with the
 * receiver, and each case casts the receiver and argument to its own types. Variant 1 takes an
 * available byte count and writes it into the system fragment's can-be-freed text, but only when
 * binding, view and view lifecycle allow it. Every failure or skip on that path goes to a logger
 * and to an analytics event. The other variants build a descriptor label or pass the work on to ad
 * components.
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

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CallbackDispatcher2 implements Function1 {
    /**
     * Fixed at construction; 0, 1 and 2 select their cases and any other value falls to the
     * default case.
     */
    public final int variant;
    /**
     * Its runtime type must match what the chosen variant casts it to, or invoke throws
     * ClassCastException.
     */
    public final Object receiver;

    public CallbackDispatcher2(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SerialDescriptor serialDescriptor = (SerialDescriptor) this.receiver;
                int index = ((Integer) obj).intValue();
                // obj must be an Integer index; the result joins e at that index and h of the
                // element from g with a colon and a space.
                return serialDescriptor.getElementName(index) + ": " + serialDescriptor.getElementDescriptor(index).getSerialName();
            case 1:
                SystemFragment fragment = (SystemFragment) this.receiver;
                Long availableBytes = (Long) obj;
                SystemViewModel systemViewModel = fragment.viewModel;
                Unit unit;
                // Reading the view model before it is set is reported as an uninitialized
                // property, so the method never proceeds with a null model.
                if (systemViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    // throw null ends the branch for the compiler; if the call above ever
                    // returned, a NullPointerException would be raised here.
                    throw null;
                }
                // While the task runner shows RESULT and no search is active, nothing is updated
                // and Unit is returned at once.
                if (systemViewModel.getTaskRunner().getStatus() != CleanerState.CleanerStatus.RESULT || fragment.isSearchActive()) {
                    FragmentJunkBinding systemFragmentBinding;
                    try {
                        systemFragmentBinding = fragment.getBinding();
                    } catch (Exception e) {
                        ErrorLogger.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String message = e.getMessage();
                        tracker.logEvent("binding_getter_error", MapsKt.mapOf(
                                new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                new kotlin.Pair<>("error", message == null ? "unknown" : message),
                                new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                                new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                        systemFragmentBinding = null;
                    }
                    // Read once and used both for the gate and for the view_null analytics field.
                    boolean viewPresent = fragment.getView() != null;
                    if (systemFragmentBinding != null && viewPresent) {
                        Lifecycle.State state = null;
                        try {
                            // A failure here leaves state null, which sends control to the skipped
                            // branch with lifecycle_state UNAVAILABLE.
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception ignored) {
                        }
                        // The text is written in any view lifecycle state except DESTROYED.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                TextView canBeFreedText = systemFragmentBinding.getFoundItemsSize();
                                String label = fragment.stringOf(R.string.can_be_freed);
                                // The shown text is the resolved label, a colon and a space, then
                                // the formatted byte count; any exception is logged as
                                // binding_block_error.
                                canBeFreedText.setText(label + ": " + SizeFormatter.format(availableBytes.longValue()));
                            } catch (Exception e) {
                                ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                                String message = e.getMessage();
                                tracker.logEvent("binding_block_error", MapsKt.mapOf(
                                        new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                        new kotlin.Pair<>("error", message == null ? "unknown" : message),
                                        new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                                        new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                            }
                        } else {
                            // Reached with a binding and a view present, so binding_null and
                            // view_null are both reported as false; only the lifecycle state
                            // explains the skip.
                            WarningLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                                    new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                    new kotlin.Pair<>("binding_null", "false"),
                                    new kotlin.Pair<>("view_null", String.valueOf(!viewPresent)),
                                    new kotlin.Pair<>("lifecycle_state", state != null ? state.name() : "UNAVAILABLE")));
                        }
                    } else {
                        // Reached when the binding is null, the view is missing, or both.
                        boolean bindingPresent = systemFragmentBinding != null;
                        WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", SystemFragment.class.getSimpleName(), "BaseFragment");
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String fragmentName = SystemFragment.class.getSimpleName();
                        String bindingNull = String.valueOf(!bindingPresent);
                        String viewNull = String.valueOf(!viewPresent);
                        String lifecycleState;
                        // With no view the state is NO_VIEW, otherwise the current state name, or
                        // UNAVAILABLE if the lookup throws; for example, a null binding with a
                        // RESUMED view gives binding_null true, view_null false, lifecycle_state
                        // RESUMED.
                        if (viewPresent) {
                            lifecycleState = "UNAVAILABLE";
                            try {
                                lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception ignored) {
                            }
                        } else {
                            lifecycleState = "NO_VIEW";
                        }
                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new kotlin.Pair<>("fragment", fragmentName),
                                new kotlin.Pair<>("binding_null", bindingNull),
                                new kotlin.Pair<>("view_null", viewNull),
                                new kotlin.Pair<>("lifecycle_state", lifecycleState)));
                    }
                    // Every path of variant 1, whether updated, skipped or failed, returns Unit.
                    unit = Unit.INSTANCE;
                } else {
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 2:
                // The argument must be a yads.np3; the helper's result is returned as is.
                return com.monetization.ads.mediation.interstitial.c.a((com.monetization.ads.mediation.interstitial.c) this.receiver,
                        (yads.np3) obj);
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p1 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p1) this.receiver;
                // Passes a fixed page address to the renderer's a method and returns Unit.
                renderer.a("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html");
                return Unit.INSTANCE;
        }
    }
}
