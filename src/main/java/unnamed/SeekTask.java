/*
 * Runnable that stores a position and a long time value and, when run, passes both to the player's
 * b method, so the call can be queued and run later.
 */
package unnamed;

public final class SeekTask implements Runnable {
    public final com.zmaticoo.sdk.video.exo.video.w videoPlayer;
    public final int position;
    public final long timeMs;

    public SeekTask(int position, long timeMs, com.zmaticoo.sdk.video.exo.video.w videoPlayer) {
        this.videoPlayer = videoPlayer;
        this.position = position;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        this.videoPlayer.b(this.position, this.timeMs);
    }
}
