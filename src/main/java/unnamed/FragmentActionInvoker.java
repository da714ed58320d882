/*
 * Runs one UI action chosen by actionId against a target whose type that id fixes, returning
 * UnitValue.INSTANCE or a delegated call's result. Id 0 resets the big-files view model's scope
 * and refreshes the fragment. Id 1 shows the memory-analysis result view when a binding, a view
 * and a live view lifecycle are all present, reports every skip or error to AnalyticsTracker, then
 * launches the analysis coroutine and marks the memory analysis task completed. Id 2 switches a
 * scheduler's pending delete choice to permanent deletion, and ids 3, 4 and all others hand the
 * target to external functions.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentActionInvoker implements Function0 {
    /**
     * Picks the branch in invoke and so the type target is cast to; a mismatched pair fails with
     * ClassCastException.
     */
    public final int actionId;
    public final Object target;

    public FragmentActionInvoker(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        final Object target = this.target;
        switch (actionId) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                BigFilesViewModel bigFilesViewModel = bigFilesFragment.viewModel;
                if (bigFilesViewModel != null) {
                    bigFilesViewModel.getScope().reset();
                    bigFilesFragment.updateUi();
                    return UnitValue.INSTANCE;
                }
                // Reached only with a null viewModel; the helper throws, so the following throw
                // null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                final MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) target;
                // Set first and never restored here, so back stays disabled even when the later
                // steps skip or fail.
                memoryAnalysisFragment.isBackActionEnabled = false;
                MemoryAnalysisBinding memoryAnalysisBinding;
                try {
                    memoryAnalysisBinding = memoryAnalysisFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker getterTracker = AnalyticsTracker.Companion.getInstance();
                    String getterMessage = e.getMessage();
                    getterTracker.logEvent("binding_getter_error", MapsKt.mapOf(new Pair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new Pair("error", getterMessage == null ? "unknown" : getterMessage), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                    memoryAnalysisBinding = null;
                }
                MemoryAnalysisBinding b = memoryAnalysisBinding;
                boolean viewPresent = memoryAnalysisFragment.getView() != null;
                String stateName = "UNAVAILABLE";
                // The result view changes only when both the binding and the view exist; otherwise
                // the else branch records which one was missing.
                if (b != null && viewPresent) {
                    Lifecycle.State lifecycleState = null;
                    try {
                        // Reading the view lifecycle can throw; the state then stays null and is
                        // logged as UNAVAILABLE in the skip event.
                        lifecycleState = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                        // An unavailable state is handled as skipped below.
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            b.resultView.setVisibility(View.VISIBLE);
                        } catch (Exception blockError) {
                            ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", blockError);
                            AnalyticsTracker blockTracker = AnalyticsTracker.Companion.getInstance();
                            String blockMessage = blockError.getMessage();
                            blockTracker.logEvent("binding_block_error", MapsKt.mapOf(new Pair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new Pair("error", blockMessage == null ? "unknown" : blockMessage), new Pair("error_type", blockError.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(blockError))));
                        }
                    } else {
                        WarningLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(new Pair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new Pair("binding_null", "false"), new Pair("view_null", String.valueOf(!viewPresent)), new Pair("lifecycle_state", lifecycleState == null ? "UNAVAILABLE" : lifecycleState.name())));
                    }
                } else {
                    boolean bindingPresent = b != null;
                    String format = "withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ";
                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                    WarningLogger.log(format, simpleName, "BaseFragment");
                    AnalyticsTracker skipTracker = AnalyticsTracker.Companion.getInstance();
                    Pair fragmentEntry = new Pair("fragment", MemoryAnalysisFragment.class.getSimpleName());
                    Pair bindingEntry = new Pair("binding_null", String.valueOf(b == null));
                    Pair viewEntry = new Pair("view_null", String.valueOf(!viewPresent));
                    // The reported state is NO_VIEW without a view, else the current state's name,
                    // or UNAVAILABLE if reading it throws; a null binding with a STARTED view, for
                    // example, logs binding_null true, view_null false and lifecycle_state
                    // STARTED.
                    if (viewPresent) {
                        try {
                            stateName = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                            // The state stays UNAVAILABLE.
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    skipTracker.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentEntry, bindingEntry, viewEntry, new Pair("lifecycle_state", stateName)));
                }
                try {
                    // Runs whatever the branches above did; getViewLifecycleOwner throws when the
                    // fragment has no view, which lands in the catch. The coroutine lives in the
                    // view lifecycle scope, so it is cancelled when that lifecycle is destroyed.
                    LifecycleOwner viewLifecycleOwner = memoryAnalysisFragment.getViewLifecycleOwner();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MemoryAnalysisBlock(memoryAnalysisFragment, null));
                    CompressionStats analytics = CompressionStats.INSTANCE;

                    // Reached only if the launch call returned normally.
                    CompressionStats.markTaskCompleted(memoryAnalysisFragment.getSafeContext(), CompressionStats.MEMORY_ANALYSIS_TASK_TODAY_COMPLETED);
                } catch (Exception lifecycleError) {
                    // Failures are reported as lifecycle_error and the fragment is handed to the
                    // view model's routeIntent; a null viewModel throws instead.
                    AnalyticsTracker errorTracker = AnalyticsTracker.Companion.getInstance();
                    String reason = lifecycleError.getMessage();
                    errorTracker.logEvent("lifecycle_error", MapsKt.mapOf(new Pair("fragment", MemoryAnalysisFragment.class.getSimpleName()), new Pair("reason", reason == null ? "Unknown error" : reason)));
                    NavigationViewModel navigationViewModel = memoryAnalysisFragment.viewModel;
                    if (navigationViewModel != null) {
                        navigationViewModel.routeIntent(memoryAnalysisFragment);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                Scheduler scheduler = (Scheduler) target;
                int sharedFlag = Scheduler.DEFAULT_VALUE;
                ScheduleDraft draft = scheduler.draftSchedule;
                StorageStats2.DeleteMode deleteAction = StorageStats2.DeleteMode.DeletePermanently;
                // A present draft is replaced by a copy carrying deleteAction; with no draft the
                // field stays null.
                scheduler.draftSchedule = draft != null ? ScheduleDraft.copyWith(draft, 0, 0, null, null, deleteAction, null, 191) : null;
                // The new choice is passed on even when there is no draft.
                scheduler.updateDeleteChoice(deleteAction);
                return UnitValue.INSTANCE;
            // Ids 3, 4 and any other value, negatives included, return the external function's
            // result as is.
            case 3:
                return yads.m83.f2((yads.m83) target);
            case 4:
                return yads.nx2.d((yads.nx2) target);
            default:
                return yads.ur2.a((TaskJob) target);
        }
    }
}
