/*
 * Forwards every click on its view to ActionHost.performAction, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final ActionHost target;

    public ForwardingClickListener(ActionHost target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.performAction();
    }
}
