/*
 * Holds one LinearLayout reference, set once at construction and never reassigned.
 */
package unnamed;

import android.widget.LinearLayout;

public final class LinearLayoutHolder {
    public final LinearLayout container;

    public LinearLayoutHolder(LinearLayout container) {
        this.container = container;
    }
}
