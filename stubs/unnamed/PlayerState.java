// Stands in for media3's renamed player state (SimpleBasePlayer.State, which media3 keeps protected): the playback state.
package unnamed;

public class PlayerState {
    public int playbackState;
}
