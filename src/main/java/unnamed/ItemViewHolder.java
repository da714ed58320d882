/*
 * Holds one list row's title text view, icon image view and subtitle text view; the fields are
 * final and set only in the constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public ItemViewHolder(TextView titleView, ImageView iconView, TextView subtitleView) {
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
