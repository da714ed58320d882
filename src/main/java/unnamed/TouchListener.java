/*
 * Passes each touch event and its view to d.a and returns that result, which tells Android whether
 * the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return com.zmaticoo.sdk.flow.components.video.template.style.d.a(v, event);
    }
}
