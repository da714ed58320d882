/*
 * Mutable holder that keeps an ad view together with its tracker and session.
 */
package unnamed;

import android.view.View;

public final class AdViewHolder2 {

    public AdViewTracker tracker;
    public yads.dv0 session;
    public View adView;
}
