/*
 * Drives the quick-scan screen from a stream of elapsed-time values. Each invoke records the value
 * in the view model. It then updates the UI only when the binding and view exist and the view
 * lifecycle is known and not destroyed: it advances a three-stage checklist and sets the percent
 * label and the progress bar. The shown step lives in the shared ClickOption's value, so checklist
 * text changes only when the bar's step changes, and completedSteps carries a one-time flag across
 * calls. Stage boundaries come from the sizes of the view model's first, second and third step
 * lists, laid end to end; skipped updates and exceptions are logged and tracked, and every path
 * returns Unit.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.pro.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class ProgressUpdateCallback2 implements Function1
{
    public final QuickScanFragment fragment;
	
    public final long durationMs;
	
    /**
     * Holds the index of the step last shown and persists between progress updates; the checklist
     * text is rewritten only when it differs from the bar's current step.
     */
    public final ClickOption state;

    /**
     * Progress units per checklist step; the current step is the bar's progress divided by this,
     * so zero makes that division throw inside the guarded block below.
     */
    public final int progressPerStep;
	
    /**
     * Boolean flags of which only index 0 is used: it marks that the first stage's loading
     * animation and counter have been started, so that setup runs once.
     */
    public final ArrayList completedSteps;

    public ProgressUpdateCallback2(QuickScanFragment fragment, long durationMs, ClickOption state, int progressPerStep, ArrayList completedSteps)
    {
        super();
        this.fragment = fragment;
        this.durationMs = durationMs;
        this.state = state;
        this.progressPerStep = progressPerStep;
        this.completedSteps = completedSteps;
    }

    @Override
    public final Object invoke(Object value)
    {
        // The argument must be a Long; any other type throws a ClassCastException here, outside
        // every catch block.
        long progressValue = (Long) value;

        QuickScanFragment effectiveFragment = fragment;
        QuickScanViewModel viewModel = effectiveFragment.viewModel;
        // Recorded before any binding or lifecycle check, so the view model keeps the latest
        // progress even when the UI update is skipped.
        viewModel.progressState.setProgress(progressValue);

        QuickScanBinding binding;
        try {
            binding = effectiveFragment.binding;
        } catch (Exception exception) {
            ErrorLogger.log(QuickScanFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
            AnalyticsTracker.Companion.getInstance().logEvent("binding_getter_error", MapsKt.mapOf(
                new Pair("fragment", QuickScanFragment.class.getSimpleName()),
                new Pair("error", exception.getMessage() != null ? exception.getMessage() : "unknown"),
                new Pair("error_type", exception.getClass().getSimpleName()),
                new Pair("stackTrace", Log.getStackTraceString(exception))
            ));
            // A failing getter is treated like a missing binding and falls through to the
            // skipped-update report at the end.
            binding = null;
        }
        boolean viewExists = effectiveFragment.getView() != null;

        if (binding != null)
        {
            final ProgressBar progressBar = binding.progressBar;
            final ScanningViewBinding scanning = binding.scanning;
            final LottieAnimationView anim = scanning.scanningMark;
            final TextView textView2 = scanning.description;
            final TextView textView = scanning.scanningText;

            final ScanningViewBinding scanningBinding = binding.cleanup;
            final TextView textView4 = scanningBinding.subDescription;
            final TextView textView3 = scanningBinding.description;
            final TextView textView5 = scanningBinding.scanningText;
            final LottieAnimationView lottieAnimationView = scanningBinding.scanningMark;

            final ScanningViewBinding threatBinding = binding.threats;
            final TextView textView7 = threatBinding.subDescription;
            final TextView textView6 = threatBinding.scanningText;
            final TextView textView8 = threatBinding.description;
            final LottieAnimationView lottieAnimationView2 = threatBinding.scanningMark;

            if (viewExists)
            {
                // Read the view lifecycle state; a failure leaves it unknown
                Lifecycle.State fragmentState = null;
                try
                {
                    fragmentState = effectiveFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                }
                catch (Exception ignored) {}

                // Update the UI only while the view lifecycle is known and not destroyed
                if (fragmentState != null && fragmentState != Lifecycle.State.DESTROYED)
                {
                    try
                    {
                        // scanStarted in the view model guards this call, so the scan is started
                        // from the first update that reaches a live view.
                        if (!viewModel.scanStarted)
                        {
                            effectiveFragment.startScanning();
                        }
                        // Share of durationMs elapsed, computed in double and truncated, e.g. 4500
                        // of 9000 ms gives 50.
                        int percent = (int) ((double) progressValue / durationMs * 100.0);
                        // The step is read from the bar before setProgress below, so it reflects
                        // the previous update's progress; when it is unchanged, the stage texts
                        // are left alone and only the percent and bar move.
                        if (state.value != progressBar.getProgress() / progressPerStep)
                        {
                            int step = progressBar.getProgress() / progressPerStep;
                            ArrayList stageSteps = (ArrayList) CollectionsKt.plus((Iterable) viewModel.secondStageSteps, (Collection) viewModel.firstStageSteps);
                            // Clamps the step to the combined length of all three lists, e.g.
                            // sizes 3, 2 and 4 give 0..8, so progress past the end keeps showing
                            // step 8; the clamped index is stored back into state.value.
                            int index = state.value = RangesKt.coerceIn(step, 0, CollectionsKt.plus((Iterable) viewModel.thirdStageSteps, stageSteps).size() - 1);
                            // Indexes run through the first list, then the second, then the third;
                            // with sizes 3, 2 and 4, index 5 or more is the third stage, 3 to 4
                            // the second, and 0 to 2 the first.
                            if (index > viewModel.firstStageSteps.size() + viewModel.secondStageSteps.size() - 1)
                            {
                                // Third stage
                                Context context = effectiveFragment.getFragmentContext();
                                List<Integer> thirdSteps = viewModel.thirdStageSteps;
                                // Subtracts both earlier list sizes to index the third list, e.g.
                                // index 6 reads thirdStageSteps[1] and the counter below shows
                                // 2/4.
                                textView2.setText(context.getString(thirdSteps.get(state.value - viewModel.firstStageSteps.size() - viewModel.secondStageSteps.size())));
                                int position = state.value + 1 - viewModel.firstStageSteps.size() - viewModel.secondStageSteps.size();
                                textView.setText(position + "/" + viewModel.thirdStageSteps.size());
                            }
                            else if (state.value > viewModel.firstStageSteps.size() - 1)
                            {
                                // Second stage
                                Context context = effectiveFragment.getFragmentContext();
                                List<Integer> secondSteps = viewModel.secondStageSteps;
                                // With a first list of size 3, index 3 reads secondStageSteps[0]
                                // and the counter shows 1/2.
                                textView8.setText(context.getString(secondSteps.get(state.value - viewModel.firstStageSteps.size())));
                                int position = state.value + 1 - viewModel.firstStageSteps.size();
                                textView6.setText(position + "/" + viewModel.secondStageSteps.size());
                                // On the last second-stage step the threats card switches to a
                                // result line, and the third-stage card is primed with 1/N and its
                                // first step text before the step reaches the third list.
                                if (state.value == viewModel.firstStageSteps.size() + viewModel.secondStageSteps.size() - 1)
                                {
                                    textView8.setTextColor(effectiveFragment.getFragmentContext().getColor(R.color.white));
                                    // With storage permission the freeable size is shown in the
                                    // done color; without it the description is hidden and an
                                    // access-required note is shown in the not-done color.
                                    if (PermissionRepository.PermissionManager.INSTANCE.arePermissionsGranted(CollectionsKt.listOf(PermissionType.STORAGE)))
                                    {
                                        textView8.setText(effectiveFragment.getFragmentContext().getString(R.string.can_be_freed) + ": ");
                                        textView7.setTextColor(effectiveFragment.getFragmentContext().getColor(R.color.color_badge_done));
                                        AppSession.Companion.getClass();
                                        textView7.setText(SizeFormatter.format(AppSession.Companion.totalBytes()));
                                    }
                                    else
                                    {
                                        // In setVisibility, 8 is View.GONE and 0 is View.VISIBLE.
                                        textView8.setVisibility(8);
                                        textView7.setTextColor(effectiveFragment.getFragmentContext().getColor(R.color.color_badge_notdone));
                                        textView7.setText(effectiveFragment.getFragmentContext().getString(R.string.access_required));
                                    }
                                    anim.setAnimation(R.raw.loading);
                                    anim.playAnimation();
                                    textView.setVisibility(0);
                                    textView6.setVisibility(8);
                                    lottieAnimationView2.setAnimation(R.raw.mark);
                                    lottieAnimationView2.setScaleX(4.0F);
                                    lottieAnimationView2.setScaleY(4.0F);
                                    lottieAnimationView2.playAnimation();
                                    lottieAnimationView2.resumeAnimation();
                                    textView.setText("1/" + viewModel.thirdStageSteps.size());
                                    Context nextContext = effectiveFragment.getFragmentContext();
                                    textView2.setText(nextContext.getString(viewModel.thirdStageSteps.get(0)));
                                }
                            }
                            else
                            {
                                // First stage
                                if (!(Boolean) completedSteps.get(0))
                                {
                                    // Setting the flag first means later first-stage steps only
                                    // update the text and the counter.
                                    completedSteps.set(0, Boolean.TRUE);
                                    lottieAnimationView.setAnimation(R.raw.loading);
                                    lottieAnimationView.playAnimation();
                                    textView5.setVisibility(0);
                                }
                                Context context = effectiveFragment.getFragmentContext();
                                textView3.setText(context.getString(viewModel.firstStageSteps.get(state.value)));
                                int position = state.value + 1;
                                textView5.setText(position + "/" + viewModel.firstStageSteps.size());
                                // On the last first-stage step the cleanup card shows a result
                                // line with AppSession.DANGEROUS_APPS.count, and the threats
                                // card, the second stage, is primed with 1/N and its first step
                                // text.
                                if (state.value == viewModel.firstStageSteps.size() - 1)
                                {
                                    textView3.setTextColor(effectiveFragment.getFragmentContext().getColor(R.color.white));
                                    textView4.setTextColor(effectiveFragment.getFragmentContext().getColor(R.color.color_badge_notdone));
                                    textView3.setText(effectiveFragment.getFragmentContext().getString(R.string.potential_threats) + ": ");
                                    textView4.setText(String.valueOf(AppSession.DANGEROUS_APPS.getCount()));
                                    lottieAnimationView2.setAnimation(R.raw.loading);
                                    lottieAnimationView2.playAnimation();
                                    textView6.setVisibility(0);
                                    textView5.setVisibility(8);
                                    lottieAnimationView.setAnimation(R.raw.mark);
                                    lottieAnimationView.setScaleX(4.0F);
                                    lottieAnimationView.setScaleY(4.0F);
                                    lottieAnimationView.playAnimation();
                                    lottieAnimationView.resumeAnimation();
                                    textView6.setText("1/" + viewModel.secondStageSteps.size());
                                    Context nextContext = effectiveFragment.getFragmentContext();
                                    textView8.setText(nextContext.getString(viewModel.secondStageSteps.get(0)));
                                }
                            }
                        }
                        // Set on every visible call whether or not the step changed; an exception
                        // earlier in this block skips both for this call.
                        binding.percentText.setText(percent + "%");
                        progressBar.setProgress((int) progressValue);
                    }
                    catch (Exception exception)
                    {
                        // Exceptions anywhere in the UI update, such as from a zero
                        // progressPerStep, are logged and tracked instead of reaching the caller.
                        ErrorLogger.log(QuickScanFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                        AnalyticsTracker.Companion.getInstance().logEvent("binding_block_error", MapsKt.mapOf(
                            new Pair("fragment", QuickScanFragment.class.getSimpleName()),
                            new Pair("error", exception.getMessage() != null ? exception.getMessage() : "unknown"),
                            new Pair("error_type", exception.getClass().getSimpleName()),
                            new Pair("stackTrace", Log.getStackTraceString(exception))
                        ));
                    }
                    return Unit.INSTANCE;
                }

                // Reached when the view exists but its lifecycle state is unknown or destroyed;
                // binding_null is fixed to false because this branch requires a binding.
                WarningLogger.log(QuickScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
                    new Pair("fragment", QuickScanFragment.class.getSimpleName()),
                    new Pair("binding_null", "false"),
                    new Pair("view_null", String.valueOf(!viewExists)),
                    new Pair("lifecycle_state", String.valueOf(fragmentState != null ? fragmentState.name() : "UNAVAILABLE"))
                ));
                return Unit.INSTANCE;
            }
        }

        // No binding or no view: report the skipped update
        WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewExists + ") in ", QuickScanFragment.class.getSimpleName(), "BaseFragment");
        // Only reached when the binding is null or the view is missing; the reported state is
        // NO_VIEW without a view, else the lifecycle state's name, or UNAVAILABLE if reading it
        // fails.
        String lifecycleState;
        if (viewExists)
        {
            lifecycleState = "UNAVAILABLE";
            try
            {
                lifecycleState = effectiveFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            }
            catch (Exception ignored) {}
        }
        else
        {
            lifecycleState = "NO_VIEW";
        }
        AnalyticsTracker.Companion.getInstance().logEvent("binding_update_skipped", MapsKt.mapOf(
            new Pair("fragment", QuickScanFragment.class.getSimpleName()),
            new Pair("binding_null", String.valueOf(binding == null)),
            new Pair("view_null", String.valueOf(!viewExists)),
            new Pair("lifecycle_state", lifecycleState)
        ));
        return Unit.INSTANCE;
    }
}
