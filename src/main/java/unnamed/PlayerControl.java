/*
 * Player interface with a listener, a readiness check, the current position, play, and seeking to
 * a position in milliseconds.
 */
package unnamed;

public interface PlayerControl {

    void setListener(PlayerListener listener);

    boolean isReady();

    long getPosition();

    void play();

    void seekTo(long milliseconds);
}
