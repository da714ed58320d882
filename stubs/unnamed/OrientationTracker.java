// Stands in for ExoPlayer's spherical-video orientation listener as R8 renamed it into the app's package (media3
// keeps it package-private): the callback TouchRotationListener implements.
package unnamed;

public final class OrientationTracker {
    public interface Listener {
        void onOrientationChanged(float[] orientation, float roll);
    }
}
