/*
 * Handles one progress tick for ScreenShotsFragment. The Long value becomes a whole percent, which
 * is written to the percentage text. The raw value is written to the progress bar and also picks
 * which item name to show next to a search or delete label. UI updates run only when the binding
 * and view exist and the view lifecycle is known and not DESTROYED. Every skip or failure is
 * logged and reported to analytics rather than thrown. Afterwards the fragment's progressTimer may
 * be started at 99%, or finished, depending on interstitial mediation state and the view model's
 * loading and ready flags.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.pro.R;

import java.util.ArrayList;
import java.util.List;

public final class ProgressUpdateAction4 implements Function1 {

    public final ScreenShotsFragment fragment;
    public final List items;
    public final ClickOption state;
    public final int progressDivisor;
    public final int actionType;

    public ProgressUpdateAction4(ScreenShotsFragment fragment, ArrayList items, ClickOption state, int progressDivisor, int actionType) {
        this.fragment = fragment;
        this.items = items;
        this.state = state;
        this.progressDivisor = progressDivisor;
        this.actionType = actionType;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenShotsBinding binding2 = null;
        ScreenShotsFragment fragment = this.fragment;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Long.
        long current = (Long) obj;

        int totalAppsInDb = ScreenShotsFragment.DEFAULT_INDEX;
        // progress arrives on a 0..25000 scale
        double progressPercent = ((double) current / 25000.0) * 100.0;
        // The cast truncates. For example 24,999 gives 99.996 and then 99, so the 99 check below
        // matches current values from 24,750 through 24,999. Values above 25,000 give more than
        // 100.
        int percent = (int) progressPercent;

        // withBinding lambda
        try {
            // Any exception here is logged and reported as binding_getter_error. binding2 then
            // stays null, and the update falls through to the skipped branch.
            binding2 = fragment.getBinding();
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + fragment.getClass().getSimpleName(), e);
            String message = e.getMessage();
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                    new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                    new Pair<>("error", message != null ? message : "unknown"),
                    new Pair<>("error_type", e.getClass().getSimpleName()),
                    new Pair<>("stackTrace", Log.getStackTraceString(e))));
        }
        ScreenShotsBinding binding = binding2;
        boolean viewPresent = fragment.getView() != null;

        if (binding != null && viewPresent) {
            TextView tvFileName = binding.tvFileName;
            Lifecycle.State state = null;
            try {
                // Exceptions are swallowed and leave state null, which the next check treats the
                // same as DESTROYED.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e2) {
            }
            // Any known state other than DESTROYED passes, including INITIALIZED and CREATED.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    binding.tvPercentage.setText(percent + "%");
                    ProgressBar pb = binding.progressBar;
                    // The cast truncates the long. ProgressBar clamps to its range, so getProgress
                    // below reads back the clamped value.
                    pb.setProgress((int) current);
                    List list = this.items;
                    // The item index is progress divided by progressDivisor, and the label is
                    // rewritten only when that index differs from state.value. With divisor 1,000,
                    // for example, progress from 3,000 to 3,999 gives index 3 and updates the text
                    // once. state.value is stored before the list lookup, so an index past the end
                    // is kept even though get throws. That throw, or a zero divisor, ends in the
                    // catch below.
                    if (list != null && !list.isEmpty() && this.state.value != pb.getProgress() / this.progressDivisor) {
                        this.state.value = pb.getProgress() / this.progressDivisor;
                        int type = this.actionType;
                        // Any actionType other than these two raw resource ids updates state.value
                        // but leaves the text unchanged.
                        if (type == R.raw.photos_action_search) {
                            tvFileName.setText(fragment.getString(R.string.search) + ": " + this.items.get(this.state.value));
                        } else if (type == R.raw.photos_action_delete) {
                            tvFileName.setText(fragment.getString(R.string.delete) + ": " + this.items.get(this.state.value));
                        }
                    }
                } catch (Exception e3) {
                    ErrorLogger.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", e3);
                    String message = e3.getMessage();
                    AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                            new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new Pair<>("error", message != null ? message : "unknown"),
                            new Pair<>("error_type", e3.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e3))));
                }
            } else {
                WarningLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                // binding_null and view_null are both false on this path, because it needs a
                // non-null binding and a present view.
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                        new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                        new Pair<>("binding_null", "false"),
                        new Pair<>("view_null", String.valueOf(!viewPresent)),
                        new Pair<>("lifecycle_state", state != null ? state.name() : "UNAVAILABLE")));
            }
        } else {
            // Reached when the binding is null or the fragment has no view. The lifecycle state is
            // looked up only when a view exists, since getViewLifecycleOwner fails without one.
            boolean bindingPresent = binding != null;
            WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", ScreenShotsFragment.class.getSimpleName(), "BaseFragment");
            String lifecycleState;
            if (viewPresent) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e4) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                    new Pair<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                    new Pair<>("binding_null", String.valueOf(binding == null)),
                    new Pair<>("view_null", String.valueOf(!viewPresent)),
                    new Pair<>("lifecycle_state", lifecycleState)));
        }

        // at 99% start the timer if the view model is ready and not loading
        if (percent == 99) {
            ScreenShotsViewModel vm = fragment.viewModel;
            if (vm == null) {
                // throwNotInitialized throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Object value = vm.loadingState.getValue();
            value.getClass();
            if (!(Boolean) value) {
                ScreenShotsViewModel vm3 = fragment.viewModel;
                if (vm3 != null) {
                    if (Boolean.TRUE.equals(vm3.isReady().getValue())) {
                        ProgressAnimator animator = fragment.getProgressTimer();
                        // A null progressTimer is skipped silently. start is called on every tick
                        // that truncates to 99, not only the first one.
                        if (animator != null) {
                            animator.start();
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }

        // progressTimer finish logic
        if (AdTracker.Companion.getInstance().hasAdapterFor(AdFormat.INTER) || !AdTracker.Companion.getInstance().canPreloadInter()) {
            ScreenShotsViewModel vm5 = fragment.viewModel;
            if (vm5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Object loadingValue = vm5.loadingState.getValue();
            loadingValue.getClass();
            if (!(Boolean) loadingValue) {
                ScreenShotsViewModel vm7 = fragment.viewModel;
                if (vm7 != null) {
                    if (Boolean.TRUE.equals(vm7.isReady().getValue())) {
                        // When the view model is not loading and is ready, the tick returns here
                        // and the timer is not finished. Finishing happens only while loading or
                        // not ready.
                        return Unit.INSTANCE;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            ProgressAnimator animator2 = fragment.getProgressTimer();
            // finish is applied only when the timer exists and its running flag is false.
            if (animator2 != null && !animator2.isRunning()) {
                animator2.finish();
            }
        }

        return Unit.INSTANCE;
    }
}
