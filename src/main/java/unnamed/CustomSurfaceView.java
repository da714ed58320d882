/*
 * A SurfaceView subclass that adds nothing beyond its context-only constructor.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

public class CustomSurfaceView extends SurfaceView {

    public CustomSurfaceView(Context context) {
        super(context);
    }
}
