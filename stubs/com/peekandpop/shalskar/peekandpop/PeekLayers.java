/*
 * Stands in for the PeekAndPop library's animation helper (JitPack only): holds the context, the
 * peek layout and the peek view, the fields PeekViewInstaller sets.
 */
package com.peekandpop.shalskar.peekandpop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PeekLayers {
    public Context context;
    public FrameLayout peekLayout;
    public View peekView;
}
