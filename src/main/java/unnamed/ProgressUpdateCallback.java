/*
 * Turns each progress value into a percentage and updates the fragment's progress text and bar,
 * and the per-item status line, when the binding and a live view lifecycle allow it. It then
 * decides whether to finish or start the fragment's ProgressAnimator. The status line picks an
 * item by dividing the bar's progress by progressStep, and selectedIndexHolder carries the last
 * picked index between calls. Binding failures and skipped updates go to ErrorLogger or
 * WarningLogger and to AnalyticsTracker instead of propagating, while a missing view model throws.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel;

import java.util.List;

/**
 * Progress listener for the empty-folders search or delete run. It mirrors progress in the
 * fragment's views while they are alive (the view model's run keeps the progress itself), and drives
 * completion and the progress animator.
 */
public final class ProgressUpdateCallback implements Function1<Long, Unit> {
    public final EmptyFoldersFragment fragment;
    /**
     * Compared with R.raw.cleaner_action_search and R.raw.cleaner_action_delete to choose the
     * status label and whether the 99 percent completion check runs.
     */
    public final int actionType;
    /**
     * Looked up by the computed index; search shows an item's path and delete shows its name.
     */
    public final List items;
    /**
     * Divisor that turns bar progress into an item index; zero makes that division throw inside
     * the guarded UI block, so the status update is lost and logged while the text and bar already
     * set stay.
     */
    public final int progressStep;
    /**
     * Mutable holder shared across invocations; its value is the index last written to the status
     * text.
     */
    public final ClickOption selectedIndexHolder;

    public ProgressUpdateCallback(EmptyFoldersFragment fragment, int actionType, List items, int progressStep, ClickOption selectedIndexHolder) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.items = items;
        this.progressStep = progressStep;
        this.selectedIndexHolder = selectedIndexHolder;
    }

    @Override
    public final Unit invoke(Long obj) {
        List items = this.items;
        int progressStep = this.progressStep;
        ClickOption holder = this.selectedIndexHolder;
        long progress = (Long) obj;
        EmptyFoldersFragment fragment = this.fragment;
        EmptyFoldersViewModel vm = fragment.getViewModel();
        // Without a view model the call ends in the uninitialized-property throw of the else
        // branch, before any view work.
        if (vm != null) {
            // Truncates toward zero: progress 12500 gives (12500 / 25000.0) * 100 = 50, and 24999
            // gives 99.996, stored as 99.
            int percentValue = (int) ((progress / 25000.0) * 100.0);

            // Инлайн of withBinding
            FragmentEmptyFoldersBinding binding;
            try {
                binding = fragment.getBinding();
            } catch (Exception e) {
                ErrorLogger.log(EmptyFoldersFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                    new Pair("fragment", EmptyFoldersFragment.class.getSimpleName()),
                    new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                    new Pair("error_type", e.getClass().getSimpleName()),
                    new Pair("stackTrace", Log.getStackTraceString(e))
                ));
                // A failed getter is handled like a missing binding, so the skip branch below
                // reports it instead of the exception escaping.
                binding = null;
            }
            boolean hasView = fragment.getView() != null;
            int actionType = this.actionType;
            if (binding != null && hasView) {
                Lifecycle.State lifecycleState = null;
                try {
                    // Reading the view lifecycle owner can throw when no view lifecycle exists;
                    // the state then stays null and the update is skipped as unavailable.
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception e) {
                    lifecycleState = null;
                }
                if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                    try {
                        binding.getCleanStatusProgressText().setText(percentValue + "%");
                        // The cast truncates progress for the bar, and the index below reads the
                        // bar's own progress back, so any clamping by ProgressBar.setProgress also
                        // shapes which item is chosen.
                        binding.getCleanStatusProgressBar().setProgress((int) progress);
                        if (!items.isEmpty()) {
                            // Example: bar progress 350 with progressStep 100 gives index 3; with
                            // only two items it is coerced to 1, the last valid index. The isEmpty
                            // check keeps the upper bound from going below zero.
                            int index = RangesKt.coerceIn(binding.getCleanStatusProgressBar().getProgress() / progressStep, 0, items.size() - 1);
                            // The text is rewritten only when the index moves, not on every tick.
                            if (holder.value != index) {
                                holder.value = index;
                                FolderItem ri = (FolderItem) items.get(index);
                                // Any other action type leaves the status text unchanged, although
                                // the holder has already taken the new index.
                                if (actionType == R.raw.cleaner_action_search) {
                                    binding.getSearchStatus().setText(fragment.getString(R.string.search) + ": " + ri.path);
                                } else if (actionType == R.raw.cleaner_action_delete) {
                                    binding.getSearchStatus().setText(fragment.getString(R.string.delete) + ": " + ri.name);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(EmptyFoldersFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(new Pair("fragment", EmptyFoldersFragment.class.getSimpleName()),
                            new Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                            new Pair("error_type", e.getClass().getSimpleName()),
                            new Pair("stackTrace", Log.getStackTraceString(e))));
                    }
                } else {
                    WarningLogger.log(EmptyFoldersFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                        new Pair("fragment", EmptyFoldersFragment.class.getSimpleName()),
                        new Pair("binding_null", "false"),
                        new Pair("view_null", String.valueOf(!hasView)),
                        new Pair("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")
                    ));
                }
            } else {
                // Лог причины пропуска
                WarningLogger.log(
                    "withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + hasView + ") in ",
                    EmptyFoldersFragment.class.getSimpleName(),
                    "BaseFragment"
                );
                String lifecycleName;
                // With a view present the lifecycle state is still reported; an exception while
                // reading it leaves UNAVAILABLE.
                if (hasView) {
                    lifecycleName = "UNAVAILABLE";
                    try {
                        lifecycleName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                    } catch (Exception e) {
                        // the state stays UNAVAILABLE
                    }
                } else {
                    lifecycleName = "NO_VIEW";
                }
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                    new Pair("fragment", EmptyFoldersFragment.class.getSimpleName()),
                    new Pair("binding_null", String.valueOf(binding == null)),
                    new Pair("view_null", String.valueOf(!hasView)),
                    new Pair("lifecycle_state", lifecycleName)
                ));
            }

            // Matches exactly 99, so delete runs never finish the animator here, and a jump from
            // 98 straight to 100 skips this check.
            if (actionType != R.raw.cleaner_action_delete && percentValue == 99) {
                EmptyFoldersViewModel vm2 = fragment.getViewModel();
                if (vm2 != null) {
                    // The animator is finished only once the view model also reports the work
                    // done.
                    if (vm2.isDone()) {
                        ProgressAnimator progressAnimator = fragment.getProgressAnimator();
                        if (progressAnimator != null) {
                            progressAnimator.finish();
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            AdTracker tracker = AdTracker.Companion.getInstance();
            boolean hasAdapter = tracker.hasAdapterFor(AdFormat.INTER);
            // Animator handling runs only when an INTER adapter exists or preloading one is not
            // possible; otherwise the tick ends after the UI update.
            if (hasAdapter || !tracker.canPreloadInter()) {
                EmptyFoldersViewModel vm3 = fragment.getViewModel();
                boolean isLoading;
                if (vm3 != null) {
                    isLoading = Intrinsics.areEqual(vm3.isLoadingLive().getValue(), Boolean.TRUE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Only the not-loading-and-done case returns early; every other combination goes
                // on to the animator start below.
                if (!isLoading) {
                    EmptyFoldersViewModel vm4 = fragment.getViewModel();
                    if (vm4 != null) {
                        if (vm4.isDone()) return Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                ProgressAnimator progressAnimator = fragment.getProgressAnimator();
                // Starts the animator only when it exists and is not already running, so repeated
                // ticks do not restart it.
                if (progressAnimator == null || !progressAnimator.isRunning()) {
                    if (progressAnimator != null) {
                        progressAnimator.start();
                    }
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
