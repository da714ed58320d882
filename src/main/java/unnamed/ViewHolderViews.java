/*
 * Holds the views of one list row so they can be used without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolderViews {

    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    /**
     * Arguments come in the order title, icon, subtitle, unlike the field order, so callers must
     * pass the icon before the subtitle.
     */
    public ViewHolderViews(
            LinearLayout root,
            TextView title,
            ImageView icon,
            TextView subtitle
    ) {

        this.root = root;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
