/*
 * Click listener that routes each click by the kind chosen at construction, passing the clicked
 * view along with the target cast to the type that kind expects.
 */
package unnamed;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int finalHeight = this.kind;
        Object dispatcher = this.target;
        switch (finalHeight) {
            case 0:
                com.zmaticoo.sdk.flow.components.video.a videoComponent = (com.zmaticoo.sdk.flow.components.video.a) dispatcher;
                videoComponent.f(v);
                return;
            // Every kind other than 0 takes this branch.
            default:
                yads.i2.b((yads.i2) dispatcher, v);
                return;
        }
    }
}
