// Stands in for an obfuscated internal class of an ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the player listener's metadata callback.
package androidx.media3.common;

public interface Player {
    interface Listener {
        default void onMetadata(Metadata metadata) {}
    }
}
