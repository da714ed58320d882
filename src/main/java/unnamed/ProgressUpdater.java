/*
 * Handles one progress value from a big-files scan or delete, with 25000 as the fixed total. It
 * first records the value in the view model's scan progress. If the fragment's binding and view
 * exist and the view lifecycle is not destroyed, it shows a percent, moves the progress bar and
 * labels the current item. Every skipped or failed UI update is logged and sent as an analytics
 * event instead of being thrown. It then may complete the fragment's adLoader near 99 percent, may
 * show that loader depending on the ad waterfall, and returns gy8.a.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.util.List;

import kotlin.collections.MapsKt;

/**
 * The same progressState instance must be passed for the whole run, because it remembers the last
 * labelled item index across calls.
 */
public final class ProgressUpdater implements dl3, kotlin.jvm.functions.Function1 {
    public final BigFilesFragment fragment;
    public final int cleanerAction;
    public final List items;
    public final ClickOption progressState;
    /**
     * Progress units per item; it divides the bar's progress, so zero would throw
     * ArithmeticException.
     */
    public final int stepSize;

    public ProgressUpdater(BigFilesFragment fragment, int cleanerAction, List items, ClickOption progressState, int stepSize) {
        this.fragment = fragment;
        this.cleanerAction = cleanerAction;
        this.items = items;
        this.progressState = progressState;
        this.stepSize = stepSize;
    }

    @Override
    public final Object invoke(Object obj) {
        final List items = this.items;
        final ClickOption state = this.progressState;
        final int step = this.stepSize;
        // The argument must be a Long, otherwise this cast throws ClassCastException.
        long value = (Long) obj;
        final BigFilesFragment fragment = this.fragment;
        BigFilesViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            ld4.i("viewModel");
            throw null;
        }
        ScanProgress scanProgress = viewModel.scanProgress;
        // The model is updated before any view check, so it keeps the latest progress even when
        // the UI step is skipped.
        scanProgress.current = value;
        scanProgress.reporter.update(value, 25000L);
        // Truncated percent of 25000: value 12500 gives 50, 24800 gives 99.2 and so 99, and 25000
        // gives 100.
        final int progress = (int) ((value / 25000.0) * 100);
        BigFilesBinding binding;
        // Reading the binding can throw; the error is logged as binding_getter_error and binding
        // becomes null, which sends control to the skip branch below.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(BigFilesFragment.class,
                            "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()),
                new kotlin.Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                new kotlin.Pair("error_type", e.getClass().getSimpleName()),
                new kotlin.Pair("stackTrace", Log.getStackTraceString(e))
            ));
            binding = null;
        }
        boolean hasView = fragment.getView() != null;
        final int action = this.cleanerAction;
        if (binding != null && hasView) {
            TextView textView = binding.statusView;
            Lifecycle.State lifecycleState = null;
            // Any exception from the lifecycle lookup leaves the state null, and null is handled
            // the same way as DESTROYED.
            try {
                lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
            }
            if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                WarningLogger.log(BigFilesFragment.class,
                                "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                    new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()),
                    new kotlin.Pair("binding_null", "false"),
                    new kotlin.Pair("view_null", String.valueOf(!hasView)),
                    new kotlin.Pair("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")
                ));
            } else {
                try {
                    binding.percentView.setText(progress + "%");
                    ProgressBar progressBar = binding.progressBar;
                    // The label reads back getProgress, so it uses the bar's clamped value. With
                    // stepSize 5000, a value of 12000 gives index 2. The label is rewritten only
                    // when that index differs from state.value, so each item is shown once as the
                    // bar enters its bucket. An empty items list skips labelling.
                    progressBar.setProgress((int) value);
                    if (!items.isEmpty() && state.value != progressBar.getProgress() / step) {
                        state.value = progressBar.getProgress() / step;
                        // Only the search and delete actions write the label, prefixed by the
                        // matching localized word; any other action leaves the text unchanged.
                        if (action == R.raw.cleaner_action_search) {
                            textView.setText(fragment.getString(R.string.search) + ": " + ((FileItem) items.get(state.value)).getName());
                        } else if (action == R.raw.cleaner_action_delete) {
                            textView.setText(fragment.getString(R.string.delete) + ": " + ((FileItem) items.get(state.value)).getName());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the view writes or the item lookup ends the UI step here
                    // and is reported as binding_block_error.
                    ErrorLogger.log(BigFilesFragment.class,
                        "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                        new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName()),
                        new kotlin.Pair("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                        new kotlin.Pair("error_type", e.getClass().getSimpleName()),
                        new kotlin.Pair("stackTrace", Log.getStackTraceString(e))
                    ));
                }
            }
        } else {
            // Reports which of binding and view was missing. The lifecycle is reported as NO_VIEW
            // when there is no view, and as UNAVAILABLE when the lookup throws.
            boolean hasBinding = binding != null;
            WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + hasView + ") in ",
                        BigFilesFragment.class.getSimpleName(), "BaseFragment");
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            kotlin.Pair fragmentPair = new kotlin.Pair("fragment", BigFilesFragment.class.getSimpleName());
            kotlin.Pair bindingPair = new kotlin.Pair("binding_null", String.valueOf(binding == null));
            kotlin.Pair viewPair = new kotlin.Pair("view_null", String.valueOf(!hasView));
            String lifecycleName;
            if (hasView) {
                lifecycleName = "UNAVAILABLE";
                try {
                    lifecycleName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {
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
        // Runs only when the truncated percent is exactly 99 and the action is not delete, for
        // example value 24800. A value that jumps straight to 25000 gives 100 and never triggers
        // it. Completion also needs an unfinished scan and storage permission.
        if (action != R.raw.cleaner_action_delete && progress == 99) {
            BigFilesViewModel current = fragment.viewModel;
            if (current == null) {
                ld4.i("viewModel");
                throw null;
            }
            if (!current.scanProgress.finished && current.hasStoragePermission()) {
                ProgressAnimator progressAnimator = fragment.adLoader;
                if (progressAnimator != null) {
                    progressAnimator.finish();
                }
            }
        }
        javax.inject.Provider waterfall = AdTracker.Companion.getHolder();
        // This ad step runs whether or not the UI was updated above.
        if (((AdTracker) waterfall.get()).hasAdapterFor(AdFormat.INTER)
                || !((AdTracker) waterfall.get()).canPreloadInter()) {
            BigFilesViewModel loadingModel = fragment.viewModel;
            if (loadingModel == null) {
                ld4.i("viewModel");
                throw null;
            }
            // Returns early only when isLoading is not TRUE, which includes null, and permission
            // is held. Otherwise control falls through to show the loader.
            if (!ld4.d(loadingModel.isLoading().getValue(), Boolean.TRUE)) {
                BigFilesViewModel permissionModel = fragment.viewModel;
                if (permissionModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                if (permissionModel.hasStoragePermission()) {
                    return gy8.a;
                }
            }
            ProgressAnimator progressAnimator2 = fragment.adLoader;
            // The condition reduces to: the loader exists and is not running, so show is never
            // called on a running loader.
            if ((progressAnimator2 == null || !progressAnimator2.isRunning()) && progressAnimator2 != null) {
                progressAnimator2.start();
            }
        }
        return gy8.a;
    }
}
