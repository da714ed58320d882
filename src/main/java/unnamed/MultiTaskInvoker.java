/*
 * Runs one of several zero-argument actions chosen by a kind code, and each action casts the
 * stored target to its own type. Kind 0 is the largest. For a BigFilesFragment whose delete mode
 * is MoveToTrash, it shows the content panel and the file list. It does this only after checking
 * that the binding can be read, the view exists and the view lifecycle is not destroyed. Every
 * skip or failure is written to the local loggers and sent as an analytics event instead of being
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class MultiTaskInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public MultiTaskInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        BigFilesBinding binding;
        boolean z;
        String str;
        String str2;
        Lifecycle.State state;
        String str3;
        String str4;
        boolean z2;
        String str6;
        // Kinds 0 to 3 are matched explicitly; every other value goes to the nx2 delegation.
        switch (this.kind) {
            case 0:
                BigFilesFragment fragment = (BigFilesFragment) this.target;
                int i2 = BigFilesFragment.DEFAULT_STEP;
                StorageStats2 storageStats = StorageStats2.INSTANCE;
                Context requireContext = fragment.getSafeContext();
                storageStats.getClass();
                // Other delete modes return Unit at once and leave the views as they are.
                if (StorageStats2.getDeleteMode(requireContext) == StorageStats2.DeleteMode.MoveToTrash) {
                    // A failing binding read is logged and reported as binding_getter_error with
                    // its message, type and stack trace. The binding is then treated as null, so
                    // the code ends in the skip branch below.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        ErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()), new kotlin.Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new kotlin.Pair("error_type", e.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(e))));
                        binding = null;
                    }
                    if (fragment.getView() != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // A missing binding or view skips the update. For a binding that is present
                    // with no view, the event carries binding_null "false", view_null "true" and
                    // lifecycle_state "NO_VIEW".
                    if (binding == null || !z) {
                        String str8 = BigFilesFragment.class.getSimpleName();
                        WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + z, str8, "BaseFragment");
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String simpleName = BigFilesFragment.class.getSimpleName();
                        kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                        if (binding == null) {
                            str = "true";
                        } else {
                            str = "false";
                        }
                        kotlin.Pair bindingNull = new kotlin.Pair<>("binding_null", str);
                        if (z) {
                            str2 = "false";
                        } else {
                            str2 = "true";
                        }
                        kotlin.Pair viewNull = new kotlin.Pair<>("view_null", str2);
                        // The view lifecycle is queried only when a view exists; a lookup that
                        // throws is reported as UNAVAILABLE.
                        if (z) {
                            try {
                                str6 = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e2) {
                                str6 = "UNAVAILABLE";
                            }
                        } else {
                            str6 = "NO_VIEW";
                        }
                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNull, viewNull, new kotlin.Pair<>("lifecycle_state", str6)));
                    } else {
                        // A state lookup that throws leaves state null, which sends the code to
                        // the skip branch.
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e3) {
                            state = null;
                        }
                        // Only a known state other than DESTROYED lets the panels become visible.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            // Errors while changing visibility are logged and reported as
                            // binding_block_error, not rethrown.
                            try {
                                binding.contentPanel.setVisibility(View.VISIBLE);
                                binding.fileList.setVisibility(View.VISIBLE);
                            } catch (Exception e4) {
                                ErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e4);
                                AnalyticsTracker tracker2 = AnalyticsTracker.Companion.getInstance();
                                String simpleName2 = BigFilesFragment.class.getSimpleName();
                                kotlin.Pair fragmentPair2 = new kotlin.Pair<>("fragment", simpleName2);
                                if (e4.getMessage() != null) {
                                    str3 = e4.getMessage();
                                } else {
                                    str3 = "unknown";
                                }
                                tracker2.logEvent("binding_block_error", MapsKt.mapOf(fragmentPair2, new kotlin.Pair<>("error", str3), new kotlin.Pair<>("error_type", e4.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e4))));
                            }
                        } else {
                            // Reaching here needs a non-null binding and a present view, so
                            // binding_null and view_null are always "false". lifecycle_state is
                            // DESTROYED, or UNAVAILABLE when the state is unknown.
                            WarningLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            AnalyticsTracker tracker3 = AnalyticsTracker.Companion.getInstance();
                            String simpleName3 = BigFilesFragment.class.getSimpleName();
                            kotlin.Pair fragmentPair3 = new kotlin.Pair<>("fragment", simpleName3);
                            kotlin.Pair bindingNull2 = new kotlin.Pair<>("binding_null", "false");
                            if (!z) {
                                str4 = "true";
                            } else {
                                str4 = "false";
                            }
                            kotlin.Pair viewNull2 = new kotlin.Pair<>("view_null", str4);
                            if (state != null) {
                                z2 = true;
                            } else {
                                z2 = false;
                            }
                            tracker3.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair3, bindingNull2, viewNull2, new kotlin.Pair<>("lifecycle_state", z2 ? state.name() : "UNAVAILABLE")));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Runs the stored Function0 and discards its result.
                Function0 action = (Function0) this.target;
                int i = ListFragment.STABILITY;
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                // Returns the c field reached through the target's v field.
                return ((com.moloco.sdk.internal.publisher.s0) this.target).v.c;
            case 3:
                return yads.m83.a2((yads.m83) this.target);
            default:
                return yads.nx2.c((yads.nx2) this.target);
        }
    }
}
