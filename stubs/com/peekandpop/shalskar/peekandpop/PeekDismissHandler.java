/*
 * Stands in for the PeekAndPop library's empty click listener (JitPack only) that it puts on
 * trigger views without one, so they take touches.
 */
package com.peekandpop.shalskar.peekandpop;

import android.view.View;

public class PeekDismissHandler implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
