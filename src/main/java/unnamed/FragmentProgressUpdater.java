/*
 * Handles one progress tick for the photo compression screen. The Long value is turned into a
 * percentage shown as text, the raw value sets the progress bar, and during compression the name
 * of the item being processed is shown. UI writes happen only when the binding, the view and a
 * non-destroyed view lifecycle are present, with analytics events when they are skipped or fail.
 * Afterwards, apart from the UI, the fragment's countdown animator is finished at 99 percent once
 * work is idle, or started while work continues.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import kotlin.collections.MapsKt;

import com.zenbevex.superapp.pro.R;

public final class FragmentProgressUpdater implements Function1 {
    public final PhotoCompressionFragment.ProcessingState mode;
    public final PhotoCompressionFragment fragment;
    /**
     * itemStep is the progress span assigned to each item; a value of zero or less turns off the
     * item-name display.
     */
    public final int itemStep;
    /**
     * A shared mutable holder for the last item index shown. It is kept across ticks so the status
     * text is rewritten only when the index changes.
     */
    public final ClickOption lastShownIndex;

    public FragmentProgressUpdater(PhotoCompressionFragment.ProcessingState mode, PhotoCompressionFragment fragment, int itemStep, ClickOption lastShownIndex) {
        this.mode = mode;
        this.fragment = fragment;
        this.itemStep = itemStep;
        this.lastShownIndex = lastShownIndex;
    }

    @Override
    public final Object invoke(Object value) {
        ClickOption lastShownIndex = this.lastShownIndex;
        long progress = (Long) value;
        // Progress is counted in units of 25000 per 100 percent.
        int percent = (int) (progress / 25000.0 * 100.0);
        PhotoCompressionFragment.ProcessingState mode = this.mode;
        PhotoCompressionFragment fragment = this.fragment;
        boolean stillSearching = false;
        if (mode == PhotoCompressionFragment.ProcessingState.SEARCH) {
            // During a search, work counts as ongoing until the view model reports the search
            // done; in other modes stillSearching stays false.
            stillSearching = !fragment.viewModel.isSearchDone();
        }
        FragmentImageCompressionBinding binding;
        try {
            // A throwing getter is reported as binding_getter_error and treated as a null binding,
            // so the animator handling below still runs.
            binding = fragment.binding;
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in ".concat(fragment.getClass().getSimpleName()), e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String simpleName = PhotoCompressionFragment.class.getSimpleName();
            String message = e.getMessage();
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                    new kotlin.Pair<>("fragment", simpleName),
                    new kotlin.Pair<>("error", message == null ? "unknown" : message),
                    new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                    new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        boolean viewPresent = fragment.getView() != null;
        if (binding != null && viewPresent) {
            ProgressBar progressBar = binding.progressBar;
            Lifecycle.State state = null;
            try {
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {}
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    binding.progressText.setText(percent + "%");
                    progressBar.setProgress((int) progress);
                    if (mode == PhotoCompressionFragment.ProcessingState.COMPRESS && !fragment.items.isEmpty() && this.itemStep > 0) {
                        // Show the name of the item that the current progress belongs to.
                        int index = progressBar.getProgress() / this.itemStep;
                        int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(fragment.items);
                        if (index > lastIndex) {
                            index = lastIndex;
                        }
                        if (index != lastShownIndex.value) {
                            lastShownIndex.value = index;
                            binding.statusText.setText(fragment.getString(R.string.compress) + ": " + fragment.items.get(index).getName());
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log(PhotoCompressionFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = PhotoCompressionFragment.class.getSimpleName();
                    String message = e.getMessage();
                    analytics.logEvent("binding_block_error", MapsKt.mapOf(
                            new kotlin.Pair<>("fragment", simpleName),
                            new kotlin.Pair<>("error", message == null ? "unknown" : message),
                            new kotlin.Pair<>("error_type", e.getClass().getSimpleName()),
                            new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                // binding_null is fixed to false because this branch requires a non-null binding.
                // lifecycle_state is UNAVAILABLE when the lifecycle could not be read.
                WarningLogger.log(PhotoCompressionFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                String simpleName = PhotoCompressionFragment.class.getSimpleName();
                analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                        new kotlin.Pair<>("fragment", simpleName),
                        new kotlin.Pair<>("binding_null", "false"),
                        new kotlin.Pair<>("view_null", String.valueOf(!viewPresent)),
                        new kotlin.Pair<>("lifecycle_state", state == null ? "UNAVAILABLE" : state.name())));
            }
        } else {
            String simpleName = PhotoCompressionFragment.class.getSimpleName();
            // Reached when the binding or the view is missing. lifecycle_state is NO_VIEW without
            // a view; otherwise it is the state name, or UNAVAILABLE if reading it fails.
            WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String fragmentName = PhotoCompressionFragment.class.getSimpleName();
            kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
            kotlin.Pair bindingPair = new kotlin.Pair<>("binding_null", String.valueOf(binding == null));
            kotlin.Pair viewPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
            String lifecycleState;
            if (viewPresent) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {}
            } else {
                lifecycleState = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingPair, viewPair, new kotlin.Pair<>("lifecycle_state", lifecycleState)));
        }
        // The animator is finished only at exactly 99 percent, and only when neither compression
        // nor a search is still running.
        if (percent == 99 && !fragment.isCompressionRunning() && !stillSearching) {
            ProgressAnimator animator = fragment.getCountDownTimer();
            if (animator != null) {
                animator.finish();
            }
        }
        javax.inject.Provider waterfall = AdTracker.Companion.getHolder();
        // The animator is started, if it is not already running, while compression or a search is
        // ongoing and either an interstitial adapter exists or interstitials cannot be preloaded.
        if ((((AdTracker) waterfall.get()).hasAdapterFor(AdFormat.INTER) || !((AdTracker) waterfall.get()).canPreloadInter()) && (fragment.isCompressionRunning() || stillSearching)) {
            ProgressAnimator animator = fragment.getCountDownTimer();
            if (animator != null && !animator.isRunning()) {
                animator.start();
            }
        }
        return Unit.INSTANCE;
    }
}
