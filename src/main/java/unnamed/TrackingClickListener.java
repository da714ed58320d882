/*
 * Click listener that passes every clicked view to yads.ue5.c.
 */
package unnamed;

import android.view.View;

public final class TrackingClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        yads.ue5.c(view);
    }
}
