/*
 * Holds the container, icon and label views of one row; the constructor takes the icon first and
 * the container second, unlike the field order.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowViewHolder {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;

    public RowViewHolder(final ImageView icon, final LinearLayout container, final TextView label) {
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
}
