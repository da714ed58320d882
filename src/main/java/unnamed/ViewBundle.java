/*
 * Holds two row layouts and two labels, stored in argument order: the first layout is primaryRow
 * and the first text view is primaryLabel.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewBundle {
    public final LinearLayout primaryRow;
    public final LinearLayout secondaryRow;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    public ViewBundle(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.primaryRow = linearLayout;
        this.secondaryRow = linearLayout2;
        this.primaryLabel = textView;
        this.secondaryLabel = textView2;
    }
}
