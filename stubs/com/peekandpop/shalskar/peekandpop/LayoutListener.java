/*
 * Stands in for the PeekAndPop library's first-layout listener on the peek view (JitPack only):
 * once the peek view is laid out it puts it back in place and stops listening.
 */
package com.peekandpop.shalskar.peekandpop;

import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PeekController controller;

    public LayoutListener(PeekController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        controller.resetViews();
        controller.peekView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
