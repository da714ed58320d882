/*
 * Sets the G flag of an ExoPlayer media source to true each time it runs.
 */
package unnamed;

public final class EnableFlagRunnable implements Runnable {
    public final com.google.android.exoplayer2.source.l source;

    public EnableFlagRunnable(com.google.android.exoplayer2.source.l source) {
        this.source = source;
    }

    @Override
    public final void run() {
        this.source.G = true;
    }
}
