/*
 * Pairs an ad's icon ImageView with its LinearLayout container; both are set once at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class AdViewHolder {
    public final ImageView icon;
    public final LinearLayout container;

    public AdViewHolder(ImageView icon, LinearLayout container) {
        this.icon = icon;
        this.container = container;
    }
}
