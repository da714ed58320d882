/*
 * Reacts to a boolean signal for an apps screen: on true it marks the view model ready and starts
 * the countdown animator if the fragment is resumed, while false does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class ViewModelToggle implements Function1
{
    public final AppsManagerFragment fragment;

    public ViewModelToggle(AppsManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object bool)
    {
        if ((Boolean)bool)
        {
            AppsManagerFragment fragment = this.fragment;
            AppScanViewModel viewModel = fragment.viewModel;
            // The view model is checked before isReady is set, so an unset view model throws and
            // nothing changes.
            if (viewModel == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.isReady = true;
            // Only a resumed fragment starts the animator here, and when the fragment is not
            // resumed, only the ready flag changes.
            if (fragment.isResumed())
            {
                ProgressAnimator progressAnimator = fragment.getCountdownTimer();
                if (progressAnimator != null)
                {
                    progressAnimator.start();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
