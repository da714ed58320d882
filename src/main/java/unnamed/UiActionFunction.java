/*
 * Bundles four UI callbacks into one Function1, picked by type, each working on the captured
 * object: type 0 tests whether a file entry is in a list of trusted images, type 1 shows an item
 * count on a memory-analysis fragment, type 2 wires listeners onto a password field, and any other
 * type turns a time value into a Timestamp. Type 1 guards every binding access, writing failures
 * and skipped updates to the logs and sending them as analytics events instead of throwing.
 */
package unnamed;

import android.util.Log;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.sql.Timestamp;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class UiActionFunction implements Function1 {
    public final int type;
    public final Object captured;

    public UiActionFunction(Object captured, int type) {
        this.type = type;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (type) {
            case 0:
                List images = (List) captured;
                FileEntry item = (FileEntry) arg;
                String filePath = item.path;
                // The name is fullPath with every occurrence of path removed, matched
                // case-sensitively: path "/Pics" and fullPath "/Pics/a.jpg" give "/a.jpg".
                String fileName = StringsKt.replace(item.fullPath, filePath, "", false);
                CompressionStats analytics = CompressionStats.INSTANCE;
                // contains compares with equals, so the result depends on how TrustedImage defines
                // equality.
                return images.contains(new TrustedImage(filePath, fileName, "TRUSTED_BIG_FILE"));
            case 1:
                MemoryAnalysisFragment fragment = (MemoryAnalysisFragment) captured;
                int memoryState = MemoryAnalysisFragment.INITIAL_STATE;
                // arg must be an Integer; unboxing a null throws.
                int count = (Integer) arg;

                MemoryAnalysisBinding binding = null;
                // Reading binding can throw; the error is logged and reported, binding stays null,
                // and the skip branch below runs.
                try {
                    binding = fragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                            new Pair<String, String>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                            new Pair<String, String>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                            new Pair<String, String>("error_type", e.getClass().getSimpleName()),
                            new Pair<String, String>("stackTrace", Log.getStackTraceString(e))
                    ));
                }

                // A fragment without a view is skipped even when binding is available.
                boolean viewValid = fragment.getView() != null;

                if (binding != null && viewValid) {
                    Lifecycle.State lifecycleState = null;
                    // The view lifecycle owner may be unavailable; any exception leaves the state
                    // null, which is handled the same as DESTROYED.
                    try {
                        lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignore) {
                        // ignored
                    }

                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            // For count 5 the text is "5 " followed by the items string.
                            binding.itemsCount.setText(count + " " + fragment.getString(R.string.items));
                        } catch (Exception e) {
                            ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                                    new Pair<String, String>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                    new Pair<String, String>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                    new Pair<String, String>("error_type", e.getClass().getSimpleName()),
                                    new Pair<String, String>("stackTrace", Log.getStackTraceString(e))
                            ));
                        }
                    } else {
                        // Reached when the state is DESTROYED or could not be read; binding_null
                        // is known to be false on this path.
                        WarningLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker.Companion.getInstance().logEvent(
                                "binding_update_skipped",
                                MapsKt.mapOf(
                                        new Pair<String, String>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                        new Pair<String, String>("binding_null", "false"),
                                        new Pair<String, String>("view_null", String.valueOf(!viewValid)),
                                        new Pair<String, String>(
                                                "lifecycle_state",
                                                lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE"
                                        )
                                )
                        );
                    }
                } else {
                    // Either binding is null or the fragment has no view; the event records which,
                    // and reports the lifecycle state only when a view exists, otherwise NO_VIEW.
                    boolean bindingAvailable = (binding != null);
                    WarningLogger.log(
                            "withBinding skipped (binding=" + bindingAvailable + ", viewPresent=" + viewValid + ") in ",
                            MemoryAnalysisFragment.class.getSimpleName(),
                            "BaseFragment"
                    );
                    AnalyticsTracker.Companion.getInstance().logEvent(
                            "binding_update_skipped",
                            MapsKt.mapOf(
                                    new Pair<String, String>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                    new Pair<String, String>("binding_null", String.valueOf(binding == null)),
                                    new Pair<String, String>("view_null", String.valueOf(!viewValid)),
                                    new Pair<String, String>(
                                            "lifecycle_state",
                                            viewValid
                                                    ? lifecycleStateNameSafe(fragment)
                                                    : "NO_VIEW"
                                    )
                            )
                    );
                }

                // Runs on every path, skipped updates included: a count above 0 passes true, 0 or
                // less passes false.
                fragment.setProgressVisible(count > 0);
                return Unit.INSTANCE;

            case 2:
                PasswordHackingFragment phFragment = (PasswordHackingFragment) captured;
                int stateIdle = PasswordHackingFragment.STATE_IDLE;
                LayoutViewHolder holder = (LayoutViewHolder) arg;
                EditText field = holder.passwordInput;
                // addTextChangedListener appends, so invoking this twice on one holder adds a
                // second watcher, while setOnFocusChangeListener replaces the earlier listener.
                field.addTextChangedListener(new PasswordTextWatcher(phFragment));
                field.setOnFocusChangeListener(new PasswordFocusListener(phFragment));
                return Unit.INSTANCE;
            default:
                com.moloco.sdk.internal.publisher.h1 header = (com.moloco.sdk.internal.publisher.h1) captured;
                // The Timestamp takes header.m.a() as milliseconds since the epoch.
                long base = header.m.a();
                return new Timestamp(base);
        }
    }

    /**
     * Returns the view lifecycle state's name, or UNAVAILABLE if any step throws, for example when
     * the fragment has no view lifecycle owner.
     */
    private static String lifecycleStateNameSafe(MemoryAnalysisFragment fragment) {
        try {
            return fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
        } catch (Exception ignore) {
            return "UNAVAILABLE";
        }
    }
}
