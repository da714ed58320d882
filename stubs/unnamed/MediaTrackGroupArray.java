// Stands in for the renamed track group array of the ExoPlayer copy shaded into an ad SDK (not on Maven Central):
// the groups it holds.
package unnamed;

public class MediaTrackGroupArray implements com.google.android.exoplayer2.f {
    public final MediaTrackGroup[] groups;

    public MediaTrackGroupArray(MediaTrackGroup... groups) {
        this.groups = groups;
    }
}
