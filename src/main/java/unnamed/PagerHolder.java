/*
 * Holds one reference to a c value, fixed at construction.
 */
package unnamed;

import androidx.viewpager2.widget.c;

public final class PagerHolder {
    public final c pager;

    public PagerHolder(c pager) {
        this.pager = pager;
    }
}
