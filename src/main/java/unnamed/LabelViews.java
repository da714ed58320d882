/*
 * Holds four text views for a labelled card.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class LabelViews {
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView valueLabel;
    public final TextView footerLabel;

    /**
     * The frameLayout argument is not kept; only the four text views are stored, in argument
     * order.
     */
    public LabelViews(FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.titleLabel = textView;
        this.subtitleLabel = textView2;
        this.valueLabel = textView3;
        this.footerLabel = textView4;
    }
}
