/*
 * Implements a click listener that casts its stored listener by kind: kind 0 calls d on it, any
 * other kind calls c, and a listener of the wrong type throws ClassCastException on the click.
 */
package unnamed;

import android.view.View;

// Dispatches clicks to one of two video components, selected by kind.
public final class ClickDispatcher2 implements View.OnClickListener {

    public final int kind;

    public final com.zmaticoo.sdk.flow.components.video.e listener;

    public ClickDispatcher2(com.zmaticoo.sdk.flow.components.video.e listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
        case 0:
            ((com.zmaticoo.sdk.flow.components.video.a) this.listener).d(view);
            break;
        default:
            ((com.zmaticoo.sdk.flow.components.video.c) this.listener).c(view);
            break;
        }
    }
}
