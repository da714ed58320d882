/*
 * A listener that calls Utils.a on its view whenever the system UI visibility flags change with
 * the bit of value 2 cleared.
 */
package unnamed;

import android.view.View;

import com.tp.adx.sdk.util.Utils;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public SystemUiVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        // Example: flags 6 have that bit set and are ignored, while flags 4 have it clear and
        // trigger the call.
        if ((i & 2) == 0) {
            Utils.a(view);
        }
    }
}
