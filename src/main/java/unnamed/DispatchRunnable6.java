/*
 * Runnable that does one call on its captured target, picked by kind: 0 calls updateViews(true) on
 * the dead-pixels fragment, 1 shows a toolbar's overflow menu, and 2, 3 and the default call a
 * single method or static helper on the target.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class DispatchRunnable6
    implements Runnable
{

    public final int kind;

    /**
     * Cast only when run, so a target that does not fit its kind throws ClassCastException then,
     * not at construction.
     */
    public final Object target;

    public DispatchRunnable6(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        default:
            ((yads.zr4)target).a();
            return;

        case 3: // '\003'
            ((com.zmaticoo.sdk.flow.components.video.template.v)target).a();
            return;

        case 1: // '\001'
            ((Toolbar)target).showOverflowMenu();
            return;

        case 0: // '\0'
        {
            DeadPixelsFragment fragment = (DeadPixelsFragment)target;
            int stable = DeadPixelsFragment.ZERO;
            fragment.updateViews(true);
            return;
        }

        case 2: // '\002'
            com.applovin.impl.o2.c((com.applovin.impl.sdk.l)target);
            break;
        }
    }
}
