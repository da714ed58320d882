/*
 * Updates a progress screen from the elapsed time in milliseconds. It sets the percentage text,
 * the progress bar, and a status label chosen by which step the bar is in. It then reads a flag
 * from the fragment's view model, chosen by fragment mode. At 99 percent, if the flag is false and
 * the mode is not 0, it pauses the fragment's progress timer. When the flag is true, it finishes
 * the timer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.zenbevex.superapp.pro.presentation.app.App;

import java.util.List;
import kotlin.ranges.RangesKt;

public final class ProgressUpdateAction2 implements Function1 {
    public final long elapsed;
    public final ClickOption option;
    public final List labels;
    public final int stepSize;
    public final EmailThreatsFragment fragment;

    public ProgressUpdateAction2(long j, int i, List list, ClickOption clickOption, EmailThreatsFragment emailThreatsFragment) {
        this.elapsed = j;
        this.stepSize = i;
        this.labels = list;
        this.option = clickOption;
        this.fragment = emailThreatsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        long j = this.elapsed;
        int i = this.stepSize;
        List list = this.labels;
        ClickOption clickOption = this.option;
        EmailThreatsFragment emailThreatsFragment = this.fragment;
        EmailHackingBinding binding = (EmailHackingBinding) obj;
        int i2 = EmailThreatsFragment.ZERO;
        binding.getClass();
        int i3 = 0;
        // Progress spans 6000 ms. Example: 3000 ms elapsed gives 3000/6000*100 = 50 percent.
        // Anything past 6000 is clamped to 100.
        int i4 = RangesKt.coerceIn((int) (((double) j) / 6000.0d * 100.0d), 0, 100);
        binding.cleanStatusProgressText.setText(i4 + "%");
        binding.cleanStatusProgressBar.setProgress(RangesKt.coerceIn((int) j, 0, 6000));
        // The label index is progress / stepSize, clamped to the list's range. Example: progress
        // 2500 with stepSize 1000 gives index 2. labels must be non-empty, or the upper bound -1
        // falls below 0 and coerceIn throws.
        int labelIndex = RangesKt.coerceIn(binding.cleanStatusProgressBar.getProgress() / i, 0, list.size() - 1);
        // clickOption keeps the last shown index, so the label text is set only when the index
        // changes.
        if (labelIndex != clickOption.value) {
            clickOption.value = labelIndex;
            binding.searchStatus.setText((CharSequence) list.get(labelIndex));
        }
        int i5 = emailThreatsFragment.mode;
        // Mode 0 reads the view model's premium value and mode 1 its enabled value; any other mode
        // counts as false. A missing view model throws.
        if (i5 == 0) {
            AppViewModel viewModel = emailThreatsFragment.viewModel;
            if (viewModel != null) {
                z = Intrinsics.areEqual(viewModel.premium.getValue(), Boolean.TRUE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else if (i5 != 1) {
            z = false;
        } else {
            AppViewModel viewModel2 = emailThreatsFragment.viewModel;
            if (viewModel2 != null) {
                z = Intrinsics.areEqual(viewModel2.enabled.getValue(), Boolean.TRUE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        if (i4 == 99 && !z && emailThreatsFragment.mode != 0) {
            ProgressAnimator progressAnimator = emailThreatsFragment.progressTimer;
            if (progressAnimator != null) {
                progressAnimator.pause();
            }
        }
        AdTracker adTracker = AdTracker.Companion.getInstance();
        int adUnavailable = adTracker.hasAdapterFor(AdFormat.INTER) || !adTracker.canPreloadInter() ? 1 : i3;
        ObservableValue<Boolean> observableValue = App.appActive;
        if ((1 != 0 || adUnavailable != 0) && z) {
            ProgressAnimator progressAnimator2 = emailThreatsFragment.progressTimer;
            // Finishing is skipped when there is no timer or it has already finished.
            if ((progressAnimator2 == null || !progressAnimator2.isFinished()) && progressAnimator2 != null) {
                progressAnimator2.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
