/*
 * Given a dead-pixels screen binding, posts a runnable on the binding's container that works with
 * the target view and the stored density.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearPostAction implements Function1
{
    public final float density;

    public LinearPostAction(float density)
    {
        this.density = density;
    }

    @Override
    public final Object invoke(Object binding)
    {
        FragmentDeadPixelsBinding deadPixelsBinding = (FragmentDeadPixelsBinding)binding;
        View view = deadPixelsBinding.targetView;
        LinearLayout linearLayout = deadPixelsBinding.container;
        // Posting queues the runnable on the container's message queue instead of running it
        // inside invoke.
        linearLayout.post(new LayoutPostRunnable(linearLayout, view, density));
        return Unit.INSTANCE;
    }
}
