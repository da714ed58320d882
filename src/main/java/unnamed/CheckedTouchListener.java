/*
 * Passes touches to the gesture detector only while the touched view is checked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public CheckedTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The view must implement Checkable. An unchecked view returns false, so the touch is not
        // consumed.
        if (((Checkable) v).isChecked()) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
