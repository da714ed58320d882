/*
 * Handles one progress tick of a system scan or clean run. It records the value in the fragment's
 * view model. Then, only when the binding, the view and a live view lifecycle are all present, it
 * updates the percent label, the progress bar and the current-item text, and it may cancel or
 * finish the fragment's scan timer. Progress is measured against a fixed total of 25,000. Each
 * skipped or failed UI update is logged and reported as an analytics event instead of being
 * thrown, and the function always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import kotlin.collections.MapsKt;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel;

import java.util.List;

// Helper para el callback de progreso
public final class ScanProgressUpdater implements Function1 {
    /**
     * Shared mutable holder for the index of the item last shown, kept across ticks so the item
     * text changes only when the index moves.
     */
    public final ClickOption progressState;
    public final SystemFragment fragment;
    public final List items;
    /**
     * Progress units per item; the item index is the bar's progress divided by this.
     */
    public final int stepSize;
    /**
     * Raw resource id of the search or delete action; it picks the label and decides whether the
     * 99 percent timer check runs.
     */
    public final int actionType;

    public ScanProgressUpdater(SystemFragment fragment, List items, ClickOption progressState, int stepSize, int actionType) {
        this.fragment = fragment;
        this.items = items;
        this.progressState = progressState;
        this.stepSize = stepSize;
        this.actionType = actionType;
    }

    @Override
    public final Object invoke(Object obj) {
        long progress = (Long) obj;
        SystemViewModel vm = fragment.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
        // The view model is updated before any UI check, so progress is recorded even when the UI
        // update is skipped.
        vm.getTaskRunner().setProgress(progress);
        vm.getTaskRunner().getTracker().update(progress, 25000L);

        FragmentJunkBinding b;
        try {
            b = fragment.getBinding();
        } catch (Exception e) {
            // A failing binding getter is reported with its message, type and stack trace, then
            // treated like a missing binding.
            ErrorLogger.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                    new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                    new kotlin.Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                    new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                    new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))
            ));
            b = null;
        }

        boolean hasView = fragment.getView() != null;
        if (b != null) {
            TextView byteSize = b.currentItemText;
            ProgressBar progressBar = b.progressBar;
            if (hasView) {
                Lifecycle.State state = null;
                // A failing lifecycle lookup leaves state null, which is handled like a destroyed
                // view below.
                try { state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState(); } catch (Exception ignored) {}
                if (state != null && state != Lifecycle.State.DESTROYED) {
                    try {
                        // Truncates against 25,000: progress 12,345 gives 49.38, shown as 49%.
                        int percentage = (int) ((progress / 25000.0) * 100);
                        b.percentText.setText(percentage + "%");
                        progressBar.setProgress((int) progress);

                        try {
                            // ProgressBar clamps setProgress to its range, so the index uses the
                            // clamped value: with stepSize 1,000 and progress 12,345 it is 12, and
                            // items.get(12) supplies the name. An index past the list's end throws
                            // and is caught below.
                            if (!items.isEmpty() && progressState.value != progressBar.getProgress() / stepSize) {
                                progressState.value = progressBar.getProgress() / stepSize;
                                // Action ids other than search and delete still move the index but
                                // change no text.
                                if (actionType == R.raw.cleaner_action_search) {
                                    byteSize.setText(fragment.getString(R.string.search) + ": " + ((SystemDefaults) items.get(progressState.value)).name());
                                } else if (actionType == R.raw.cleaner_action_delete) {
                                    byteSize.setText(fragment.getString(R.string.delete) + ": " + ((SystemDefaults) items.get(progressState.value)).name());
                                }
                            }

                            // Percentage is 99 for progress 24,750 through 24,999; at that point a
                            // non-delete run that is no longer cleaning and has storage permission
                            // cancels the scan timer.
                            if (actionType != R.raw.cleaner_action_delete && percentage == 99) {
                                SystemViewModel vm2 = fragment.viewModel;
                                if (vm2 == null) {
                                    Intrinsics.throwUninitializedProperty("viewModel");
                                    throw null;
                                }
                                if (!vm2.getTaskRunner().isCleaning() && vm2.getHasStoragePermission()) {
                                    ProgressAnimator timer = fragment.getScanTimer();
                                    if (timer != null) timer.cancel();
                                }
                            }

                            // When an interstitial adapter exists or none can be preloaded, a run
                            // that is not cleaning and has storage permission returns early;
                            // otherwise the timer is finished if it is not finished already.
                            if (((AdTracker) AdTracker.Companion.getHolder().get()).hasAdapterFor(AdFormat.INTER)
                                    || !((AdTracker) AdTracker.Companion.getHolder().get()).canPreloadInter()) {
                                SystemViewModel vm3 = fragment.viewModel;
                                if (vm3 == null) {
                                    Intrinsics.throwUninitializedProperty("viewModel");
                                    throw null;
                                }
                                if (!(Boolean) vm3.isCleaning().getValue() && vm3.getHasStoragePermission()) {
                                    return Unit.INSTANCE;
                                }
                                ProgressAnimator timer = fragment.getScanTimer();
                                if (timer != null && !timer.isFinished()) {
                                    timer.finish();
                                }
                            }
                        } catch (Exception e) {
                            // This inner catch covers the item text and timer logic, so the
                            // percent and bar updates above still stand when it fires.
                            ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                                    new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                    new kotlin.Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                    new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                                    new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))
                            ));
                        }
                    } catch (Exception e) {
                        // This outer catch covers the percent and bar updates themselves.
                        ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                                new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                new kotlin.Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                                new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))
                        ));
                    }
                    return Unit.INSTANCE;
                }
                // Reached when the binding and view exist but the lifecycle state is null or
                // DESTROYED, so binding_null and view_null are both reported as "false".
                WarningLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                        new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                        new kotlin.Pair<>("binding_null", "false"),
                        new kotlin.Pair<>("view_null", String.valueOf(!hasView)),
                        new kotlin.Pair<>("lifecycle_state", state != null ? state.name() : "UNAVAILABLE")
                ));
                return Unit.INSTANCE;
            }
        }

        // Reached when the binding is null or the fragment has no view; the lifecycle state is
        // reported as "NO_VIEW" without a view and as "UNAVAILABLE" when the lookup fails.
        boolean hasBinding = b != null;
        WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + hasView + ") in ",
                SystemFragment.class.getSimpleName(), "BaseFragment");
        String lifecycleState;
        if (hasView) {
            lifecycleState = "UNAVAILABLE";
            try { lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name(); } catch (Exception ignored) {}
        } else {
            lifecycleState = "NO_VIEW";
        }
        AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                new kotlin.Pair<>("fragment", SystemFragment.class.getSimpleName()),
                new kotlin.Pair<>("binding_null", String.valueOf(b == null)),
                new kotlin.Pair<>("view_null", String.valueOf(!hasView)),
                new kotlin.Pair<>("lifecycle_state", lifecycleState)
        ));

        return Unit.INSTANCE;
    }
}
