// Stands in for ExoPlayer's video renderer event dispatcher as R8 renamed it into the app's package: the player
// listener it holds, for the shaded copy (eventListener) and for media3 (listener).
package unnamed;

public class VideoEventDispatcher {
    public com.google.android.exoplayer2.j.b eventListener;
    public PlayerCore.InternalListener listener;
}
