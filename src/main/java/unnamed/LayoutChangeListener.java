/*
 * Global-layout observer that, on every layout pass, hands its stored owner, anchor view and
 * container to a static method of the owner's class.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final com.applovin.impl.f1 owner;
    public final View anchorView;
    public final FrameLayout container;

    public LayoutChangeListener(com.applovin.impl.f1 owner, View view, FrameLayout frameLayout) {
        this.owner = owner;
        this.anchorView = view;
        this.container = frameLayout;
    }

    @Override
    public final void onGlobalLayout() {
        com.applovin.impl.f1.h(this.owner, this.anchorView, this.container);
    }
}
