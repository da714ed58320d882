/*
 * Sends a view's click to one of two components that share the same container, chosen by kind.
 * Kind 0 casts the container to the video component and calls c(view). Any other kind casts it to
 * the endcard component and calls a(view).
 */
package unnamed;

import android.view.View;

import com.zmaticoo.sdk.flow.components.IAdContainer;

/**
 *  分发各组件的点击事件
 */
public final class AdClickListener implements View.OnClickListener {
    public final IAdContainer container;
    public final int kind;

    public AdClickListener(IAdContainer container, int i) {
        this.kind = i;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        IAdContainer container = this.container;
        switch (i) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.video.a) container).c(view);
                break;
            default:
                ((com.zmaticoo.sdk.flow.components.endcard.i) container).a(view);
                break;
        }
    }
}
