/*
 * Click handler that calls set(true) on the host's g field on every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public final class FlagOnClickListener implements View.OnClickListener {
    public final ads_mobile_sdk.nc3 host;

    public FlagOnClickListener(ads_mobile_sdk.nc3 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.g.set(true);
    }
}
