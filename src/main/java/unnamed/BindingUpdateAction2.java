/*
 * Implements a one-argument Kotlin function whose behaviour is picked by kind, with the receiver
 * cast to the type that branch expects. Kind 0 takes an item count for the apps-manager fragment,
 * writes it into the count label through a guarded binding update, then refreshes selection state
 * and enables actions only for a positive count. Kind 1 takes a list for the video compression
 * fragment: the first call builds an adapter and attaches it to the list view, and later calls
 * replace the adapter's items and notify it. Any other kind forwards an event into two members of
 * its receiver, and every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import android.util.Log;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.util.List;
import java.util.Objects;

/**
 * The guarded update used by kinds 0 and 1 writes to the view only when a binding exists, a view
 * is present and the view lifecycle state is readable and not DESTROYED; every other outcome is
 * logged and sent as an analytics event instead of throwing.
 */
public final class BindingUpdateAction2 implements Function1 {

    /**
     * Chooses the branch in invoke; any value other than 0 or 1 takes the default branch.
     */
    public final int kind;

    /**
     * Cast inside each branch to the type that branch needs, so a receiver of the wrong type makes
     * invoke throw ClassCastException.
     */
    public final Object receiver;

    public BindingUpdateAction2(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
        case 0: {
            AppsManagerFragment self = (AppsManagerFragment) this.receiver;
            // The count is unboxed by intValue at the end of this branch, so a null count would
            // throw NullPointerException there even though the label text would still be built.
            Integer total = (Integer) arg;
            int stability = AppsManagerFragment.STABILITY;
            // Inlined BaseFragment.withBinding
            FragmentBinding binding;
            try {
                // A throwing getter is logged with its message, type and stack trace and then
                // treated as a missing binding, so invoke does not fail at this step.
                binding = self.getBinding();
            } catch (Exception error) {
                ErrorLogger.log(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", error);
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                String message = error.getMessage();
                analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                    new kotlin.Pair("fragment", AppsManagerFragment.class.getSimpleName()),
                    new kotlin.Pair("error", message == null ? "unknown" : message),
                    new kotlin.Pair("error_type", error.getClass().getSimpleName()),
                    new kotlin.Pair("stackTrace", Log.getStackTraceString(error))));
                binding = null;
            }
            // View presence is read once and reused both for the guard and for the view_null and
            // lifecycle_state analytics fields.
            boolean viewAttached = self.getView() != null;
            if (binding != null && viewAttached) {
                Lifecycle.State result = null;
                try {
                    // Reading the view lifecycle owner can throw when no view exists; any
                    // exception leaves the state null, which is then handled the same way as
                    // DESTROYED.
                    result = self.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception swallow) { }
                // The label is written only in a live state: CREATED, STARTED or RESUMED passes,
                // while DESTROYED or an unreadable state goes to the skipped branch.
                if (result != null && result != Lifecycle.State.DESTROYED) {
                    try {
                        TextView countText = binding.itemsCountText;
                        String itemsLabel = self.getString(R.string.items);
                        // The text is the count, a space and the localized label string, so a
                        // count of 12 shows as 12 followed by that label.
                        countText.setText(total + " " + itemsLabel);
                    } catch (Exception error) {
                        // A failure while writing the label is logged as binding_block_error and
                        // swallowed, so the selection and action updates below still run.
                        ErrorLogger.log(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", error);
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String message = error.getMessage();
                        analytics.logEvent("binding_block_error", MapsKt.mapOf(
                            new kotlin.Pair("fragment", AppsManagerFragment.class.getSimpleName()),
                            new kotlin.Pair("error", message == null ? "unknown" : message),
                            new kotlin.Pair("error_type", error.getClass().getSimpleName()),
                            new kotlin.Pair("stackTrace", Log.getStackTraceString(error))));
                    }
                } else {
                    // Here the binding and view are both present, so binding_null is fixed to
                    // false and lifecycle_state holds the state name, or UNAVAILABLE when it could
                    // not be read.
                    WarningLogger.log(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                        new kotlin.Pair("fragment", AppsManagerFragment.class.getSimpleName()),
                        new kotlin.Pair("binding_null", "false"),
                        new kotlin.Pair("view_null", String.valueOf(!viewAttached)),
                        new kotlin.Pair("lifecycle_state", result != null ? result.name() : "UNAVAILABLE")));
                }
            } else {
                // Reached when the binding is null or the view is absent; the log text records
                // which of the two applied.
                WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewAttached + ") in ", AppsManagerFragment.class.getSimpleName(), "BaseFragment");
                String stateName = "UNAVAILABLE";
                // lifecycle_state becomes NO_VIEW without a view, the state name when it can be
                // read, or stays UNAVAILABLE if reading it throws.
                if (viewAttached) {
                    try {
                        stateName = self.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                    } catch (Exception swallow) { }
                } else {
                    stateName = "NO_VIEW";
                }
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                    new kotlin.Pair("fragment", AppsManagerFragment.class.getSimpleName()),
                    new kotlin.Pair("binding_null", String.valueOf(binding == null)),
                    new kotlin.Pair("view_null", String.valueOf(!viewAttached)),
                    new kotlin.Pair("lifecycle_state", stateName)));
            }
            // These calls run whatever happened to the label update, so selection state and action
            // enabling follow the count even when the view was skipped.
            self.updateSelectionState();
            // Actions are enabled only for a positive count; a count of 0 disables them.
            self.setActionsEnabled(total.intValue() > 0);
            return Unit.INSTANCE;
        }

        case 1: {
            VideoCompressionFragment fragment = (VideoCompressionFragment) this.receiver;
            List info = (List) arg;
            VideoCompressionAdapter compressionAdapter = fragment.adapter;
            // A null adapter marks the first delivery: build it from the list and the two
            // callbacks, store it on the fragment, then attach it through the guarded update.
            if (compressionAdapter == null) {
                // A null list fails here with NullPointerException before anything is assigned, so
                // the fragment's adapter stays null.
                fragment.adapter = new VideoCompressionAdapter(Objects.requireNonNull(info),
                        new OnSelectionChangedCallback(fragment, 5),
                        new OnPreviewClickCallback(fragment));
                // Inlined BaseFragment.withBinding
                FragmentImageCompressionBinding binding;
                try {
                    // The binding field is read directly; a null value follows the same skipped
                    // path as a failed getter.
                    binding = fragment.binding;
                } catch (Exception error) {
                    ErrorLogger.log(VideoCompressionFragment.class, "withBinding getter failed in ", "BaseFragment", error);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String message = error.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                        new kotlin.Pair("fragment", VideoCompressionFragment.class.getSimpleName()),
                        new kotlin.Pair("error", message == null ? "unknown" : message),
                        new kotlin.Pair("error_type", error.getClass().getSimpleName()),
                        new kotlin.Pair("stackTrace", Log.getStackTraceString(error))));
                    binding = null;
                }
                boolean viewAttached = fragment.getView() != null;
                if (binding != null && viewAttached) {
                    Lifecycle.State result = null;
                    try {
                        result = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception swallow) { }
                    // Outside a live lifecycle the new adapter stays stored on the fragment but
                    // unattached, and only the skipped event is recorded.
                    if (result != null && result != Lifecycle.State.DESTROYED) {
                        try {
                            binding.imageList.setAdapter(fragment.adapter);
                        } catch (Exception error) {
                            ErrorLogger.log(VideoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", error);
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String message = error.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                new kotlin.Pair("fragment", VideoCompressionFragment.class.getSimpleName()),
                                new kotlin.Pair("error", message == null ? "unknown" : message),
                                new kotlin.Pair("error_type", error.getClass().getSimpleName()),
                                new kotlin.Pair("stackTrace", Log.getStackTraceString(error))));
                        }
                    } else {
                        WarningLogger.log(VideoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                            new kotlin.Pair("fragment", VideoCompressionFragment.class.getSimpleName()),
                            new kotlin.Pair("binding_null", "false"),
                            new kotlin.Pair("view_null", String.valueOf(!viewAttached)),
                            new kotlin.Pair("lifecycle_state", result != null ? result.name() : "UNAVAILABLE")));
                    }
                } else {
                    WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewAttached + ") in ", VideoCompressionFragment.class.getSimpleName(), "BaseFragment");
                    String viewState = "UNAVAILABLE";
                    if (viewAttached) {
                        try {
                            viewState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception swallow) { }
                    } else {
                        viewState = "NO_VIEW";
                    }
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                        new kotlin.Pair("fragment", VideoCompressionFragment.class.getSimpleName()),
                        new kotlin.Pair("binding_null", String.valueOf(binding == null)),
                        new kotlin.Pair("view_null", String.valueOf(!viewAttached)),
                        new kotlin.Pair("lifecycle_state", viewState)));
                }
            } else {
                // Later deliveries reuse the stored adapter: its items are replaced and a full
                // rebind is requested instead of attaching again.
                compressionAdapter.items = info;
                compressionAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }

        default: {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q1 controller = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q1) this.receiver;
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i event = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i) arg;
            // The event goes first through the receiver's c member and then into its j state via
            // updateState with a null first argument, in that order.
            controller.c.d(event);
            ObservableState state = controller.j;
            state.updateState(null, event);
            return Unit.INSTANCE;
        }
        }
    }
}
