/*
 * Applies a value to a fragment's view binding only while the fragment's view is alive, and
 * reports each skipped or failed update to a logger and to AnalyticsTracker. For case 0 the
 * argument is an item count, which is written into BigFilesFragment's count label. Every other
 * $r8$classId forwards f$0 and an int[] argument to yads.a72.b. The guards run in order: read the
 * binding, require a view, require a readable lifecycle state that is not DESTROYED, then run the
 * update. Each stage has its own analytics event name.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

public final class BindingUpdateFunction implements Function1 {

    public final int $r8$classId;
    public final Object f$0;

    public BindingUpdateFunction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = $r8$classId;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) obj2;
                Integer num = (Integer) obj;
                int i2 = BigFilesFragment.DEFAULT_STEP;
                BigFilesBinding binding = null;
                try {
                    // A failed binding read is reported as binding_getter_error and leaves binding
                    // null, so the same call also reports binding_update_skipped from the else
                    // branch below.
                    binding = bigFilesFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(new Pair("fragment", BigFilesFragment.class.getSimpleName()), new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                }
                boolean z = bigFilesFragment.getView() != null;
                if (binding != null && z) {
                    Lifecycle.State state = null;
                    try {
                        // getViewLifecycleOwner() throws when the fragment has no view, so a
                        // failed lookup leaves state null, and that is handled the same as
                        // DESTROYED.
                        state = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    if (state == null || state == Lifecycle.State.DESTROYED) {
                        WarningLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        // binding_null is always false here, because this branch is reached only
                        // with a non-null binding.
                        AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(new Pair("fragment", BigFilesFragment.class.getSimpleName()), new Pair("binding_null", String.valueOf(false)), new Pair("view_null", String.valueOf(!z)), new Pair("lifecycle_state", state != null ? state.name() : "UNAVAILABLE")));
                    } else {
                        try {
                            // Example: a count of 12 produces the text "12 " followed by the items
                            // string resource.
                            binding.itemsCountText.setText(num + " " + bigFilesFragment.getString(R.string.items));
                        } catch (Exception e2) {
                            ErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(new Pair("fragment", BigFilesFragment.class.getSimpleName()), new Pair("error", e2.getMessage() != null ? e2.getMessage() : "unknown"), new Pair("error_type", e2.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e2))));
                        }
                    }
                } else {
                    boolean z2 = binding != null;
                    WarningLogger.log("withBinding skipped (binding=" + z2 + ", viewPresent=" + z, BigFilesFragment.class.getSimpleName(), "BaseFragment");
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    Pair[] pairArr = new Pair[4];
                    pairArr[0] = new Pair("fragment", BigFilesFragment.class.getSimpleName());
                    pairArr[1] = new Pair("binding_null", String.valueOf(!z2));
                    pairArr[2] = new Pair("view_null", String.valueOf(!z));
                    String lifecycleState;
                    // lifecycle_state is NO_VIEW when there is no view, the state's name when it
                    // can be read, and UNAVAILABLE when reading it throws.
                    if (z) {
                        lifecycleState = "UNAVAILABLE";
                        try {
                            lifecycleState = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception unused) {
                        }
                    } else {
                        lifecycleState = "NO_VIEW";
                    }
                    pairArr[3] = new Pair("lifecycle_state", lifecycleState);
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(pairArr));
                }
                return Unit.INSTANCE;
            default:
                return yads.a72.b((YadsReceiver) obj2, (int[]) obj);
        }
    }
}
