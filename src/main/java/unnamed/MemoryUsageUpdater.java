/*
 * Receives a pair of byte counts and writes the "can be freed: X of Y" text into the
 * duplicate-photos fragment's size label. The write happens only when the binding and view exist
 * and the view lifecycle is not destroyed. Every skipped or failed write is logged and sent to
 * analytics instead of thrown, so a late update after the view is gone never crashes. Always
 * returns Unit.INSTANCE.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.zenbevex.superapp.pro.R;

public final class MemoryUsageUpdater implements Function1<Object, Unit> {
    public final DuplicatePhotosFragment fragment;

    public MemoryUsageUpdater(DuplicatePhotosFragment serviceOwner) {
        this.fragment = serviceOwner;
    }

    @Override
    public final Unit invoke(Object obj) {
        DuplicatePhotosFragment serviceOwner = this.fragment;
        kotlin.Pair pair = (kotlin.Pair) obj;
        int stable = DuplicatePhotosFragment.INIT_MARKER;
        // The pair's first item is the freeable amount and the second is the total; both must be
        // Numbers, or the cast throws.
        long freeable = ((Number) pair.getFirst()).longValue();
        long total = ((Number) pair.getSecond()).longValue();
        DuplicatePhotosBinding duplicatePhotosBinding;
        try {
            // Reading the binding can throw; the error is reported as binding_getter_error and
            // binding becomes null, which leads to the skip branch.
            duplicatePhotosBinding = serviceOwner.binding;
        } catch (Exception e) {
            ErrorLogger.log(DuplicatePhotosFragment.class,
                                "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                    new kotlin.Pair("fragment", DuplicatePhotosFragment.class.getSimpleName()),
                    new kotlin.Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                    new kotlin.Pair("error_type", e.getClass().getSimpleName()),
                    new kotlin.Pair("stackTrace", Log.getStackTraceString(e))
            ));
            duplicatePhotosBinding = null;
        }
        boolean hasView = serviceOwner.getView() != null;
        if (duplicatePhotosBinding != null && hasView) {
            Lifecycle.State lifecycleState = null;
            // An exception here leaves the state null, which is treated the same as DESTROYED and
            // logged as a skipped update.
            try {
                lifecycleState = serviceOwner.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception unused) {
            }
            if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                WarningLogger.log(DuplicatePhotosFragment.class,
                            "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                        new kotlin.Pair("fragment", DuplicatePhotosFragment.class.getSimpleName()),
                        new kotlin.Pair("binding_null", "false"),
                        new kotlin.Pair("view_null", String.valueOf(!hasView)),
                        new kotlin.Pair("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")
                ));
            } else {
                try {
                    // Any exception while building or setting this text is caught below and
                    // reported as binding_block_error rather than thrown.
                    duplicatePhotosBinding.sizeText.setText(serviceOwner.getString(R.string.can_be_freed) + ": " + SizeFormatter.format(freeable) + " "
                            + serviceOwner.getString(R.string.of) + " " + SizeFormatter.format(total));
                } catch (Exception e2) {
                    ErrorLogger.log(DuplicatePhotosFragment.class,
                            "withBinding ERROR in ", "BaseFragment", e2);
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                            new kotlin.Pair("fragment", DuplicatePhotosFragment.class.getSimpleName()),
                            new kotlin.Pair("error", e2.getMessage() != null ? e2.getMessage() : "unknown"),
                            new kotlin.Pair("error_type", e2.getClass().getSimpleName()),
                            new kotlin.Pair("stackTrace", Log.getStackTraceString(e2))
                    ));
                }
            }
        } else {
            // Reports which of binding and view was missing. The lifecycle is reported as NO_VIEW
            // without a view, and as UNAVAILABLE when the lookup throws.
            boolean hasBinding = duplicatePhotosBinding != null;
            WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + hasView + ") in ",
                    DuplicatePhotosFragment.class.getSimpleName(), "BaseFragment");
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            kotlin.Pair fragmentPair = new kotlin.Pair("fragment", DuplicatePhotosFragment.class.getSimpleName());
            kotlin.Pair bindingPair = new kotlin.Pair("binding_null", String.valueOf(duplicatePhotosBinding == null));
            kotlin.Pair viewPair = new kotlin.Pair("view_null", String.valueOf(!hasView));
            String lifecycleName;
            if (hasView) {
                lifecycleName = "UNAVAILABLE";
                try {
                    lifecycleName = serviceOwner.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception unused) {
                }
            } else {
                lifecycleName = "NO_VIEW";
            }
            tracker.logEvent("binding_update_skipped", MapsKt.mapOf(
                    fragmentPair,
                    bindingPair,
                    viewPair,
                    new kotlin.Pair("lifecycle_state", lifecycleName)
            ));
        }
        return Unit.INSTANCE;
    }
}
