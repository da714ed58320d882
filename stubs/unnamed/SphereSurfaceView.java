// Stands in for ExoPlayer's spherical GL surface view as R8 renamed it into the app's package (media3 keeps its
// renderer private): the renderer state TouchRotationListener rotates.
package unnamed;

import android.view.View;

public final class SphereSurfaceView {
    public static class ViewRenderer {
        public final float[] pitchMatrix = new float[16];
        public final float[] yawMatrix = new float[16];
        public float pitch;
        public float roll;
        public View view;
    }
}
