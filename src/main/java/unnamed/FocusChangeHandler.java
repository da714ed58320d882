/*
 * Copies a view's focus state into host.hasFocus and refreshes host. When focus is lost it also
 * deactivates host and clears pending.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final FocusTarget host;

    public FocusChangeHandler(FocusTarget host) {
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusTarget host = this.host;
        host.hasFocus = hasFocus;
        host.refresh();
        if (hasFocus) {
            return;
        }
        host.setActive(false);
        host.pending = false;
    }
}
