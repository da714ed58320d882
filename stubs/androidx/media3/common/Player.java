// Stands in for media3's Player (media3 is not served by Maven Central), with only what the
// first commit's SDK pieces use: the player listener's metadata callback.
package androidx.media3.common;

public interface Player {
    interface Listener {
        default void onMetadata(Metadata metadata) {}
    }
}
