/*
 * Runs one of several deferred actions chosen by kind, casting the single target to the type that
 * action needs and returning Unit, or for the delegate kinds the delegate's own value. The largest
 * branch handles a back press on the memory analysis screen. It closes the screen outright when
 * back closing is enabled and ignores the press while a file is opening. Otherwise it restores the
 * list, stops any pending file work and moves the stage counter back one level. Every view update
 * in that branch goes through the same guard: the binding is touched only while a view exists and
 * its lifecycle is known and not destroyed, and each skip or failure is sent to analytics.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.Job;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.List;

public final class BindingTask implements Function0 {
    /**
     * Picks the switch branch in invoke: 0 to 3 select fragment actions, 4 selects the registry
     * delegate, and any other value, negative included, falls to the default delegate.
     */
    public final int kind;
    /**
     * Cast only inside invoke, so a target that does not match its kind fails with
     * ClassCastException when the task runs, not when it is built.
     */
    public final Object target;

    public BindingTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) obj;
                int i2 = BigFilesFragment.DEFAULT_STEP;
                // Reports a granted result (true) straight to the big files fragment without
                // checking anything first.
                bigFilesFragment.onPermissionResult(true);
                return Unit.INSTANCE;
            case 1:
                BaseFragment2 fragment = (BindingFragment) obj;
                int i3 = BindingFragment.pendingRequests;
                MainActivity mainActivity = fragment.getMainActivity();
                // Without a host MainActivity no back callback is registered, and the action ends
                // with Unit.
                if (mainActivity == null) {
                    return Unit.INSTANCE;
                }
                // A new BackPressedHandler instance is created on every run of this branch.
                mainActivity.getBackDispatcher().addCallback(new BackPressedHandler());
                return Unit.INSTANCE;
            case 2:
                MemoryAnalysisFragment memoryAnalysisFragment = (MemoryAnalysisFragment) obj;
                // This first check short-circuits everything: with back closing enabled the screen
                // closes with ON_BACK_PRESSED, and no list, job or stage cleanup runs.
                boolean z = memoryAnalysisFragment.isBackActionEnabled;
                BackEvent backEvent = BackEvent.ON_BACK_PRESSED;
                if (z) {
                    memoryAnalysisFragment.closeScreen(backEvent);
                    return Unit.INSTANCE;
                }
                // Taken before any cleanup. Stage 3 and the default stage read its last element
                // between their removeLastEntry calls to decide what to reopen.
                ArrayList arrayList = memoryAnalysisFragment.entries;
                // While a file is opening the press is swallowed: nothing is logged, closed or
                // reset.
                if (memoryAnalysisFragment.isOpeningFile) {
                    return Unit.INSTANCE;
                }
                // Show the list and hide the loading view, reporting any binding problem
                MemoryAnalysisBinding binding;
                // A failing binding getter is handled like a missing binding. It is logged as
                // binding_getter_error with the message (or unknown), the exception class and the
                // stack trace, and the code carries on with null.
                try {
                    binding = memoryAnalysisFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String message = e.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                            new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                            new Pair<>("error", message == null ? "unknown" : message),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                // Widgets are touched only when there is both a binding and a non-null view.
                boolean hasView = memoryAnalysisFragment.getView() != null;
                if (binding != null && hasView) {
                    Lifecycle.State state = null;
                    // If reading the view lifecycle throws, state stays null, and a null state
                    // leads to the skipped branch below instead of the widget calls.
                    try {
                        state = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                        // state stays unknown
                    }
                    // Only a known state other than DESTROYED lets the block run. For example,
                    // RESUMED or CREATED pass, while DESTROYED or an unreadable state is reported
                    // as binding_update_skipped.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // 0 and 8 are View.VISIBLE and View.GONE, so the list is shown and the
                            // loading view is taken out of the layout.
                            binding.recyclerView.setVisibility(0);
                            binding.loadingView.setVisibility(8);
                        } catch (Exception e) {
                            // An exception from the widget calls stops here and is reported as
                            // binding_block_error, so the back handling below still runs.
                            ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String message = e.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                    new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                    new Pair<>("error", message == null ? "unknown" : message),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String stateName;
                        // A null state is reported as UNAVAILABLE. binding_null is always false
                        // here because this branch is reached only with a binding.
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                new Pair<>("binding_null", "false"),
                                new Pair<>("view_null", String.valueOf(!hasView)),
                                new Pair<>("lifecycle_state", stateName)));
                    }
                } else {
                    // Reached when the binding is null or the view is gone. The debug line carries
                    // both flags, for example binding=false, viewPresent=true.
                    WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + hasView + ") in ",
                            MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String stateName;
                    // With a view present, the state name is read from the view lifecycle and
                    // stays UNAVAILABLE if that read throws. Without a view it is NO_VIEW.
                    // Example: a null binding and a view in STARTED give binding_null true,
                    // view_null false, lifecycle_state STARTED.
                    if (hasView) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            // state stays unknown
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                            new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                            new Pair<>("binding_null", String.valueOf(binding == null)),
                            new Pair<>("view_null", String.valueOf(!hasView)),
                            new Pair<>("lifecycle_state", stateName)));
                }
                // Cleanup runs whether or not the view update above succeeded: progress is hidden,
                // the adapter's loading flag is cleared, and any pending file open job is
                // cancelled with no cause.
                memoryAnalysisFragment.setProgressVisible(false);
                MemoryItemAdapter memoryItemAdapter = memoryAnalysisFragment.adapter;
                if (memoryItemAdapter != null) {
                    memoryItemAdapter.setLoading(false);
                }
                Job coroutineJob = memoryAnalysisFragment.fileOpenJob;
                if (coroutineJob != null) {
                    Jobs.cancel(coroutineJob, null);
                }
                // The flag is read again from the fragment rather than reusing the earlier value,
                // so a change made to it during the cleanup above is honoured.
                boolean z2 = memoryAnalysisFragment.isBackActionEnabled;
                if (z2) {
                    memoryAnalysisFragment.closeScreen(backEvent);
                } else {
                    // Each case undoes one level of stage, and every case except stage 1 lowers
                    // the counter before updating the UI. Example: stage 5 falls to default,
                    // becomes 4, and reopens the last FileItem if the list ends with one.
                    switch (memoryAnalysisFragment.stage) {
                        case 1:
                            // Stage 1 has no level left to undo here, so navigation is handed to
                            // the navigation view model. If viewModel was never set, the code
                            // throws instead of going on with null.
                            NavigationViewModel navigationViewModel = memoryAnalysisFragment.viewModel;
                            if (navigationViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            navigationViewModel.routeIntent(memoryAnalysisFragment);
                            break;
                        case 2:
                            // Going from stage 2 to 1 restores the top-level screen. Title and
                            // button texts are reset, the adapter is refilled from the view model,
                            // and the list scrolls to the top, each step behind its own binding
                            // guard.
                            memoryAnalysisFragment.stage = 1;
                            MemoryAnalysisBinding binding2;
                            try {
                                binding2 = memoryAnalysisFragment.binding;
                            } catch (Exception e) {
                                ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String message = e.getMessage();
                                analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                                        new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                        new Pair<>("error", message == null ? "unknown" : message),
                                        new Pair<>("error_type", e.getClass().getSimpleName()),
                                        new Pair<>("stackTrace", Log.getStackTraceString(e))));
                                binding2 = null;
                            }
                            // Same guard as above: the getter is read again, and the texts are set
                            // only with a binding, a view and a lifecycle that is not destroyed.
                            boolean hasView2 = memoryAnalysisFragment.getView() != null;
                            if (binding2 != null && hasView2) {
                                Lifecycle.State state = null;
                                try {
                                    state = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                } catch (Exception e) {
                                    // state stays unknown
                                }
                                if (state != null && state != Lifecycle.State.DESTROYED) {
                                    try {
                                        // getString needs the fragment to be attached. If it
                                        // fails, the exception is caught and reported as
                                        // binding_block_error like any other error in the block.
                                        binding2.titleView.setText(memoryAnalysisFragment.getString(com.zenbevex.superapp.pro.R.string.memory_analysis));
                                        binding2.nextButton.setText(memoryAnalysisFragment.getString(com.zenbevex.superapp.pro.R.string.next));
                                    } catch (Exception e) {
                                        ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                        String message = e.getMessage();
                                        analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                                new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                                new Pair<>("error", message == null ? "unknown" : message),
                                                new Pair<>("error_type", e.getClass().getSimpleName()),
                                                new Pair<>("stackTrace", Log.getStackTraceString(e))));
                                    }
                                } else {
                                    WarningLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                    String stateName;
                                    if (state == null || (stateName = state.name()) == null) {
                                        stateName = "UNAVAILABLE";
                                    }
                                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                            new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                            new Pair<>("binding_null", "false"),
                                            new Pair<>("view_null", String.valueOf(!hasView2)),
                                            new Pair<>("lifecycle_state", stateName)));
                                }
                            } else {
                                WarningLogger.log("withBinding skipped (binding=" + (binding2 != null) + ", viewPresent=" + hasView2 + ") in ",
                                        MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String stateName;
                                if (hasView2) {
                                    stateName = "UNAVAILABLE";
                                    try {
                                        stateName = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                    } catch (Exception e) {
                                        // state stays unknown
                                    }
                                } else {
                                    stateName = "NO_VIEW";
                                }
                                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                        new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                        new Pair<>("binding_null", String.valueOf(binding2 == null)),
                                        new Pair<>("view_null", String.valueOf(!hasView2)),
                                        new Pair<>("lifecycle_state", stateName)));
                            }
                            // The list is resubmitted only when an adapter exists; without one
                            // this step is skipped without any report.
                            MemoryItemAdapter memoryItemAdapter2 = memoryAnalysisFragment.adapter;
                            if (memoryItemAdapter2 != null) {
                                MemoryAnalysisViewModel memoryAnalysisViewModel = memoryAnalysisFragment.viewModel;
                                if (memoryAnalysisViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                Object value = memoryAnalysisViewModel.entriesLiveData.getValue();
                                // Calling getClass() on the LiveData value throws
                                // NullPointerException when no value is set, instead of passing
                                // null to submitList.
                                value.getClass();
                                memoryItemAdapter2.submitList((List) value);
                            }
                            MemoryAnalysisBinding binding3;
                            try {
                                binding3 = memoryAnalysisFragment.binding;
                            } catch (Exception e) {
                                ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String message = e.getMessage();
                                analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                                        new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                        new Pair<>("error", message == null ? "unknown" : message),
                                        new Pair<>("error_type", e.getClass().getSimpleName()),
                                        new Pair<>("stackTrace", Log.getStackTraceString(e))));
                                binding3 = null;
                            }
                            boolean hasView3 = memoryAnalysisFragment.getView() != null;
                            // The scroll to item 0 runs under the same guard, after the new list
                            // has been submitted above.
                            if (binding3 != null && hasView3) {
                                Lifecycle.State state = null;
                                try {
                                    state = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                } catch (Exception e) {
                                    // state stays unknown
                                }
                                if (state != null && state != Lifecycle.State.DESTROYED) {
                                    try {
                                        binding3.recyclerView.scrollToPosition(0);
                                    } catch (Exception e) {
                                        ErrorLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                        String message = e.getMessage();
                                        analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                                new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                                new Pair<>("error", message == null ? "unknown" : message),
                                                new Pair<>("error_type", e.getClass().getSimpleName()),
                                                new Pair<>("stackTrace", Log.getStackTraceString(e))));
                                    }
                                } else {
                                    WarningLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                    String stateName;
                                    if (state == null || (stateName = state.name()) == null) {
                                        stateName = "UNAVAILABLE";
                                    }
                                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                            new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                            new Pair<>("binding_null", "false"),
                                            new Pair<>("view_null", String.valueOf(!hasView3)),
                                            new Pair<>("lifecycle_state", stateName)));
                                }
                            } else {
                                WarningLogger.log("withBinding skipped (binding=" + (binding3 != null) + ", viewPresent=" + hasView3 + ") in ",
                                        MemoryAnalysisFragment.class.getSimpleName(), "BaseFragment");
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String stateName;
                                if (hasView3) {
                                    stateName = "UNAVAILABLE";
                                    try {
                                        stateName = memoryAnalysisFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                    } catch (Exception e) {
                                        // state stays unknown
                                    }
                                } else {
                                    stateName = "NO_VIEW";
                                }
                                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                        new Pair<>("fragment", MemoryAnalysisFragment.class.getSimpleName()),
                                        new Pair<>("binding_null", String.valueOf(binding3 == null)),
                                        new Pair<>("view_null", String.valueOf(!hasView3)),
                                        new Pair<>("lifecycle_state", stateName)));
                            }
                            break;
                        case 3:
                            // Going from stage 3 to 2 wraps a lookup in two removeLastEntry calls.
                            // After the first call, a non-empty shared list that ends with an
                            // AnalysisStep has that step shown, and then the second call runs.
                            memoryAnalysisFragment.stage = 2;
                            memoryAnalysisFragment.removeLastEntry();
                            // isEmpty is tested first, so last is never called on an empty list.
                            if (!arrayList.isEmpty() && (CollectionUtils.last(arrayList) instanceof AnalysisStep)) {
                                Object last = CollectionUtils.last(arrayList);
                                last.getClass();
                                memoryAnalysisFragment.showStep((AnalysisStep) last);
                            }
                            memoryAnalysisFragment.removeLastEntry();
                            break;
                        default:
                            // Any other stage, including 0 or any value above 3, drops by one. The
                            // same remove, check and remove pattern reopens a trailing FileItem.
                            memoryAnalysisFragment.stage--;
                            memoryAnalysisFragment.removeLastEntry();
                            if (!arrayList.isEmpty() && (CollectionUtils.last(arrayList) instanceof FileItem)) {
                                Object last2 = CollectionUtils.last(arrayList);
                                last2.getClass();
                                memoryAnalysisFragment.openMemoryFileScreen((FileItem) last2);
                            }
                            memoryAnalysisFragment.removeLastEntry();
                            break;
                    }
                    MemoryAnalysisViewModel memoryAnalysisViewModel2 = memoryAnalysisFragment.viewModel;
                    if (memoryAnalysisViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The view model's removeLastEntry runs after every stage branch that returns
                    // normally, including stage 1.
                    memoryAnalysisViewModel2.removeLastEntry();
                }
                return Unit.INSTANCE;
            case 3:
                ListFragment listFragment = (ListFragment) obj;
                int i5 = ListFragment.DEFAULT_FLAGS;
                listFragment.showScanError();
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and above return the delegate's own value, not Unit.
                return ServiceProvider.H((ServicesRegistry) obj);
            default:
                return yads.m83.Y1((yads.m83) obj);
        }
    }
}
